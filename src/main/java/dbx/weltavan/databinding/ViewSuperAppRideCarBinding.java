/*
 * Gives typed access to the views of the view_super_app_ride_car layout, whose root is a
 * NestedScrollView. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up nineteen child views by id in a fixed order, among them ride-car widgets from the
 * project's own widget package, a ComposeView and a banner page indicator. The scroll view field
 * is not looked up: it is the root itself. The binding is built only after every lookup has
 * succeeded; the first view not found ends bind with a NullPointerException naming its id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesIndicatorsView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarCancelCallCarView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarDriverMainActionView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarPassengerDataView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarPaymentDetailView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarTitleView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarTripLocationView;

public final class ViewSuperAppRideCarBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to NestedScrollView; it is the same object as
   * nestedScrollView, so the two fields always agree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView adBannerComposeView;

  @NonNull
  public final TextView announcementBanner;

  @NonNull
  public final TextView announcementBannerMoreInfo;

  @NonNull
  public final ConstraintLayout clAnnouncementBanner;

  @NonNull
  public final ConstraintLayout clDrivingProtection;

  @NonNull
  public final View dividerDriverAction;

  @NonNull
  public final View dividerPassengerData;

  @NonNull
  public final View dividerTripLocation;

  @NonNull
  public final ImageView ivProtectionIcon;

  /**
   * Not found by id but taken from the root, so it equals getRoot(); code that scrolls the content
   * can use either reference.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SuperAppRideCarCancelCallCarView rideCarCancelCallCarView;

  @NonNull
  public final LinearLayout rideCarContentLayout;

  @NonNull
  public final SuperAppRideCarDriverMainActionView rideCarDriverActionView;

  @NonNull
  public final SuperAppRideCarPassengerDataView rideCarPassengerDataView;

  @NonNull
  public final SuperAppRideCarPaymentDetailView rideCarPaymentDetailView;

  @NonNull
  public final SuperAppRideCarTitleView rideCarTitleView;

  @NonNull
  public final SuperAppRideCarTripLocationView rideCarTripLocationView;

  @NonNull
  public final TextView tvProtectionSubtitle;

  @NonNull
  public final TextView tvProtectionTitle;

  @NonNull
  public final BannerPagesIndicatorsView viewBannerPages;

  /**
   * Private; only bind calls it, after every argument has been found, so no field of an instance
   * is ever null.
   */
  private ViewSuperAppRideCarBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView adBannerComposeView, @NonNull TextView announcementBanner,
      @NonNull TextView announcementBannerMoreInfo,
      @NonNull ConstraintLayout clAnnouncementBanner,
      @NonNull ConstraintLayout clDrivingProtection, @NonNull View dividerDriverAction,
      @NonNull View dividerPassengerData, @NonNull View dividerTripLocation,
      @NonNull ImageView ivProtectionIcon, @NonNull NestedScrollView nestedScrollView,
      @NonNull SuperAppRideCarCancelCallCarView rideCarCancelCallCarView,
      @NonNull LinearLayout rideCarContentLayout,
      @NonNull SuperAppRideCarDriverMainActionView rideCarDriverActionView,
      @NonNull SuperAppRideCarPassengerDataView rideCarPassengerDataView,
      @NonNull SuperAppRideCarPaymentDetailView rideCarPaymentDetailView,
      @NonNull SuperAppRideCarTitleView rideCarTitleView,
      @NonNull SuperAppRideCarTripLocationView rideCarTripLocationView,
      @NonNull TextView tvProtectionSubtitle, @NonNull TextView tvProtectionTitle,
      @NonNull BannerPagesIndicatorsView viewBannerPages) {
    this.rootView = rootView;
    this.adBannerComposeView = adBannerComposeView;
    this.announcementBanner = announcementBanner;
    this.announcementBannerMoreInfo = announcementBannerMoreInfo;
    this.clAnnouncementBanner = clAnnouncementBanner;
    this.clDrivingProtection = clDrivingProtection;
    this.dividerDriverAction = dividerDriverAction;
    this.dividerPassengerData = dividerPassengerData;
    this.dividerTripLocation = dividerTripLocation;
    this.ivProtectionIcon = ivProtectionIcon;
    this.nestedScrollView = nestedScrollView;
    this.rideCarCancelCallCarView = rideCarCancelCallCarView;
    this.rideCarContentLayout = rideCarContentLayout;
    this.rideCarDriverActionView = rideCarDriverActionView;
    this.rideCarPassengerDataView = rideCarPassengerDataView;
    this.rideCarPaymentDetailView = rideCarPaymentDetailView;
    this.rideCarTitleView = rideCarTitleView;
    this.rideCarTripLocationView = rideCarTripLocationView;
    this.tvProtectionSubtitle = tvProtectionSubtitle;
    this.tvProtectionTitle = tvProtectionTitle;
    this.viewBannerPages = viewBannerPages;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperAppRideCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperAppRideCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // expects; with true and a non-null parent the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.view_super_app_ride_car, parent, false);
    // Attaching is done in a separate step; a true flag with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so a missing id still fails after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewSuperAppRideCarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores the id before searching so the error path after this block can name it; a
    // null result leaves the block at once, and the later lookups are skipped.
    missingId: {
      id = R.id.ad_banner_compose_view;
      // The first lookup; if the layout lacks ad_banner_compose_view, bind fails here before
      // checking any other view.
      ComposeView adBannerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (adBannerComposeView == null) {
        break missingId;
      }

      id = R.id.announcement_banner;
      TextView announcementBanner = ViewBindings.findChildViewById(rootView, id);
      if (announcementBanner == null) {
        break missingId;
      }

      // Found separately from announcement_banner, so a layout with only one of the two still
      // fails.
      id = R.id.announcement_banner_more_info;
      TextView announcementBannerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (announcementBannerMoreInfo == null) {
        break missingId;
      }

      id = R.id.cl_announcement_banner;
      ConstraintLayout clAnnouncementBanner = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncementBanner == null) {
        break missingId;
      }

      id = R.id.cl_driving_protection;
      ConstraintLayout clDrivingProtection = ViewBindings.findChildViewById(rootView, id);
      if (clDrivingProtection == null) {
        break missingId;
      }

      id = R.id.divider_driver_action;
      // Typed as plain View, so any view class with this id passes the lookup.
      View dividerDriverAction = ViewBindings.findChildViewById(rootView, id);
      if (dividerDriverAction == null) {
        break missingId;
      }

      id = R.id.divider_passenger_data;
      View dividerPassengerData = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassengerData == null) {
        break missingId;
      }

      id = R.id.divider_trip_location;
      View dividerTripLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerTripLocation == null) {
        break missingId;
      }

      id = R.id.iv_protection_icon;
      ImageView ivProtectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProtectionIcon == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup and no change of id is needed; a root that is
      // not a NestedScrollView throws ClassCastException here, before the remaining lookups.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.ride_car_cancel_call_car_view;
      // The generic findChildViewById returns the type the variable declares, so a view with this
      // id of another class would fail with ClassCastException, not with the missing-view error.
      SuperAppRideCarCancelCallCarView rideCarCancelCallCarView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarCancelCallCarView == null) {
        break missingId;
      }

      id = R.id.ride_car_content_layout;
      LinearLayout rideCarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideCarContentLayout == null) {
        break missingId;
      }

      id = R.id.ride_car_driver_action_view;
      SuperAppRideCarDriverMainActionView rideCarDriverActionView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverActionView == null) {
        break missingId;
      }

      id = R.id.ride_car_passenger_data_view;
      SuperAppRideCarPassengerDataView rideCarPassengerDataView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarPassengerDataView == null) {
        break missingId;
      }

      id = R.id.ride_car_payment_detail_view;
      SuperAppRideCarPaymentDetailView rideCarPaymentDetailView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarPaymentDetailView == null) {
        break missingId;
      }

      id = R.id.ride_car_title_view;
      SuperAppRideCarTitleView rideCarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarTitleView == null) {
        break missingId;
      }

      id = R.id.ride_car_trip_location_view;
      SuperAppRideCarTripLocationView rideCarTripLocationView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarTripLocationView == null) {
        break missingId;
      }

      id = R.id.tv_protection_subtitle;
      TextView tvProtectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_protection_title;
      TextView tvProtectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionTitle == null) {
        break missingId;
      }

      id = R.id.view_banner_pages;
      // The last lookup; reaching the return below means all nineteen views were found.
      BannerPagesIndicatorsView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      // rootView is cast again here; the cast at the nestedScrollView step already proved it
      // succeeds, and both fields end up holding the same object.
      return new ViewSuperAppRideCarBinding((NestedScrollView) rootView, adBannerComposeView,
          announcementBanner, announcementBannerMoreInfo, clAnnouncementBanner,
          clDrivingProtection, dividerDriverAction, dividerPassengerData, dividerTripLocation,
          ivProtectionIcon, nestedScrollView, rideCarCancelCallCarView, rideCarContentLayout,
          rideCarDriverActionView, rideCarPassengerDataView, rideCarPaymentDetailView,
          rideCarTitleView, rideCarTripLocationView, tvProtectionSubtitle, tvProtectionTitle,
          viewBannerPages);
    }
    // getResourceName yields "package:type/entry", for example "Missing required view with ID:
    // dbx.weltavan:id/ride_car_title_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and any inflate that called it, so no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
