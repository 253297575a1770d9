package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.services.SharifmehrServices

/** The feedback comment of the exit prompt, posted to the apps server. */
class MainRepository(private val sharifmehrServices: SharifmehrServices) {
    /**
     * This is the same service call as ProfileRepository.postComment; the two screens share it.
     */
    suspend fun postComment(body: BodyInsertComment) = sharifmehrServices.postComment(body)
}
