package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.services.SharifmehrServices

/** The error report of the profile screen, posted to the apps server. */
class ProfileRepository(private val sharifmehrServices: SharifmehrServices) {
    /**
     * This is the same service call as MainRepository.postComment; only the screen that builds the
     * body differs.
     */
    suspend fun postComment(body: BodyInsertComment) = sharifmehrServices.postComment(body)
}
