/*
 * Binds the subscription item layout, a FrameLayout root with nine identified children. They are
 * an inner LinearLayout; title, description, price, old price and discount TextViews; a discount
 * FrameLayout; a MaterialButton; and a suggested badge TextView. inflate inflates the layout
 * detached, adds it to parent only when attachToParent is true and passes it to bind. bind
 * resolves every child in declaration order and builds the binding only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first missing resource, and callers reach
 * each found view through its public final field.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/subscription_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class SubscriptionItemBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout rather than a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is named layout, matching its id. It is a child LinearLayout found by id, distinct
   * from the FrameLayout root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final FrameLayout discountLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView suggestedBadge;

  private SubscriptionItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layout,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText,
      @NonNull TextView priceText,
      @NonNull TextView oldPriceText,
      @NonNull FrameLayout discountLayout,
      @NonNull TextView discountText,
      @NonNull MaterialButton button,
      @NonNull TextView suggestedBadge) {
    this.rootView = rootView;
    this.layout = layout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.button = button;
    this.suggestedBadge = suggestedBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater. As a result,
    // the view handed to bind is always the inflated root itself, never parent.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. With priceText absent, for example,
    // the block breaks after three successful finds with id holding R.id.priceText, so the message
    // names that view.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      FrameLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.suggestedBadge;
      TextView suggestedBadge = ViewBindings.findChildViewById(rootView, id);
      if (suggestedBadge == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast requires rootView to be a
      // FrameLayout.
      return new SubscriptionItemBinding((FrameLayout) rootView, layout, titleText, descriptionText, priceText, oldPriceText, discountLayout, discountText, button, suggestedBadge);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // using the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
