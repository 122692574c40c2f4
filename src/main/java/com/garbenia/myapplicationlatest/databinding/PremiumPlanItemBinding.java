/*
 * Gives typed access to the views of the premium_plan_item layout, whose root is a
 * ConstraintLayout. inflate loads the layout and passes it to bind. bind finds seven required
 * children by ID and throws a NullPointerException naming the first one missing. mainLayout is not
 * looked up: it is the root itself, so mainLayout and getRoot() return the same object.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class PremiumPlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView ivPurchasedFlag;

  @NonNull
  public final ConstraintLayout ivRecommendation;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final AppCompatTextView packagePrice;

  @NonNull
  public final TextView tvRecommendation;

  /**
   * Private, so bind is the only caller; it passes the root twice, as rootView and as mainLayout.
   */
  private PremiumPlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView ivPurchasedFlag, @NonNull ConstraintLayout ivRecommendation,
      @NonNull TextView label, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatTextView packageName, @NonNull AppCompatTextView packagePrice,
      @NonNull TextView tvRecommendation) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivPurchasedFlag = ivPurchasedFlag;
    this.ivRecommendation = ivRecommendation;
    this.label = label;
    this.mainLayout = mainLayout;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.tvRecommendation = tvRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, but never true, lets the inflater build layout params for the root without
    // attaching it. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPlanItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed check breaks here with id left on the lookup that failed. For example, if icon and
    // ivPurchasedFlag are found but iv_recommendation is not, id stays at R.id.iv_recommendation
    // and that name appears in the exception.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivPurchasedFlag;
      AppCompatTextView ivPurchasedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchasedFlag == null) {
        break missingId;
      }

      id = R.id.iv_recommendation;
      ConstraintLayout ivRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendation == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root doubles as mainLayout, so this step has no ID check. It still throws
      // ClassCastException if the root is not a ConstraintLayout, and does so before the three
      // remaining lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.package_name;
      AppCompatTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_price;
      AppCompatTextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      id = R.id.tv_recommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      // rootView and mainLayout are passed as the same instance.
      return new PremiumPlanItemBinding((ConstraintLayout) rootView, icon, ivPurchasedFlag,
          ivRecommendation, label, mainLayout, packageName, packagePrice, tvRecommendation);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // missing identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
