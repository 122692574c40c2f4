/*
 * Binds the wifi_direct_receiver_not_ready layout: a ConstraintLayout root holding the
 * MaterialCardViews btnAllow, btnCancel, card and sendingTopIcon, the TextViews btnAllowTv,
 * btnCancelTv, tvDescription and tvTitle, and two plain anchor views. The inflate overloads create
 * the tree and call bind. bind collects ten required children in a fixed order and either builds
 * the binding with all of them or throws a NullPointerException naming the first absent ID. Every
 * field is final and non-null once construction completes.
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

public final class WifiDirectReceiverNotReadyBinding implements ViewBinding {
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
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private WifiDirectReceiverNotReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchor, @NonNull View anchorCard, @NonNull MaterialCardView btnAllow,
      @NonNull TextView btnAllowTv, @NonNull MaterialCardView btnCancel,
      @NonNull TextView btnCancelTv, @NonNull MaterialCardView card,
      @NonNull MaterialCardView sendingTopIcon, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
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
  public static WifiDirectReceiverNotReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDirectReceiverNotReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the root's layout params. addView
    // below attaches it and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_direct_receiver_not_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDirectReceiverNotReadyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. For example, if
    // btn_allow is found but btn_allow_tv is not, the exception names R.id.btn_allow_tv.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.anchor_card;
      View anchorCard = ViewBindings.findChildViewById(rootView, id);
      if (anchorCard == null) {
        break missingId;
      }

      // This layout shares the anchor, anchor_card, card and sending_top_icon IDs with
      // PermissionDialogBinding, but its buttons are looked up by btn_allow and btn_cancel rather
      // than btnAllow and btnCancel.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WifiDirectReceiverNotReadyBinding((ConstraintLayout) rootView, anchor, anchorCard,
          btnAllow, btnAllowTv, btnCancel, btnCancelTv, card, sendingTopIcon, tvDescription,
          tvTitle);
    }
    // Reached only after a break; the identifier is converted to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
