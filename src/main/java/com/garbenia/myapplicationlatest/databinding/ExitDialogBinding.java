/*
 * Turns the exit_dialog layout into typed fields for the same ten child views used by the other
 * dialog bindings. inflate creates the view tree and delegates to bind. bind searches for each id
 * in turn and builds the instance only if all ten exist. Any absent view makes bind throw, naming
 * that view, so fields read from a returned binding are never null. getRoot gives back the
 * ConstraintLayout at the top of the layout.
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

public final class ExitDialogBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot under its concrete ConstraintLayout type.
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
   * Private so instances come only from bind, where every argument has already been checked as
   * non-null.
   */
  private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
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
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while attaching manually means bind receives the exit_dialog root itself.
    // parent, when given, only shapes the layout parameters. A null parent with attachToParent
    // true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.anchor;
      // Each id is stored before its lookup. A null result skips every later lookup and goes
      // straight to the error path. The assigned type sets the class the found view must match.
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

      // Fails with ClassCastException unless the root of exit_dialog is a ConstraintLayout.
      return new ExitDialogBinding((ConstraintLayout) rootView, anchor, anchorCard, btnAllow,
          btnAllowTv, btnCancel, btnCancelTv, card, sendingTopIcon, tvDescription, tvTitle);
    }
    // Only a break reaches here. If tv_description is absent, id holds R.id.tv_description, whose
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
