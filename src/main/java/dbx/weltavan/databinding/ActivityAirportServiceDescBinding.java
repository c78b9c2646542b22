/*
 * Binds the airport service description layout, whose RelativeLayout root holds a back image and a
 * toolbar. inflate produces the root, and bind finds both children by id or fails with the name of
 * the id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityAirportServiceDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView airportServiceBack;

  @NonNull
  public final RelativeLayout airportServiceDescToolbar;

  private ActivityAirportServiceDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView airportServiceBack,
      @NonNull RelativeLayout airportServiceDescToolbar) {
    this.rootView = rootView;
    this.airportServiceBack = airportServiceBack;
    this.airportServiceDescToolbar = airportServiceDescToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportServiceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportServiceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is always the layout
    // root; the addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.activity_airport_service_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportServiceDescBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the first child not found;
      // when both children are present the block returns before reaching the error path.
      id = R.id.airport_service_back;
      ImageView airportServiceBack = ViewBindings.findChildViewById(rootView, id);
      if (airportServiceBack == null) {
        break missingId;
      }

      id = R.id.airport_service_desc_toolbar;
      RelativeLayout airportServiceDescToolbar = ViewBindings.findChildViewById(rootView, id);
      if (airportServiceDescToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAirportServiceDescBinding((RelativeLayout) rootView, airportServiceBack,
          airportServiceDescToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
