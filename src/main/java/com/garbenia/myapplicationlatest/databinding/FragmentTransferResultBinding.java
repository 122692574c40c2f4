/*
 * Binds the views of the fragment_transfer_result layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up eight child ids in a fixed order and calls the private constructor only
 * after all of them are found, so an instance never holds a null field. A layout that lacks any
 * one of these ids stops construction with a NullPointerException naming that id. The root must be
 * a ConstraintLayout, because bind casts it without a check.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class FragmentTransferResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with the narrower
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialCardView btnDone;

  @NonNull
  public final AppCompatTextView btnDoneText;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final ConstraintLayout dataScan;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentTransferResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialCardView btnDone,
      @NonNull AppCompatTextView btnDoneText, @NonNull ConstraintLayout clAppBar,
      @NonNull ConstraintLayout dataScan, @NonNull Guideline guideline, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnDone = btnDone;
    this.btnDoneText = btnDoneText;
    this.clAppBar = clAppBar;
    this.dataScan = dataScan;
    this.guideline = guideline;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view, and attachment is then done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the first id
    // that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialCardView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDoneText;
      AppCompatTextView btnDoneText = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneText == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      ConstraintLayout clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.dataScan;
      ConstraintLayout dataScan = ViewBindings.findChildViewById(rootView, id);
      if (dataScan == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new FragmentTransferResultBinding((ConstraintLayout) rootView, animationView, btnDone,
          btnDoneText, clAppBar, dataScan, guideline, title1, title2);
    }
    // getResourceName turns the int id into its full name for the message, for example
    // com.garbenia.myapplicationlatest:id/btnDone when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
