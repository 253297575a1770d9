/*
 * Persists a fixed commenting status through the activity's data store.
 */
package com.galtabex.filmyar.ui.main

/**
 * Saves commenting status 4.
 */
internal suspend fun MainActivity.markCommentPosted() {
    dataStore.saveCommentingStatus(4)
}
