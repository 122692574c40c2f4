/*
 * Gives typed access to the fragment_history root and its three required children: a progressBar
 * container, a TabLayout and a ViewPager2. inflate builds the tree and passes it to bind. bind
 * resolves the three ids in field order and throws a NullPointerException naming the first missing
 * one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garbenia.myapplicationlatest.R;

/**
 * Binds fragment_history: the history tabs and their pager, with a progress overlay.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, so the progressBar id in this layout must name a layout container, not
   * a ProgressBar.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TabLayout selectDataTabLayout;

  @NonNull
  public final ViewPager2 selectDataViewPager;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressBar, @NonNull TabLayout selectDataTabLayout,
      @NonNull ViewPager2 selectDataViewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.selectDataTabLayout = selectDataTabLayout;
    this.selectDataViewPager = selectDataViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call so the return value is the history root; the optional
    // addView happens next.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it on the id that failed.
    int id;
    // Lookups run in field order; id names the first missing view on break.
    missingId: {
      id = R.id.progressBar;
      // A view of another class under this id fails here with ClassCastException rather than being
      // reported as missing.
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_data_tab_layout;
      TabLayout selectDataTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDataTabLayout == null) {
        break missingId;
      }

      id = R.id.select_data_view_pager;
      ViewPager2 selectDataViewPager = ViewBindings.findChildViewById(rootView, id);
      if (selectDataViewPager == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, progressBar,
          selectDataTabLayout, selectDataViewPager);
    }
    // Only break reaches this. For example, a missing select_data_view_pager gives a message
    // ending in :id/select_data_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
