/*
 * Declares the Room database for the app, exposing one AppDao accessor.
 */
package com.galtabex.filmyar.data.local;

import androidx.room.RoomDatabase;

public abstract class AppDB extends RoomDatabase {
    public abstract AppDao getAppDao();
}
