/*
 * Turns the disconnect_dialog layout into typed fields. The inflate methods build the view tree
 * from that layout and pass its root to bind. bind finds ten child views by id and hands them,
 * with the root, to the private constructor. bind either returns a binding with every field set or
 * throws before any instance exists, so code holding a binding never meets a missing view. getRoot
 * returns the root so the caller can display it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class DisconnectDialogBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final View anchorCard;

  @NonNull
  public final MaterialCardView btnAllow;

  @NonNull
  public final TextView btnAllowTv;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final TextView btnCancelTv;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView sendingTopIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way in, and each argument has passed bind's null check before it
   * is stored.
   */
  private DisconnectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull View anchorCard, @NonNull MaterialCardView btnAllow, @NonNull TextView btnAllowTv,
      @NonNull MaterialCardView btnCancel, @NonNull TextView btnCancelTv,
      @NonNull MaterialCardView card, @NonNull MaterialCardView sendingTopIcon,
      @NonNull TextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchorCard = anchorCard;
    this.btnAllow = btnAllow;
    this.btnAllowTv = btnAllowTv;
    this.btnCancel = btnCancel;
    this.btnCancelTv = btnCancelTv;
    this.card = card;
    this.sendingTopIcon = sendingTopIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters from a container, and the root
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters, and bind receives
    // the layout's own root rather than parent. Attaching happens separately below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.disconnect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.anchor;
      // Each step stores the id before searching below rootView. The first absent view leaves the
      // block, and later ids are never searched. The declared type of each local fixes the class
      // the found view must have.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.anchor_card;
      View anchorCard = ViewBindings.findChildViewById(rootView, id);
      if (anchorCard == null) {
        break missingId;
      }

      id = R.id.btn_allow;
      MaterialCardView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_allow_tv;
      TextView btnAllowTv = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowTv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialCardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_tv;
      TextView btnCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTv == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.sending_top_icon;
      MaterialCardView sendingTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendingTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DisconnectDialogBinding((ConstraintLayout) rootView, anchor, anchorCard, btnAllow,
          btnAllowTv, btnCancel, btnCancelTv, card, sendingTopIcon, tvDescription, tvTitle);
    }
    // Reached only through a break. For example, if btn_cancel is absent, id still equals
    // R.id.btn_cancel, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
