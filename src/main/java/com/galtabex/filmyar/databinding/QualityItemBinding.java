/*
 * Binds the quality item layout: a LinearLayout root with title and size TextViews and two
 * MaterialButtons, btnDownloadDefault and btnDownloadADM, each exposed as a public final field.
 * inflate inflates the layout without attaching it, adds it to parent only on request and passes
 * the root to bind. bind finds the four children in a fixed order. It either returns a binding
 * holding all four or throws naming the first missing id.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/quality_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class QualityItemBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot, typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final MaterialButton btnDownloadDefault;

  @NonNull
  public final MaterialButton btnDownloadADM;

  private QualityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSize,
      @NonNull MaterialButton btnDownloadDefault,
      @NonNull MaterialButton btnDownloadADM) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSize = tvSize;
    this.btnDownloadDefault = btnDownloadDefault;
    this.btnDownloadADM = btnDownloadADM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply parent's layout params
    // without adding the view. The addView below adds it only when asked.
    View root = inflater.inflate(R.layout.quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the message names the view that failed. For
    // example, if tvSize is absent, id holds R.id.tvSize and the tvTitle already found is
    // discarded.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.btnDownloadDefault;
      MaterialButton btnDownloadDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadDefault == null) {
        break missingId;
      }

      id = R.id.btnDownloadADM;
      MaterialButton btnDownloadADM = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadADM == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast needs rootView to be a
      // LinearLayout, or it throws ClassCastException.
      return new QualityItemBinding((LinearLayout) rootView, tvTitle, tvSize, btnDownloadDefault, btnDownloadADM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
