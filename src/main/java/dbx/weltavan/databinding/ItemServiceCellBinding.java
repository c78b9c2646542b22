/*
 * Binds the item_service_cell layout to typed fields. It holds a LinearLayout root, two
 * ImageViews, a RelativeLayout and a TextView. inflate creates the tree from the fixed resource
 * and calls bind. bind searches for each child in turn, stops at the first one missing, and
 * reports it by name in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemServiceCellBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return the concrete layout class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOperationIcon;

  @NonNull
  public final ImageView ivServiceCellIcon;

  @NonNull
  public final RelativeLayout rlCellContentFullLayout;

  @NonNull
  public final TextView tvServiceCellTxt;

  private ItemServiceCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOperationIcon, @NonNull ImageView ivServiceCellIcon,
      @NonNull RelativeLayout rlCellContentFullLayout, @NonNull TextView tvServiceCellTxt) {
    // Fields are set only from bind's checked results, so none of them is ever null.
    this.rootView = rootView;
    this.ivOperationIcon = ivOperationIcon;
    this.ivServiceCellIcon = ivServiceCellIcon;
    this.rlCellContentFullLayout = rlCellContentFullLayout;
    this.tvServiceCellTxt = tvServiceCellTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached. The attachToParent flag decides whether it gets added, so a caller such as
    // a RecyclerView adapter can pass false and leave attaching to its own code.
    View root = inflater.inflate(R.layout.item_service_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_operation_icon;
      ImageView ivOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.iv_service_cell_icon;
      ImageView ivServiceCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCellIcon == null) {
        break missingId;
      }

      id = R.id.rl_cell_content_full_layout;
      // The result is cast to RelativeLayout by the assignment. A view with this id of another
      // class throws ClassCastException rather than reaching the missing-view path.
      RelativeLayout rlCellContentFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCellContentFullLayout == null) {
        break missingId;
      }

      id = R.id.tv_service_cell_txt;
      TextView tvServiceCellTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCellTxt == null) {
        break missingId;
      }

      // The final cast requires a LinearLayout root.
      return new ItemServiceCellBinding((LinearLayout) rootView, ivOperationIcon, ivServiceCellIcon,
          rlCellContentFullLayout, tvServiceCellTxt);
    }
    // If iv_operation_icon is the one absent, the message ends in id/iv_operation_icon, since it
    // is checked first and breaks before the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
