/*
 * Wraps an inflated item_reward_points layout under a ConstraintLayout root, exposing a CheckBox
 * and a nested ViewRewardPointsBinding. inflate builds the views and bind finds the CheckBox. bind
 * then finds the view_reward_points view and binds it through ViewRewardPointsBinding.bind, so one
 * call produces both bindings.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRewardPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRewardPoints;

  /**
   * A binding rather than a view: the included layout's views are reached through its fields.
   */
  @NonNull
  public final ViewRewardPointsBinding viewRewardPoints;

  private ItemRewardPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRewardPoints, @NonNull ViewRewardPointsBinding viewRewardPoints) {
    this.rootView = rootView;
    this.cbRewardPoints = cbRewardPoints;
    this.viewRewardPoints = viewRewardPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_reward_points;
      CheckBox cbRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (cbRewardPoints == null) {
        break missingId;
      }

      id = R.id.view_reward_points;
      // Looked up as a plain View, since the nested binding below resolves its contents.
      View viewRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardPoints == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown by the nested bind. It passes out of this method
      // and never reaches the missing-ID throw below.
      ViewRewardPointsBinding binding_viewRewardPoints = ViewRewardPointsBinding.bind(viewRewardPoints);

      return new ItemRewardPointsBinding((ConstraintLayout) rootView, cbRewardPoints,
          binding_viewRewardPoints);
    }
    // Only the two lookups in this method lead here, and id names whichever of cb_reward_points or
    // view_reward_points failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
