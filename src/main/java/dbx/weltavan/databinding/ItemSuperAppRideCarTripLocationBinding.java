/*
 * Binds the trip-location layout: four SuperAppRideCarLocationView rows, four point images, three
 * dotted-line views, a service-hours group and a trip title. inflate builds the view tree from the
 * layout resource and passes it to bind. bind finds all sixteen children by id in a fixed order
 * and builds the binding only when every one exists. Callers reach the views through the public
 * final fields and the root through getRoot. The numbered fields are separate members, so code
 * that handles them as a series must name each one.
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
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarLocationView;

public final class ItemSuperAppRideCarTripLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested group found below the root, separate from clTripLocation and from the root itself.
   */
  @NonNull
  public final ConstraintLayout clServiceHours;

  @NonNull
  public final ConstraintLayout clTripLocation;

  /**
   * Typed as plain View despite the iv prefix, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivDottedLine1;

  @NonNull
  public final View ivDottedLine2;

  @NonNull
  public final View ivDottedLine3;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final TextView tvServiceHours;

  @NonNull
  public final TextView tvServiceHoursTitle;

  @NonNull
  public final TextView tvTripTitle;

  /**
   * A custom view type. bind finds it like any other child, so the layout must place that class at
   * this id, or the assignment fails with a cast error.
   */
  @NonNull
  public final SuperAppRideCarLocationView viewLocation1;

  @NonNull
  public final SuperAppRideCarLocationView viewLocation2;

  @NonNull
  public final SuperAppRideCarLocationView viewLocation3;

  @NonNull
  public final SuperAppRideCarLocationView viewLocation4;

  /**
   * Private, called only from bind once all sixteen views are non-null. The arguments are
   * positional, so their order must match the parameter list exactly.
   */
  private ItemSuperAppRideCarTripLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clServiceHours, @NonNull ConstraintLayout clTripLocation,
      @NonNull View ivDottedLine1, @NonNull View ivDottedLine2, @NonNull View ivDottedLine3,
      @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2, @NonNull ImageView ivPoint3,
      @NonNull ImageView ivPoint4, @NonNull TextView tvServiceHours,
      @NonNull TextView tvServiceHoursTitle, @NonNull TextView tvTripTitle,
      @NonNull SuperAppRideCarLocationView viewLocation1,
      @NonNull SuperAppRideCarLocationView viewLocation2,
      @NonNull SuperAppRideCarLocationView viewLocation3,
      @NonNull SuperAppRideCarLocationView viewLocation4) {
    this.rootView = rootView;
    this.clServiceHours = clServiceHours;
    this.clTripLocation = clTripLocation;
    this.ivDottedLine1 = ivDottedLine1;
    this.ivDottedLine2 = ivDottedLine2;
    this.ivDottedLine3 = ivDottedLine3;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.tvServiceHours = tvServiceHours;
    this.tvServiceHoursTitle = tvServiceHoursTitle;
    this.tvTripTitle = tvTripTitle;
    this.viewLocation1 = viewLocation1;
    this.viewLocation2 = viewLocation2;
    this.viewLocation3 = viewLocation3;
    this.viewLocation4 = viewLocation4;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarTripLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarTripLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams while attachToRoot stays false. A true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_trip_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the root already sits in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarTripLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still set. For
    // example, if only view_location_4 is missing, fifteen lookups succeed and the message names
    // view_location_4.
    missingId: {
      id = R.id.cl_service_hours;
      ConstraintLayout clServiceHours = ViewBindings.findChildViewById(rootView, id);
      if (clServiceHours == null) {
        break missingId;
      }

      id = R.id.cl_trip_location;
      ConstraintLayout clTripLocation = ViewBindings.findChildViewById(rootView, id);
      if (clTripLocation == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_1;
      // Because the variable is a plain View, any view class at this id is accepted. These three
      // lookups can fail only by returning null, not by a cast.
      View ivDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine1 == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_2;
      View ivDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine2 == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line_3;
      View ivDottedLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine3 == null) {
        break missingId;
      }

      id = R.id.iv_point_1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point_3;
      ImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_point_4;
      ImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.tv_service_hours;
      TextView tvServiceHours = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHours == null) {
        break missingId;
      }

      id = R.id.tv_service_hours_title;
      TextView tvServiceHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHoursTitle == null) {
        break missingId;
      }

      id = R.id.tv_trip_title;
      TextView tvTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitle == null) {
        break missingId;
      }

      id = R.id.view_location_1;
      // Like the other location lookups, this returns null if the id is absent, and throws
      // ClassCastException if the view found is not a SuperAppRideCarLocationView.
      SuperAppRideCarLocationView viewLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation1 == null) {
        break missingId;
      }

      id = R.id.view_location_2;
      SuperAppRideCarLocationView viewLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation2 == null) {
        break missingId;
      }

      id = R.id.view_location_3;
      SuperAppRideCarLocationView viewLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation3 == null) {
        break missingId;
      }

      id = R.id.view_location_4;
      SuperAppRideCarLocationView viewLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation4 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemSuperAppRideCarTripLocationBinding((ConstraintLayout) rootView,
          clServiceHours, clTripLocation, ivDottedLine1, ivDottedLine2, ivDottedLine3, ivPoint1,
          ivPoint2, ivPoint3, ivPoint4, tvServiceHours, tvServiceHoursTitle, tvTripTitle,
          viewLocation1, viewLocation2, viewLocation3, viewLocation4);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
