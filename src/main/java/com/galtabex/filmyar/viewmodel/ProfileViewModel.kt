/*
 * Sends a user comment to the server and reports progress through one holder, postErrorReportData,
 * exposed read-only as errorReport. One call posts Loading, then after a short pause posts either
 * Success with the response body or an Error.
 */
package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.model.myserver.general.ResponseInsert
import com.galtabex.filmyar.data.repository.ProfileRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class ProfileViewModel(
    private val appContext : Context,
    private val repository: ProfileRepository
) : ViewModel() {

    val postErrorReportData = MutableLiveData<GenreItem<ResponseInsert>>()
    val errorReport : LiveData<GenreItem<ResponseInsert>> = postErrorReportData

    fun postComment(body: BodyInsertComment) {
        viewModelScope.launch {
            try {
                // postValue hands the value to the main thread, so this works from any dispatcher.
                // Values posted before the main thread runs are merged, and only the latest
                // reaches observers.
                postErrorReportData.postValue(ResourceLoading())
                delay(500)
                val response = repository.postComment(body)
                val rawResponse = response.raw()
                rawResponse.takeIf { it.isSuccessful }?.let {
                    // A 2xx reply with no body makes !! throw, and the catch below turns that into
                    // the connection-error message.
                    postErrorReportData.postValue(ResourceSuccess(response.body()!!))
                } ?: run {
                    postErrorReportData.postValue(ResourceError(rawResponse.message))
                }
            } catch (t: Throwable) {
                Log.e("myLog", "postErrorReport: ${t.message}")
                // Any exception, network or not, ends as this one string, and the detail goes only
                // to the log.
                postErrorReportData.postValue(ResourceError(appContext.getString(R.string.connection_error_string)))
            }
        }
    }

}
