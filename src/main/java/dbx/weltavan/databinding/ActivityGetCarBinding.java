/*
 * Holds typed references to the views of the activity_get_car layout, so callers can use each one
 * without looking it up by ID. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind searches for 41 child IDs in a fixed order and calls the private
 * constructor only when every one is found. The binding therefore never exists with a null field,
 * and getRoot returns the RelativeLayout that bind was given. If any lookup fails, bind throws at
 * once, naming that ID, and later IDs are not searched.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dbx.weltavan.R;
import dbx.weltavan.views.DiscountShopBlockView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGetCarBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to RelativeLayout; the binding does not own or replace it,
   * it only keeps the reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor, and its declared class is a
   * contract with the layout: the view under the matching ID must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ImageView adTrigger;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final Button btnAddStop;

  @NonNull
  public final TextView carCancel;

  @NonNull
  public final TextView carShareLocation;

  @NonNull
  public final LinearLayout creditCardPromotionLayout;

  /**
   * Typed as the app's own DiscountShopBlockView, so the layout must declare that class, or a
   * subclass, under discount_shop_block_view; any other view there fails the cast in bind.
   */
  @NonNull
  public final DiscountShopBlockView discountShopBlockView;

  @NonNull
  public final RelativeLayout dispatchBottomBar;

  /**
   * Typed as CircleImageView from an outside library, so that class must be on the classpath for
   * this binding to load and for bind to cast the found view.
   */
  @NonNull
  public final CircleImageView dispatchCarAvatar;

  @NonNull
  public final LinearLayout getCarBrnLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView ivHideTrip;

  /**
   * Declared as FloatingActionButton although its name starts with iv; the field type, not the
   * name, sets what the layout must hold under iv_position_status.
   */
  @NonNull
  public final FloatingActionButton ivPositionStatus;

  @NonNull
  public final LinearLayout llTripContent;

  @NonNull
  public final RelativeLayout rlShowTrip;

  @NonNull
  public final RelativeLayout rlTripAmount;

  /**
   * Only the reference is stored here; this class sets no adapter or layout manager on it, so
   * callers must configure it before it shows rows.
   */
  @NonNull
  public final RecyclerView rvTripAddress;

  /**
   * Named straight from the resource entry textView48; bind looks it up with R.id.textView48, so
   * renaming the ID in the layout also changes the constant that lookup uses.
   */
  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarNumTitle;

  /**
   * A separate view from tvCarNumTitle, looked up with its own ID tv_car_num_title2, so both must
   * exist in the layout.
   */
  @NonNull
  public final TextView tvCarNumTitle2;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCheckBoundCardSettings;

  @NonNull
  public final TextView tvImmediatePayment;

  @NonNull
  public final TextView tvMissionType;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvPromotionMsg;

  @NonNull
  public final TextView tvQuest;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvShowAmount;

  @NonNull
  public final TextView tvShowTrip;

  @NonNull
  public final LinearLayout waitCarBrnLayout;

  /**
   * Private so bind is the only caller; it copies each argument into its field with no checks,
   * relying on bind to have rejected every null.
   */
  private ActivityGetCarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull ImageView adTrigger, @NonNull TextView address, @NonNull LinearLayout addressLayout,
      @NonNull Toolbar appBar, @NonNull Button btnAddStop, @NonNull TextView carCancel,
      @NonNull TextView carShareLocation, @NonNull LinearLayout creditCardPromotionLayout,
      @NonNull DiscountShopBlockView discountShopBlockView,
      @NonNull RelativeLayout dispatchBottomBar, @NonNull CircleImageView dispatchCarAvatar,
      @NonNull LinearLayout getCarBrnLayout, @NonNull ImageView imageView10,
      @NonNull ImageView ivHideTrip, @NonNull FloatingActionButton ivPositionStatus,
      @NonNull LinearLayout llTripContent, @NonNull RelativeLayout rlShowTrip,
      @NonNull RelativeLayout rlTripAmount, @NonNull RecyclerView rvTripAddress,
      @NonNull TextView textView48, @NonNull TextView textView53, @NonNull TextView tvAddressType,
      @NonNull TextView tvCallPhone, @NonNull TextView tvCarInfo, @NonNull TextView tvCarName,
      @NonNull TextView tvCarNumTitle, @NonNull TextView tvCarNumTitle2,
      @NonNull TextView tvCarType, @NonNull TextView tvCheckBoundCardSettings,
      @NonNull TextView tvImmediatePayment, @NonNull TextView tvMissionType,
      @NonNull TextView tvNotice, @NonNull TextView tvPassengerName,
      @NonNull TextView tvPassengerPhone, @NonNull TextView tvPromotionMsg,
      @NonNull TextView tvQuest, @NonNull TextView tvRating, @NonNull TextView tvShowAmount,
      @NonNull TextView tvShowTrip, @NonNull LinearLayout waitCarBrnLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adTrigger = adTrigger;
    this.address = address;
    this.addressLayout = addressLayout;
    this.appBar = appBar;
    this.btnAddStop = btnAddStop;
    this.carCancel = carCancel;
    this.carShareLocation = carShareLocation;
    this.creditCardPromotionLayout = creditCardPromotionLayout;
    this.discountShopBlockView = discountShopBlockView;
    this.dispatchBottomBar = dispatchBottomBar;
    this.dispatchCarAvatar = dispatchCarAvatar;
    this.getCarBrnLayout = getCarBrnLayout;
    this.imageView10 = imageView10;
    this.ivHideTrip = ivHideTrip;
    this.ivPositionStatus = ivPositionStatus;
    this.llTripContent = llTripContent;
    this.rlShowTrip = rlShowTrip;
    this.rlTripAmount = rlTripAmount;
    this.rvTripAddress = rvTripAddress;
    this.textView48 = textView48;
    this.textView53 = textView53;
    this.tvAddressType = tvAddressType;
    this.tvCallPhone = tvCallPhone;
    this.tvCarInfo = tvCarInfo;
    this.tvCarName = tvCarName;
    this.tvCarNumTitle = tvCarNumTitle;
    this.tvCarNumTitle2 = tvCarNumTitle2;
    this.tvCarType = tvCarType;
    this.tvCheckBoundCardSettings = tvCheckBoundCardSettings;
    this.tvImmediatePayment = tvImmediatePayment;
    this.tvMissionType = tvMissionType;
    this.tvNotice = tvNotice;
    this.tvPassengerName = tvPassengerName;
    this.tvPassengerPhone = tvPassengerPhone;
    this.tvPromotionMsg = tvPromotionMsg;
    this.tvQuest = tvQuest;
    this.tvRating = tvRating;
    this.tvShowAmount = tvShowAmount;
    this.tvShowTrip = tvShowTrip;
    this.waitCarBrnLayout = waitCarBrnLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, not the parent; parent
    // is still passed so the root's layout attributes become params for that container.
    View root = inflater.inflate(R.layout.activity_get_car, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGetCarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return so control reaches the
    // throw with id still set to the ID just tried.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches only below rootView, and its generic result is cast to the
      // variable's type on assignment, so a wrong class under an ID throws ClassCastException at
      // that line, not the missing-view exception.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_trigger;
      ImageView adTrigger = ViewBindings.findChildViewById(rootView, id);
      if (adTrigger == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // R.id.appBar is one shared constant, but the search is confined to this rootView's subtree,
      // so only a toolbar inside this layout can match.
      id = R.id.appBar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_add_stop;
      Button btnAddStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStop == null) {
        break missingId;
      }

      id = R.id.car_cancel;
      TextView carCancel = ViewBindings.findChildViewById(rootView, id);
      if (carCancel == null) {
        break missingId;
      }

      id = R.id.car_share_location;
      TextView carShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (carShareLocation == null) {
        break missingId;
      }

      id = R.id.credit_card_promotion_layout;
      LinearLayout creditCardPromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardPromotionLayout == null) {
        break missingId;
      }

      id = R.id.discount_shop_block_view;
      // The cast to DiscountShopBlockView happens here on assignment, so a layout that puts
      // another view class under this ID fails at this step.
      DiscountShopBlockView discountShopBlockView = ViewBindings.findChildViewById(rootView, id);
      if (discountShopBlockView == null) {
        break missingId;
      }

      id = R.id.dispatchBottomBar;
      RelativeLayout dispatchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (dispatchBottomBar == null) {
        break missingId;
      }

      id = R.id.dispatch_car_avatar;
      // Cast to the library's CircleImageView on assignment; an ordinary ImageView under
      // dispatch_car_avatar would throw ClassCastException here.
      CircleImageView dispatchCarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCarAvatar == null) {
        break missingId;
      }

      id = R.id.get_car_brn_layout;
      LinearLayout getCarBrnLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCarBrnLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_hide_trip;
      ImageView ivHideTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivHideTrip == null) {
        break missingId;
      }

      id = R.id.iv_position_status;
      // Cast to FloatingActionButton on assignment, so the layout must use that class, or a
      // subclass, for iv_position_status.
      FloatingActionButton ivPositionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionStatus == null) {
        break missingId;
      }

      id = R.id.ll_trip_content;
      LinearLayout llTripContent = ViewBindings.findChildViewById(rootView, id);
      if (llTripContent == null) {
        break missingId;
      }

      id = R.id.rl_show_trip;
      RelativeLayout rlShowTrip = ViewBindings.findChildViewById(rootView, id);
      if (rlShowTrip == null) {
        break missingId;
      }

      id = R.id.rl_trip_amount;
      RelativeLayout rlTripAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlTripAmount == null) {
        break missingId;
      }

      id = R.id.rv_trip_address;
      // Cast to RecyclerView on assignment; a layout that swaps in another list view under
      // rv_trip_address fails here.
      RecyclerView rvTripAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvTripAddress == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_num_title;
      TextView tvCarNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_num_title2;
      TextView tvCarNumTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_check_bound_card_settings;
      TextView tvCheckBoundCardSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoundCardSettings == null) {
        break missingId;
      }

      id = R.id.tv_immediate_payment;
      TextView tvImmediatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatePayment == null) {
        break missingId;
      }

      id = R.id.tv_mission_type;
      TextView tvMissionType = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionType == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone;
      TextView tvPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerPhone == null) {
        break missingId;
      }

      id = R.id.tv_promotion_msg;
      TextView tvPromotionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionMsg == null) {
        break missingId;
      }

      id = R.id.tv_quest;
      TextView tvQuest = ViewBindings.findChildViewById(rootView, id);
      if (tvQuest == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_show_amount;
      TextView tvShowAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAmount == null) {
        break missingId;
      }

      id = R.id.tv_show_trip;
      TextView tvShowTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTrip == null) {
        break missingId;
      }

      // Lookups run in field order, so if both tv_rating and wait_car_brn_layout are absent, the
      // message names tv_rating, which is checked first, and this lookup never runs.
      id = R.id.wait_car_brn_layout;
      LinearLayout waitCarBrnLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitCarBrnLayout == null) {
        break missingId;
      }

      // The root is cast only after all 41 lookups succeed, so a layout whose root is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view message.
      return new ActivityGetCarBinding((RelativeLayout) rootView, adLayout, adTrigger, address,
          addressLayout, appBar, btnAddStop, carCancel, carShareLocation, creditCardPromotionLayout,
          discountShopBlockView, dispatchBottomBar, dispatchCarAvatar, getCarBrnLayout, imageView10,
          ivHideTrip, ivPositionStatus, llTripContent, rlShowTrip, rlTripAmount, rvTripAddress,
          textView48, textView53, tvAddressType, tvCallPhone, tvCarInfo, tvCarName, tvCarNumTitle,
          tvCarNumTitle2, tvCarType, tvCheckBoundCardSettings, tvImmediatePayment, tvMissionType,
          tvNotice, tvPassengerName, tvPassengerPhone, tvPromotionMsg, tvQuest, tvRating,
          tvShowAmount, tvShowTrip, waitCarBrnLayout);
    }
    // The name has package:type/entry form, for example "dbx.weltavan:id/tv_show_trip" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not an inflation exception, so code that
    // guards against a broken layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
