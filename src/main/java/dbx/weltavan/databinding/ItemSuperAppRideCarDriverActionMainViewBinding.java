/*
 * Wraps one inflated card layout for a ride-car item and gives typed access to its child views.
 * The two inflate methods build the view tree from the layout resource and pass its root to bind,
 * which is the only place the private constructor is called. bind resolves every required child by
 * id and fails on the first absent one, so a binding object exists only when every field can be
 * filled. After construction the object holds only final references and keeps no further state.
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

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarActionView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarCertifiedView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per child view plus the root card. The ViewBinding contract is met
 * through getRoot.
 */
public final class ItemSuperAppRideCarDriverActionMainViewBinding implements ViewBinding {
  /**
   * The card that is the layout's root; it stays private and is reached through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The four ConstraintLayout containers below are looked up like any other child. The class does
   * not hide or show them; callers decide which one is visible.
   */
  @NonNull
  public final ConstraintLayout clCarDataNormal;

  @NonNull
  public final ConstraintLayout clCarDataSubstituteDriver;

  @NonNull
  public final ConstraintLayout clJapanCallCarDriverInfo;

  @NonNull
  public final ConstraintLayout clTaskListTitle;

  @NonNull
  public final ImageView ivCarPhoto;

  @NonNull
  public final ImageView ivCarTypeIcon;

  /**
   * Both driver photo views use the CircleImageView type from the de.hdodenhof library, so bind
   * needs the layout to declare that exact class under these ids.
   */
  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final CircleImageView ivDriverPhotoSubstituteDriver;

  @NonNull
  public final ImageView ivJapanCarPhoto;

  @NonNull
  public final ImageView ivTaskListStarIconSubstituteDriver;

  /**
   * A project widget type; bind only finds it and never configures it.
   */
  @NonNull
  public final SuperAppRideCarActionView rideCarActionView;

  @NonNull
  public final TextView tvDriverGradeSubstituteDriver;

  @NonNull
  public final TextView tvDriverNameSubstituteDriver;

  @NonNull
  public final TextView tvJapanCarModel;

  @NonNull
  public final TextView tvJapanCarNumber;

  @NonNull
  public final TextView tvJapanDriveTime;

  @NonNull
  public final TextView tvJapanMotorcadeName;

  @NonNull
  public final TextView tvTaskListCarIveno;

  @NonNull
  public final TextView tvTaskListCarModel;

  @NonNull
  public final TextView tvTaskListCarNumber;

  @NonNull
  public final TextView tvTaskListCarType;

  @NonNull
  public final TextView tvTaskListDriverNumberSubstituteDriver;

  @NonNull
  public final TextView tvTaskListMotorcadeName;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * The three viewClick fields are plain View objects. Click handling, if any, is attached by
   * callers, not here.
   */
  @NonNull
  public final View viewClickCertified;

  @NonNull
  public final View viewClickDesignatedDriverInfo;

  @NonNull
  public final View viewClickDriverInfo;

  @NonNull
  public final View viewDivider;

  /**
   * Last of the lookups in bind, so if only this view is absent, every earlier lookup has already
   * succeeded.
   */
  @NonNull
  public final SuperAppRideCarCertifiedView viewRideCarCertified;

  /**
   * Private, so instances come only from bind, after every argument was checked for null. Each
   * argument is stored unchanged in the field of the same name.
   */
  private ItemSuperAppRideCarDriverActionMainViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clCarDataNormal,
      @NonNull ConstraintLayout clCarDataSubstituteDriver,
      @NonNull ConstraintLayout clJapanCallCarDriverInfo,
      @NonNull ConstraintLayout clTaskListTitle, @NonNull ImageView ivCarPhoto,
      @NonNull ImageView ivCarTypeIcon, @NonNull CircleImageView ivDriverPhoto,
      @NonNull CircleImageView ivDriverPhotoSubstituteDriver, @NonNull ImageView ivJapanCarPhoto,
      @NonNull ImageView ivTaskListStarIconSubstituteDriver,
      @NonNull SuperAppRideCarActionView rideCarActionView,
      @NonNull TextView tvDriverGradeSubstituteDriver,
      @NonNull TextView tvDriverNameSubstituteDriver, @NonNull TextView tvJapanCarModel,
      @NonNull TextView tvJapanCarNumber, @NonNull TextView tvJapanDriveTime,
      @NonNull TextView tvJapanMotorcadeName, @NonNull TextView tvTaskListCarIveno,
      @NonNull TextView tvTaskListCarModel, @NonNull TextView tvTaskListCarNumber,
      @NonNull TextView tvTaskListCarType,
      @NonNull TextView tvTaskListDriverNumberSubstituteDriver,
      @NonNull TextView tvTaskListMotorcadeName, @NonNull TextView tvTaskTitle,
      @NonNull View viewClickCertified, @NonNull View viewClickDesignatedDriverInfo,
      @NonNull View viewClickDriverInfo, @NonNull View viewDivider,
      @NonNull SuperAppRideCarCertifiedView viewRideCarCertified) {
    this.rootView = rootView;
    this.clCarDataNormal = clCarDataNormal;
    this.clCarDataSubstituteDriver = clCarDataSubstituteDriver;
    this.clJapanCallCarDriverInfo = clJapanCallCarDriverInfo;
    this.clTaskListTitle = clTaskListTitle;
    this.ivCarPhoto = ivCarPhoto;
    this.ivCarTypeIcon = ivCarTypeIcon;
    this.ivDriverPhoto = ivDriverPhoto;
    this.ivDriverPhotoSubstituteDriver = ivDriverPhotoSubstituteDriver;
    this.ivJapanCarPhoto = ivJapanCarPhoto;
    this.ivTaskListStarIconSubstituteDriver = ivTaskListStarIconSubstituteDriver;
    this.rideCarActionView = rideCarActionView;
    this.tvDriverGradeSubstituteDriver = tvDriverGradeSubstituteDriver;
    this.tvDriverNameSubstituteDriver = tvDriverNameSubstituteDriver;
    this.tvJapanCarModel = tvJapanCarModel;
    this.tvJapanCarNumber = tvJapanCarNumber;
    this.tvJapanDriveTime = tvJapanDriveTime;
    this.tvJapanMotorcadeName = tvJapanMotorcadeName;
    this.tvTaskListCarIveno = tvTaskListCarIveno;
    this.tvTaskListCarModel = tvTaskListCarModel;
    this.tvTaskListCarNumber = tvTaskListCarNumber;
    this.tvTaskListCarType = tvTaskListCarType;
    this.tvTaskListDriverNumberSubstituteDriver = tvTaskListDriverNumberSubstituteDriver;
    this.tvTaskListMotorcadeName = tvTaskListMotorcadeName;
    this.tvTaskTitle = tvTaskTitle;
    this.viewClickCertified = viewClickCertified;
    this.viewClickDesignatedDriverInfo = viewClickDesignatedDriverInfo;
    this.viewClickDriverInfo = viewClickDriverInfo;
    this.viewDivider = viewDivider;
    this.viewRideCarCertified = viewRideCarCertified;
  }

  /**
   * Narrows the ViewBinding return type from View to MaterialCardView, so callers get card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the common case: there is no parent and nothing is attached, so the caller adds
   * getRoot() to a hierarchy later, as for a list item.
   */
  @NonNull
  public static ItemSuperAppRideCarDriverActionMainViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static ItemSuperAppRideCarDriverActionMainViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it. The parent
    // still shapes the root's layout params, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_driver_action_main_view, parent, false);
    if (attachToParent) {
      // Adding the root here, before bind, means bind runs against a view already in the parent. A
      // bind failure therefore leaves the root added.
      parent.addView(root);
    }
    // The null checks and the final object both come from bind, so both inflate paths and callers
    // with an existing view get the same checks.
    return bind(root);
  }

  /**
   * Accepts a view inflated anywhere. It throws if any required id is absent beneath rootView, or
   * if rootView is not a MaterialCardView.
   */
  @NonNull
  public static ItemSuperAppRideCarDriverActionMainViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup with its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below. The id variable is declared outside so that it still names the lookup that failed.
    missingId: {
      // The id is stored before each search, so a break reports the view being sought. For
      // example, if cl_car_data_normal is present but iv_car_photo is not, the break after
      // iv_car_photo leaves id equal to R.id.iv_car_photo.
      id = R.id.cl_car_data_normal;
      // findChildViewById looks among rootView's descendants for the id. A null result, including
      // when the id is absent, takes the break.
      ConstraintLayout clCarDataNormal = ViewBindings.findChildViewById(rootView, id);
      if (clCarDataNormal == null) {
        break missingId;
      }

      id = R.id.cl_car_data_substitute_driver;
      ConstraintLayout clCarDataSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (clCarDataSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.cl_japan_call_car_driver_info;
      ConstraintLayout clJapanCallCarDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (clJapanCallCarDriverInfo == null) {
        break missingId;
      }

      id = R.id.cl_task_list_title;
      ConstraintLayout clTaskListTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTaskListTitle == null) {
        break missingId;
      }

      // Image lookups use the same pattern, and the declared variable type fixes what the found
      // view is expected to be.
      id = R.id.iv_car_photo;
      ImageView ivCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCarPhoto == null) {
        break missingId;
      }

      id = R.id.iv_car_type_icon;
      ImageView ivCarTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_driver_photo;
      CircleImageView ivDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.iv_driver_photo_substitute_driver;
      CircleImageView ivDriverPhotoSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhotoSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.iv_japan_car_photo;
      ImageView ivJapanCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivJapanCarPhoto == null) {
        break missingId;
      }

      id = R.id.iv_task_list_star_icon_substitute_driver;
      ImageView ivTaskListStarIconSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskListStarIconSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.ride_car_action_view;
      SuperAppRideCarActionView rideCarActionView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarActionView == null) {
        break missingId;
      }

      // The substitute-driver text views are required too. A layout lacking any of them fails
      // binding even if those views would never be shown.
      id = R.id.tv_driver_grade_substitute_driver;
      TextView tvDriverGradeSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverGradeSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.tv_driver_name_substitute_driver;
      TextView tvDriverNameSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.tv_japan_car_model;
      TextView tvJapanCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvJapanCarModel == null) {
        break missingId;
      }

      id = R.id.tv_japan_car_number;
      TextView tvJapanCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvJapanCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_japan_drive_time;
      TextView tvJapanDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJapanDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_japan_motorcade_name;
      TextView tvJapanMotorcadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvJapanMotorcadeName == null) {
        break missingId;
      }

      id = R.id.tv_task_list_car_iveno;
      TextView tvTaskListCarIveno = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListCarIveno == null) {
        break missingId;
      }

      id = R.id.tv_task_list_car_model;
      TextView tvTaskListCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListCarModel == null) {
        break missingId;
      }

      id = R.id.tv_task_list_car_number;
      TextView tvTaskListCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_list_car_type;
      TextView tvTaskListCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListCarType == null) {
        break missingId;
      }

      id = R.id.tv_task_list_driver_number_substitute_driver;
      TextView tvTaskListDriverNumberSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListDriverNumberSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.tv_task_list_motorcade_name;
      TextView tvTaskListMotorcadeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListMotorcadeName == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The id is spelled with a capital C in the resource name, while the field uses camel case.
      // Renaming the resource changes this constant, not the field.
      id = R.id.view_click_Certified;
      View viewClickCertified = ViewBindings.findChildViewById(rootView, id);
      if (viewClickCertified == null) {
        break missingId;
      }

      id = R.id.view_click_designated_driver_info;
      View viewClickDesignatedDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewClickDesignatedDriverInfo == null) {
        break missingId;
      }

      id = R.id.view_click_driver_info;
      View viewClickDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewClickDriverInfo == null) {
        break missingId;
      }

      // The divider is a bare View; it is only required to exist.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_ride_car_certified;
      SuperAppRideCarCertifiedView viewRideCarCertified = ViewBindings.findChildViewById(rootView, id);
      if (viewRideCarCertified == null) {
        break missingId;
      }

      // Reached only if all lookups returned non-null. The cast throws ClassCastException if the
      // root is some other view type, even though every child was found.
      return new ItemSuperAppRideCarDriverActionMainViewBinding((MaterialCardView) rootView,
          clCarDataNormal, clCarDataSubstituteDriver, clJapanCallCarDriverInfo, clTaskListTitle,
          ivCarPhoto, ivCarTypeIcon, ivDriverPhoto, ivDriverPhotoSubstituteDriver, ivJapanCarPhoto,
          ivTaskListStarIconSubstituteDriver, rideCarActionView, tvDriverGradeSubstituteDriver,
          tvDriverNameSubstituteDriver, tvJapanCarModel, tvJapanCarNumber, tvJapanDriveTime,
          tvJapanMotorcadeName, tvTaskListCarIveno, tvTaskListCarModel, tvTaskListCarNumber,
          tvTaskListCarType, tvTaskListDriverNumberSubstituteDriver, tvTaskListMotorcadeName,
          tvTaskTitle, viewClickCertified, viewClickDesignatedDriverInfo, viewClickDriverInfo,
          viewDivider, viewRideCarCertified);
    }
    // Converts the numeric id of the first missing view into its full resource name, of the form
    // package:id/entry. An id unknown to the resources would throw Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message carries the resource name. This
    // gives the caller a clear failure at bind time rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
