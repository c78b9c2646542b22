/*
 * Holds typed references into the partial_google_map_view layout under a ConstraintLayout root: a
 * MapView, two MaterialCardViews, two AppCompatImageButtons, a ShadowImage and a plain view.
 * inflate() builds the tree and delegates to bind(). bind() searches for seven ids in a fixed
 * order and constructs the binding only when every one resolves. A missing view stops the search
 * and surfaces as a NullPointerException carrying the resource name of that id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ShadowImage;

public final class PartialGoogleMapViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView imageBack;

  public final AppCompatImageButton imageBackButton;

  public final MaterialCardView imageBtnSwitchRide;

  public final AppCompatImageButton imageBtnSwitchRideButton;

  /**
   * ShadowImage is a widget from the app's own base widget package. Like every field, it is set
   * only after a successful lookup.
   */
  public final ShadowImage imageLocationPin;

  /**
   * Only the reference is held. The binding never forwards lifecycle calls such as onCreate,
   * onResume or onDestroy to the MapView, so callers must do that themselves.
   */
  public final MapView mapview;

  public final View vCenterView;

  private PartialGoogleMapViewBinding(ConstraintLayout rootView, MaterialCardView imageBack,
      AppCompatImageButton imageBackButton, MaterialCardView imageBtnSwitchRide,
      AppCompatImageButton imageBtnSwitchRideButton, ShadowImage imageLocationPin, MapView mapview,
      View vCenterView) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageBackButton = imageBackButton;
    this.imageBtnSwitchRide = imageBtnSwitchRide;
    this.imageBtnSwitchRideButton = imageBtnSwitchRideButton;
    this.imageLocationPin = imageLocationPin;
    this.mapview = mapview;
    this.vCenterView = vCenterView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout params and is not attached.
   */
  public static PartialGoogleMapViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialGoogleMapViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps root as this layout for bind(). When attachToParent is true, the
    // manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_google_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialGoogleMapViewBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if
    // image_btn_switch_ride_button is missing, the first three lookups succeed, id is left at that
    // button's id, and image_location_pin, mapview and v_center_view are skipped.
    missingId: {
      id = R.id.image_back;
      MaterialCardView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back_button;
      AppCompatImageButton imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      id = R.id.image_btn_switch_ride;
      MaterialCardView imageBtnSwitchRide = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSwitchRide == null) {
        break missingId;
      }

      id = R.id.image_btn_switch_ride_button;
      AppCompatImageButton imageBtnSwitchRideButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSwitchRideButton == null) {
        break missingId;
      }

      id = R.id.image_location_pin;
      ShadowImage imageLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationPin == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.v_center_view;
      View vCenterView = ViewBindings.findChildViewById(rootView, id);
      if (vCenterView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here, after
      // all seven lookups have passed.
      return new PartialGoogleMapViewBinding((ConstraintLayout) rootView, imageBack, imageBackButton,
          imageBtnSwitchRide, imageBtnSwitchRideButton, imageLocationPin, mapview, vCenterView);
    }
    // id here is always the one recorded just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
