/*
 * Posts a comment through MainRepository and reports the outcome on postCommentResult: first
 * ResourceLoading, then ResourceSuccess with the ResponseInsert body or ResourceError.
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
import com.galtabex.filmyar.data.repository.MainRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class MainViewModel(
    private val appContext : Context,
    private val repository: MainRepository
) : ViewModel() {

    val postCommentData = MutableLiveData<GenreItem<ResponseInsert>>()
    val postCommentResult : LiveData<GenreItem<ResponseInsert>> = postCommentData

    /**
     * Each call launches its own coroutine and does not cancel earlier ones, so overlapping posts
     * write their results to the same LiveData in completion order.
     */
    fun postComment(body: BodyInsertComment) {
        viewModelScope.launch { postCommentRoutine(body) }
    }

    internal suspend fun postCommentRoutine(comment: BodyInsertComment) {
        try {
            postCommentData.value = ResourceLoading()
            delay(500)

            // The comment is sent only after the 500 ms delay, so it is not sent if the ViewModel
            // is cleared during the wait.
            val response = repository.postComment(comment)
            if (response.isSuccessful) {
                postCommentData.value = ResourceSuccess(response.body()!!)
            } else {
                postCommentData.value = ResourceError(response.message())
            }
        } catch (e: Throwable) {
            Log.e("myLog", "postComment: ${e.message}")
            // Thrown failures, including a null success body hitting !!, report the
            // comment-specific error string instead of the generic retry message.
            postCommentData.value = ResourceError(appContext.getString(R.string.error_send_comment))
        }
    }
}
