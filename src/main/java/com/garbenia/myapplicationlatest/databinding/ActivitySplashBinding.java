/*
 * Wraps the inflated activity_splash tree and its three required child views in one object.
 * inflate builds the views and hands the root to bind, which looks up each child by id. bind
 * either returns a binding holding all of them or throws naming the first absent id, so callers
 * never get a partial binding.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

/**
 * Binds activity_splash. The button and the privacy link start hidden; SplashLauncherActivity
 * shows them once consent and the app-open ad are settled.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnGetStarted;

  /**
   * A real ProgressBar here, while fragment_contacts, fragment_files and fragment_history bind the
   * same progressBar id to a ConstraintLayout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnGetStarted, @NonNull ProgressBar progressBar,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.progressBar = progressBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while parent still
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id that failed.
    int id;
    // Lookups run in field order; id names the first missing view on break.
    missingId: {
      id = R.id.btn_get_started;
      MaterialCardView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnGetStarted, progressBar,
          tvPrivacyPolicy);
    }
    // Only a break reaches this line. The message carries the full resource name, for example one
    // ending in :id/btn_get_started when the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
