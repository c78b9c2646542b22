/*
 * Binds the children of the schedule item layout to typed, final fields so callers can reach each
 * view without their own lookups. Each inflate method ends in bind, and bind is the only caller of
 * the private constructor. bind resolves every required id beneath the root in a fixed order and
 * wraps the included driver-info view in its own binding. It either returns a binding with every
 * field set or throws before any instance exists. Apart from the views themselves, an instance
 * holds no state.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null once an instance exists, because bind returns only after each
 * lookup has succeeded. The fields are final, so a binding always refers to the views it was built
 * from.
 */
public final class ItemScheduleBinding implements ViewBinding {
  /**
   * The root is private and read through getRoot. It is typed as ConstraintLayout because bind
   * casts the incoming view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civDriverProfilePhoto;

  @NonNull
  public final ConstraintLayout clRateAndFee;

  @NonNull
  public final ConstraintLayout clScheduleAction;

  @NonNull
  public final ConstraintLayout clScheduleDriverInfo;

  @NonNull
  public final ConstraintLayout clScheduleInfo;

  /**
   * Typed as plain View because bind looks it up with no narrower class.
   */
  @NonNull
  public final View dividerAction;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final ConstraintLayout feeView;

  @NonNull
  public final ImageView ivVehicleIcon;

  /**
   * Unlike the other fields, this holds a nested binding for the included driver-info layout
   * rather than a View, so that layout's children are reached through it.
   */
  @NonNull
  public final ViewSimpleDriverInfoBinding layoutSimpleDriver;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final ConstraintLayout rateView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContactDriver;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNo;

  @NonNull
  public final TextView tvDriverNoTitle;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvScheduleCancel;

  @NonNull
  public final TextView tvScheduleDropOffAddress;

  @NonNull
  public final TextView tvScheduleDropOffTitle;

  @NonNull
  public final TextView tvSchedulePickUpAddress;

  @NonNull
  public final TextView tvSchedulePickUpTitle;

  @NonNull
  public final TextView tvScheduleStatus;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvVehicleLpn;

  @NonNull
  public final TextView tvVehicleType;

  /**
   * Private, so every instance passes through bind's checks. The argument order must match the
   * call in bind one for one: most parameters share the type TextView or ConstraintLayout, so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private ItemScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civDriverProfilePhoto, @NonNull ConstraintLayout clRateAndFee,
      @NonNull ConstraintLayout clScheduleAction, @NonNull ConstraintLayout clScheduleDriverInfo,
      @NonNull ConstraintLayout clScheduleInfo, @NonNull View dividerAction, @NonNull TextView fee,
      @NonNull TextView feeTitle, @NonNull ConstraintLayout feeView,
      @NonNull ImageView ivVehicleIcon, @NonNull ViewSimpleDriverInfoBinding layoutSimpleDriver,
      @NonNull TextView rate, @NonNull TextView rateTitle, @NonNull ConstraintLayout rateView,
      @NonNull TextView title, @NonNull TextView tvContactDriver, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverNo, @NonNull TextView tvDriverNoTitle,
      @NonNull TextView tvDriverRating, @NonNull TextView tvScheduleCancel,
      @NonNull TextView tvScheduleDropOffAddress, @NonNull TextView tvScheduleDropOffTitle,
      @NonNull TextView tvSchedulePickUpAddress, @NonNull TextView tvSchedulePickUpTitle,
      @NonNull TextView tvScheduleStatus, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleType, @NonNull TextView tvVehicleLpn,
      @NonNull TextView tvVehicleType) {
    this.rootView = rootView;
    this.civDriverProfilePhoto = civDriverProfilePhoto;
    this.clRateAndFee = clRateAndFee;
    this.clScheduleAction = clScheduleAction;
    this.clScheduleDriverInfo = clScheduleDriverInfo;
    this.clScheduleInfo = clScheduleInfo;
    this.dividerAction = dividerAction;
    this.fee = fee;
    this.feeTitle = feeTitle;
    this.feeView = feeView;
    this.ivVehicleIcon = ivVehicleIcon;
    this.layoutSimpleDriver = layoutSimpleDriver;
    this.rate = rate;
    this.rateTitle = rateTitle;
    this.rateView = rateView;
    this.title = title;
    this.tvContactDriver = tvContactDriver;
    this.tvDriverName = tvDriverName;
    this.tvDriverNo = tvDriverNo;
    this.tvDriverNoTitle = tvDriverNoTitle;
    this.tvDriverRating = tvDriverRating;
    this.tvScheduleCancel = tvScheduleCancel;
    this.tvScheduleDropOffAddress = tvScheduleDropOffAddress;
    this.tvScheduleDropOffTitle = tvScheduleDropOffTitle;
    this.tvSchedulePickUpAddress = tvSchedulePickUpAddress;
    this.tvSchedulePickUpTitle = tvSchedulePickUpTitle;
    this.tvScheduleStatus = tvScheduleStatus;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleType = tvScheduleType;
    this.tvVehicleLpn = tvVehicleLpn;
    this.tvVehicleType = tvVehicleType;
  }

  /**
   * Returns the same view that bind received. Adding it to a window, list or parent stays the
   * caller's job unless inflate attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_ attributes on the layout's root
   * element are not turned into layout params at this point.
   */
  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, so inflate returns the layout's own root rather than the parent, and that
    // root is the view bind expects.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    // Adding the view after inflation has the same effect as attaching during inflation, while
    // root still points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the view may
    // already be in parent.
    return bind(root);
  }

  /**
   * Runs thirty lookups beneath rootView, in the order the fields are declared. rootView must be a
   * ConstraintLayout: the cast at the end throws ClassCastException only after every lookup has
   * succeeded.
   */
  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each failed lookup breaks to the error path below the block. The success path returns inside
    // the block, so only a break ever leaves it.
    missingId: {
      id = R.id.civ_driver_profile_photo;
      // The lookup's result type comes from the assignment target, so a view found under this id
      // that is not a CircleImageView fails right here with ClassCastException instead of yielding
      // null.
      CircleImageView civDriverProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (civDriverProfilePhoto == null) {
        break missingId;
      }

      id = R.id.cl_rate_and_fee;
      ConstraintLayout clRateAndFee = ViewBindings.findChildViewById(rootView, id);
      if (clRateAndFee == null) {
        break missingId;
      }

      id = R.id.cl_schedule_action;
      ConstraintLayout clScheduleAction = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleAction == null) {
        break missingId;
      }

      id = R.id.cl_schedule_driver_info;
      ConstraintLayout clScheduleDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleDriverInfo == null) {
        break missingId;
      }

      id = R.id.cl_schedule_info;
      ConstraintLayout clScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleInfo == null) {
        break missingId;
      }

      id = R.id.divider_action;
      View dividerAction = ViewBindings.findChildViewById(rootView, id);
      if (dividerAction == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_title;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.fee_view;
      ConstraintLayout feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_icon;
      ImageView ivVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.layout_simple_driver;
      // Looked up as a plain View because it is only passed on to the nested binding.
      View layoutSimpleDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleDriver == null) {
        break missingId;
      }
      // ViewSimpleDriverInfoBinding.bind runs here, before the later lookups, so anything it
      // throws surfaces ahead of a missing id further down the list, such as rate.
      ViewSimpleDriverInfoBinding binding_layoutSimpleDriver = ViewSimpleDriverInfoBinding.bind(layoutSimpleDriver);

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.rate_view;
      ConstraintLayout rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. For example, if both title and
      // tv_schedule_time are absent, id still holds R.id.title when the break happens, so the
      // message names title and not the time view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_contact_driver;
      TextView tvContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDriver == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_no;
      TextView tvDriverNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNo == null) {
        break missingId;
      }

      id = R.id.tv_driver_no_title;
      TextView tvDriverNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tv_schedule_cancel;
      TextView tvScheduleCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleCancel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_drop_off_address;
      TextView tvScheduleDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDropOffAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_drop_off_title;
      TextView tvScheduleDropOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDropOffTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_pick_up_address;
      TextView tvSchedulePickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePickUpAddress == null) {
        break missingId;
      }

      id = R.id.tv_schedule_pick_up_title;
      TextView tvSchedulePickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulePickUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_status;
      TextView tvScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_lpn;
      TextView tvVehicleLpn = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLpn == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null was caught above. The order
      // matches the constructor's parameters exactly.
      return new ItemScheduleBinding((ConstraintLayout) rootView, civDriverProfilePhoto,
          clRateAndFee, clScheduleAction, clScheduleDriverInfo, clScheduleInfo, dividerAction, fee,
          feeTitle, feeView, ivVehicleIcon, binding_layoutSimpleDriver, rate, rateTitle, rateView,
          title, tvContactDriver, tvDriverName, tvDriverNo, tvDriverNoTitle, tvDriverRating,
          tvScheduleCancel, tvScheduleDropOffAddress, tvScheduleDropOffTitle,
          tvSchedulePickUpAddress, tvSchedulePickUpTitle, tvScheduleStatus, tvScheduleTime,
          tvScheduleType, tvVehicleLpn, tvVehicleType);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), so the
    // message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Code that catches
    // failures from bind or inflate should expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
