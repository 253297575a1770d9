/*
 * Builds the navigation targets that can be reached from the details screen. Most factories pass
 * straight through to NavActions, or to the ActionToGenreDetails and ActionToMovieDetails classes
 * in app.di. The video player target is defined here. It keeps id, title and links in a map and
 * turns them into a Bundle in getArguments, under R.id.action_to_video_player.
 */
package com.galtabex.filmyar.ui.main.movie_details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.R;
import com.galtabex.filmyar.data.model.api.Link;
import com.galtabex.filmyar.data.model.general.MovieType;

import java.util.Arrays;
import java.util.HashMap;

import navigation.NavActions;

/**
 * Static navigation factory of the details screen; the private constructor blocks instances.
 */
public class MovieDetailsFragmentDirections {
    private MovieDetailsFragmentDirections() {
    }

    public static NavDirections actionToAbout() {
        return NavActions.actionToAbout();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.actionToFavorites();
    }

    /**
     * Returns the typed action built from id, title and type, not a plain NavDirections.
     */
    public static ActionToGenreDetails actionToGenreDetails(int id, String title, MovieType type) {
        return new ActionToGenreDetails(id, title, type);
    }

    public static NavDirections actionToGenres() {
        return NavActions.actionToGenres();
    }

    public static NavDirections actionToHome() {
        return NavActions.actionToHome();
    }

    public static ActionToMovieDetails actionToMovieDetails(int id) {
        return new ActionToMovieDetails(id);
    }

    public static NavDirections actionToPremium() {
        return NavActions.actionToPremium();
    }

    public static NavDirections actionToPrivacy() {
        return NavActions.actionToPrivacy();
    }

    /**
     * The player's arguments "id", "title" and "links", as VideoPlayerFragmentArgs reads them.
     */
    public static ActionToVideoPlayer actionToVideoPlayer(int id, String title, Link[] links) {
        return new ActionToVideoPlayer(id, title, links);
    }

    /**
     * Opens the video player; title must be non-null, links may be null.
     */
    public static class ActionToVideoPlayer implements NavDirections {
        /**
         * Raw map from argument name to value. The constructor puts all three keys, so each getter
         * always finds its key, although "links" may map to null.
         */
        private final HashMap arguments = new HashMap();

        private ActionToVideoPlayer(int id, String title, Link[] links) {
            // The id is stored before the title is checked. If the title is null, the constructor
            // throws and the partly filled object is never handed out.
            this.arguments.put("id", id);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            this.arguments.put("links", links);
        }

        public ActionToVideoPlayer setId(int id) {
            this.arguments.put("id", id);
            return this;
        }

        /**
         * Keeps the constructor's rule, so the title stays non-null for the action's whole life.
         */
        public ActionToVideoPlayer setTitle(String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        public ActionToVideoPlayer setLinks(Link[] links) {
            this.arguments.put("links", links);
            return this;
        }

        @Override
        public int getActionId() {
            // The action id the navigation graph uses to find the player destination.
            return R.id.action_to_video_player;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each value goes in with the put method for its type, under the same key the player's
            // argument class reads.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("id")) {
                bundle.putInt("id", (int) this.arguments.get("id"));
            }
            if (this.arguments.containsKey("title")) {
                bundle.putString("title", (String) this.arguments.get("title"));
            }
            if (this.arguments.containsKey("links")) {
                // A null links value is still written under "links", so the receiver finds the key
                // with a null array.
                bundle.putParcelableArray("links", (Link[]) this.arguments.get("links"));
            }
            return bundle;
        }

        public int getId() {
            return (int) this.arguments.get("id");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public Link[] getLinks() {
            return (Link[]) this.arguments.get("links");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToVideoPlayer that = (ActionToVideoPlayer) object;
            if (getId() != that.getId()) {
                return false;
            }
            // Compares titles with null handled on both sides, although the setters never leave a
            // title null.
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            // Compares links element by element, not by reference. Two null arrays count as equal.
            return Arrays.equals(getLinks(), that.getLinks());
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getId();
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(getLinks());
            // Folds in the action id, which equals does not compare. This is harmless because
            // every instance of this class returns the same action id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Arrays.toString lists each Link and prints "null" when no array was given.
            return "ActionToVideoPlayer(actionId=" + getActionId() + "){id=" + getId()
                + ", title=" + getTitle() + ", links=" + Arrays.toString(getLinks()) + "}";
        }
    }
}
