/*
 * Wraps one inflated banner layout so callers reach its children through typed final fields
 * instead of repeated lookups; the root is a ConstraintLayout holding an icon and two text views.
 * Either inflate overload creates the view tree and hands it to bind, and bind can also wrap a
 * tree inflated elsewhere. bind finds each child by id and builds the instance, or throws naming
 * the absent id, so a returned instance holds all three views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewInsuranceBannerBinding implements ViewBinding {
  /**
   * The same object getRoot returns; callers add this view to a screen, not the child fields
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInsuranceBannerIcon;

  @NonNull
  public final TextView tvInsuranceBannerSubtitle;

  @NonNull
  public final TextView tvInsuranceBannerTitle;

  private ViewInsuranceBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInsuranceBannerIcon, @NonNull TextView tvInsuranceBannerSubtitle,
      @NonNull TextView tvInsuranceBannerTitle) {
    this.rootView = rootView;
    this.ivInsuranceBannerIcon = ivInsuranceBannerIcon;
    this.tvInsuranceBannerSubtitle = tvInsuranceBannerSubtitle;
    this.tvInsuranceBannerTitle = tvInsuranceBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsuranceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsuranceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. parent must be non-null when attachToParent is true, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.view_insurance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsuranceBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the first id not found. For example, a
    // layout without the subtitle exits with the subtitle's id, and the title is never searched.
    missingId: {
      id = R.id.iv_insurance_banner_icon;
      ImageView ivInsuranceBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceBannerIcon == null) {
        break missingId;
      }

      id = R.id.tv_insurance_banner_subtitle;
      TextView tvInsuranceBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_insurance_banner_title;
      TextView tvInsuranceBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceBannerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewInsuranceBannerBinding((ConstraintLayout) rootView, ivInsuranceBannerIcon,
          tvInsuranceBannerSubtitle, tvInsuranceBannerTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
