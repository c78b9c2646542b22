/*
 * Binds a points-detail list item. inflate or bind looks up an ImageView and four TextViews under
 * a ConstraintLayout root, and the private constructor stores them in final public fields for
 * callers to fill. Lookups follow a fixed order and stop at the first missing view, which is
 * reported through a NullPointerException. The root is cast only after all five views are found.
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

public final class ItemTPointsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTPoints;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so it is reached only from bind once every lookup has returned non-null.
   */
  private ItemTPointsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTPoints,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvPoints,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTPoints = ivTPoints;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout attributes become LayoutParams; attaching is left
    // to the check below, which calls addView and so needs parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_t_points_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking a child can already have been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemTPointsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // Example: with ivTPoints present but tvDate absent, id holds the tvDate id when the block is
    // left, and tvDescription, tvPoints and tvTitle are never searched.
    missingId: {
      id = R.id.ivTPoints;
      ImageView ivTPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivTPoints == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ItemTPointsDetailBinding((ConstraintLayout) rootView, ivTPoints, tvDate,
          tvDescription, tvPoints, tvTitle);
    }
    // id still holds the lookup that failed, so the message names exactly one missing view, such
    // as "dbx.weltavan:id/tvPoints".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
