/*
 * Gives typed access to the check box, icon and two text views of the item_redeem layout. The
 * inflate overloads create the layout and pass its root to bind. bind finds each child by ID and
 * builds the holder, or throws an exception naming the first child it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView pointInfo;

  @NonNull
  public final TextView pointName;

  private ItemRedeemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView pointIcon, @NonNull TextView pointInfo, @NonNull TextView pointName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.pointIcon = pointIcon;
    this.pointInfo = pointInfo;
    this.pointName = pointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding by hand keeps the inflated root as
    // the value passed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried, so the failure message names the first missing view in lookup
    // order: check_box, point_icon, point_info, point_name.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.point_info;
      TextView pointInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointInfo == null) {
        break missingId;
      }

      id = R.id.point_name;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ItemRedeemBinding((ConstraintLayout) rootView, checkBox, pointIcon, pointInfo,
          pointName);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
