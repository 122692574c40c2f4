/*
 * Binds the activity_premium layout to typed fields. Its ConstraintLayout root holds a back
 * control, a continue card, guidelines, header and star images, feature labels with tick marks, a
 * plan RecyclerView and several text views. inflate creates the tree and forwards its root to
 * bind, which resolves all nineteen children by id one after another. The private constructor is
 * called only when every lookup succeeds; the first missing id instead ends in a
 * NullPointerException naming it.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

/**
 * Each instance ties one inflated root to the children found beneath it; all fields are final, so
 * none change after construction.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backBtn is typed as a ConstraintLayout, so the view with id back_btn must be one, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout backBtn;

  @NonNull
  public final MaterialCardView btnContinue;

  /**
   * guidelineTop and guidelineTopIcon are required like any other child, so each must exist in the
   * layout even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTopIcon;

  @NonNull
  public final AppCompatImageView icPremiumBg;

  @NonNull
  public final ImageView icStarEnd;

  @NonNull
  public final ImageView icStarStart;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView labelNoAds;

  @NonNull
  public final TextView labelUnlimitedTransfers;

  /**
   * bind only finds rvPlan; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final ImageView tickOne;

  @NonNull
  public final ImageView tickTwo;

  @NonNull
  public final FrameLayout topIc;

  @NonNull
  public final TextView txtCancelMsg;

  @NonNull
  public final AppCompatTextView txtChoose;

  @NonNull
  public final AppCompatTextView txtContinue;

  @NonNull
  public final TextView txtGo;

  @NonNull
  public final TextView txtPrivacy;

  /**
   * Private: the only caller is bind, after all nineteen lookups have returned non-null views.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backBtn, @NonNull MaterialCardView btnContinue,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopIcon,
      @NonNull AppCompatImageView icPremiumBg, @NonNull ImageView icStarEnd,
      @NonNull ImageView icStarStart, @NonNull ImageView imgHeader, @NonNull TextView labelNoAds,
      @NonNull TextView labelUnlimitedTransfers, @NonNull RecyclerView rvPlan,
      @NonNull ImageView tickOne, @NonNull ImageView tickTwo, @NonNull FrameLayout topIc,
      @NonNull TextView txtCancelMsg, @NonNull AppCompatTextView txtChoose,
      @NonNull AppCompatTextView txtContinue, @NonNull TextView txtGo,
      @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnContinue = btnContinue;
    this.guidelineTop = guidelineTop;
    this.guidelineTopIcon = guidelineTopIcon;
    this.icPremiumBg = icPremiumBg;
    this.icStarEnd = icStarEnd;
    this.icStarStart = icStarStart;
    this.imgHeader = imgHeader;
    this.labelNoAds = labelNoAds;
    this.labelUnlimitedTransfers = labelUnlimitedTransfers;
    this.rvPlan = rvPlan;
    this.tickOne = tickOne;
    this.tickTwo = tickTwo;
    this.topIc = topIc;
    this.txtCancelMsg = txtCancelMsg;
    this.txtChoose = txtChoose;
    this.txtContinue = txtContinue;
    this.txtGo = txtGo;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true; the explicit addView below
    // attaches instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      id = R.id.back_btn;
      ConstraintLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline_top_icon;
      Guideline guidelineTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopIcon == null) {
        break missingId;
      }

      id = R.id.ic_premium_bg;
      AppCompatImageView icPremiumBg = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBg == null) {
        break missingId;
      }

      // R.id.icStarEnd and R.id.icStarStart are referenced exactly as the ids are named in the
      // layout, so renaming either id there requires changing these lookups.
      id = R.id.icStarEnd;
      ImageView icStarEnd = ViewBindings.findChildViewById(rootView, id);
      if (icStarEnd == null) {
        break missingId;
      }

      id = R.id.icStarStart;
      ImageView icStarStart = ViewBindings.findChildViewById(rootView, id);
      if (icStarStart == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.label_no_ads;
      TextView labelNoAds = ViewBindings.findChildViewById(rootView, id);
      if (labelNoAds == null) {
        break missingId;
      }

      id = R.id.label_unlimited_transfers;
      TextView labelUnlimitedTransfers = ViewBindings.findChildViewById(rootView, id);
      if (labelUnlimitedTransfers == null) {
        break missingId;
      }

      id = R.id.rv_plan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.tick_one;
      ImageView tickOne = ViewBindings.findChildViewById(rootView, id);
      if (tickOne == null) {
        break missingId;
      }

      id = R.id.tick_two;
      ImageView tickTwo = ViewBindings.findChildViewById(rootView, id);
      if (tickTwo == null) {
        break missingId;
      }

      id = R.id.top_ic;
      FrameLayout topIc = ViewBindings.findChildViewById(rootView, id);
      if (topIc == null) {
        break missingId;
      }

      id = R.id.txt_cancel_msg;
      TextView txtCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelMsg == null) {
        break missingId;
      }

      // txt_choose and txt_continue are typed as AppCompatTextView while other texts use TextView;
      // each field type must match, or be a supertype of, the view class in the layout.
      id = R.id.txt_choose;
      AppCompatTextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txt_continue;
      AppCompatTextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txt_go;
      TextView txtGo = ViewBindings.findChildViewById(rootView, id);
      if (txtGo == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of another type throws
      // ClassCastException after all children were already found.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, backBtn, btnContinue,
          guidelineTop, guidelineTopIcon, icPremiumBg, icStarEnd, icStarStart, imgHeader, labelNoAds,
          labelUnlimitedTransfers, rvPlan, tickOne, tickTwo, topIc, txtCancelMsg, txtChoose,
          txtContinue, txtGo, txtPrivacy);
    }
    // Example: if txt_go is absent, the chain stops at that lookup with id set to R.id.txt_go, so
    // the message ends with that id's resource name and txt_privacy is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
