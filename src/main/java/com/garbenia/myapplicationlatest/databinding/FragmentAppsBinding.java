/*
 * Turns the fragment_apps layout into typed fields: a checkbox, a ConstraintLayout, a RecyclerView
 * and two text views. inflate creates the views and passes the root to bind. bind searches for the
 * five ids in a fixed order and builds the binding only when all five exist, so every public field
 * of a returned instance is non-null. A missing view raises an exception naming it.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox dataSelect;

  /**
   * Typed as ConstraintLayout, so the view carrying this id in the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  private FragmentAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dataSelect, @NonNull ConstraintLayout progressBar,
      @NonNull RecyclerView rvApps, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.dataSelect = dataSelect;
    this.progressBar = progressBar;
    this.rvApps = rvApps;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root. Adding it to parent
    // afterwards needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Keeps the id under search so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.dataSelect;
      // Lookups stop at the first null, so only the earliest missing id in this order (dataSelect,
      // progressBar, rv_apps, tv_noDataFound, txtSelectAll) is ever reported.
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_noDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.txtSelectAll;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAppsBinding((ConstraintLayout) rootView, dataSelect, progressBar, rvApps,
          tvNoDataFound, txtSelectAll);
    }
    // If rv_apps is absent, id equals R.id.rv_apps here, so the message carries that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
