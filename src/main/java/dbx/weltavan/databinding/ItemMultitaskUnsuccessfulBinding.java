/*
 * Inflates or wraps the item_multitask_unsuccessful layout and exposes its car icon, two text
 * views and two progress-bar views as non-null fields. Both inflate overloads end in bind. bind
 * looks the children up by id in a fixed order, then either builds the immutable binding or throws
 * with the first id it failed to find.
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

public final class ItemMultitaskUnsuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStatusDescription;

  @NonNull
  public final View viewProgressBarBottom;

  @NonNull
  public final View viewProgressBarTop;

  private ItemMultitaskUnsuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCarIcon, @NonNull TextView tvAction,
      @NonNull TextView tvStatusDescription, @NonNull View viewProgressBarBottom,
      @NonNull View viewProgressBarTop) {
    this.rootView = rootView;
    this.ivCarIcon = ivCarIcon;
    this.tvAction = tvAction;
    this.tvStatusDescription = tvStatusDescription;
    this.viewProgressBarBottom = viewProgressBarBottom;
    this.viewProgressBarTop = viewProgressBarTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultitaskUnsuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultitaskUnsuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params but still returns the layout's
    // own root. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multitask_unsuccessful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultitaskUnsuccessfulBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the first missing view in this order is reported: if tv_action and
      // view_progress_bar_top are both absent, the exception names tv_action.
      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_status_description;
      TextView tvStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDescription == null) {
        break missingId;
      }

      id = R.id.view_progress_bar_bottom;
      View viewProgressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBarBottom == null) {
        break missingId;
      }

      id = R.id.view_progress_bar_top;
      View viewProgressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBarTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ItemMultitaskUnsuccessfulBinding((ConstraintLayout) rootView, ivCarIcon, tvAction,
          tvStatusDescription, viewProgressBarBottom, viewProgressBarTop);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a
    // package:id/entry name, such as one ending in id/tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
