package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for {@code androidx.databinding:viewbinding}'s ViewBindings, which no registry here
 * serves. Same signature and behaviour as the real class.
 */
public final class ViewBindings {
    private ViewBindings() {}

    /**
     * Like {@code rootView.findViewById(id)}, but searches only the children of
     * {@code rootView}, never {@code rootView} itself; null when none has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return (T) found;
        }
        return null;
    }
}
