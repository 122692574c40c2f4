/*
 * Wraps the permission_dialog layout in an object that exposes its nine named children and its
 * ConstraintLayout root as typed final fields. Both inflate overloads load the layout and defer to
 * bind, which can also be called directly on an already inflated view. bind resolves each child ID
 * in a fixed order and builds the object only when all nine are found; otherwise it throws a
 * NullPointerException naming the first missing ID. anchor and anchorCard are held as plain View,
 * so any widget type satisfies them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final View anchorCard;

  @NonNull
  public final AppCompatImageView bar;

  @NonNull
  public final MaterialCardView btnAllow;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final MaterialCardView sendingTopIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reachable only through bind, which has already checked every argument for null, so the public
   * fields are never null.
   */
  private PermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull View anchorCard, @NonNull AppCompatImageView bar, @NonNull MaterialCardView btnAllow,
      @NonNull MaterialCardView btnCancel, @NonNull MaterialCardView card,
      @NonNull AppCompatTextView description, @NonNull MaterialCardView sendingTopIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchorCard = anchorCard;
    this.bar = bar;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.card = card;
    this.description = description;
    this.sendingTopIcon = sendingTopIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment, if requested, happens through
    // parent.addView below. A null parent with attachToParent true makes that call throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the identifier
    // just tried. Control reaches the return only when all nine lookups succeed, so the code after
    // the block runs solely on failure. For example, if btnCancel is absent, the message names
    // R.id.btnCancel even when later views are also missing.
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

      id = R.id.bar;
      AppCompatImageView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnAllow;
      MaterialCardView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialCardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sending_top_icon;
      MaterialCardView sendingTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendingTopIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new PermissionDialogBinding((ConstraintLayout) rootView, anchor, anchorCard, bar,
          btnAllow, btnCancel, card, description, sendingTopIcon, title);
    }
    // The identifier is turned into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
