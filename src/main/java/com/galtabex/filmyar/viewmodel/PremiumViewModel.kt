package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.repository.PremiumRepository
import kotlinx.coroutines.launch
import resource.GenreItem

class PremiumViewModel(
    private val appContext : Context,
    private val repository: PremiumRepository
) : ViewModel() {

    var token : String = ""

    /**
     * When several postValue calls land before the main thread runs, observers get only the last
     * value.
     */
    val activeSubscriptionsData = MutableLiveData<GenreItem>()
    val activeSubscriptions : LiveData<GenreItem> = activeSubscriptionsData

    val orderStatusData = MutableLiveData<GenreItem>()
    val orderStatus : LiveData<GenreItem> = orderStatusData

    val lastOrderData = MutableLiveData<GenreItem>()
    val lastOrder : LiveData<GenreItem> = lastOrderData

    val paymentResultData = MutableLiveData<GenreItem>()
    val paymentResult : LiveData<GenreItem> = paymentResultData
    /**
     * Default lazy: the initializer runs once, on the first read of orderLazy.value, not at
     * construction.
     */
    private val orderLazy = lazy(premiumLazyInitializer(14, this))

    /**
     * Each method below only launches a coroutine, so overlapping calls run concurrently and may
     * finish in any order.
     */
    fun callActiveSubscriptionsFromCafebazaar(token: String) {
        viewModelScope.launch {
            callActiveSubscriptionsFromCafebazaarRoutine(token)
        }
    }

    fun callSubscriptionsFromSharifmehr() {
        viewModelScope.launch {
            callSubscriptionsFromSharifmehrRoutine()
        }
    }

    fun checkOrderFromSharifmehr(body: BodyCheckOrder) {
        viewModelScope.launch {
            checkOrderFromSharifmehrRoutine(body)
        }
    }

    fun clearActiveSubscriptionsFromCafebazaar() {
        viewModelScope.launch {
            clearActiveSubscriptionsFromCafebazaarRoutine()
        }
    }

    fun clearLastOrderData() {
        viewModelScope.launch {
            clearLastOrderDataRoutine()
        }
    }

    fun postOrderToSharifmehr(body: BodyInsertPayment) {
        viewModelScope.launch {
            postOrderToSharifmehrRoutine(body)
        }
    }

}
