/*
 * Binds the layout_search_devices layout: a Guideline, a TextView, an ImageView and two
 * LottieAnimationView instances under a ConstraintLayout root. Both inflate overloads end in bind,
 * which finds every child before building the object. A returned binding therefore holds no nulls,
 * and a missing view shows up as an exception at bind time rather than later.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutSearchDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView label;

  /**
   * Typed as LottieAnimationView; the assignment in bind throws ClassCastException if the view
   * under this ID is of another class.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ImageView searchingAnimView;

  @NonNull
  public final LottieAnimationView wifi;

  private LayoutSearchDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView label,
      @NonNull LottieAnimationView progressBar, @NonNull ImageView searchingAnimView,
      @NonNull LottieAnimationView wifi) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.label = label;
    this.progressBar = progressBar;
    this.searchingAnimView = searchingAnimView;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Attachment is left to the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDevicesBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that the break path can turn it into a resource name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchingAnimView;
      ImageView searchingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (searchingAnimView == null) {
        break missingId;
      }

      id = R.id.wifi;
      LottieAnimationView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // All five children exist at this point. Only the root cast remains, and it throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutSearchDevicesBinding((ConstraintLayout) rootView, guideline, label,
          progressBar, searchingAnimView, wifi);
    }
    // Yields e.g. "Missing required view with ID: com.garbenia.myapplicationlatest:id/wifi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
