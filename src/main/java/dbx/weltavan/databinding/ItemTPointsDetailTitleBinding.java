/*
 * Binds a header item for the points detail list. inflate or bind finds a nested ConstraintLayout,
 * an ImageView and four TextViews under a ConstraintLayout root, then the private constructor
 * keeps them in final public fields. bind tests the six ids in field order, and the first one
 * absent aborts with a NullPointerException carrying its resource name. It uses the same tvTitle
 * id as ItemTPointsDetailBinding, and each lookup searches only its own inflated tree, so the two
 * never find each other's view.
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

public final class ItemTPointsDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first and typed as a ConstraintLayout; a view with this id of another type fails the
   * assignment in bind with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clTPointsTotal;

  @NonNull
  public final ImageView ivTPointsTotal;

  @NonNull
  public final TextView tvTPointsTotal;

  @NonNull
  public final TextView tvTPointsTotalContent;

  @NonNull
  public final TextView tvTPointsTotalTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemTPointsDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTPointsTotal, @NonNull ImageView ivTPointsTotal,
      @NonNull TextView tvTPointsTotal, @NonNull TextView tvTPointsTotalContent,
      @NonNull TextView tvTPointsTotalTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTPointsTotal = clTPointsTotal;
    this.ivTPointsTotal = ivTPointsTotal;
    this.tvTPointsTotal = tvTPointsTotal;
    this.tvTPointsTotalContent = tvTPointsTotalContent;
    this.tvTPointsTotalTitle = tvTPointsTotalTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTPointsDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTPointsDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout attributes turn into
    // LayoutParams; the next step does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_t_points_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTPointsDetailTitleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // If clTPointsTotal itself is missing, id still equals its id when the block is left and none
    // of the five later lookups run.
    missingId: {
      id = R.id.clTPointsTotal;
      ConstraintLayout clTPointsTotal = ViewBindings.findChildViewById(rootView, id);
      if (clTPointsTotal == null) {
        break missingId;
      }

      id = R.id.ivTPointsTotal;
      ImageView ivTPointsTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivTPointsTotal == null) {
        break missingId;
      }

      id = R.id.tvTPointsTotal;
      TextView tvTPointsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTPointsTotal == null) {
        break missingId;
      }

      id = R.id.tvTPointsTotalContent;
      TextView tvTPointsTotalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTPointsTotalContent == null) {
        break missingId;
      }

      id = R.id.tvTPointsTotalTitle;
      TextView tvTPointsTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPointsTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout but has every child
      // present fails with ClassCastException rather than the missing-view exception.
      return new ItemTPointsDetailTitleBinding((ConstraintLayout) rootView, clTPointsTotal,
          ivTPointsTotal, tvTPointsTotal, tvTPointsTotalContent, tvTPointsTotalTitle, tvTitle);
    }
    // Example: if tvTPointsTotalContent is missing after the first three lookups succeed, id is
    // left at its id, so the message ends in id/tvTPointsTotalContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
