/*
 * Maps the fragment_files view tree to one object with seven required typed views, among them two
 * RecyclerViews and the ivBack container. inflate builds the tree and delegates to bind, which
 * resolves the ids in field order. bind throws a NullPointerException naming the first missing id,
 * so no binding exists with a null field.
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

/**
 * Holds typed references to the views of the fragment_files layout; like fragment_audios it has
 * a folder list (rvDocs) and a file list (rvDocsFiles), and ivBack returns to the folders.
 */
public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox dataSelect;

  /**
   * ivBack is a ConstraintLayout, not an image view, so listeners and visibility changes on it act
   * on the whole container.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ConstraintLayout progressBar;

  /**
   * rvDocs and rvDocsFiles have the same type and are told apart only by rv_docs and
   * rv_docs_files. Swapping those ids in the layout would silently swap the two fields.
   */
  @NonNull
  public final RecyclerView rvDocs;

  @NonNull
  public final RecyclerView rvDocsFiles;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Reached only from bind, once all seven lookups are non-null.
   */
  private FragmentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dataSelect, @NonNull ConstraintLayout ivBack,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvDocs,
      @NonNull RecyclerView rvDocsFiles, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.dataSelect = dataSelect;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvDocs = rvDocs;
    this.rvDocsFiles = rvDocsFiles;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater turns none of the root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the fragment_files root, which bind needs. Attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Assigned ahead of every lookup so the failure path can report which id was absent.
    int id;
    // Lookups run in field order; id names the first missing view on break.
    missingId: {
      id = R.id.dataSelect;
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // As with each lookup, a view of another class under this id throws ClassCastException at
      // this assignment instead of returning null.
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_docs;
      RecyclerView rvDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvDocs == null) {
        break missingId;
      }

      id = R.id.rv_docs_files;
      RecyclerView rvDocsFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvDocsFiles == null) {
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
      return new FragmentFilesBinding((ConstraintLayout) rootView, dataSelect, ivBack, progressBar,
          rvDocs, rvDocsFiles, tvNoDataFound, txtSelectAll);
    }
    // Reached only through break. For example, with rv_docs_files absent the message ends in
    // :id/rv_docs_files, because dataSelect through rv_docs were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
