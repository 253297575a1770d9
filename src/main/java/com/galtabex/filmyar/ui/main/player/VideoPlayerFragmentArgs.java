package com.galtabex.filmyar.ui.main.player;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galtabex.filmyar.data.model.api.Link;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Navigation arguments id, title and links, stored by key in a map.
 */
public class VideoPlayerFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private VideoPlayerFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static VideoPlayerFragmentArgs fromBundle(Bundle bundle) {
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = new VideoPlayerFragmentArgs();
        // Class loader must be set before reading the Link parcelables, or unparcelling may fail.
        bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
        // All three keys are required; a missing key throws IllegalArgumentException.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        videoPlayerFragmentArgs.arguments.put("id", Integer.valueOf(bundle.getInt("id")));
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("title");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        videoPlayerFragmentArgs.arguments.put("title", string);
        if (bundle.containsKey("links")) {
            Parcelable[] parcelableArray = bundle.getParcelableArray("links");
            // A present but null links value stays null; only title rejects null.
            Link[] linkArr = parcelableArray != null ? new Link[parcelableArray.length] : null;
            if (parcelableArray != null) {
                // Copies into a typed Link array because getParcelableArray returns Parcelable[].
                System.arraycopy(parcelableArray, 0, linkArr, 0, parcelableArray.length);
            }
            videoPlayerFragmentArgs.arguments.put("links", linkArr);
            return videoPlayerFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue");
    }

    public static VideoPlayerFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = new VideoPlayerFragmentArgs();
        if (!savedStateHandle.contains("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // Unboxing throws NullPointerException if the stored id is null.
        int id = (Integer) savedStateHandle.get("id");
        videoPlayerFragmentArgs.arguments.put("id", id);
        if (!savedStateHandle.contains("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String str = (String) savedStateHandle.get("title");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        videoPlayerFragmentArgs.arguments.put("title", str);
        if (savedStateHandle.contains("links")) {
            // Unlike fromBundle, no element copy is made; the stored array is cast as is.
            videoPlayerFragmentArgs.arguments.put("links", (Link[]) savedStateHandle.get("links"));
            return videoPlayerFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue");
    }

    public int getId() {
        // Throws NullPointerException when id was never set, as in an empty map.
        return ((Integer) this.arguments.get("id")).intValue();
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public Link[] getLinks() {
        return (Link[]) this.arguments.get("links");
    }

    /**
     * Only keys present in the map are written, so absent arguments stay absent.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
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
            Integer num = (Integer) this.arguments.get("id");
            // Null check on id: throws NullPointerException before storing a null.
            num.getClass();
            savedStateHandle.set("id", num);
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = (VideoPlayerFragmentArgs) obj;
        if (this.arguments.containsKey("id") != videoPlayerFragmentArgs.arguments.containsKey("id") || getId() != videoPlayerFragmentArgs.getId() || this.arguments.containsKey("title") != videoPlayerFragmentArgs.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() == null ? videoPlayerFragmentArgs.getTitle() != null : !getTitle().equals(videoPlayerFragmentArgs.getTitle())) {
            return false;
        }
        if (this.arguments.containsKey("links") != videoPlayerFragmentArgs.arguments.containsKey("links")) {
            return false;
        }
        // Array equals compares identity, so two args with equal links but separate arrays are
        // unequal.
        return getLinks() == null ? videoPlayerFragmentArgs.getLinks() == null : getLinks().equals(videoPlayerFragmentArgs.getLinks());
    }

    @Override
    public int hashCode() {
        // Example: id 1, title hash 0, null links gives (1+31)*31*31 = 30752.
        return Arrays.hashCode(getLinks()) + ((((getId() + 31) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        // Links print as an array reference, not element contents.
        return "VideoPlayerFragmentArgs{id=" + getId() + ", title=" + getTitle() + ", links=" + getLinks() + "}";
    }

    /**
     * Copies the map so later Builder changes do not leak into built args.
     */
    private VideoPlayerFragmentArgs(HashMap hashMap) {
        HashMap map = new HashMap();
        this.arguments = map;
        map.putAll(hashMap);
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(VideoPlayerFragmentArgs videoPlayerFragmentArgs) {
            HashMap map = new HashMap();
            this.arguments = map;
            // Copies existing arguments so edits leave the source args unchanged.
            map.putAll(videoPlayerFragmentArgs.arguments);
        }

        /**
         * Title must be non-null; id and links are accepted as given, links may be null.
         */
        public Builder(int i, String str, Link[] linkArr) {
            HashMap map = new HashMap();
            this.arguments = map;
            map.put("id", Integer.valueOf(i));
            if (str == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            map.put("title", str);
            map.put("links", linkArr);
        }

        public VideoPlayerFragmentArgs build() {
            // Each build takes a snapshot copy; the builder can be reused afterwards.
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

        public Builder setId(int i) {
            this.arguments.put("id", Integer.valueOf(i));
            return this;
        }

        public Builder setTitle(String str) {
            if (str == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", str);
            return this;
        }

        public Builder setLinks(Link[] linkArr) {
            this.arguments.put("links", linkArr);
            return this;
        }
    }
}
