/*
 * Binds the layout_devices_found layout, holding its ConstraintLayout root, a label text view and
 * a RecyclerView. inflate creates the tree and delegates to bind. bind resolves the two ids one
 * after the other and builds the object only when both are found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class LayoutDevicesFoundBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelPairDevice;

  @NonNull
  public final RecyclerView rvFoundDevices;

  private LayoutDevicesFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelPairDevice, @NonNull RecyclerView rvFoundDevices) {
    this.rootView = rootView;
    this.labelPairDevice = labelPairDevice;
    this.rvFoundDevices = rvFoundDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicesFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no container layout params and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicesFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The explicit addView below decides whether
    // the root is attached, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_devices_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicesFoundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order label_pair_device, then rvFoundDevices. A root lacking both reports
    // label_pair_device.
    missingId: {
      id = R.id.label_pair_device;
      AppCompatTextView labelPairDevice = ViewBindings.findChildViewById(rootView, id);
      if (labelPairDevice == null) {
        break missingId;
      }

      id = R.id.rvFoundDevices;
      RecyclerView rvFoundDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvFoundDevices == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutDevicesFoundBinding((ConstraintLayout) rootView, labelPairDevice,
          rvFoundDevices);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
