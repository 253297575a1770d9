/*
 * Holds typed references to the main screen's views so callers can reach them without repeated
 * lookups. A binding comes from inflate, which inflates the layout and passes its root to bind, or
 * from bind on a root that is already inflated. bind looks up every required id in a fixed order
 * and throws on the first one it cannot find, so a binding it returns has every view. A public
 * constructor also builds a binding from views a caller already holds and looks up the rest
 * itself. The alias fields are filled from the same references as their sources, so they never
 * refer to different views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.adivery.sdk.AdiveryNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtabex.filmyar.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for {@code res/layout/activity_main.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 * Some views also carry a second name, for callers that name them differently:
 * {@link #bottomNavigationView} is {@link #bottomNavigation} (MainActivityBindingInflater).
 * {@link #layoutAd} is {@link #shimmerNativeAd} (MainActivityBindingInflater).
 * {@link #shimmerLayout} is {@link #shimmerNativeAd} (HideShimmerThenInit).
 * {@link #layoutAdiveryAds} is {@link #nativeAdView} (MainActivityBindingInflater).
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind or passed in by the public constructor; it
   * stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the private constructor. Its declared type
   * must match the view in the layout, because bind assigns each found view to a local of that
   * type and the implied cast throws ClassCastException on a mismatch.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final MaterialButton btnFilms;

  @NonNull
  public final MaterialButton btnSeries;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final FragmentContainerView navHostMainFragment;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerNativeAd;

  @NonNull
  public final AdiveryNativeAdView nativeAdView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView vpnWarning;

  @NonNull
  public final ConstraintLayout layoutPremiumPrompt;

  @NonNull
  public final MaterialCardView viewLine;

  @NonNull
  public final TextView textViewPremiumThings;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final LinearLayout layoutPrompt;

  @NonNull
  public final MaterialButton buttonCafebazaar;

  @NonNull
  public final MaterialButton buttonMyket;

  @NonNull
  public final FrameLayout toastContainer;

  /** The same view as {@link #bottomNavigation}, under the name used by MainActivityBindingInflater. */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /** The same view as {@link #shimmerNativeAd}, under the name used by MainActivityBindingInflater. */
  @NonNull
  public final ShimmerFrameLayout layoutAd;

  /** The same view as {@link #shimmerNativeAd}, under the name used by HideShimmerThenInit. */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /** The same view as {@link #nativeAdView}, under the name used by MainActivityBindingInflater. */
  @NonNull
  public final AdiveryNativeAdView layoutAdiveryAds;

  /**
   * Arguments are positional and follow the lookup order in bind. Several share a type, such as
   * the six MaterialButtons, so swapping two of them still compiles but connects the wrong view to
   * a field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbarLayout,
      @NonNull MaterialButton btnFilms,
      @NonNull MaterialButton btnSeries,
      @NonNull TextInputEditText etSearch,
      @NonNull TextView tvTitle,
      @NonNull MaterialButton btnPremium,
      @NonNull FragmentContainerView navHostMainFragment,
      @NonNull FrameLayout adsContainer,
      @NonNull ShimmerFrameLayout shimmerNativeAd,
      @NonNull AdiveryNativeAdView nativeAdView,
      @NonNull TextView adTitle,
      @NonNull TextView adDescription,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull TextView vpnWarning,
      @NonNull ConstraintLayout layoutPremiumPrompt,
      @NonNull MaterialCardView viewLine,
      @NonNull TextView textViewPremiumThings,
      @NonNull LinearLayout layoutCoin,
      @NonNull TextInputEditText editTextEmail,
      @NonNull MaterialButton buttonSubmit,
      @NonNull LinearLayout layoutPrompt,
      @NonNull MaterialButton buttonCafebazaar,
      @NonNull MaterialButton buttonMyket,
      @NonNull FrameLayout toastContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.btnFilms = btnFilms;
    this.btnSeries = btnSeries;
    this.etSearch = etSearch;
    this.tvTitle = tvTitle;
    this.btnPremium = btnPremium;
    this.navHostMainFragment = navHostMainFragment;
    this.adsContainer = adsContainer;
    this.shimmerNativeAd = shimmerNativeAd;
    this.nativeAdView = nativeAdView;
    this.adTitle = adTitle;
    this.adDescription = adDescription;
    this.bottomNavigation = bottomNavigation;
    this.vpnWarning = vpnWarning;
    this.layoutPremiumPrompt = layoutPremiumPrompt;
    this.viewLine = viewLine;
    this.textViewPremiumThings = textViewPremiumThings;
    this.layoutCoin = layoutCoin;
    this.editTextEmail = editTextEmail;
    this.buttonSubmit = buttonSubmit;
    this.layoutPrompt = layoutPrompt;
    this.buttonCafebazaar = buttonCafebazaar;
    this.buttonMyket = buttonMyket;
    this.toastContainer = toastContainer;
    // No separate lookup runs for the aliases: they are copied from parameters already stored.
    // Because the fields are final, each alias stays the same object as its source for the life of
    // the binding.
    this.bottomNavigationView = bottomNavigation;
    this.layoutAd = shimmerNativeAd;
    this.shimmerLayout = shimmerNativeAd;
    this.layoutAdiveryAds = nativeAdView;
  }

  /**
   * Returns the root that bind received or the constructor was given, typed as ConstraintLayout so
   * callers need no cast, although ViewBinding declares the method as returning View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so LayoutInflater does not turn the root's layout_ attributes
   * into LayoutParams.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false because LayoutInflater would otherwise return the parent instead
   * of the layout's own root, and bind must search and cast that root. When a parent is given, it
   * only supplies LayoutParams.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it;
    // the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView with ViewBindings.findChildViewById, one required id at a
   * time, and builds the binding only when every view is found. rootView must be this layout's
   * ConstraintLayout root, or the cast in the return throws ClassCastException after all lookups
   * pass.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // The labeled block lets each null check jump straight to the error path. The return inside it
    // means the code after the block runs only when a view is absent.
    missingId: {
      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.btnFilms;
      MaterialButton btnFilms = ViewBindings.findChildViewById(rootView, id);
      if (btnFilms == null) {
        // The first absent view ends the search. For example, if both btnFilms and etSearch were
        // missing, id stays R.id.btnFilms and none of the later lookups run.
        break missingId;
      }

      id = R.id.btnSeries;
      MaterialButton btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.navHostMainFragment;
      FragmentContainerView navHostMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostMainFragment == null) {
        break missingId;
      }

      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.shimmerNativeAd;
      ShimmerFrameLayout shimmerNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNativeAd == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      AdiveryNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The layout ids are ad_title and ad_description, so an error here reports those ids rather
      // than the field names adTitle and adDescription.
      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ad_description;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.vpnWarning;
      TextView vpnWarning = ViewBindings.findChildViewById(rootView, id);
      if (vpnWarning == null) {
        break missingId;
      }

      id = R.id.layoutPremiumPrompt;
      ConstraintLayout layoutPremiumPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumPrompt == null) {
        break missingId;
      }

      id = R.id.viewLine;
      MaterialCardView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.textViewPremiumThings;
      TextView textViewPremiumThings = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumThings == null) {
        break missingId;
      }

      id = R.id.layoutCoin;
      LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.layoutPrompt;
      LinearLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.buttonCafebazaar;
      MaterialButton buttonCafebazaar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCafebazaar == null) {
        break missingId;
      }

      id = R.id.buttonMyket;
      MaterialButton buttonMyket = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyket == null) {
        break missingId;
      }

      id = R.id.toastContainer;
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // Passes the found views by position; the private constructor stores them and fills the four
      // aliases from the same references.
      return new ActivityMainBinding((ConstraintLayout) rootView, toolbarLayout, btnFilms, btnSeries, etSearch, tvTitle, btnPremium, navHostMainFragment, adsContainer, shimmerNativeAd, nativeAdView, adTitle, adDescription, bottomNavigation, vpnWarning, layoutPremiumPrompt, viewLine, textViewPremiumThings, layoutCoin, editTextEmail, buttonSubmit, layoutPrompt, buttonCafebazaar, buttonMyket, toastContainer);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry name, so for a
    // missing btnFilms the message ends with id/btnFilms.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by this exception rather than by returning null, so bind never
    // hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor MainActivityBindingInflater calls with the views it has found itself
   * ({@code layoutAdiveryAds} is the native ad view); the other views are found here.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull MaterialButton buttonCafebazaar,
      @NonNull MaterialButton buttonMyket,
      @NonNull MaterialButton buttonSubmit,
      @NonNull TextInputEditText editTextEmail,
      @NonNull ShimmerFrameLayout layoutAd,
      @NonNull AdiveryNativeAdView layoutAdiveryAds,
      @NonNull LinearLayout layoutCoin,
      @NonNull ConstraintLayout layoutPremiumPrompt,
      @NonNull LinearLayout layoutPrompt,
      @NonNull TextView textViewPremiumThings,
      @NonNull MaterialCardView viewLine) {
    // Maps the parameters onto the private constructor's order: layoutAd becomes shimmerNativeAd,
    // layoutAdiveryAds becomes nativeAdView, and bottomNavigationView becomes bottomNavigation.
    // The other twelve views come from rootView.findViewById, which searches rootView and all of
    // its descendants. The lookups are written inline because a this(...) call must be the first
    // statement. The generic result of findViewById is cast to each parameter type, so an id on a
    // view of another type throws ClassCastException.
    this(rootView,
        rootView.findViewById(R.id.toolbarLayout),
        rootView.findViewById(R.id.btnFilms),
        rootView.findViewById(R.id.btnSeries),
        rootView.findViewById(R.id.etSearch),
        rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.btnPremium),
        rootView.findViewById(R.id.navHostMainFragment),
        rootView.findViewById(R.id.adsContainer),
        layoutAd,
        layoutAdiveryAds,
        rootView.findViewById(R.id.ad_title),
        rootView.findViewById(R.id.ad_description),
        bottomNavigationView,
        rootView.findViewById(R.id.vpnWarning),
        layoutPremiumPrompt,
        viewLine,
        textViewPremiumThings,
        layoutCoin,
        editTextEmail,
        buttonSubmit,
        layoutPrompt,
        buttonCafebazaar,
        buttonMyket,
        rootView.findViewById(R.id.toastContainer));
  }
}
