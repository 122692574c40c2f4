/*
 * Wraps the layout_receiving_data layout in ten typed, non-null view references under a
 * ConstraintLayout root. Among them are a card, a RecyclerView, a CircularProgressView, a
 * Guideline, an image view and five text views. inflate always routes through bind, which checks
 * the ten IDs one after another and stops at the first one it cannot find. Callers therefore get
 * either a complete binding or a NullPointerException naming one missing view. The public final
 * fields let other code use and change the views directly, but never replace them.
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

public final class LayoutReceivingDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnCancel;

  /**
   * Filled from the resource ID btn_cancel_tv, which is spelled differently from this field, so
   * searching the layout for the field name will not find its entry.
   */
  @NonNull
  public final AppCompatTextView btnCancelTv;

  @NonNull
  public final AppCompatImageView circle;

  /**
   * A Guideline is a non-drawing positioning helper, yet bind still requires it, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final CircularProgressView sendProgress;

  @NonNull
  public final AppCompatTextView tvFilesSend;

  /**
   * Typed as a plain TextView while its siblings are AppCompatTextView, so only TextView methods
   * are reachable through this field.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvSendingFilesLabel;

  @NonNull
  public final AppCompatTextView tvTotalFiles;

  private LayoutReceivingDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnCancel, @NonNull AppCompatTextView btnCancelTv,
      @NonNull AppCompatImageView circle, @NonNull Guideline guideline,
      @NonNull RecyclerView rvFiles, @NonNull CircularProgressView sendProgress,
      @NonNull AppCompatTextView tvFilesSend, @NonNull TextView tvProgress,
      @NonNull AppCompatTextView tvSendingFilesLabel, @NonNull AppCompatTextView tvTotalFiles) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelTv = btnCancelTv;
    this.circle = circle;
    this.guideline = guideline;
    this.rvFiles = rvFiles;
    this.sendProgress = sendProgress;
    this.tvFilesSend = tvFilesSend;
    this.tvProgress = tvProgress;
    this.tvSendingFilesLabel = tvSendingFilesLabel;
    this.tvTotalFiles = tvTotalFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceivingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceivingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params during inflation. Adding to it happens below, and
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_receiving_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceivingDataBinding bind(@NonNull View rootView) {
    // Shared by all ten lookups and overwritten before each one, so after a break it holds exactly
    // the ID that came back null.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several views are absent. For
      // example, with both circle and rvFiles gone, the message names circle, since it is tried
      // first.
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

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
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

      // Reached only when all ten lookups succeeded. The root cast can still fail with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LayoutReceivingDataBinding((ConstraintLayout) rootView, btnCancel, btnCancelTv,
          circle, guideline, rvFiles, sendProgress, tvFilesSend, tvProgress, tvSendingFilesLabel,
          tvTotalFiles);
    }
    // getResourceName gives "package:type/entry", e.g. "com.garbenia.myapplicationlatest:id/rvFiles".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
