/*
 * Binds the layout_selection_item layout, whose root is a MaterialCardView holding an image view,
 * a ShapeableImageView, two text views and a LinearLayout. bind finds five children by ID and
 * reuses the root for the layoutSelectionItem field, so that field and getRoot return one object.
 * Every inflate call passes through bind, so the constructor only ever receives non-null views.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garbenia.myapplicationlatest.R;

public final class LayoutSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cbDataBackupItem;

  @NonNull
  public final ShapeableImageView fileIcon;

  @NonNull
  public final AppCompatTextView fileNameTv;

  @NonNull
  public final LinearLayout layoutMediaDetail;

  /**
   * Not looked up: bind assigns the cast root here, so listeners or styling set through this field
   * affect the whole card that getRoot returns.
   */
  @NonNull
  public final MaterialCardView layoutSelectionItem;

  @NonNull
  public final TextView sizeTextView;

  private LayoutSelectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cbDataBackupItem, @NonNull ShapeableImageView fileIcon,
      @NonNull AppCompatTextView fileNameTv, @NonNull LinearLayout layoutMediaDetail,
      @NonNull MaterialCardView layoutSelectionItem, @NonNull TextView sizeTextView) {
    this.rootView = rootView;
    this.cbDataBackupItem = cbDataBackupItem;
    this.fileIcon = fileIcon;
    this.fileNameTv = fileNameTv;
    this.layoutMediaDetail = layoutMediaDetail;
    this.layoutSelectionItem = layoutSelectionItem;
    this.sizeTextView = sizeTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The explicit addView below does the
    // attaching, and it needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectionItemBinding bind(@NonNull View rootView) {
    // Carries the ID of the latest lookup, which the break path turns into the missing view's
    // resource name.
    int id;
    missingId: {
      id = R.id.cbDataBackupItem;
      ImageView cbDataBackupItem = ViewBindings.findChildViewById(rootView, id);
      if (cbDataBackupItem == null) {
        break missingId;
      }

      id = R.id.fileIcon;
      ShapeableImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileNameTv;
      AppCompatTextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.layoutMediaDetail;
      LinearLayout layoutMediaDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaDetail == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, before sizeTextView
      // is even looked up, so that failure hides a missing sizeTextView.
      MaterialCardView layoutSelectionItem = (MaterialCardView) rootView;

      id = R.id.sizeTextView;
      TextView sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The root is cast again here, but the
      // earlier cast has already proved its type.
      return new LayoutSelectionItemBinding((MaterialCardView) rootView, cbDataBackupItem, fileIcon,
          fileNameTv, layoutMediaDetail, layoutSelectionItem, sizeTextView);
    }
    // For example "Missing required view with ID: com.garbenia.myapplicationlatest:id/sizeTextView"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
