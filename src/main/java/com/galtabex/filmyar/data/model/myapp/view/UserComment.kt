/*
 * Holds one comment's author name, message text and integer rating; all three are required.
 */
package com.galtabex.filmyar.data.model.myapp.view

data class UserComment(
    val name: String,
    val message: String,
    val rating: Int
)
