/*
 * Swaps Film and Series; any other MovieType value returns unchanged.
 */
package com.galtabex.filmyar.data.model.general

fun MovieType.inverseValue() = when (this) {
    MovieType.Film -> {
        MovieType.Series
    }
    MovieType.Series -> {
        MovieType.Film
    }
    else -> this
}
