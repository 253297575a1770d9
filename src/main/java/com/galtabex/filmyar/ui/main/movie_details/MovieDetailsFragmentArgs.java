/*
 * Carries the details screen's one integer argument, "id", between a Bundle, a SavedStateHandle
 * and typed accessors. The two factories check that the key is present and build an instance;
 * toBundle and toSavedStateHandle write it back out. Builder copies an existing instance's map, or
 * starts from an id, so a changed copy can be made without touching the original.
 */
package com.galtabex.filmyar.ui.main.movie_details;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation argument of the details screen: the film or series "id", stored by key in a map.
 * app.di.ActionToMovieDetails writes it.
 */
public class MovieDetailsFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value. Every factory and the Builder put "id", so it is
     * never empty once an instance is built.
     */
    private final HashMap arguments;

    private MovieDetailsFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map so that later changes to the Builder's map do not reach this instance.
     */
    private MovieDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    public static MovieDetailsFragmentArgs fromBundle(Bundle bundle) {
        MovieDetailsFragmentArgs result = new MovieDetailsFragmentArgs();
        // Sets the loader the bundle uses when it unparcels its contents, before anything is read.
        bundle.setClassLoader(MovieDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // The key was checked just above, so getInt's fallback of 0 for a missing key never stands
        // in for an absent id.
        result.arguments.put("id", bundle.getInt("id"));
        return result;
    }

    public static MovieDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        MovieDetailsFragmentArgs result = new MovieDetailsFragmentArgs();
        if (!savedStateHandle.contains("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        Integer id = savedStateHandle.get("id");
        // The handle can hold the key with a null value, so contains alone does not prove an int
        // is there.
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" of type integer does not support null values");
        }
        result.arguments.put("id", id);
        return result;
    }

    public int getId() {
        // Unboxes the stored Integer. Every way of building an instance puts "id", so the cast
        // always finds a value.
        return (int) this.arguments.get("id");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putInt("id", (int) this.arguments.get("id"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("id")) {
            savedStateHandle.set("id", (Integer) this.arguments.get("id"));
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MovieDetailsFragmentArgs that = (MovieDetailsFragmentArgs) object;
        // Two instances are equal when both hold "id" the same way and the values match.
        return this.arguments.containsKey("id") == that.arguments.containsKey("id") && getId() == that.getId();
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the id: for example, id 7 gives 31 + 7 = 38.
        return 31 + getId();
    }

    @Override
    public String toString() {
        return "MovieDetailsFragmentArgs{id=" + getId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(MovieDetailsFragmentArgs original) {
            this.arguments = new HashMap();
            // Copies the original's entries, so setId on this builder leaves the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(int id) {
            this.arguments = new HashMap();
            this.arguments.put("id", id);
        }

        public MovieDetailsFragmentArgs build() {
            // The private constructor copies the map again, so one builder can build several
            // instances that stay independent of each other and of later setId calls.
            return new MovieDetailsFragmentArgs(this.arguments);
        }

        public Builder setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        public int getId() {
            return (int) this.arguments.get("id");
        }
    }
}
