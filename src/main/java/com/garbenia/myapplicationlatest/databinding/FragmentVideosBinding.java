/*
 * Gives typed access to the fragment_videos layout's ConstraintLayout root and seven child views,
 * among them two RecyclerViews and a checkbox. Inflation and binding follow one path: inflate
 * creates the tree, bind resolves every id in the order the fields are declared, and the private
 * constructor stores the results. If any id is absent, bind throws a NullPointerException naming
 * the first missing one, so a returned binding has all seven fields set.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class FragmentVideosBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox dataSelect;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RecyclerView rvVideoFiles;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  private FragmentVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dataSelect, @NonNull ConstraintLayout ivBack,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvVideoFiles,
      @NonNull RecyclerView rvVideos, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.dataSelect = dataSelect;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvVideoFiles = rvVideoFiles;
    this.rvVideos = rvVideos;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true. parent still supplies layout params,
    // and the explicit addView below does the attaching, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still set
    // to the view that could not be found.
    missingId: {
      id = R.id.dataSelect;
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      // The lookup uses the XML id iv_back while the field is named ivBack. A rename in the layout
      // has to match R.id here.
      id = R.id.iv_back;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_video_files;
      RecyclerView rvVideoFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoFiles == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_noDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.txtSelectAll;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups pass. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new FragmentVideosBinding((ConstraintLayout) rootView, dataSelect, ivBack, progressBar,
          rvVideoFiles, rvVideos, tvNoDataFound, txtSelectAll);
    }
    // Builds the message from the resource name of the id that failed, so the exception shows
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
