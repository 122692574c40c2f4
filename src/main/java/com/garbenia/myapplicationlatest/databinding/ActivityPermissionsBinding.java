/*
 * Binds the views of the activity_permissions layout, whose root is a ScrollView, to typed fields:
 * two card buttons, a guideline, an icon and several text labels. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up every child by id in a fixed order and
 * either returns a binding holding all of them or throws NullPointerException naming the first id
 * it could not find.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

/**
 * Instances come only from bind, through the private constructor, so each public field refers to a
 * view already found under rootView.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView btnAllow;

  @NonNull
  public final MaterialCardView btnSkip;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView labelGetStarted;

  @NonNull
  public final AppCompatTextView labelPermissions;

  @NonNull
  public final AppCompatTextView labelPermissionsRationale;

  @NonNull
  public final AppCompatTextView labelSkip;

  @NonNull
  public final AppCompatTextView labelSmartSwitch;

  @NonNull
  public final AppCompatTextView labelStorage;

  private ActivityPermissionsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnAllow, @NonNull MaterialCardView btnSkip,
      @NonNull Guideline guideline, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView labelGetStarted, @NonNull AppCompatTextView labelPermissions,
      @NonNull AppCompatTextView labelPermissionsRationale, @NonNull AppCompatTextView labelSkip,
      @NonNull AppCompatTextView labelSmartSwitch, @NonNull AppCompatTextView labelStorage) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnSkip = btnSkip;
    this.guideline = guideline;
    this.icon = icon;
    this.labelGetStarted = labelGetStarted;
    this.labelPermissions = labelPermissions;
    this.labelPermissionsRationale = labelPermissionsRationale;
    this.labelSkip = labelSkip;
    this.labelSmartSwitch = labelSmartSwitch;
    this.labelStorage = labelStorage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below, so parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress; a null result breaks out of the labeled
    // block with that id still set, and the code after the block reports it.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the earliest one
      // here is reported.
      id = R.id.btn_allow;
      MaterialCardView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialCardView btnSkip = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.label_skip;
      AppCompatTextView labelSkip = ViewBindings.findChildViewById(rootView, id);
      if (labelSkip == null) {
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

      // The root is cast to ScrollView without a check, so binding a root of another type throws
      // ClassCastException even if every child was found.
      return new ActivityPermissionsBinding((ScrollView) rootView, btnAllow, btnSkip, guideline,
          icon, labelGetStarted, labelPermissions, labelPermissionsRationale, labelSkip,
          labelSmartSwitch, labelStorage);
    }
    // Reached only through a break; the message joins a fixed prefix with the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
