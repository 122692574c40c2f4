/*
 * Turns the fragment_audios layout into typed fields: a checkbox, two ConstraintLayouts, two
 * RecyclerViews and two text views. inflate builds the tree and passes its root to bind. bind
 * checks seven ids in order and calls the private constructor only when every one is found.
 * Callers can therefore read any field of a returned binding without a null check. A missing view
 * surfaces as an exception naming its id.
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

public final class FragmentAudiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox dataSelect;

  /**
   * Both this field and progressBar are ConstraintLayouts, so each view with these ids must be of
   * that class.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ConstraintLayout progressBar;

  /**
   * Separate from rvAudioFiles; each of the two RecyclerViews is matched by its own id.
   */
  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final RecyclerView rvAudioFiles;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final TextView txtSelectAll;

  private FragmentAudiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox dataSelect, @NonNull ConstraintLayout ivBack,
      @NonNull ConstraintLayout progressBar, @NonNull RecyclerView rvAudio,
      @NonNull RecyclerView rvAudioFiles, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.dataSelect = dataSelect;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvAudio = rvAudio;
    this.rvAudioFiles = rvAudioFiles;
    this.tvNoDataFound = tvNoDataFound;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the fragment_audios root and not parent.
    // Manual attachment requires parent to be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value identifies the missing view after a
    // break.
    int id;
    missingId: {
      id = R.id.dataSelect;
      // The seven lookups run from dataSelect to txtSelectAll. The first null ends the block, so
      // only one missing view is reported even if several are absent.
      AppCompatCheckBox dataSelect = ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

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

      id = R.id.rv_audio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.rv_audio_files;
      RecyclerView rvAudioFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioFiles == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAudiosBinding((ConstraintLayout) rootView, dataSelect, ivBack, progressBar,
          rvAudio, rvAudioFiles, tvNoDataFound, txtSelectAll);
    }
    // For example, with rv_audio_files absent, id still equals R.id.rv_audio_files, and that
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
