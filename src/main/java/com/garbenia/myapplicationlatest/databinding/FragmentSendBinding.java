/*
 * Binds the fragment_send layout, whose ConstraintLayout root holds four included sub-layouts and
 * one plain ConstraintLayout child. bind resolves ids in order: each included root is found and
 * immediately handed to its own binding's bind, while preparingFilesProgress is kept as a view.
 * The binding is built only when all five ids are found. A missing id here throws with its
 * resource name, and anything a nested bind throws propagates unchanged.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class FragmentSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutConnectionEstablishedBinding layoutConnectionEstablished;

  @NonNull
  public final LayoutDevicesFoundBinding layoutDevicesFound;

  /**
   * Shares its id and binding type with the field of the same name in FragmentReceiveBinding, so
   * both screens bind this part through LayoutSearchDevicesBinding.
   */
  @NonNull
  public final LayoutSearchDevicesBinding layoutSearchingForDevices;

  @NonNull
  public final LayoutSendingDataBinding layoutSendingData;

  /**
   * Unlike the fields above, this is a direct view, not a nested binding.
   */
  @NonNull
  public final ConstraintLayout preparingFilesProgress;

  private FragmentSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutConnectionEstablishedBinding layoutConnectionEstablished,
      @NonNull LayoutDevicesFoundBinding layoutDevicesFound,
      @NonNull LayoutSearchDevicesBinding layoutSearchingForDevices,
      @NonNull LayoutSendingDataBinding layoutSendingData,
      @NonNull ConstraintLayout preparingFilesProgress) {
    this.rootView = rootView;
    this.layoutConnectionEstablished = layoutConnectionEstablished;
    this.layoutDevicesFound = layoutDevicesFound;
    this.layoutSearchingForDevices = layoutSearchingForDevices;
    this.layoutSendingData = layoutSendingData;
    this.preparingFilesProgress = preparingFilesProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, and the new root is
    // the view bind must search.
    View root = inflater.inflate(R.layout.fragment_send, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layoutConnectionEstablished;
      View layoutConnectionEstablished = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionEstablished == null) {
        break missingId;
      }
      // If this nested bind throws, the remaining ids are never looked up and this method's
      // missing-id message is never built.
      LayoutConnectionEstablishedBinding binding_layoutConnectionEstablished = LayoutConnectionEstablishedBinding.bind(layoutConnectionEstablished);

      id = R.id.layoutDevicesFound;
      View layoutDevicesFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevicesFound == null) {
        break missingId;
      }
      LayoutDevicesFoundBinding binding_layoutDevicesFound = LayoutDevicesFoundBinding.bind(layoutDevicesFound);

      id = R.id.layoutSearchingForDevices;
      View layoutSearchingForDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchingForDevices == null) {
        break missingId;
      }
      LayoutSearchDevicesBinding binding_layoutSearchingForDevices = LayoutSearchDevicesBinding.bind(layoutSearchingForDevices);

      id = R.id.layoutSendingData;
      View layoutSendingData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendingData == null) {
        break missingId;
      }
      LayoutSendingDataBinding binding_layoutSendingData = LayoutSendingDataBinding.bind(layoutSendingData);

      // Checked last, so if a sub-layout is also absent, the message names that sub-layout's id,
      // not this one.
      id = R.id.preparingFilesProgress;
      ConstraintLayout preparingFilesProgress = ViewBindings.findChildViewById(rootView, id);
      if (preparingFilesProgress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all four nested bindings have been built.
      return new FragmentSendBinding((ConstraintLayout) rootView, binding_layoutConnectionEstablished,
          binding_layoutDevicesFound, binding_layoutSearchingForDevices, binding_layoutSendingData,
          preparingFilesProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
