package com.galtabex.filmyar.data.local;

import async.SuspendCallback;

import runtime.UnitValue;

import streams.VpnChecker;

public interface AppDao {

    /**
     * Both list queries return an observable stream rather than a snapshot.
     */
    VpnChecker getAllMovies();

    VpnChecker getMovies(int type);

    MovieEntity getMovie(int id);

    boolean existsMovie(int id);

    /**
     * Suspending writes; the callback receives completion.
     */
    Object saveMovie(MovieEntity entity, SuspendCallback<? super UnitValue> continuation);

    Object deleteMovie(int id, SuspendCallback<? super UnitValue> continuation);
}
