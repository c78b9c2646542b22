/*
 * Wraps an inflated item_ride_car_info_license_super_app layout: a FrameLayout root holding one
 * ImageView. inflate creates the view, and bind looks the image up, throwing NullPointerException
 * with its resource name if it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRideCarInfoLicenseSuperAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDriverImg;

  private ItemRideCarInfoLicenseSuperAppBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDriverImg) {
    this.rootView = rootView;
    this.ivDriverImg = ivDriverImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarInfoLicenseSuperAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarInfoLicenseSuperAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated FrameLayout itself is returned. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ride_car_info_license_super_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarInfoLicenseSuperAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only name that can be reported is iv_driver_img.
      id = R.id.iv_driver_img;
      ImageView ivDriverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverImg == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout, unlike the ConstraintLayout
      // roots of most items in this package.
      return new ItemRideCarInfoLicenseSuperAppBinding((FrameLayout) rootView, ivDriverImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
