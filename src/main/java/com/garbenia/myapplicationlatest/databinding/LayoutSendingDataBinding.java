/*
 * Wraps the layout_sending_data layout in ten non-null view references under a ConstraintLayout
 * root: a card, a RecyclerView, a CircularProgressView, a Guideline, an image view and five text
 * views. Every path to an instance goes through bind, which checks the IDs one after another and
 * stops at the first one that is absent. Callers therefore receive either a full binding or a
 * NullPointerException naming a single missing view. The public final fields let callers change
 * the views but not replace them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.bradaza.views.CircularProgressView;
import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutSendingDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnCancel;

  /**
   * Bound through the resource ID btn_cancel_tv, whose spelling differs from this field's, so a
   * text search for the field name will not find its layout entry.
   */
  @NonNull
  public final AppCompatTextView btnCancelTv;

  @NonNull
  public final AppCompatImageView circle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final CircularProgressView sendProgress;

  @NonNull
  public final AppCompatTextView tvFilesSend;

  @NonNull
  public final AppCompatTextView tvSendingFilesLabel;

  @NonNull
  public final AppCompatTextView tvTotalFiles;

  /**
   * A plain TextView, checked last in bind. If it and an earlier view are both missing, the
   * earlier one is the one reported.
   */
  @NonNull
  public final TextView txtProgress;

  private LayoutSendingDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnCancel, @NonNull AppCompatTextView btnCancelTv,
      @NonNull AppCompatImageView circle, @NonNull Guideline guideline,
      @NonNull RecyclerView rvFiles, @NonNull CircularProgressView sendProgress,
      @NonNull AppCompatTextView tvFilesSend, @NonNull AppCompatTextView tvSendingFilesLabel,
      @NonNull AppCompatTextView tvTotalFiles, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelTv = btnCancelTv;
    this.circle = circle;
    this.guideline = guideline;
    this.rvFiles = rvFiles;
    this.sendProgress = sendProgress;
    this.tvFilesSend = tvFilesSend;
    this.tvSendingFilesLabel = tvSendingFilesLabel;
    this.tvTotalFiles = tvTotalFiles;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendingDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives fitting layout params without
    // adding the view. The branch below adds it, and fails with NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.layout_sending_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendingDataBinding bind(@NonNull View rootView) {
    // One variable serves all ten lookups. Each assignment comes before its lookup, so a break
    // leaves the ID that returned null.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialCardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_tv;
      AppCompatTextView btnCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTv == null) {
        break missingId;
      }

      id = R.id.circle;
      AppCompatImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // The Guideline is required like any other view, so dropping it from the layout makes bind
      // throw even though it draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.sendProgress;
      CircularProgressView sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.tvFilesSend;
      AppCompatTextView tvFilesSend = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesSend == null) {
        break missingId;
      }

      id = R.id.tvSendingFilesLabel;
      AppCompatTextView tvSendingFilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingFilesLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalFiles;
      AppCompatTextView tvTotalFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiles == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root cast can still throw
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LayoutSendingDataBinding((ConstraintLayout) rootView, btnCancel, btnCancelTv,
          circle, guideline, rvFiles, sendProgress, tvFilesSend, tvSendingFilesLabel,
          tvTotalFiles, txtProgress);
    }
    // Message reads e.g. "Missing required view with ID:
    // com.garbenia.myapplicationlatest:id/sendProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
