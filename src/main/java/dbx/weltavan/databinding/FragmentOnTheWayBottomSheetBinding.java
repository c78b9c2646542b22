/*
 * Wraps the fragment_on_the_way_bottom_sheet layout in a holder for a route-locating ImageView and
 * a RideCarMainView, with the ConstraintLayout root returned by getRoot. Both inflate overloads
 * load the layout without attaching it, attach it by hand if asked, and then call bind. bind
 * requires both children and throws, naming the first missing id, if either is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.rideCar.RideCarMainView;

public final class FragmentOnTheWayBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLocateRoute;

  @NonNull
  public final RideCarMainView rideCarMainView;

  private FragmentOnTheWayBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLocateRoute, @NonNull RideCarMainView rideCarMainView) {
    this.rootView = rootView;
    this.imageLocateRoute = imageLocateRoute;
    this.rideCarMainView = rideCarMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnTheWayBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnTheWayBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's root; attaching follows
    // separately.
    View root = inflater.inflate(R.layout.fragment_on_the_way_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnTheWayBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Recording id before each lookup lets the code after the block report the missing one.
    // image_locate_route is checked first, so it is the one reported if both are absent.
    missingId: {
      id = R.id.image_locate_route;
      ImageView imageLocateRoute = ViewBindings.findChildViewById(rootView, id);
      if (imageLocateRoute == null) {
        break missingId;
      }

      id = R.id.ride_car_main_view;
      RideCarMainView rideCarMainView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarMainView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type fails here with
      // ClassCastException.
      return new FragmentOnTheWayBottomSheetBinding((ConstraintLayout) rootView, imageLocateRoute,
          rideCarMainView);
    }
    // Only reached by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
