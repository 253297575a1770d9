/*
 * Persists a fixed commenting status through the activity's data store.
 */
package com.galtabex.filmyar.ui.main

/**
 * Saves commenting status 1.
 */
internal suspend fun MainActivity.markStarRatingLater() {
    dataStore.saveCommentingStatus(1)
}
