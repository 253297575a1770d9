/*
 * Asks the server for version information once per checkForUpdate call and posts the outcome to
 * updateData, which is public and mutable with no read-only view. Unlike the other view models
 * here, it posts no Loading state first, so observers see only the final Success or Error.
 */
package com.galtabex.filmyar.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.myapp.splash.ResponseVersions
import com.galtabex.filmyar.data.repository.SplashRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceSuccess

class SplashViewModel( private val repository: SplashRepository) : ViewModel() {

    val updateData = MutableLiveData<GenreItem<ResponseVersions>>()

    fun checkForUpdate() {
        viewModelScope.launch {
            try {
                delay(200)
                val response = repository.getVersions()
                val rawResponse = response.raw()
                rawResponse.takeIf { it.isSuccessful }?.let {
                    updateData.postValue(ResourceSuccess(response.body()!!))
                } ?: run {
                    updateData.postValue(ResourceError(rawResponse.message))
                }
            } catch (t: Throwable) {
                Log.e("myLog", "callVersionsData: ${t.message}")
                // Exceptions post an Error whose text is not read from resources, unlike the
                // HTTP-message path above.
                updateData.postValue(ResourceError(""))
            }
        }
    }

}
