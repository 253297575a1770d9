package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.services.SharifmehrServices

/** The versions list the splash screen checks for an update. */
class SplashRepository(private val sharifmehrServices: SharifmehrServices) {
    /**
     * HTTP error statuses come back inside the Response, but network failures throw from this
     * call.
     */
    suspend fun getVersions() = sharifmehrServices.getVersions()
}
