/*
 * Binds the list_item_found_devices layout, a MaterialCardView root with two AppCompatTextView
 * children. bind finds both text views by ID and stores the root itself in the device field, so
 * device and getRoot refer to the same card. A missing child ends in a NullPointerException naming
 * its ID.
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

public final class ListItemFoundDevicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView btnConnect;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final MaterialCardView device;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private ListItemFoundDevicesBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView btnConnect, @NonNull MaterialCardView device,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.device = device;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFoundDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFoundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching happens below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_found_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFoundDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConnect;
      AppCompatTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // Cast without a null check because the root is always present. A root of another class
      // throws ClassCastException before tvDeviceName is checked.
      MaterialCardView device = (MaterialCardView) rootView;

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ListItemFoundDevicesBinding((MaterialCardView) rootView, btnConnect, device,
          tvDeviceName);
    }
    // Only reached through a break, with id holding the btnConnect or tvDeviceName ID. For
    // example, the message ends in ":id/tvDeviceName" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
