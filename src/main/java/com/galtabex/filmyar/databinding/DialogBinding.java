/*
 * Gives dialog code typed references to every view in the dialog layout, all of which are
 * required. inflate creates the tree with its root unattached and passes that root to bind. bind
 * finds the thirteen views in a fixed order and throws NullPointerException with the name of the
 * first missing id. The constructor stores each view and also fills seven alias fields from the
 * same references, so every name a caller uses reaches the single underlying view.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.utils.view.CustomRatingBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for {@code res/layout/dialog.xml}, written by hand in the shape the view-binding
 * generator gives. It is the one binding behind every dialog helper; callers that were written
 * against other copies of it read some views under other names, kept here as extra fields for
 * the same views:
 * {@link #positiveButton}, {@link #btnAction}, {@link #submitButton} and {@link #progress} are
 * {@link #btnPositive}; {@link #negativeButton} is {@link #btnNegative}; {@link #commentInput}
 * is {@link #etInput}; {@link #loading} is {@link #progressBar}.
 */
public final class DialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnClose is typed TextView, so the close control in the layout must be a TextView or a
     * subclass of it, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final MaterialButton btnNegative;

    @NonNull
    public final MaterialButton btnNeutral;

    @NonNull
    public final MaterialButton btnPositive;

    @NonNull
    public final TextInputEditText etInput;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomRatingBar ratingBar;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /** {@link #btnPositive}. */
    @NonNull
    public final MaterialButton positiveButton;

    /** {@link #btnPositive}. */
    @NonNull
    public final MaterialButton btnAction;

    /** {@link #btnPositive}. */
    @NonNull
    public final MaterialButton submitButton;

    /** {@link #btnPositive}, the button that shows the spinner while a retry runs. */
    @NonNull
    public final MaterialButton progress;

    /** {@link #btnNegative}. */
    @NonNull
    public final MaterialButton negativeButton;

    /** {@link #etInput}. */
    @NonNull
    public final EditText commentInput;

    /** {@link #progressBar}. */
    @NonNull
    public final View loading;

    /**
     * Parameters follow the lookup order in bind and are positional. Three of them are
     * MaterialButtons and four are TextViews, so swapping two of the same type still compiles but
     * connects the wrong view.
     */
    private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
            @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnNeutral,
            @NonNull MaterialButton btnPositive, @NonNull TextInputEditText etInput,
            @NonNull ImageView ivIcon, @NonNull ProgressBar progressBar,
            @NonNull CustomRatingBar ratingBar, @NonNull LinearLayout ratingLayout,
            @NonNull ScrollView scrollView, @NonNull TextView tvError, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
        this.etInput = etInput;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.ratingLayout = ratingLayout;
        this.scrollView = scrollView;
        this.tvError = tvError;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        // Alias fields copy references, not views: btnPositive backs four names, and etInput and
        // progressBar are stored again under the wider types EditText and View. For example,
        // setEnabled(false) through submitButton also disables btnPositive.
        this.positiveButton = btnPositive;
        this.btnAction = btnPositive;
        this.submitButton = btnPositive;
        this.progress = btnPositive;
        this.negativeButton = btnNegative;
        this.commentInput = etInput;
        this.loading = progressBar;
    }

    /**
     * Returns the same LinearLayout that bind was given; every other field is one of its
     * descendants, so this is the view to place in a window or container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, so the root's layout_ attributes are not turned into
     * LayoutParams.
     */
    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing true would make LayoutInflater return the
        // parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView with ViewBindings.findChildViewById. rootView must be
     * the layout's LinearLayout root, because a root of another type fails the cast after all
     * lookups pass.
     */
    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block exits at the first null lookup with id still set to that view's id.
        // When all thirteen lookups succeed, the return inside the block means the code after it
        // never runs.
        missingId: {
            id = R.id.btnClose;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnNegative;
            MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnNeutral;
            MaterialButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.etInput;
            TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // ratingBar is declared as CustomRatingBar, so the view in the layout must be that
            // class or a subclass of it for the assignment to succeed.
            id = R.id.ratingBar;
            CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingLayout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The binding is built only here, after every lookup has returned a view.
            return new DialogBinding((LinearLayout) rootView, btnClose, btnNegative, btnNeutral,
                    btnPositive, etInput, ivIcon, progressBar, ratingBar, ratingLayout, scrollView,
                    tvError, tvMessage, tvTitle);
        }
        // For example, if the layout lacked tvError, id would be R.id.tvError and getResourceName
        // would return a name of the form package:id/tvError for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
