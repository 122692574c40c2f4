/*
 * Binds the activity_premium_info layout to typed fields; its ConstraintLayout root holds a
 * purchase card, a skip control, a guideline, an icon and wave image, and five text labels.
 * inflate builds the tree and passes its root to bind, which looks up ten children by id in order.
 * It returns a binding only if all ten exist and otherwise throws NullPointerException naming the
 * first missing id.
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

public final class ActivityPremiumInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once by the private constructor; the binding does no work on
   * these views beyond finding them.
   */
  @NonNull
  public final MaterialCardView btnPurchase;

  /**
   * btnSkip is a ConstraintLayout here, whereas the btn_skip id in activity_permissions is bound
   * as a MaterialCardView; each binding class checks only its own layout.
   */
  @NonNull
  public final ConstraintLayout btnSkip;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivWave;

  @NonNull
  public final AppCompatTextView labelGetStarted;

  @NonNull
  public final AppCompatTextView labelPermissions;

  @NonNull
  public final AppCompatTextView labelPermissionsRationale;

  @NonNull
  public final AppCompatTextView labelSmartSwitch;

  @NonNull
  public final AppCompatTextView labelStorage;

  /**
   * Private; reachable only through bind once every lookup has succeeded.
   */
  private ActivityPremiumInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnPurchase, @NonNull ConstraintLayout btnSkip,
      @NonNull Guideline guideline, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivWave, @NonNull AppCompatTextView labelGetStarted,
      @NonNull AppCompatTextView labelPermissions,
      @NonNull AppCompatTextView labelPermissionsRationale,
      @NonNull AppCompatTextView labelSmartSwitch, @NonNull AppCompatTextView labelStorage) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.btnSkip = btnSkip;
    this.guideline = guideline;
    this.icon = icon;
    this.ivWave = ivWave;
    this.labelGetStarted = labelGetStarted;
    this.labelPermissions = labelPermissions;
    this.labelPermissionsRationale = labelPermissionsRationale;
    this.labelSmartSwitch = labelSmartSwitch;
    this.labelStorage = labelStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens below and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_premium_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumInfoBinding bind(@NonNull View rootView) {
    // Holds the id being checked; a failed lookup breaks out with it still set.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so with both iv_wave and label_storage absent the
      // message names iv_wave.
      id = R.id.btn_purchase;
      MaterialCardView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ConstraintLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.label_get_started;
      AppCompatTextView labelGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (labelGetStarted == null) {
        break missingId;
      }

      id = R.id.label_permissions;
      AppCompatTextView labelPermissions = ViewBindings.findChildViewById(rootView, id);
      if (labelPermissions == null) {
        break missingId;
      }

      id = R.id.label_permissions_rationale;
      AppCompatTextView labelPermissionsRationale = ViewBindings.findChildViewById(rootView, id);
      if (labelPermissionsRationale == null) {
        break missingId;
      }

      id = R.id.label_smart_switch;
      AppCompatTextView labelSmartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (labelSmartSwitch == null) {
        break missingId;
      }

      id = R.id.label_storage;
      AppCompatTextView labelStorage = ViewBindings.findChildViewById(rootView, id);
      if (labelStorage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; every child passed in was verified
      // non-null above.
      return new ActivityPremiumInfoBinding((ConstraintLayout) rootView, btnPurchase, btnSkip,
          guideline, icon, ivWave, labelGetStarted, labelPermissions, labelPermissionsRationale,
          labelSmartSwitch, labelStorage);
    }
    // Only reached via break; getResourceName converts the stored id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
