/*
 * Wraps the reward-points layout so callers get its root and four child views as typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and hands the new root
 * to bind. bind finds each required child by id, fails fast on the first absent one, and builds
 * the holder through the private constructor. All fields are final and set once, so a binding
 * stays tied to the one view tree it was built from.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ViewRewardPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardPointsIcon;

  @NonNull
  public final TextView tvRewardPointsDescription;

  @NonNull
  public final TextView tvRewardPointsTitle;

  @NonNull
  public final TextView tvRewardPointsToBinding;

  private ViewRewardPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardPointsIcon, @NonNull TextView tvRewardPointsDescription,
      @NonNull TextView tvRewardPointsTitle, @NonNull TextView tvRewardPointsToBinding) {
    this.rootView = rootView;
    this.ivRewardPointsIcon = ivRewardPointsIcon;
    this.tvRewardPointsDescription = tvRewardPointsDescription;
    this.tvRewardPointsTitle = tvRewardPointsTitle;
    this.tvRewardPointsToBinding = tvRewardPointsToBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind, which was cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ViewRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, so
    // callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping the layout
    // root as the returned view; with true the inflater would return parent instead.
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardPointsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both the description and the title were absent, the
      // exception names the description, because it is checked first.
      id = R.id.iv_reward_points_icon;
      ImageView ivRewardPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardPointsIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward_points_description;
      TextView tvRewardPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointsDescription == null) {
        break missingId;
      }

      id = R.id.tv_reward_points_title;
      TextView tvRewardPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_points_to_binding;
      TextView tvRewardPointsToBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointsToBinding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ViewRewardPointsBinding((ConstraintLayout) rootView, ivRewardPointsIcon,
          tvRewardPointsDescription, tvRewardPointsTitle, tvRewardPointsToBinding);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
