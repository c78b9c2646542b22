/*
 * Looks up the thirty-five id'd children of item_super_app_ride_car_driver_action_view and exposes
 * them as final fields, with getRoot returning the ConstraintLayout root. The field types mix
 * framework widgets, CircleImageView, and the project's SuperAppRideCarActionView and
 * SuperAppRideCarCertifiedView. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and hand it to bind. bind searches for each id in the order the fields
 * are declared. It then either passes all thirty-five views, in that order, to the private
 * constructor or throws, naming the first view it could not find.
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
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarActionView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarCertifiedView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_super_app_ride_car_driver_action_view. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemSuperAppRideCarDriverActionViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is private and is the view bind was called
   * with, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is assigned once in the constructor and never reassigned, so each
   * refers to the same child view for the life of the binding.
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
   * Typed as CircleImageView, so the child with this id must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final CircleImageView ivDriverPhotoSubstituteDriver;

  @NonNull
  public final ImageView ivJapanCarPhoto;

  @NonNull
  public final ImageView ivTaskListStarIconSubstituteDriver;

  @NonNull
  public final ImageView ivUmbrella;

  /**
   * Held only as a reference; whatever this view does lives in SuperAppRideCarActionView itself,
   * not in the binding.
   */
  @NonNull
  public final SuperAppRideCarActionView rideCarActionView;

  @NonNull
  public final TextView tvCountDownTimer;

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
  public final TextView tvMonkeyBranchHint;

  @NonNull
  public final TextView tvRemainingWaiting;

  @NonNull
  public final TextView tvTaskListCarIveno;

  @NonNull
  public final TextView tvTaskListCarModel;

  @NonNull
  public final TextView tvTaskListCarNumber;

  @NonNull
  public final TextView tvTaskListCarType;

  @NonNull
  public final TextView tvTaskListDriveTime;

  @NonNull
  public final TextView tvTaskListDriveTimeSubstituteDriver;

  @NonNull
  public final TextView tvTaskListDriverNumberSubstituteDriver;

  @NonNull
  public final TextView tvTaskListMotorcadeName;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Declared as plain View, so any widget with this id passes the lookup and callers get no
   * narrower type.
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
   * Typed as SuperAppRideCarCertifiedView; a child of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SuperAppRideCarCertifiedView viewRideCarCertified;

  private ItemSuperAppRideCarDriverActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCarDataNormal,
      @NonNull ConstraintLayout clCarDataSubstituteDriver,
      @NonNull ConstraintLayout clJapanCallCarDriverInfo,
      @NonNull ConstraintLayout clTaskListTitle,
      @NonNull ImageView ivCarPhoto,
      @NonNull ImageView ivCarTypeIcon,
      @NonNull CircleImageView ivDriverPhoto,
      @NonNull CircleImageView ivDriverPhotoSubstituteDriver,
      @NonNull ImageView ivJapanCarPhoto,
      @NonNull ImageView ivTaskListStarIconSubstituteDriver,
      @NonNull ImageView ivUmbrella,
      @NonNull SuperAppRideCarActionView rideCarActionView,
      @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvDriverGradeSubstituteDriver,
      @NonNull TextView tvDriverNameSubstituteDriver,
      @NonNull TextView tvJapanCarModel,
      @NonNull TextView tvJapanCarNumber,
      @NonNull TextView tvJapanDriveTime,
      @NonNull TextView tvJapanMotorcadeName,
      @NonNull TextView tvMonkeyBranchHint,
      @NonNull TextView tvRemainingWaiting,
      @NonNull TextView tvTaskListCarIveno,
      @NonNull TextView tvTaskListCarModel,
      @NonNull TextView tvTaskListCarNumber,
      @NonNull TextView tvTaskListCarType,
      @NonNull TextView tvTaskListDriveTime,
      @NonNull TextView tvTaskListDriveTimeSubstituteDriver,
      @NonNull TextView tvTaskListDriverNumberSubstituteDriver,
      @NonNull TextView tvTaskListMotorcadeName,
      @NonNull TextView tvTaskTitle,
      @NonNull View viewClickCertified,
      @NonNull View viewClickDesignatedDriverInfo,
      @NonNull View viewClickDriverInfo,
      @NonNull View viewDivider,
      @NonNull SuperAppRideCarCertifiedView viewRideCarCertified) {
    // The parameter order must match the argument order in bind's new call; eighteen parameters
    // share the TextView type, so swapping two of them would still compile but would put each view
    // in the other's field.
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
    this.ivUmbrella = ivUmbrella;
    this.rideCarActionView = rideCarActionView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvDriverGradeSubstituteDriver = tvDriverGradeSubstituteDriver;
    this.tvDriverNameSubstituteDriver = tvDriverNameSubstituteDriver;
    this.tvJapanCarModel = tvJapanCarModel;
    this.tvJapanCarNumber = tvJapanCarNumber;
    this.tvJapanDriveTime = tvJapanDriveTime;
    this.tvJapanMotorcadeName = tvJapanMotorcadeName;
    this.tvMonkeyBranchHint = tvMonkeyBranchHint;
    this.tvRemainingWaiting = tvRemainingWaiting;
    this.tvTaskListCarIveno = tvTaskListCarIveno;
    this.tvTaskListCarModel = tvTaskListCarModel;
    this.tvTaskListCarNumber = tvTaskListCarNumber;
    this.tvTaskListCarType = tvTaskListCarType;
    this.tvTaskListDriveTime = tvTaskListDriveTime;
    this.tvTaskListDriveTimeSubstituteDriver = tvTaskListDriveTimeSubstituteDriver;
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
   * Returns the view bind received, the same object whether the binding came from inflate or from
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarDriverActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarDriverActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only provides layout params; the
    // view is added afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_driver_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same bind path as an existing view, so a layout
    // missing any of the ids fails here too.
    return bind(root);
  }

  /**
   * bind performs thirty-five separate searches of rootView's children, so keeping the returned
   * binding avoids repeating them on every use.
   */
  @NonNull
  public static ItemSuperAppRideCarDriverActionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // findChildViewById searches the descendants of rootView, so the root's own id is never
      // matched here.
      id = R.id.cl_car_data_normal;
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
      // The generic result is cast to CircleImageView at this assignment; a plain ImageView with
      // this id throws ClassCastException instead of taking the missing-view path.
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

      // This is the tenth lookup; it is reached only when the nine before it all found their
      // views.
      id = R.id.iv_task_list_star_icon_substitute_driver;
      ImageView ivTaskListStarIconSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskListStarIconSubstituteDriver == null) {
        break missingId;
      }

      id = R.id.iv_umbrella;
      ImageView ivUmbrella = ViewBindings.findChildViewById(rootView, id);
      if (ivUmbrella == null) {
        break missingId;
      }

      id = R.id.ride_car_action_view;
      // A view with this id that is not a SuperAppRideCarActionView throws ClassCastException here
      // rather than being reported as missing.
      SuperAppRideCarActionView rideCarActionView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarActionView == null) {
        break missingId;
      }

      // Eighteen TextView lookups start here; any of them whose id is held by a non-TextView child
      // throws ClassCastException.
      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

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
      // Worked example: if tv_japan_car_model is absent, this is the sixteenth lookup, fifteen
      // views have been found, and the break skips the nineteen lookups after it. The exception
      // then names tv_japan_car_model even if later ids are missing as well.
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

      id = R.id.tv_monkey_branch_hint;
      TextView tvMonkeyBranchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMonkeyBranchHint == null) {
        break missingId;
      }

      id = R.id.tv_remaining_waiting;
      TextView tvRemainingWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingWaiting == null) {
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

      id = R.id.tv_task_list_drive_time;
      TextView tvTaskListDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListDriveTime == null) {
        break missingId;
      }

      // Ids here differ only by a suffix, as tv_task_list_drive_time and
      // tv_task_list_drive_time_substitute_driver do; each is a separate lookup and a separate
      // field, and a layout that has only one of the pair fails at the other.
      id = R.id.tv_task_list_drive_time_substitute_driver;
      TextView tvTaskListDriveTimeSubstituteDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListDriveTimeSubstituteDriver == null) {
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

      id = R.id.view_click_certified;
      // Plain View needs no narrowing, so this lookup can only fail by returning null, never by a
      // wrong type.
      View viewClickCertified = ViewBindings.findChildViewById(rootView, id);
      if (viewClickCertified == null) {
        break missingId;
      }

      // Like the other plain View fields, a missing id still breaks out, because only the null
      // check is enforced, not the type.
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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_ride_car_certified;
      // This is the last of the thirty-five lookups; the binding is built only if it also
      // succeeds.
      SuperAppRideCarCertifiedView viewRideCarCertified = ViewBindings.findChildViewById(rootView, id);
      if (viewRideCarCertified == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even when all children were found.
      return new ItemSuperAppRideCarDriverActionViewBinding((ConstraintLayout) rootView, clCarDataNormal, clCarDataSubstituteDriver, clJapanCallCarDriverInfo, clTaskListTitle, ivCarPhoto, ivCarTypeIcon, ivDriverPhoto, ivDriverPhotoSubstituteDriver, ivJapanCarPhoto, ivTaskListStarIconSubstituteDriver, ivUmbrella, rideCarActionView, tvCountDownTimer, tvDriverGradeSubstituteDriver, tvDriverNameSubstituteDriver, tvJapanCarModel, tvJapanCarNumber, tvJapanDriveTime, tvJapanMotorcadeName, tvMonkeyBranchHint, tvRemainingWaiting, tvTaskListCarIveno, tvTaskListCarModel, tvTaskListCarNumber, tvTaskListCarType, tvTaskListDriveTime, tvTaskListDriveTimeSubstituteDriver, tvTaskListDriverNumberSubstituteDriver, tvTaskListMotorcadeName, tvTaskTitle, viewClickCertified, viewClickDesignatedDriverInfo, viewClickDriverInfo, viewDivider, viewRideCarCertified);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so callers catching
    // it can tell which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
