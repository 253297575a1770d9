package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.repository.MainRepository
import kotlinx.coroutines.launch
import resource.GenreItem

class MainViewModel(
    private val appContext : Context,
    private val repository: MainRepository
) : ViewModel() {

    val postCommentData = MutableLiveData<GenreItem>()
    val postCommentResult : LiveData<GenreItem> = postCommentData

    /**
     * Returns at once; the outcome arrives through postCommentResult, which is postCommentData
     * typed read-only.
     */
    fun postComment(body: BodyInsertComment) {
        viewModelScope.launch { postCommentRoutine(body) }
    }

}
