/*
 * Resolves the views of the fragment_trip_history_detail layout into typed fields: a custom map
 * view, a title bar, driver and ride info views, and the scroll and container layouts around them.
 * The inflate overloads create the tree and pass it to bind. bind looks up eight required children
 * in order and builds the binding only when all are present; otherwise it throws with the name of
 * the first absent id. getRoot returns the same LinearLayout that bind received, which is the top
 * of the tree callers display.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.CustomMapView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;
import dbx.weltavan.v9.record.fragment.callcar.detail.widget.TripHistoryDetailDriverInfoView;
import dbx.weltavan.v9.record.fragment.callcar.detail.widget.TripHistoryDetailRideInfoView;

public final class FragmentTripHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View because bind only checks that it is present; no subclass type is
   * required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TripHistoryDetailDriverInfoView viewDriverInfo;

  @NonNull
  public final TripHistoryDetailRideInfoView viewRideInfo;

  private FragmentTripHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llDetailContainer,
      @NonNull CustomMapView mapView, @NonNull NestedScrollView nestedScrollView,
      @NonNull TitleBarSubView titleBarSubView,
      @NonNull TripHistoryDetailDriverInfoView viewDriverInfo,
      @NonNull TripHistoryDetailRideInfoView viewRideInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.llContainer = llContainer;
    this.llDetailContainer = llDetailContainer;
    this.mapView = mapView;
    this.nestedScrollView = nestedScrollView;
    this.titleBarSubView = titleBarSubView;
    this.viewDriverInfo = viewDriverInfo;
    this.viewRideInfo = viewRideInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params suited to
    // that parent. Attaching is left to the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_trip_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; if mapView and viewRideInfo were both
    // absent, only mapView would be reported, because the block exits before viewRideInfo is
    // searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llDetailContainer;
      LinearLayout llDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The found view is cast to the declared custom type on assignment, so a view with this id
      // but another class throws ClassCastException instead of producing null.
      CustomMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      id = R.id.viewDriverInfo;
      TripHistoryDetailDriverInfoView viewDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDriverInfo == null) {
        break missingId;
      }

      id = R.id.viewRideInfo;
      TripHistoryDetailRideInfoView viewRideInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewRideInfo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentTripHistoryDetailBinding((LinearLayout) rootView, divider, llContainer,
          llDetailContainer, mapView, nestedScrollView, titleBarSubView, viewDriverInfo,
          viewRideInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
