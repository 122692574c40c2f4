/*
 * Collects the four required fragment_gallery views under a typed root: a send card, a TabLayout,
 * a ViewPager2 and a count TextView. inflate creates the tree and calls bind, which checks the ids
 * in field order and throws a NullPointerException naming the first absent one. Only a full set of
 * views ever reaches the private constructor.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.garbenia.myapplicationlatest.R;

/**
 * Binds fragment_gallery: the selection tabs and pager, the selected-count label and the send
 * button.
 */
public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnSend;

  /**
   * fragment_history binds these same two ids as well; each binding resolves them only inside its
   * own root.
   */
  @NonNull
  public final TabLayout selectDataTabLayout;

  @NonNull
  public final ViewPager2 selectDataViewPager;

  @NonNull
  public final TextView tvTotalSelectedFile;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnSend, @NonNull TabLayout selectDataTabLayout,
      @NonNull ViewPager2 selectDataViewPager, @NonNull TextView tvTotalSelectedFile) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.selectDataTabLayout = selectDataTabLayout;
    this.selectDataViewPager = selectDataViewPager;
    this.tvTotalSelectedFile = tvTotalSelectedFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root keeps no LayoutParams from its XML until a container
    // supplies some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attach false, inflate returns the gallery root rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Outlives the block so the throw below can name the lookup that failed.
    int id;
    // Lookups run in field order; id names the first missing view on break.
    missingId: {
      id = R.id.btn_send;
      MaterialCardView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.tv_total_selected_file;
      TextView tvTotalSelectedFile = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSelectedFile == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, btnSend, selectDataTabLayout,
          selectDataViewPager, tvTotalSelectedFile);
    }
    // Only a break gets here. For example, a layout without tv_total_selected_file gives a message
    // ending in :id/tv_total_selected_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
