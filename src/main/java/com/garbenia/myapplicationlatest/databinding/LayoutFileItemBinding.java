/*
 * Binds layout_file_item. Two image views and a title text are found by id under the root, while
 * media is the root ConstraintLayout itself. bind makes three lookups, with id naming the last one
 * tried, and throws a NullPointerException naming the first absent id. The media assignment
 * involves no lookup, so it can never be the id reported.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class LayoutFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFileBackground;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  /**
   * The same object that getRoot returns, exposed a second time under this name.
   */
  @NonNull
  public final ConstraintLayout media;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFileBackground, @NonNull AppCompatImageView ivFileIcon,
      @NonNull ConstraintLayout media, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFileBackground = ivFileBackground;
    this.ivFileIcon = ivFileIcon;
    this.media = media;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The check below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_file_background;
      AppCompatImageView ivFileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFileBackground == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      AppCompatImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      // The root layout itself is the "media" view.
      ConstraintLayout media = (ConstraintLayout) rootView;

      // If the root is not a ConstraintLayout, the media cast above throws ClassCastException
      // before this lookup runs, so in that case a missing tv_title goes unreported.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutFileItemBinding((ConstraintLayout) rootView, ivFileBackground, ivFileIcon,
          media, tvTitle);
    }
    // Reached only by a break. id then holds iv_file_background, iv_file_icon or tv_title,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
