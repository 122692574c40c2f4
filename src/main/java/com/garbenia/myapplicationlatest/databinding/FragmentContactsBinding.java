/*
 * Bundles the six required child views of fragment_contacts, from btnImport to txtSelectAll, into
 * one object behind a ConstraintLayout root. inflate produces the tree and calls bind, which looks
 * each child up by id. bind throws a NullPointerException naming the first absent id, so a
 * returned binding always holds all six.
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

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

/**
 * Binds fragment_contacts, shared by the gallery contacts tab and the history contacts tab;
 * only the history tab shows btnImport.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field, so the layout must contain btn_import even on screens that
   * keep it hidden; if it is missing, bind throws.
   */
  @NonNull
  public final MaterialCardView btnImport;

  @NonNull
  public final AppCompatCheckBox dataSelect;

  /**
   * The progressBar id names a ConstraintLayout in this layout, so ProgressBar methods are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnImport, @NonNull AppCompatCheckBox dataSelect,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvContact,
      @NonNull AppCompatTextView tvNoDataFound, @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.dataSelect = dataSelect;
    this.progressBar = progressBar;
    this.rvContact = rvContact;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. With a parent it only derives LayoutParams, and
    // the addView below does the optional attach, so the binding still wraps the fragment root.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Written before each lookup, so on a break it holds the id of the view that came back null.
    int id;
    // Lookups run in field order; id names the first missing view on break.
    missingId: {
      id = R.id.btn_import;
      MaterialCardView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.dataSelect;
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result is assigned to a ConstraintLayout, so a layout that puts another class under
      // this id fails with ClassCastException rather than a missing-view error.
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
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

      // A root of another type throws ClassCastException here.
      return new FragmentContactsBinding((ConstraintLayout) rootView, btnImport, dataSelect,
          progressBar, rvContact, tvNoDataFound, txtSelectAll);
    }
    // Only a break lands here. getResourceName turns the id into package:id/name form, for example
    // ending in :id/rv_contact when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
