/*
 * Carries the three arguments of the genre details screen in one map keyed by name: an int id, a
 * non-null String title and a non-null MovieType type. Instances come from fromBundle or
 * fromSavedStateHandle, which demand every key and reject a null title or type. They also come
 * from Builder, which applies the same null checks on each set. toBundle and toSavedStateHandle
 * write back only the keys present, so a round trip through either gives equal args. equals,
 * hashCode and toString all read through the typed getters.
 */
package com.galtabex.filmyar.ui.main.genre_details;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galtabex.filmyar.data.model.general.MovieType;

import java.util.HashMap;

/**
 * Navigation arguments of the genre details screen: the genre "id", its "title" and the movie
 * "type" to list, stored by key in a map. app.di.ActionToGenreDetails writes them.
 */
public class GenreDetailsFragmentArgs implements NavArgs {
    /**
     * Raw HashMap from key name to boxed value. The getters cast values out of it, so each key
     * must hold the type its getter expects.
     */
    private final HashMap arguments;

    private GenreDetailsFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the map rather than keeping it, so later Builder setter calls never alter args
     * already built.
     */
    private GenreDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    public static GenreDetailsFragmentArgs fromBundle(Bundle bundle) {
        GenreDetailsFragmentArgs result = new GenreDetailsFragmentArgs();
        // Sets the bundle's class loader to this class's loader before reading, so unparceling can
        // resolve app classes such as MovieType.
        bundle.setClassLoader(GenreDetailsFragmentArgs.class.getClassLoader());
        // Only the presence of id is checked here. getInt returns a primitive, so this path has no
        // null check for it.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        result.arguments.put("id", bundle.getInt("id"));
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        // A key that is present but holds null still fails: presence and non-null are separate
        // checks for title and type.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("title", title);
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // MovieType is an enum, so it travels as a Serializable.
        MovieType type = (MovieType) bundle.getSerializable("type");
        if (type == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("type", type);
        return result;
    }

    public static GenreDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        GenreDetailsFragmentArgs result = new GenreDetailsFragmentArgs();
        if (!savedStateHandle.contains("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // Values read from the handle are boxed, so id gets its own null check here, which the
        // Bundle path does not need.
        Integer id = savedStateHandle.get("id");
        if (id == null) {
            throw new IllegalArgumentException("Argument \"id\" of type integer does not support null values");
        }
        result.arguments.put("id", id);
        if (!savedStateHandle.contains("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = savedStateHandle.get("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("title", title);
        if (!savedStateHandle.contains("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        MovieType type = savedStateHandle.get("type");
        if (type == null) {
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("type", type);
        return result;
    }

    public int getId() {
        // Unboxes the stored Integer. Args from either factory or from a Builder always hold an
        // id.
        return (int) this.arguments.get("id");
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public MovieType getType() {
        return (MovieType) this.arguments.get("type");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Each key is written only if present. For example, new Builder(7, "Drama", type).build()
        // gives a bundle with id 7, title "Drama" and the type stored as a Serializable.
        if (this.arguments.containsKey("id")) {
            bundle.putInt("id", (int) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        }
        if (this.arguments.containsKey("type")) {
            bundle.putSerializable("type", (MovieType) this.arguments.get("type"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("id")) {
            // id is stored boxed as an Integer, matching what fromSavedStateHandle reads back.
            savedStateHandle.set("id", (Integer) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) this.arguments.get("title"));
        }
        if (this.arguments.containsKey("type")) {
            savedStateHandle.set("type", (MovieType) this.arguments.get("type"));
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
        GenreDetailsFragmentArgs that = (GenreDetailsFragmentArgs) object;
        // Two args differ if any key is present in one and absent in the other, or if the ids
        // differ. The title is then compared with equals, treating two nulls as equal.
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id") || getId() != that.getId()) {
            return false;
        }
        if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        // MovieType constants are single instances, so reference comparison matches equality.
        return getType() == that.getType();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses a multiplier of 31 at each step. For id 7 the first step gives 31 * 1 + 7 = 38,
        // then the title and type hashes fold in, with 0 for null, consistent with equals.
        result = 31 * result + getId();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GenreDetailsFragmentArgs{id=" + getId() + ", title=" + getTitle() + ", type=" + getType() + "}";
    }

    /**
     * Mutable builder over its own map. build copies that map, so one builder can produce several
     * independent args.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(GenreDetailsFragmentArgs original) {
            this.arguments = new HashMap();
            // Copies the original's map, so edits on this builder leave the original unchanged.
            this.arguments.putAll(original.arguments);
        }

        /**
         * Title and type must be non-null.
         */
        public Builder(int id, String title, MovieType type) {
            this.arguments = new HashMap();
            // id is stored before the null checks, but a null title or type throws from the
            // constructor, so no builder with missing values exists.
            this.arguments.put("id", id);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
        }

        public GenreDetailsFragmentArgs build() {
            return new GenreDetailsFragmentArgs(this.arguments);
        }

        public Builder setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        /**
         * The setters reject null just as the constructor does, which keeps title and type
         * non-null in every built instance.
         */
        public Builder setTitle(String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        public Builder setType(MovieType type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        public int getId() {
            return (int) this.arguments.get("id");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public MovieType getType() {
            return (MovieType) this.arguments.get("type");
        }
    }
}
