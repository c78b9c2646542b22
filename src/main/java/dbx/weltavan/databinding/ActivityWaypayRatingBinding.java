/*
 * Holds typed references to the views of the activity_waypay_rating layout, so callers can reach
 * each child without doing their own lookups. Either inflate method inflates that layout, adds it
 * to a parent if asked, and hands the root to bind. bind looks up every required child by its R.id
 * value and passes them all to the private constructor. Because bind is the only caller of that
 * constructor, an instance exists only when every lookup found a view; a missing view ends in a
 * NullPointerException instead. The fields are final and set once, so one instance keeps pointing
 * at the same view tree for its whole life.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Meets the ViewBinding contract by returning the LinearLayout passed to bind from getRoot; the
 * class is final and has no setters, so all of its state lives in the final fields below.
 */
public final class ActivityWaypayRatingBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's root element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final TextView meterOff;

  @NonNull
  public final LinearLayout meterOffBlock;

  @NonNull
  public final TextView meterOn;

  @NonNull
  public final LinearLayout meterOnBlock;

  @NonNull
  public final TextView payErrorMessage;

  /**
   * Typed as CircleImageView, so the view with id rating_avatar must be that class or a subclass;
   * a plain ImageView there would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ratingAvatar;

  @NonNull
  public final ImageView ratingBack;

  @NonNull
  public final TextView ratingCallCarType;

  @NonNull
  public final TextView ratingCarNumber;

  @NonNull
  public final LinearLayout ratingDriverLayout;

  @NonNull
  public final TextView ratingDriverName;

  @NonNull
  public final LinearLayout ratingFailLayout;

  @NonNull
  public final TextView ratingHint1;

  @NonNull
  public final LinearLayout ratingHintLl;

  @NonNull
  public final LinearLayout ratingInfoLayout;

  @NonNull
  public final TextView ratingMeterOff;

  @NonNull
  public final TextView ratingMeterOn;

  @NonNull
  public final TextView ratingMoney;

  @NonNull
  public final LinearLayout ratingPrompt;

  /**
   * Must be a RatingBar in the layout for the same reason: the lookup in bind assigns straight to
   * this type, so a different widget under rating_ratingBar fails with a ClassCastException.
   */
  @NonNull
  public final RatingBar ratingRatingBar;

  @NonNull
  public final TextView ratingRemarks;

  @NonNull
  public final TextView ratingSkip;

  @NonNull
  public final TextView ratingStatus;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView ratingTicketTv;

  @NonNull
  public final TextView ratingTime;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final LinearLayout remarksBlock;

  @NonNull
  public final RelativeLayout rlRecordDetail;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout has to declare
   * the appcompat class for the lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar settingAddressToolbar;

  /**
   * The numbered TextViews are required exactly like the named views: bind fails when any one of
   * them is absent from the inflated tree.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeBlock;

  @NonNull
  public final TextView tvAsiaMilesNotice;

  @NonNull
  public final TextView tvNoDetail;

  @NonNull
  public final TextView tvRatingEarnMiles;

  @NonNull
  public final TextView tvRatingTicketOffer;

  @NonNull
  public final TextView waypayOtherCreditcard;

  @NonNull
  public final TextView waypayPayCash;

  /**
   * Private, so bind is its only caller and every argument has already been checked non-null. The
   * parameter order must match the argument list at the end of bind one for one, because many
   * parameters share the TextView type and a swap would still compile but attach views to the
   * wrong fields.
   */
  private ActivityWaypayRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carInfoLayout, @NonNull ImageView imageDefault,
      @NonNull TextView meterOff, @NonNull LinearLayout meterOffBlock, @NonNull TextView meterOn,
      @NonNull LinearLayout meterOnBlock, @NonNull TextView payErrorMessage,
      @NonNull CircleImageView ratingAvatar, @NonNull ImageView ratingBack,
      @NonNull TextView ratingCallCarType, @NonNull TextView ratingCarNumber,
      @NonNull LinearLayout ratingDriverLayout, @NonNull TextView ratingDriverName,
      @NonNull LinearLayout ratingFailLayout, @NonNull TextView ratingHint1,
      @NonNull LinearLayout ratingHintLl, @NonNull LinearLayout ratingInfoLayout,
      @NonNull TextView ratingMeterOff, @NonNull TextView ratingMeterOn,
      @NonNull TextView ratingMoney, @NonNull LinearLayout ratingPrompt,
      @NonNull RatingBar ratingRatingBar, @NonNull TextView ratingRemarks,
      @NonNull TextView ratingSkip, @NonNull TextView ratingStatus, @NonNull TextView ratingText,
      @NonNull TextView ratingTicketTv, @NonNull TextView ratingTime, @NonNull TextView ratingTitle,
      @NonNull TextView remarks, @NonNull LinearLayout remarksBlock,
      @NonNull RelativeLayout rlRecordDetail, @NonNull Toolbar settingAddressToolbar,
      @NonNull TextView textView14, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView25,
      @NonNull TextView time, @NonNull LinearLayout timeBlock,
      @NonNull TextView tvAsiaMilesNotice, @NonNull TextView tvNoDetail,
      @NonNull TextView tvRatingEarnMiles, @NonNull TextView tvRatingTicketOffer,
      @NonNull TextView waypayOtherCreditcard, @NonNull TextView waypayPayCash) {
    this.rootView = rootView;
    this.carInfoLayout = carInfoLayout;
    this.imageDefault = imageDefault;
    this.meterOff = meterOff;
    this.meterOffBlock = meterOffBlock;
    this.meterOn = meterOn;
    this.meterOnBlock = meterOnBlock;
    this.payErrorMessage = payErrorMessage;
    this.ratingAvatar = ratingAvatar;
    this.ratingBack = ratingBack;
    this.ratingCallCarType = ratingCallCarType;
    this.ratingCarNumber = ratingCarNumber;
    this.ratingDriverLayout = ratingDriverLayout;
    this.ratingDriverName = ratingDriverName;
    this.ratingFailLayout = ratingFailLayout;
    this.ratingHint1 = ratingHint1;
    this.ratingHintLl = ratingHintLl;
    this.ratingInfoLayout = ratingInfoLayout;
    this.ratingMeterOff = ratingMeterOff;
    this.ratingMeterOn = ratingMeterOn;
    this.ratingMoney = ratingMoney;
    this.ratingPrompt = ratingPrompt;
    this.ratingRatingBar = ratingRatingBar;
    this.ratingRemarks = ratingRemarks;
    this.ratingSkip = ratingSkip;
    this.ratingStatus = ratingStatus;
    this.ratingText = ratingText;
    this.ratingTicketTv = ratingTicketTv;
    this.ratingTime = ratingTime;
    this.ratingTitle = ratingTitle;
    this.remarks = remarks;
    this.remarksBlock = remarksBlock;
    this.rlRecordDetail = rlRecordDetail;
    this.settingAddressToolbar = settingAddressToolbar;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView25 = textView25;
    this.time = time;
    this.timeBlock = timeBlock;
    this.tvAsiaMilesNotice = tvAsiaMilesNotice;
    this.tvNoDetail = tvNoDetail;
    this.tvRatingEarnMiles = tvRatingEarnMiles;
    this.tvRatingTicketOffer = tvRatingTicketOffer;
    this.waypayOtherCreditcard = waypayOtherCreditcard;
    this.waypayPayCash = waypayPayCash;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
   * cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have no parent to
   * build LayoutParams from and are not applied at this point; nothing is attached.
   */
  @NonNull
  public static ActivityWaypayRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaypayRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build LayoutParams for the root from the parent's type.
    // It always passes false for attachToRoot, so inflate returns the layout's own root rather
    // than the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_waypay_rating, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; when it is false, parent may be null and only affects the LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a required id throws here even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root view inflated from activity_waypay_rating by any means. That root must be a
   * LinearLayout, and each child id below must exist beneath it with a compatible class.
   */
  @NonNull
  public static ActivityWaypayRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one names the error.
    int id;
    // The labelled block lets every failed lookup jump with break to the single throw after the
    // block, while id still holds the R.id value that was not found; only the return at the end of
    // the block leaves the method normally.
    missingId: {
      id = R.id.car_info_layout;
      // findChildViewById returns a generic type inferred from the local's declared type. A view
      // found with the right id but of a different class therefore fails as a ClassCastException
      // on this assignment, not as a missing view.
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.image_default;
      ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault == null) {
        break missingId;
      }

      id = R.id.meter_off;
      TextView meterOff = ViewBindings.findChildViewById(rootView, id);
      if (meterOff == null) {
        break missingId;
      }

      id = R.id.meter_off_block;
      LinearLayout meterOffBlock = ViewBindings.findChildViewById(rootView, id);
      if (meterOffBlock == null) {
        break missingId;
      }

      id = R.id.meter_on;
      TextView meterOn = ViewBindings.findChildViewById(rootView, id);
      if (meterOn == null) {
        break missingId;
      }

      id = R.id.meter_on_block;
      LinearLayout meterOnBlock = ViewBindings.findChildViewById(rootView, id);
      if (meterOnBlock == null) {
        break missingId;
      }

      id = R.id.pay_error_message;
      TextView payErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (payErrorMessage == null) {
        break missingId;
      }

      id = R.id.rating_avatar;
      CircleImageView ratingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ratingAvatar == null) {
        break missingId;
      }

      id = R.id.rating_back;
      ImageView ratingBack = ViewBindings.findChildViewById(rootView, id);
      if (ratingBack == null) {
        break missingId;
      }

      id = R.id.rating_call_car_type;
      TextView ratingCallCarType = ViewBindings.findChildViewById(rootView, id);
      if (ratingCallCarType == null) {
        break missingId;
      }

      id = R.id.rating_car_number;
      TextView ratingCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingCarNumber == null) {
        break missingId;
      }

      id = R.id.rating_driver_layout;
      LinearLayout ratingDriverLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverLayout == null) {
        break missingId;
      }

      id = R.id.rating_driver_name;
      TextView ratingDriverName = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverName == null) {
        break missingId;
      }

      id = R.id.rating_fail_layout;
      LinearLayout ratingFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingFailLayout == null) {
        break missingId;
      }

      id = R.id.rating_hint1;
      TextView ratingHint1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingHint1 == null) {
        break missingId;
      }

      id = R.id.rating_hint_ll;
      LinearLayout ratingHintLl = ViewBindings.findChildViewById(rootView, id);
      if (ratingHintLl == null) {
        break missingId;
      }

      id = R.id.rating_info_layout;
      LinearLayout ratingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfoLayout == null) {
        break missingId;
      }

      id = R.id.rating_meter_off;
      TextView ratingMeterOff = ViewBindings.findChildViewById(rootView, id);
      if (ratingMeterOff == null) {
        break missingId;
      }

      id = R.id.rating_meter_on;
      TextView ratingMeterOn = ViewBindings.findChildViewById(rootView, id);
      if (ratingMeterOn == null) {
        break missingId;
      }

      // Worked example: if only rating_money is absent, the nineteen lookups before this one
      // succeed. id is set to R.id.rating_money here, the null check breaks out, and the exception
      // names rating_money; views checked later are never searched.
      id = R.id.rating_money;
      TextView ratingMoney = ViewBindings.findChildViewById(rootView, id);
      if (ratingMoney == null) {
        break missingId;
      }

      id = R.id.rating_prompt;
      LinearLayout ratingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ratingPrompt == null) {
        break missingId;
      }

      id = R.id.rating_ratingBar;
      RatingBar ratingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_remarks;
      TextView ratingRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ratingRemarks == null) {
        break missingId;
      }

      id = R.id.rating_skip;
      TextView ratingSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratingSkip == null) {
        break missingId;
      }

      id = R.id.rating_status;
      TextView ratingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ratingStatus == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_ticket_tv;
      TextView ratingTicketTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTicketTv == null) {
        break missingId;
      }

      id = R.id.rating_time;
      TextView ratingTime = ViewBindings.findChildViewById(rootView, id);
      if (ratingTime == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_block;
      LinearLayout remarksBlock = ViewBindings.findChildViewById(rootView, id);
      if (remarksBlock == null) {
        break missingId;
      }

      id = R.id.rl_record_detail;
      RelativeLayout rlRecordDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordDetail == null) {
        break missingId;
      }

      id = R.id.setting_address_toolbar;
      Toolbar settingAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingAddressToolbar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // If both rating_money and time are absent, only rating_money is reported, because it is
      // checked first; once it is present, the next bind reports time.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_block;
      LinearLayout timeBlock = ViewBindings.findChildViewById(rootView, id);
      if (timeBlock == null) {
        break missingId;
      }

      id = R.id.tv_asia_miles_notice;
      TextView tvAsiaMilesNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAsiaMilesNotice == null) {
        break missingId;
      }

      id = R.id.tv_no_detail;
      TextView tvNoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDetail == null) {
        break missingId;
      }

      id = R.id.tv_rating_earn_miles;
      TextView tvRatingEarnMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingEarnMiles == null) {
        break missingId;
      }

      id = R.id.tv_rating_ticket_offer;
      TextView tvRatingTicketOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTicketOffer == null) {
        break missingId;
      }

      id = R.id.waypay_other_creditcard;
      TextView waypayOtherCreditcard = ViewBindings.findChildViewById(rootView, id);
      if (waypayOtherCreditcard == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all of the locals declared in this
      // block are non-null.
      id = R.id.waypay_pay_cash;
      TextView waypayPayCash = ViewBindings.findChildViewById(rootView, id);
      if (waypayPayCash == null) {
        break missingId;
      }

      // The cast on rootView is the only point where the root's class is checked; every other
      // argument was already proven non-null above, and their order must line up with the
      // constructor's parameters one for one.
      return new ActivityWaypayRatingBinding((LinearLayout) rootView, carInfoLayout, imageDefault,
          meterOff, meterOffBlock, meterOn, meterOnBlock, payErrorMessage, ratingAvatar,
          ratingBack, ratingCallCarType, ratingCarNumber, ratingDriverLayout, ratingDriverName,
          ratingFailLayout, ratingHint1, ratingHintLl, ratingInfoLayout, ratingMeterOff,
          ratingMeterOn, ratingMoney, ratingPrompt, ratingRatingBar, ratingRemarks, ratingSkip,
          ratingStatus, ratingText, ratingTicketTv, ratingTime, ratingTitle, remarks, remarksBlock,
          rlRecordDetail, settingAddressToolbar, textView14, textView17, textView18, textView21,
          textView22, textView25, time, timeBlock, tvAsiaMilesNotice, tvNoDetail,
          tvRatingEarnMiles, tvRatingTicketOffer, waypayOtherCreditcard, waypayPayCash);
    }
    // getResourceName turns the numeric id back into a package:type/entry string, so the message
    // names the layout id, for example ending in id/rating_money, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix with concat; callers receive this exception
    // from bind, or from inflate, which calls bind last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
