/*
 * Holds the navigation arguments for the video player screen: an int id, a non-null title and a
 * Link array, all kept in one string-keyed HashMap. Instances are read from a Bundle or
 * SavedStateHandle, where all three keys are required, or assembled through Builder. They can be
 * written back with toBundle() or toSavedStateHandle(), and the getters cast values straight out
 * of the map.
 */
package com.galtabex.filmyar.ui.main.player;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galtabex.filmyar.data.model.api.Link;

import java.util.Arrays;
import java.util.HashMap;

public class VideoPlayerFragmentArgs implements NavArgs {
    /**
     * Keyed by "id", "title" and "links"; every path that creates an instance either stores all
     * three keys or throws.
     */
    private final HashMap arguments;

    private VideoPlayerFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = new VideoPlayerFragmentArgs();
        // Setting the class loader lets the Bundle unparcel the Link objects inside the array.
        bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // getInt is read only after the key check, because a missing key would otherwise quietly
        // read as 0.
        videoPlayerFragmentArgs.arguments.put("id", Integer.valueOf(bundle.getInt("id")));
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        videoPlayerFragmentArgs.arguments.put("title", title);
        // links must be present but may be null. A non-null Parcelable[] is copied element by
        // element into a new Link[], so three parcelables become a Link[3]. An element that is not
        // a Link makes System.arraycopy throw ArrayStoreException.
        if (bundle.containsKey("links")) {
            Parcelable[] parcelableArray = bundle.getParcelableArray("links");
            Link[] links = parcelableArray != null ? new Link[parcelableArray.length] : null;
            if (parcelableArray != null) {
                System.arraycopy(parcelableArray, 0, links, 0, parcelableArray.length);
            }
            videoPlayerFragmentArgs.arguments.put("links", links);
            return videoPlayerFragmentArgs;
        }
        // Reached only when links is absent; since id and title are checked first, a bundle
        // missing both title and links reports title.
        throw new IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue");
    }

    public static VideoPlayerFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = new VideoPlayerFragmentArgs();
        if (!savedStateHandle.contains("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // Unboxing into an int means an id key present with a null value throws
        // NullPointerException here.
        int id = (Integer) savedStateHandle.get("id");
        videoPlayerFragmentArgs.arguments.put("id", id);
        if (!savedStateHandle.contains("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = (String) savedStateHandle.get("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        videoPlayerFragmentArgs.arguments.put("title", title);
        if (savedStateHandle.contains("links")) {
            // Unlike fromBundle, the stored value is cast directly to Link[] with no copy.
            videoPlayerFragmentArgs.arguments.put("links", (Link[]) savedStateHandle.get("links"));
            return videoPlayerFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue");
    }

    public int getId() {
        return ((Integer) this.arguments.get("id")).intValue();
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public Link[] getLinks() {
        return (Link[]) this.arguments.get("links");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Each key is written only if present; because every construction path stores all three,
        // the Bundle gets id, title and links, with links possibly null.
        if (this.arguments.containsKey("id")) {
            bundle.putInt("id", ((Integer) this.arguments.get("id")).intValue());
        }
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        }
        if (this.arguments.containsKey("links")) {
            bundle.putParcelableArray("links", (Link[]) this.arguments.get("links"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("id")) {
            Integer id = (Integer) this.arguments.get("id");
            // getClass() serves as a null check, throwing NullPointerException before a null id
            // reaches the handle.
            id.getClass();
            savedStateHandle.set("id", id);
        }
        if (this.arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) this.arguments.get("title"));
        }
        if (this.arguments.containsKey("links")) {
            savedStateHandle.set("links", (Link[]) this.arguments.get("links"));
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
        VideoPlayerFragmentArgs that = (VideoPlayerFragmentArgs) object;
        // Key presence, id and title presence are checked first; titles are then compared with
        // null-aware equals.
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id") || getId() != that.getId() || this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() == null ? that.getTitle() != null : !getTitle().equals(that.getTitle())) {
            return false;
        }
        if (this.arguments.containsKey("links") != that.arguments.containsKey("links")) {
            return false;
        }
        return getLinks() == null ? that.getLinks() == null : getLinks().equals(that.getLinks());
    }

    @Override
    public int hashCode() {
        // Folds id, title hash and the array hash of links with multiplier 31; for id 5, null
        // title and null links it gives ((5 + 31) * 31 + 0) * 31 + 0 = 34596.
        return Arrays.hashCode(getLinks()) + ((((getId() + 31) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        return "VideoPlayerFragmentArgs{id=" + getId() + ", title=" + getTitle() + ", links=" + getLinks() + "}";
    }

    /**
     * Copies the map, so a Builder that keeps changing its own map does not alter an args object
     * it already built.
     */
    private VideoPlayerFragmentArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Mutable counterpart for making or editing args: start from an existing instance or from all
     * three values, change fields with the chained setters, then build() a copy.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(VideoPlayerFragmentArgs original) {
            this.arguments = new HashMap();
            // Copies the original's map, so setters on this builder leave the original args
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(int id, String title, Link[] links) {
            this.arguments = new HashMap();
            this.arguments.put("id", Integer.valueOf(id));
            // id and links are stored as given, and links may be null; only title is checked.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            this.arguments.put("links", links);
        }

        public VideoPlayerFragmentArgs build() {
            return new VideoPlayerFragmentArgs(this.arguments);
        }

        public int getId() {
            return ((Integer) this.arguments.get("id")).intValue();
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public Link[] getLinks() {
            return (Link[]) this.arguments.get("links");
        }

        public Builder setId(int id) {
            this.arguments.put("id", Integer.valueOf(id));
            return this;
        }

        public Builder setTitle(String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        public Builder setLinks(Link[] links) {
            this.arguments.put("links", links);
            return this;
        }
    }
}
