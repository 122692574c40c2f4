/*
 * Exposes the layout_connection_established views as final fields on one object, built from an
 * inflated or an existing root. These are three MaterialCardView controls, a Guideline, an image
 * view and three text views. Both inflate overloads end in bind, which is the only caller of the
 * private constructor. bind checks eight ids in a fixed sequence and stops at the first one it
 * cannot find, throwing a NullPointerException with that id's resource name, so no partial binding
 * is ever returned.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutConnectionEstablishedBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. bind casts it to ConstraintLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnDisconnect;

  @NonNull
  public final MaterialCardView btnStart;

  @NonNull
  public final AppCompatTextView btnStartText;

  @NonNull
  public final MaterialCardView btnStop;

  /**
   * A Guideline is a ConstraintLayout helper view. It is looked up and held like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvSearchingLabel;

  private LayoutConnectionEstablishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnDisconnect, @NonNull MaterialCardView btnStart,
      @NonNull AppCompatTextView btnStartText, @NonNull MaterialCardView btnStop,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvSearchingLabel) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnStart = btnStart;
    this.btnStartText = btnStartText;
    this.btnStop = btnStop;
    this.guideline = guideline;
    this.ivImage = ivImage;
    this.tvDeviceName = tvDeviceName;
    this.tvSearchingLabel = tvSearchingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionEstablishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. The root is created without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionEstablishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. Adding the root
    // to parent happens in the next step, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_connection_established, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionEstablishedBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each search, so after a break it names exactly the view
    // that was missing.
    missingId: {
      id = R.id.btnDisconnect;
      MaterialCardView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialCardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStartText;
      AppCompatTextView btnStartText = ViewBindings.findChildViewById(rootView, id);
      if (btnStartText == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MaterialCardView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // R.id.guideline is also used by other layouts, but the search runs only under this
      // rootView, so it matches only this layout's guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSearchingLabel;
      AppCompatTextView tvSearchingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingLabel == null) {
        break missingId;
      }

      return new LayoutConnectionEstablishedBinding((ConstraintLayout) rootView, btnDisconnect,
          btnStart, btnStartText, btnStop, guideline, ivImage, tvDeviceName, tvSearchingLabel);
    }
    // The resource name gives the package, type and entry, for example
    // com.garbenia.myapplicationlatest:id/tvDeviceName, which identifies the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
