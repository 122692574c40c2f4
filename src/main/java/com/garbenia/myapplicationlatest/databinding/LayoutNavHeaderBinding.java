/*
 * Binds the layout_nav_header layout. bind looks up an image view, a text view and a nested
 * ConstraintLayout by ID, and the root itself fills two slots, so getRoot and the view field
 * return the same object. Both inflate overloads end in bind, so every field is non-null after
 * construction.
 */
package com.garbenia.myapplicationlatest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbenia.myapplicationlatest.R;

public final class LayoutNavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Not a separate child: bind stores the cast root here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout view;

  private LayoutNavHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView label,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.layoutHeader = layoutHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get layout params but never lets the inflater attach the
    // view. The branch below does that, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the first absent view, and
    // the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // No lookup or null check here, because the root cannot be missing. It can only be the wrong
      // type, which throws ClassCastException.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new LayoutNavHeaderBinding((ConstraintLayout) rootView, icon, label, layoutHeader,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
