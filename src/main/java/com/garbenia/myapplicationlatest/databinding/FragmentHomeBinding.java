/*
 * Binds the views of the fragment_home layout, whose root is a ScrollView, to typed final fields
 * so callers reach each child without repeated lookups. Callers either inflate the layout, which
 * then delegates to bind, or pass an already inflated root straight to bind. bind looks up all
 * nineteen child ids in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws with the resource name of the first missing id. An instance holds no state
 * beyond these references, which the private constructor sets once.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.garbenia.myapplicationlatest.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot, which returns it as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView btnGoToPremium;

  @NonNull
  public final ConstraintLayout btnReceive;

  @NonNull
  public final ConstraintLayout btnSend;

  @NonNull
  public final AppCompatImageView btnUpgrade;

  @NonNull
  public final MaterialCardView cardMedia;

  @NonNull
  public final ConstraintLayout clViewMore;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references in the layout, so each of the three Group fields toggles a set of
   * views at once.
   */
  @NonNull
  public final Group groupConnections;

  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupHistoryNoDataFound;

  @NonNull
  public final AppCompatImageView ivReceiveIcon;

  @NonNull
  public final AppCompatImageView ivSendIcon;

  @NonNull
  public final AppCompatTextView labelFiles;

  @NonNull
  public final AppCompatTextView labelNoDataFound;

  @NonNull
  public final AppCompatTextView labelReceive;

  @NonNull
  public final AppCompatTextView labelRecentConnections;

  @NonNull
  public final AppCompatTextView labelSend;

  @NonNull
  public final LottieAnimationView lottieNoDataFound;

  @NonNull
  public final RecyclerView rvConnections;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * Private, so instances come only from bind, which supplies a view for every field only after
   * all lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnGoToPremium, @NonNull ConstraintLayout btnReceive,
      @NonNull ConstraintLayout btnSend, @NonNull AppCompatImageView btnUpgrade,
      @NonNull MaterialCardView cardMedia, @NonNull ConstraintLayout clViewMore,
      @NonNull Group groupConnections, @NonNull Group groupHistory,
      @NonNull Group groupHistoryNoDataFound, @NonNull AppCompatImageView ivReceiveIcon,
      @NonNull AppCompatImageView ivSendIcon, @NonNull AppCompatTextView labelFiles,
      @NonNull AppCompatTextView labelNoDataFound, @NonNull AppCompatTextView labelReceive,
      @NonNull AppCompatTextView labelRecentConnections, @NonNull AppCompatTextView labelSend,
      @NonNull LottieAnimationView lottieNoDataFound, @NonNull RecyclerView rvConnections,
      @NonNull RecyclerView rvMedia) {
    this.rootView = rootView;
    this.btnGoToPremium = btnGoToPremium;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.btnUpgrade = btnUpgrade;
    this.cardMedia = cardMedia;
    this.clViewMore = clViewMore;
    this.groupConnections = groupConnections;
    this.groupHistory = groupHistory;
    this.groupHistoryNoDataFound = groupHistoryNoDataFound;
    this.ivReceiveIcon = ivReceiveIcon;
    this.ivSendIcon = ivSendIcon;
    this.labelFiles = labelFiles;
    this.labelNoDataFound = labelNoDataFound;
    this.labelReceive = labelReceive;
    this.labelRecentConnections = labelRecentConnections;
    this.labelSend = labelSend;
    this.lottieNoDataFound = lottieNoDataFound;
    this.rvConnections = rvConnections;
    this.rvMedia = rvMedia;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return parent instead of
    // the new root, and bind would then search from the wrong view. parent is still passed so the
    // root receives layout params built for it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent is only dereferenced on this branch, so a null parent is fine unless attachToParent
      // is true, in which case this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView, not rootView itself, and run in a fixed order, so
   * only the first missing id is ever reported.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_go_to_premium;
      AppCompatImageView btnGoToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPremium == null) {
        break missingId;
      }

      // For example, if btn_go_to_premium is found but btn_receive is not, the break leaves id at
      // R.id.btn_receive and the view already found is dropped.
      id = R.id.btn_receive;
      ConstraintLayout btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ConstraintLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      AppCompatImageView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.card_media;
      MaterialCardView cardMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardMedia == null) {
        break missingId;
      }

      id = R.id.cl_view_more;
      ConstraintLayout clViewMore = ViewBindings.findChildViewById(rootView, id);
      if (clViewMore == null) {
        break missingId;
      }

      id = R.id.group_connections;
      Group groupConnections = ViewBindings.findChildViewById(rootView, id);
      if (groupConnections == null) {
        break missingId;
      }

      id = R.id.group_history;
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_history_no_data_found;
      Group groupHistoryNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (groupHistoryNoDataFound == null) {
        break missingId;
      }

      id = R.id.iv_receive_icon;
      AppCompatImageView ivReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_icon;
      AppCompatImageView ivSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendIcon == null) {
        break missingId;
      }

      id = R.id.label_files;
      AppCompatTextView labelFiles = ViewBindings.findChildViewById(rootView, id);
      if (labelFiles == null) {
        break missingId;
      }

      id = R.id.label_noDataFound;
      AppCompatTextView labelNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (labelNoDataFound == null) {
        break missingId;
      }

      id = R.id.label_receive;
      AppCompatTextView labelReceive = ViewBindings.findChildViewById(rootView, id);
      if (labelReceive == null) {
        break missingId;
      }

      id = R.id.label_recent_connections;
      AppCompatTextView labelRecentConnections = ViewBindings.findChildViewById(rootView, id);
      if (labelRecentConnections == null) {
        break missingId;
      }

      id = R.id.label_send;
      AppCompatTextView labelSend = ViewBindings.findChildViewById(rootView, id);
      if (labelSend == null) {
        break missingId;
      }

      id = R.id.lottie_no_data_found;
      LottieAnimationView lottieNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (lottieNoDataFound == null) {
        break missingId;
      }

      id = R.id.rv_connections;
      RecyclerView rvConnections = ViewBindings.findChildViewById(rootView, id);
      if (rvConnections == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of any other type throws
      // ClassCastException here, and only after every child lookup has passed.
      return new FragmentHomeBinding((ScrollView) rootView, btnGoToPremium, btnReceive, btnSend,
          btnUpgrade, cardMedia, clViewMore, groupConnections, groupHistory,
          groupHistoryNoDataFound, ivReceiveIcon, ivSendIcon, labelFiles, labelNoDataFound,
          labelReceive, labelRecentConnections, labelSend, lottieNoDataFound, rvConnections, rvMedia);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message shows which
    // view is missing by its name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods, which return what bind produces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
