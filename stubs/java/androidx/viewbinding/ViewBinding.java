package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for {@code androidx.databinding:viewbinding}'s ViewBinding, which no registry here
 * serves. Same signature as the real interface: every hand-written view binding implements it.
 */
public interface ViewBinding {
    /** The top-level view of the bound layout. */
    View getRoot();
}
