/*
 * Holds typed references to the views of the list_item_sending_files layout, so callers reach them
 * without repeated lookups. Both inflate overloads load the layout and hand the result to bind,
 * which is also the entry point for a view inflated elsewhere. bind finds six required children in
 * a fixed order and passes them, with the MaterialCardView root, to the private constructor. If
 * any child is missing, bind throws a NullPointerException naming the first one it could not find.
 * All references are final and set once.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.bradaza.views.CircularProgressView;
import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class ListItemSendingFilesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircularProgressView fileProgress;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivFileImage;

  @NonNull
  public final ImageView ivSentTick;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * that check is what backs the NonNull annotations on the fields.
   */
  private ListItemSendingFilesBinding(@NonNull MaterialCardView rootView,
      @NonNull CircularProgressView fileProgress, @NonNull AppCompatImageView ivFileIcon,
      @NonNull AppCompatImageView ivFileImage, @NonNull ImageView ivSentTick,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileSize) {
    this.rootView = rootView;
    this.fileProgress = fileProgress;
    this.ivFileIcon = ivFileIcon;
    this.ivFileImage = ivFileImage;
    this.ivSentTick = ivSentTick;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSendingFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSendingFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent only lets it build layout params for
    // the root. Attaching happens on the next lines, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_sending_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSendingFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id always holds the identifier tried last, so a break from any check leaves it on the view
    // that was not found. For example, if fileProgress and iv_file_icon are present but
    // ivFileImage is absent, the message names R.id.ivFileImage.
    missingId: {
      id = R.id.fileProgress;
      CircularProgressView fileProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      AppCompatImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.ivFileImage;
      AppCompatImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = R.id.ivSentTick;
      ImageView ivSentTick = ViewBindings.findChildViewById(rootView, id);
      if (ivSentTick == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      AppCompatTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, for example when
      // bind is given a view from another layout.
      return new ListItemSendingFilesBinding((MaterialCardView) rootView, fileProgress, ivFileIcon,
          ivFileImage, ivSentTick, tvFileName, tvFileSize);
    }
    // getResourceName turns the int identifier into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
