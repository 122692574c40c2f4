/*
 * Binds the views of the activity_home layout to typed fields; its DrawerLayout root holds the app
 * bar, a banner area and a navigation view. Callers either inflate the layout, which then binds
 * it, or bind a root that is already inflated. Binding looks up each required child by id and
 * throws if any is absent, so a returned binding holds every child it looked up.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garbenia.myapplicationlatest.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView adLoadingTxt;

  @NonNull
  public final AppBarHomeBinding appBarHome;

  @NonNull
  public final ConstraintLayout bannerParentLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inBannerAd;

  @NonNull
  public final NavigationView navView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull TextView adLoadingTxt,
      @NonNull AppBarHomeBinding appBarHome, @NonNull ConstraintLayout bannerParentLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout inBannerAd,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.adLoadingTxt = adLoadingTxt;
    this.appBarHome = appBarHome;
    this.bannerParentLayout = bannerParentLayout;
    this.drawerLayout = drawerLayout;
    this.inBannerAd = inBannerAd;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching is done by
    // addView only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of this labeled block
    // leaves the id of the first missing view for the error below.
    missingId: {
      id = R.id.ad_loading_txt;
      TextView adLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingTxt == null) {
        break missingId;
      }

      id = R.id.app_bar_home;
      View appBarHome = ViewBindings.findChildViewById(rootView, id);
      if (appBarHome == null) {
        break missingId;
      }
      // The app bar child is bound through AppBarHomeBinding rather than stored as a plain View.
      AppBarHomeBinding binding_appBarHome = AppBarHomeBinding.bind(appBarHome);

      id = R.id.banner_parent_layout;
      ConstraintLayout bannerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerParentLayout == null) {
        break missingId;
      }

      // drawerLayout is the root itself, not a looked-up child, so no id check applies; the cast
      // throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.in_banner_ad;
      FrameLayout inBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (inBannerAd == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, adLoadingTxt, binding_appBarHome,
          bannerParentLayout, drawerLayout, inBannerAd, navView);
    }
    // Turns the failing id into its resource name so the exception names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
