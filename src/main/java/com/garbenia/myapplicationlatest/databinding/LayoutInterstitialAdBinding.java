/*
 * Inflates or wraps the layout_interstitial_ad layout and exposes its root ConstraintLayout, a
 * ProgressBar and a MaterialTextView as final fields. Both inflate overloads end in bind, which
 * finds every child by ID before the constructor runs, so a built instance never holds a null
 * view.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbAd;

  @NonNull
  public final MaterialTextView tvAdText;

  private LayoutInterstitialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbAd, @NonNull MaterialTextView tvAdText) {
    this.rootView = rootView;
    this.pbAd = pbAd;
    this.tvAdText = tvAdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root receives layout params that suit it.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_interstitial_ad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the message names the first missing view, e.g.
    // "com.garbenia.myapplicationlatest:id/pbAd".
    missingId: {
      id = R.id.pbAd;
      ProgressBar pbAd = ViewBindings.findChildViewById(rootView, id);
      if (pbAd == null) {
        break missingId;
      }

      id = R.id.tvAdText;
      MaterialTextView tvAdText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, even when both
      // children were found.
      return new LayoutInterstitialAdBinding((ConstraintLayout) rootView, pbAd, tvAdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
