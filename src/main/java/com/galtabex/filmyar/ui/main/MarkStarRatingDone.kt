/*
 * Persists a fixed commenting status through the activity's data store.
 */
package com.galtabex.filmyar.ui.main

/**
 * Saves commenting status 3.
 */
internal suspend fun MainActivity.markStarRatingDone() {
    dataStore.saveCommentingStatus(3)
}
