/*
 * Turns the enable_location_dialog layout into typed fields. It holds the same ten child views,
 * with the same ids and types, as the disconnect dialog binding. inflate builds the views and
 * passes the root to bind, which checks every view in a fixed order before calling the private
 * constructor. A returned instance therefore has no null field. A missing view raises an exception
 * that names it instead of returning a partial binding.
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

public final class EnableLocationDialogBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot as a ConstraintLayout.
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
   * Only bind calls this, after confirming that none of the ten views is null.
   */
  private EnableLocationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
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
  public static EnableLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnableLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater, which receives false. The root is added to parent
    // by hand, so bind always gets the root of enable_location_dialog and never parent. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.enable_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableLocationDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so it can be reported once the labeled block is left
    // early.
    int id;
    missingId: {
      id = R.id.anchor;
      // Lookups run in declaration order, from anchor to tv_title. A null result ends the search
      // immediately. A view whose class differs from the local's declared type fails with
      // ClassCastException at the assignment.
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

      // Requires the layout's root to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new EnableLocationDialogBinding((ConstraintLayout) rootView, anchor, anchorCard,
          btnAllow, btnAllowTv, btnCancel, btnCancelTv, card, sendingTopIcon, tvDescription,
          tvTitle);
    }
    // Runs only after a break. If card is absent, id is R.id.card at that moment, so
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
