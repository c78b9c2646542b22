/*
 * Gives typed, non-null access to the views of the layout R.layout.fragment_rating. Callers either
 * inflate that layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both paths end in bind, which looks up every required child by id and, only if all are
 * present, passes them to the private constructor. The constructor copies each view into a final
 * field, so a binding's references never change after creation and stay tied to the one view tree
 * they came from. If any required view is absent, bind throws instead of returning a partly filled
 * binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so instances come only from bind.
 */
public final class FragmentRatingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts whatever view it
   * receives to LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction: bind reaches the constructor only after
   * every lookup has returned a view, so callers need no null checks on any of them.
   */
  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final LinearLayout llRatingLayout;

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
   * Typed as the CircleImageView class from the imported circleimageview library. The matching
   * layout element must be that class or a subclass, or the lookup in bind fails its cast.
   */
  @NonNull
  public final CircleImageView ratingAvatar;

  @NonNull
  public final ImageView ratingBack;

  @NonNull
  public final TextView ratingCallCarType;

  @NonNull
  public final TextView ratingCaption;

  @NonNull
  public final TextView ratingCarNumber;

  @NonNull
  public final TextView ratingDriverName;

  @NonNull
  public final TextView ratingDriverSkip;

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
  public final TextView ratingMissionType;

  @NonNull
  public final TextView ratingMoney;

  @NonNull
  public final Button ratingPopConfirm;

  @NonNull
  public final LinearLayout ratingPrompt;

  @NonNull
  public final TextView ratingRateTv;

  @NonNull
  public final RatingBar ratingRatingBar;

  @NonNull
  public final TextView ratingRemarks;

  @NonNull
  public final TextView ratingSendRecommend;

  @NonNull
  public final TextView ratingSkip;

  @NonNull
  public final LinearLayout ratingStarLayout;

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
  public final TextView ratingUseCash;

  @NonNull
  public final TextView ratingUseOther;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final LinearLayout remarksBlock;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. The two are
   * unrelated classes, so the layout must use the appcompat one for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar settingAddressToolbar;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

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
  public final TextView tvNoRatingSkip;

  @NonNull
  public final TextView tvRatingEarnMiles;

  @NonNull
  public final TextView tvRatingTicketOffer;

  /**
   * Only bind calls this, after all lookups succeed. Many neighbouring parameters share a type,
   * such as the long runs of TextView. Swapping two arguments in the call from bind would still
   * compile and would wire a field to the wrong view, so that argument list must follow this
   * parameter order exactly.
   */
  private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout carInfoLayout,
      @NonNull ImageView imageDefault, @NonNull LinearLayout llRatingLayout,
      @NonNull TextView meterOff, @NonNull LinearLayout meterOffBlock, @NonNull TextView meterOn,
      @NonNull LinearLayout meterOnBlock, @NonNull TextView payErrorMessage,
      @NonNull CircleImageView ratingAvatar, @NonNull ImageView ratingBack,
      @NonNull TextView ratingCallCarType, @NonNull TextView ratingCaption,
      @NonNull TextView ratingCarNumber, @NonNull TextView ratingDriverName,
      @NonNull TextView ratingDriverSkip, @NonNull LinearLayout ratingFailLayout,
      @NonNull TextView ratingHint1, @NonNull LinearLayout ratingHintLl,
      @NonNull LinearLayout ratingInfoLayout, @NonNull TextView ratingMeterOff,
      @NonNull TextView ratingMeterOn, @NonNull TextView ratingMissionType,
      @NonNull TextView ratingMoney, @NonNull Button ratingPopConfirm,
      @NonNull LinearLayout ratingPrompt, @NonNull TextView ratingRateTv,
      @NonNull RatingBar ratingRatingBar, @NonNull TextView ratingRemarks,
      @NonNull TextView ratingSendRecommend, @NonNull TextView ratingSkip,
      @NonNull LinearLayout ratingStarLayout, @NonNull TextView ratingStatus,
      @NonNull TextView ratingText, @NonNull TextView ratingTicketTv, @NonNull TextView ratingTime,
      @NonNull TextView ratingTitle, @NonNull TextView ratingUseCash,
      @NonNull TextView ratingUseOther, @NonNull TextView remarks,
      @NonNull LinearLayout remarksBlock, @NonNull Toolbar settingAddressToolbar,
      @NonNull TextView textView14, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView22, @NonNull TextView textView25, @NonNull TextView time,
      @NonNull LinearLayout timeBlock, @NonNull TextView tvAsiaMilesNotice,
      @NonNull TextView tvNoRatingSkip, @NonNull TextView tvRatingEarnMiles,
      @NonNull TextView tvRatingTicketOffer) {
    // Plain assignments only; no view is checked or changed here, since bind has already verified
    // both presence and type.
    this.rootView = rootView;
    this.carInfoLayout = carInfoLayout;
    this.imageDefault = imageDefault;
    this.llRatingLayout = llRatingLayout;
    this.meterOff = meterOff;
    this.meterOffBlock = meterOffBlock;
    this.meterOn = meterOn;
    this.meterOnBlock = meterOnBlock;
    this.payErrorMessage = payErrorMessage;
    this.ratingAvatar = ratingAvatar;
    this.ratingBack = ratingBack;
    this.ratingCallCarType = ratingCallCarType;
    this.ratingCaption = ratingCaption;
    this.ratingCarNumber = ratingCarNumber;
    this.ratingDriverName = ratingDriverName;
    this.ratingDriverSkip = ratingDriverSkip;
    this.ratingFailLayout = ratingFailLayout;
    this.ratingHint1 = ratingHint1;
    this.ratingHintLl = ratingHintLl;
    this.ratingInfoLayout = ratingInfoLayout;
    this.ratingMeterOff = ratingMeterOff;
    this.ratingMeterOn = ratingMeterOn;
    this.ratingMissionType = ratingMissionType;
    this.ratingMoney = ratingMoney;
    this.ratingPopConfirm = ratingPopConfirm;
    this.ratingPrompt = ratingPrompt;
    this.ratingRateTv = ratingRateTv;
    this.ratingRatingBar = ratingRatingBar;
    this.ratingRemarks = ratingRemarks;
    this.ratingSendRecommend = ratingSendRecommend;
    this.ratingSkip = ratingSkip;
    this.ratingStarLayout = ratingStarLayout;
    this.ratingStatus = ratingStatus;
    this.ratingText = ratingText;
    this.ratingTicketTv = ratingTicketTv;
    this.ratingTime = ratingTime;
    this.ratingTitle = ratingTitle;
    this.ratingUseCash = ratingUseCash;
    this.ratingUseOther = ratingUseOther;
    this.remarks = remarks;
    this.remarksBlock = remarksBlock;
    this.settingAddressToolbar = settingAddressToolbar;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView22 = textView22;
    this.textView25 = textView25;
    this.time = time;
    this.timeBlock = timeBlock;
    this.tvAsiaMilesNotice = tvAsiaMilesNotice;
    this.tvNoRatingSkip = tvNoRatingSkip;
    this.tvRatingEarnMiles = tvRatingEarnMiles;
    this.tvRatingTicketOffer = tvRatingTicketOffer;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, which Java allows
   * for an overriding method, so callers get the root's concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent the inflater has no container to build layout
   * parameters from, so layout_ attributes on the layout's root element are not applied as
   * LayoutParams.
   */
  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the returned value is the inflated root
    // itself; when attachment is requested, it is done on the next lines through addView. A
    // non-null parent still lets the inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all the ids below, whether it
   * was inflated here or elsewhere. Lookups run in a fixed order and stop at the first failure, so
   * only one missing id is reported even when several are absent.
   */
  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the first missing view can be reported.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out of it to the error
    // path below, while full success returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.car_info_layout;
      // findChildViewById searches below rootView and returns the view with this id, or null if
      // none has it. Its result is generic, so the assignment casts it to the declared type; a
      // view with the right id but a different class throws ClassCastException here rather than
      // reaching the null check.
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.image_default;
      ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault == null) {
        break missingId;
      }

      id = R.id.ll_rating_layout;
      LinearLayout llRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRatingLayout == null) {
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

      id = R.id.rating_caption;
      TextView ratingCaption = ViewBindings.findChildViewById(rootView, id);
      if (ratingCaption == null) {
        break missingId;
      }

      id = R.id.rating_car_number;
      TextView ratingCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingCarNumber == null) {
        break missingId;
      }

      id = R.id.rating_driver_name;
      TextView ratingDriverName = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverName == null) {
        break missingId;
      }

      id = R.id.rating_driver_skip;
      TextView ratingDriverSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverSkip == null) {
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

      id = R.id.rating_mission_type;
      TextView ratingMissionType = ViewBindings.findChildViewById(rootView, id);
      if (ratingMissionType == null) {
        break missingId;
      }

      // Worked case: if the layout lacks rating_money, the 22 lookups before this one succeed. id
      // is then set to R.id.rating_money, this lookup returns null, and the break leaves id
      // holding that value for the error message.
      id = R.id.rating_money;
      TextView ratingMoney = ViewBindings.findChildViewById(rootView, id);
      if (ratingMoney == null) {
        break missingId;
      }

      id = R.id.rating_pop_confirm;
      Button ratingPopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ratingPopConfirm == null) {
        break missingId;
      }

      id = R.id.rating_prompt;
      LinearLayout ratingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ratingPrompt == null) {
        break missingId;
      }

      id = R.id.rating_rate_tv;
      TextView ratingRateTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingRateTv == null) {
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

      id = R.id.rating_send_recommend;
      TextView ratingSendRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ratingSendRecommend == null) {
        break missingId;
      }

      id = R.id.rating_skip;
      TextView ratingSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratingSkip == null) {
        break missingId;
      }

      id = R.id.rating_star_layout;
      LinearLayout ratingStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarLayout == null) {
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

      id = R.id.rating_use_cash;
      TextView ratingUseCash = ViewBindings.findChildViewById(rootView, id);
      if (ratingUseCash == null) {
        break missingId;
      }

      id = R.id.rating_use_other;
      TextView ratingUseOther = ViewBindings.findChildViewById(rootView, id);
      if (ratingUseOther == null) {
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

      id = R.id.setting_address_toolbar;
      // The cast target here is the appcompat Toolbar imported above, so a platform Toolbar with
      // this id is rejected even though its id matches.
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

      id = R.id.tv_no_rating_skip;
      TextView tvNoRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRatingSkip == null) {
        break missingId;
      }

      id = R.id.tv_rating_earn_miles;
      TextView tvRatingEarnMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingEarnMiles == null) {
        break missingId;
      }

      // Last required view. Once it is found, every view the constructor needs has been located
      // and no further lookup can fail.
      id = R.id.tv_rating_ticket_offer;
      TextView tvRatingTicketOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTicketOffer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. So a root of the
      // wrong type surfaces as ClassCastException, not as the missing-view error.
      return new FragmentRatingBinding((LinearLayout) rootView, carInfoLayout, imageDefault,
          llRatingLayout, meterOff, meterOffBlock, meterOn, meterOnBlock, payErrorMessage,
          ratingAvatar, ratingBack, ratingCallCarType, ratingCaption, ratingCarNumber,
          ratingDriverName, ratingDriverSkip, ratingFailLayout, ratingHint1, ratingHintLl,
          ratingInfoLayout, ratingMeterOff, ratingMeterOn, ratingMissionType, ratingMoney,
          ratingPopConfirm, ratingPrompt, ratingRateTv, ratingRatingBar, ratingRemarks,
          ratingSendRecommend, ratingSkip, ratingStarLayout, ratingStatus, ratingText,
          ratingTicketTv, ratingTime, ratingTitle, ratingUseCash, ratingUseOther, remarks,
          remarksBlock, settingAddressToolbar, textView14, textView17, textView18, textView22,
          textView25, time, timeBlock, tvAsiaMilesNotice, tvNoRatingSkip, tvRatingEarnMiles,
          tvRatingTicketOffer);
    }
    // Reached only through a break, with id holding the id of the failing lookup. getResourceName
    // turns it into a full resource name of the form package:type/entry, so the message names the
    // view, for example ending in id/rating_money, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause. No
    // partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
