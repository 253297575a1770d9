package navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galtabex.filmyar.R;

/**
 * The argument-less actions of the navigation graph (res/xml/nav_graph.xml), for the
 * *Directions classes. Each is a global action of the graph, so any destination can start it.
 */
public final class NavActions {
    /**
     * Holds only static factories and is never instantiated.
     */
    private NavActions() {
    }

    /**
     * A global action takes no arguments, so one ActionOnlyNavDirections per id is enough.
     * Navigating to an id the graph lacks throws.
     */
    public static NavDirections actionToHome() {
        return new ActionOnlyNavDirections(R.id.action_to_home);
    }

    public static NavDirections actionToGenres() {
        return new ActionOnlyNavDirections(R.id.action_to_genres);
    }

    public static NavDirections actionToFavorites() {
        return new ActionOnlyNavDirections(R.id.action_to_favorites);
    }

    public static NavDirections actionToPremium() {
        return new ActionOnlyNavDirections(R.id.action_to_premium);
    }

    public static NavDirections actionToAbout() {
        return new ActionOnlyNavDirections(R.id.action_to_about);
    }

    public static NavDirections actionToPrivacy() {
        return new ActionOnlyNavDirections(R.id.action_to_privacy);
    }
}
