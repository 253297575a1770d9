/*
 * Every field is nullable and defaults to null, as can each entry in details.
 */
package com.galtabex.filmyar.data.model.myserver.general

data class ResponseInsert(
	val details: List<String?>? = null,
	val message: String? = null,
	val status: String? = null
)
