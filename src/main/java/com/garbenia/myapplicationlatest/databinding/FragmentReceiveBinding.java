/*
 * Binds the fragment_receive layout, whose ConstraintLayout root holds three included sub-layouts,
 * each wrapped in its own binding object rather than kept as a single view. bind finds each
 * included root by id and at once passes it to that sub-binding's bind, so the whole nested tree
 * is resolved in one call. A missing id here aborts construction with an exception naming it, and
 * anything a nested bind throws propagates out of this method unchanged.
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

public final class FragmentReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutConnectionEstablishedBinding layoutConnectionEstablished;

  @NonNull
  public final LayoutReceivingDataBinding layoutReceivingData;

  /**
   * The field name differs from its type, LayoutSearchDevicesBinding; the id looked up for it is
   * R.id.layoutSearchingForDevices.
   */
  @NonNull
  public final LayoutSearchDevicesBinding layoutSearchingForDevices;

  private FragmentReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutConnectionEstablishedBinding layoutConnectionEstablished,
      @NonNull LayoutReceivingDataBinding layoutReceivingData,
      @NonNull LayoutSearchDevicesBinding layoutSearchingForDevices) {
    this.rootView = rootView;
    this.layoutConnectionEstablished = layoutConnectionEstablished;
    this.layoutReceivingData = layoutReceivingData;
    this.layoutSearchingForDevices = layoutSearchingForDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root, not parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.fragment_receive, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layoutConnectionEstablished;
      View layoutConnectionEstablished = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionEstablished == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, so anything it throws leaves this
      // method before the next id is tried and never becomes this method's missing-id message.
      LayoutConnectionEstablishedBinding binding_layoutConnectionEstablished = LayoutConnectionEstablishedBinding.bind(layoutConnectionEstablished);

      id = R.id.layoutReceivingData;
      View layoutReceivingData = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivingData == null) {
        break missingId;
      }
      LayoutReceivingDataBinding binding_layoutReceivingData = LayoutReceivingDataBinding.bind(layoutReceivingData);

      id = R.id.layoutSearchingForDevices;
      View layoutSearchingForDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchingForDevices == null) {
        break missingId;
      }
      LayoutSearchDevicesBinding binding_layoutSearchingForDevices = LayoutSearchDevicesBinding.bind(layoutSearchingForDevices);

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all three nested bindings have been built.
      return new FragmentReceiveBinding((ConstraintLayout) rootView,
          binding_layoutConnectionEstablished, binding_layoutReceivingData,
          binding_layoutSearchingForDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
