/*
 * Binds one list_item_connection row: a MaterialCardView root and two AppCompatTextViews found
 * below it. inflate creates the row and calls bind. bind takes the card straight from its
 * argument, looks up tvDeviceName and then tvType, and throws a NullPointerException naming the
 * first missing id.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

/**
 * Binds list_item_connection. mainView and the root are the same MaterialCardView.
 */
public final class ListItemConnectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView mainView;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvType;

  private ListItemConnectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mainView, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvDeviceName = tvDeviceName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_connection, parent, false);
    // A true attachToParent needs a non-null parent. Either way, inflate above has already used
    // parent for the row's LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConnectionBinding bind(@NonNull View rootView) {
    // Stays readable after the block so the throw can report the failing id.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only below rootView. A root
      // that is not a MaterialCardView throws ClassCastException here, before any id is checked.
      MaterialCardView mainView = (MaterialCardView) rootView;

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ListItemConnectionBinding((MaterialCardView) rootView, mainView, tvDeviceName,
          tvType);
    }
    // Only break leads here. For example, a row without tvType gives a message ending in
    // :id/tvType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
