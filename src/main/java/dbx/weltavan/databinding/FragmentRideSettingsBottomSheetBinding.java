/*
 * Holds typed references to the views of the fragment_ride_settings_bottom_sheet layout, along
 * with one included layout held as its own binding. Instances come from either inflate overload,
 * which inflates the layout and hands its root to bind, or from calling bind on a root that is
 * already inflated. bind looks up the children one id at a time in a fixed order. It throws at the
 * first id that is missing and names it by its resource name; when every id is present, it passes
 * all of the views to the private constructor. The root ConstraintLayout is stored both as
 * rootView and as clRideSettings.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentRideSettingsBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in clRideSettings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRideConfirm;

  @NonNull
  public final CheckBox cbAcceptOtherCarType;

  @NonNull
  public final CheckBox cbApplyPromotion;

  @NonNull
  public final ConstraintLayout clInsurance;

  @NonNull
  public final ConstraintLayout clRideOptions;

  /**
   * Set to the root itself in bind rather than found by id, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRideSettings;

  /**
   * Found by id under the root, unlike clRideSettings, which is the root.
   */
  @NonNull
  public final ConstraintLayout clRideSettingsContainer;

  /**
   * The three divider fields are typed as plain View, so bind only checks that a view with each id
   * exists, whatever its class.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View dividerStatus;

  @NonNull
  public final ImageView ivInsuranceIcon;

  @NonNull
  public final LinearLayout llTvOtherInfo;

  @NonNull
  public final LinearLayout llTvPayment;

  @NonNull
  public final LinearLayout llTvSpecialRequirement;

  /**
   * The two radio buttons and rgStatus are looked up separately; bind does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbBusiness;

  @NonNull
  public final RadioButton rbIndividual;

  @NonNull
  public final RadioGroup rgStatus;

  @NonNull
  public final RecyclerView rideOptions;

  /**
   * Held as the included layout's binding, which bind makes from the view found under
   * single_ride_option.
   */
  @NonNull
  public final ItemRideOptionBinding singleRideOption;

  @NonNull
  public final TextView tvInsuranceSubtitle;

  @NonNull
  public final TextView tvInsuranceTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvModifyBookingTime;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvSpecialRequirement;

  /**
   * Private because bind is its only caller; bind passes the root first and then every child in
   * field order.
   */
  private FragmentRideSettingsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRideConfirm, @NonNull CheckBox cbAcceptOtherCarType,
      @NonNull CheckBox cbApplyPromotion, @NonNull ConstraintLayout clInsurance,
      @NonNull ConstraintLayout clRideOptions, @NonNull ConstraintLayout clRideSettings,
      @NonNull ConstraintLayout clRideSettingsContainer, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull View dividerStatus, @NonNull ImageView ivInsuranceIcon,
      @NonNull LinearLayout llTvOtherInfo, @NonNull LinearLayout llTvPayment,
      @NonNull LinearLayout llTvSpecialRequirement, @NonNull RadioButton rbBusiness,
      @NonNull RadioButton rbIndividual, @NonNull RadioGroup rgStatus,
      @NonNull RecyclerView rideOptions, @NonNull ItemRideOptionBinding singleRideOption,
      @NonNull TextView tvInsuranceSubtitle, @NonNull TextView tvInsuranceTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvModifyBookingTime,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvPayment, @NonNull TextView tvPromotion,
      @NonNull TextView tvSpecialRequirement) {
    this.rootView = rootView;
    this.btnRideConfirm = btnRideConfirm;
    this.cbAcceptOtherCarType = cbAcceptOtherCarType;
    this.cbApplyPromotion = cbApplyPromotion;
    this.clInsurance = clInsurance;
    this.clRideOptions = clRideOptions;
    this.clRideSettings = clRideSettings;
    this.clRideSettingsContainer = clRideSettingsContainer;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.dividerStatus = dividerStatus;
    this.ivInsuranceIcon = ivInsuranceIcon;
    this.llTvOtherInfo = llTvOtherInfo;
    this.llTvPayment = llTvPayment;
    this.llTvSpecialRequirement = llTvSpecialRequirement;
    this.rbBusiness = rbBusiness;
    this.rbIndividual = rbIndividual;
    this.rgStatus = rgStatus;
    this.rideOptions = rideOptions;
    this.singleRideOption = singleRideOption;
    this.tvInsuranceSubtitle = tvInsuranceSubtitle;
    this.tvInsuranceTitle = tvInsuranceTitle;
    this.tvMessage = tvMessage;
    this.tvModifyBookingTime = tvModifyBookingTime;
    this.tvOtherInfo = tvOtherInfo;
    this.tvPayment = tvPayment;
    this.tvPromotion = tvPromotion;
    this.tvSpecialRequirement = tvSpecialRequirement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs; with
    // true it would return the parent instead. Attaching is done by hand next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ride_settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideSettingsBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a break leaves it at the missing one, for the message after
    // the block.
    int id;
    // Every lookup sits inside this labeled block. The first null jumps past the return to the
    // error code, so ids after it are never looked up.
    missingId: {
      id = R.id.btn_ride_confirm;
      // findChildViewById searches the views below rootView and returns null if none carries the
      // id. The result is cast to the local's type, so a matching id on a view of the wrong class
      // throws ClassCastException instead of reaching the null check.
      Button btnRideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRideConfirm == null) {
        break missingId;
      }

      id = R.id.cb_accept_other_car_type;
      CheckBox cbAcceptOtherCarType = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptOtherCarType == null) {
        break missingId;
      }

      id = R.id.cb_apply_promotion;
      CheckBox cbApplyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cbApplyPromotion == null) {
        break missingId;
      }

      id = R.id.cl_insurance;
      ConstraintLayout clInsurance = ViewBindings.findChildViewById(rootView, id);
      if (clInsurance == null) {
        break missingId;
      }

      id = R.id.cl_ride_options;
      ConstraintLayout clRideOptions = ViewBindings.findChildViewById(rootView, id);
      if (clRideOptions == null) {
        break missingId;
      }

      // Taken as the root itself because findChildViewById looks only among the root's
      // descendants. The cast throws ClassCastException when the root is not a ConstraintLayout,
      // even though the earlier lookups have passed.
      ConstraintLayout clRideSettings = (ConstraintLayout) rootView;

      id = R.id.cl_ride_settings_container;
      ConstraintLayout clRideSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRideSettingsContainer == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      // Typed as View, so any view with this id passes; the same holds for divider_right and
      // divider_status.
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.divider_status;
      View dividerStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatus == null) {
        break missingId;
      }

      id = R.id.iv_insurance_icon;
      ImageView ivInsuranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInsuranceIcon == null) {
        break missingId;
      }

      id = R.id.ll_tv_other_info;
      LinearLayout llTvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTvOtherInfo == null) {
        break missingId;
      }

      id = R.id.ll_tv_payment;
      LinearLayout llTvPayment = ViewBindings.findChildViewById(rootView, id);
      if (llTvPayment == null) {
        break missingId;
      }

      id = R.id.ll_tv_special_requirement;
      LinearLayout llTvSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (llTvSpecialRequirement == null) {
        break missingId;
      }

      id = R.id.rb_business;
      RadioButton rbBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rbBusiness == null) {
        break missingId;
      }

      id = R.id.rb_individual;
      RadioButton rbIndividual = ViewBindings.findChildViewById(rootView, id);
      if (rbIndividual == null) {
        break missingId;
      }

      id = R.id.rg_status;
      // Looked up after both radio buttons. A missing group is reported under rg_status even when
      // both buttons were found.
      RadioGroup rgStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgStatus == null) {
        break missingId;
      }

      id = R.id.ride_options;
      RecyclerView rideOptions = ViewBindings.findChildViewById(rootView, id);
      if (rideOptions == null) {
        break missingId;
      }

      id = R.id.single_ride_option;
      View singleRideOption = ViewBindings.findChildViewById(rootView, id);
      if (singleRideOption == null) {
        break missingId;
      }
      // Wrapped right after its own null check. If a later id is then missing, the exception is
      // thrown and this nested binding is discarded.
      ItemRideOptionBinding binding_singleRideOption = ItemRideOptionBinding.bind(singleRideOption);

      id = R.id.tv_insurance_subtitle;
      TextView tvInsuranceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_insurance_title;
      TextView tvInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_modify_booking_time;
      TextView tvModifyBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_special_requirement;
      TextView tvSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequirement == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The root is passed twice, as rootView
      // and as clRideSettings, which gives the twenty-seven public fields.
      return new FragmentRideSettingsBottomSheetBinding((ConstraintLayout) rootView,
          btnRideConfirm, cbAcceptOtherCarType, cbApplyPromotion, clInsurance, clRideOptions,
          clRideSettings, clRideSettingsContainer, dividerLeft, dividerRight, dividerStatus,
          ivInsuranceIcon, llTvOtherInfo, llTvPayment, llTvSpecialRequirement, rbBusiness,
          rbIndividual, rgStatus, rideOptions, binding_singleRideOption, tvInsuranceSubtitle,
          tvInsuranceTitle, tvMessage, tvModifyBookingTime, tvOtherInfo, tvPayment, tvPromotion,
          tvSpecialRequirement);
    }
    // getResourceName gives the full package:type/name form, so a missing rg_status is reported
    // with a name ending in id/rg_status inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
