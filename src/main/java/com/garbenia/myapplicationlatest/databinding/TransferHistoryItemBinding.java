/*
 * Exposes the two image children of the transfer_history_item layout and its MaterialCardView root
 * as typed fields. Inflation goes through bind, which requires fileIcon and iv_play and throws a
 * NullPointerException naming whichever of the two is found missing first. mainView is the root
 * itself rather than a looked-up child.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garbenia.myapplicationlatest.R;

public final class TransferHistoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView fileIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final MaterialCardView mainView;

  /**
   * Private; bind passes rootView and mainView as the same object.
   */
  private TransferHistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView fileIcon, @NonNull ImageView ivPlay,
      @NonNull MaterialCardView mainView) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.ivPlay = ivPlay;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without
    // container-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.transfer_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // With only two lookups, the message names R.id.fileIcon if that view is missing, and names
    // R.id.iv_play only when fileIcon was found.
    missingId: {
      id = R.id.fileIcon;
      ShapeableImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // No ID check is needed because the root is used directly; the cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView mainView = (MaterialCardView) rootView;

      return new TransferHistoryItemBinding((MaterialCardView) rootView, fileIcon, ivPlay, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
