/*
 * Binds the layout_grid_item layout: a ConstraintLayout root with two image views, one
 * ShapeableImageView and one TextView. inflate builds the tree and calls bind. bind resolves the
 * four ids in declaration order, stops at the first one that is missing and throws a
 * NullPointerException naming it. The private constructor runs only when all four views are
 * present.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cbDataBackupItem;

  /**
   * findChildViewById is generic and casts its result to the declared type. A view that has this
   * id but a different class throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView fileIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  private LayoutGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cbDataBackupItem, @NonNull ShapeableImageView fileIcon,
      @NonNull ImageView ivPlay, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbDataBackupItem = cbDataBackupItem;
    this.fileIcon = fileIcon;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the layout params. When
    // attachToParent is true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: cbDataBackupItem, fileIcon, iv_play, tvName. For example, a layout missing
    // only iv_play gets through two lookups and then reports iv_play.
    missingId: {
      id = R.id.cbDataBackupItem;
      AppCompatImageView cbDataBackupItem = ViewBindings.findChildViewById(rootView, id);
      if (cbDataBackupItem == null) {
        break missingId;
      }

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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutGridItemBinding((ConstraintLayout) rootView, cbDataBackupItem, fileIcon,
          ivPlay, tvName);
    }
    // Converts the failing int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
