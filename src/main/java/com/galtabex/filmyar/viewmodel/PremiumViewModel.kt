/*
 * Keeps the premium screen's subscription and payment state. Each public function launches one
 * routine in viewModelScope and returns at once, so the screen learns results only by observing.
 * Every result holder is a MutableLiveData paired with a LiveData that is the same object, so
 * writes to the first reach observers of the second. appContext and repository are internal rather
 * than private, so other code in the module can reach them.
 */
package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import com.galtabex.filmyar.data.model.myapp.view.UserComment
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.ResponseInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions
import com.galtabex.filmyar.data.repository.PremiumRepository
import kotlinx.coroutines.launch
import resource.GenreItem

class PremiumViewModel(
    internal val appContext : Context,
    internal val repository: PremiumRepository
) : ViewModel() {

    /**
     * A plain var, not LiveData, so setting it notifies no observer.
     */
    var purchaseToken : String = ""

    val subscriptionsData = MutableLiveData<GenreItem<ResponseSubscriptions>>()
    val subscriptionsState : LiveData<GenreItem<ResponseSubscriptions>> = subscriptionsData

    val orderStatusData = MutableLiveData<GenreItem<ResponseCheckOrder>>()
    val checkOrderResult : LiveData<GenreItem<ResponseCheckOrder>> = orderStatusData

    /**
     * Its type argument is nullable, so unlike the two holders above this one can hold null as a
     * value as well as a GenreItem.
     */
    val lastOrderData = MutableLiveData<GenreItem<ResponseInsertPayment>?>()
    val insertPaymentState : LiveData<GenreItem<ResponseInsertPayment>?> = lastOrderData

    val activeSubscriptionsData = MutableLiveData<GenreItem<ResponseActiveSubscriptionsCafebazaar>?>()
    val activeSubscriptions : LiveData<GenreItem<ResponseActiveSubscriptionsCafebazaar>?> = activeSubscriptionsData
    /**
     * Default lazy: the initializer runs once, on the first read of userComments.value, not at
     * construction.
     */
    val userComments: Lazy<List<UserComment>> = lazy {
        // The premium screen's testimonials: the app's own list, not loaded from a server.
        listOf(
            UserComment("Sara", "No ads at all, and the films start right away.", 5),
            UserComment("Reza", "Worth it for the series alone. Downloads are fast.", 5),
            UserComment("Maryam", "Good quality and a big catalogue. A few more new films, please.", 4),
        )
    }

    /**
     * Every call starts a new coroutine and cancels none already running, so repeated calls can
     * overlap.
     */
    fun fetchActiveSubscriptions(token: String) {
        viewModelScope.launch {
            callActiveSubscriptionsFromCafebazaarRoutine(token)
        }
    }

    fun loadSubscriptions() {
        viewModelScope.launch {
            callSubscriptionsFromSharifmehrRoutine()
        }
    }

    fun checkOrder(body: BodyCheckOrder) {
        viewModelScope.launch {
            checkOrderFromSharifmehrRoutine(body)
        }
    }

    /**
     * By the code, this runs the active-subscriptions clear routine, not
     * clearLastOrderDataRoutine.
     */
    fun clearPurchaseState() {
        viewModelScope.launch {
            clearActiveSubscriptionsFromCafebazaarRoutine()
        }
    }

    fun clearInsertPaymentState() {
        viewModelScope.launch {
            clearLastOrderDataRoutine()
        }
    }

    fun insertPayment(body: BodyInsertPayment) {
        viewModelScope.launch {
            postOrderToSharifmehrRoutine(body)
        }
    }

}
