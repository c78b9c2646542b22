/*
 * Holds typed references to the four child views of the view_yamato_ride_driver layout: an icon
 * ImageView and three TextViews under a ConstraintLayout root. inflate loads the layout and passes
 * its root to bind. bind resolves each child by ID in order and builds the binding, or throws
 * naming the first ID it could not find.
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

public final class ViewYamatoRideDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVehicleIcon;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehicleNumberTitle;

  @NonNull
  public final TextView tvVehicleType;

  private ViewYamatoRideDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVehicleIcon, @NonNull TextView tvVehicleNumber,
      @NonNull TextView tvVehicleNumberTitle, @NonNull TextView tvVehicleType) {
    this.rootView = rootView;
    this.ivVehicleIcon = ivVehicleIcon;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleNumberTitle = tvVehicleNumberTitle;
    this.tvVehicleType = tvVehicleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYamatoRideDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYamatoRideDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only provides layout params, and addView below
    // attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.view_yamato_ride_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYamatoRideDriverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivVehicleIcon;
      // A null result leaves id set to R.id.ivVehicleIcon and skips straight to the exception
      // after the block.
      ImageView ivVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumberTitle;
      TextView tvVehicleNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvVehicleType;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type raises ClassCastException
      // rather than the missing-view error.
      return new ViewYamatoRideDriverBinding((ConstraintLayout) rootView, ivVehicleIcon,
          tvVehicleNumber, tvVehicleNumberTitle, tvVehicleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name of the missing child appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
