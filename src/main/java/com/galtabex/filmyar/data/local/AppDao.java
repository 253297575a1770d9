/*
 * Declares the movie store's queries: two observable list queries, two direct single-movie reads,
 * and two suspending writes whose Object return follows Kotlin's continuation convention.
 */
package com.galtabex.filmyar.data.local;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface AppDao {

    Flow<List<MovieEntity>> getAllMovies();

    Flow<List<MovieEntity>> getMovies(int type);

    MovieEntity getMovie(int id);

    boolean existsMovie(int id);

    Object saveMovie(MovieEntity entity, Continuation<? super Unit> continuation);

    Object deleteMovie(int id, Continuation<? super Unit> continuation);
}
