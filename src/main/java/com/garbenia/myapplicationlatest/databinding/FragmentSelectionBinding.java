/*
 * Binds the six children of the fragment_selection layout, under a ConstraintLayout root, to typed
 * final fields. inflate produces the root and passes it to bind. bind looks up each id in order
 * and builds the binding only if every view exists; otherwise it throws and names the first
 * missing id.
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

import com.garbenia.myapplicationlatest.R;

public final class FragmentSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnReceive;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final AppCompatImageView circleReceive;

  @NonNull
  public final AppCompatImageView circleSend;

  /**
   * A ConstraintLayout Guideline only positions other views and is not drawn, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final AppCompatTextView labelSend;

  private FragmentSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnReceive, @NonNull AppCompatImageView btnSend,
      @NonNull AppCompatImageView circleReceive, @NonNull AppCompatImageView circleSend,
      @NonNull Guideline guidelineHalf, @NonNull AppCompatTextView labelSend) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.circleReceive = circleReceive;
    this.circleSend = circleSend;
    this.guidelineHalf = guidelineHalf;
    this.labelSend = labelSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller adds getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the inflater's return value, which bind needs; parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // These ids are R.id.btnReceive and R.id.btnSend, distinct from the btn_receive and btn_send
      // ids that FragmentHomeBinding looks up.
      id = R.id.btnReceive;
      AppCompatImageView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.circle_receive;
      AppCompatImageView circleReceive = ViewBindings.findChildViewById(rootView, id);
      if (circleReceive == null) {
        break missingId;
      }

      id = R.id.circle_send;
      AppCompatImageView circleSend = ViewBindings.findChildViewById(rootView, id);
      if (circleSend == null) {
        break missingId;
      }

      id = R.id.guideline_half;
      Guideline guidelineHalf = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalf == null) {
        break missingId;
      }

      // R.id.label_send is the same id FragmentHomeBinding uses; the lookup is limited to this
      // rootView, so the two never collide.
      id = R.id.label_send;
      AppCompatTextView labelSend = ViewBindings.findChildViewById(rootView, id);
      if (labelSend == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentSelectionBinding((ConstraintLayout) rootView, btnReceive, btnSend,
          circleReceive, circleSend, guidelineHalf, labelSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
