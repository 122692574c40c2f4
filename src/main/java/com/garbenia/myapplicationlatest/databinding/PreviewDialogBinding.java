/*
 * Binds the preview_dialog layout. The inflate overloads produce the view tree, and bind resolves
 * ten required children, among them a VideoView, ImageViews, TextViews and nested
 * ConstraintLayouts. These go into final typed fields next to the ConstraintLayout root. Lookup
 * follows a fixed order, and the first ID that cannot be found is reported by its resource name in
 * a NullPointerException, so no partly filled binding is ever returned.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class PreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final ConstraintLayout icApps;

  @NonNull
  public final ConstraintLayout icAudio;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final VideoView simpleVideoView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private; bind supplies every argument only after each has been found, which keeps all ten
   * public fields non-null.
   */
  private PreviewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnClose,
      @NonNull ConstraintLayout icApps, @NonNull ConstraintLayout icAudio,
      @NonNull ImageView icImage, @NonNull ImageView ivShare, @NonNull ConstraintLayout layoutDetails,
      @NonNull ConstraintLayout share, @NonNull VideoView simpleVideoView,
      @NonNull TextView tvFileName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.icApps = icApps;
    this.icAudio = icAudio;
    this.icImage = icImage;
    this.ivShare = ivShare;
    this.layoutDetails = layoutDetails;
    this.share = share;
    this.simpleVideoView = simpleVideoView;
    this.tvFileName = tvFileName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only informs its layout params. A request to
    // attach is honoured through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The block holds the only successful return; a break skips it and reaches the throw with id
    // unchanged. For example, if every lookup up to iv_share succeeds and layout_details is
    // absent, the message names R.id.layout_details.
    missingId: {
      id = R.id.btn_close;
      ConstraintLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ic_apps;
      ConstraintLayout icApps = ViewBindings.findChildViewById(rootView, id);
      if (icApps == null) {
        break missingId;
      }

      id = R.id.ic_audio;
      ConstraintLayout icAudio = ViewBindings.findChildViewById(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      id = R.id.ic_image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_details;
      ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.simpleVideoView;
      VideoView simpleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (simpleVideoView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // All ten children are known to be non-null here; the cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new PreviewDialogBinding((ConstraintLayout) rootView, btnClose, icApps, icAudio, icImage,
          ivShare, layoutDetails, share, simpleVideoView, tvFileName, tvSize);
    }
    // Converts the failing identifier into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
