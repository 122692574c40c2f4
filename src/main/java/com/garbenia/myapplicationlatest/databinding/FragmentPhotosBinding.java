/*
 * Binds the seven child views of the fragment_photos layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate creates the layout and hands its root to bind, and bind can also
 * take a root inflated elsewhere. bind finds each child in declaration order and builds the
 * binding only if all are present; otherwise it throws and names the first missing id.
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

public final class FragmentPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A check box. The lookup is generic, so the type written on the left decides the cast, and a
   * view of another class under this id would throw ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox dataSelect;

  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Typed as a ConstraintLayout, so only ConstraintLayout members are reachable through this field
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvImageFiles;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  private FragmentPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dataSelect, @NonNull ConstraintLayout ivBack,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvImageFiles, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.dataSelect = dataSelect;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvImage = rvImage;
    this.rvImageFiles = rvImageFiles;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which is
    // the view bind needs to search from.
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case. Each must match the id written in the layout
      // exactly, or the lookup returns null and the block breaks.
      id = R.id.dataSelect;
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_image_files;
      RecyclerView rvImageFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFiles == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // children have been found.
      return new FragmentPhotosBinding((ConstraintLayout) rootView, dataSelect, ivBack,
          progressBar, rvImage, rvImageFiles, tvNoDataFound, txtSelectAll);
    }
    // Because id is left at the failed lookup, the message names that view, for example
    // tv_noDataFound when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
