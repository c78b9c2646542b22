/*
 * Binds the views of the credit-pay receipt item layout into one object with a typed field for
 * each one. Either inflate overload inflates the layout and hands the root to bind, or a caller
 * passes an already-inflated root to bind directly. bind looks up each required child by id in a
 * fixed order and stops at the first one it cannot find, naming it in the exception. The root and
 * every field are set once in the private constructor and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Each public field refers to a descendant of the root, never to the root itself, because bind
 * finds them all through ViewBindings.findChildViewById.
 */
public final class ItemSettingCreditPayReceiptBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts the passed view to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by the id cl_container, separate from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final LinearLayout llCouponOffer;

  @NonNull
  public final LinearLayout llDriverNo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvAuthCodeTitle;

  @NonNull
  public final TextView tvCouponOffer;

  @NonNull
  public final TextView tvCouponOfferTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDriverNo;

  @NonNull
  public final TextView tvDriverNoTitle;

  @NonNull
  public final TextView tvEarnMiles;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSrvtype;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private, so the only way in is bind, which passes views that have already been checked for
   * null.
   */
  private ItemSettingCreditPayReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llAuthCode,
      @NonNull LinearLayout llCouponOffer, @NonNull LinearLayout llDriverNo,
      @NonNull LinearLayout llTime, @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle,
      @NonNull TextView tvAuthCode, @NonNull TextView tvAuthCodeTitle,
      @NonNull TextView tvCouponOffer, @NonNull TextView tvCouponOfferTitle,
      @NonNull TextView tvDiscount, @NonNull TextView tvDriverNo,
      @NonNull TextView tvDriverNoTitle, @NonNull TextView tvEarnMiles, @NonNull TextView tvResult,
      @NonNull TextView tvSrvtype, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivDelete = ivDelete;
    this.llAmount = llAmount;
    this.llAuthCode = llAuthCode;
    this.llCouponOffer = llCouponOffer;
    this.llDriverNo = llDriverNo;
    this.llTime = llTime;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAuthCode = tvAuthCode;
    this.tvAuthCodeTitle = tvAuthCodeTitle;
    this.tvCouponOffer = tvCouponOffer;
    this.tvCouponOfferTitle = tvCouponOfferTitle;
    this.tvDiscount = tvDiscount;
    this.tvDriverNo = tvDriverNo;
    this.tvDriverNoTitle = tvDriverNoTitle;
    this.tvEarnMiles = tvEarnMiles;
    this.tvResult = tvResult;
    this.tvSrvtype = tvSrvtype;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ItemSettingCreditPayReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCreditPayReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attach is
    // false so inflate returns the item root rather than the parent; the manual addView then
    // attaches it. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_credit_pay_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException if any of the 21 required children is missing, and a
   * ClassCastException if the root is not a ConstraintLayout or a child has a different type.
   */
  @NonNull
  public static ItemSettingCreditPayReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id before its lookup, so a break leaves id pointing at the first
    // missing view. Example: if cl_container and iv_delete exist but ll_amount does not, the block
    // breaks with id = R.id.ll_amount, and the later views are never looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_auth_code;
      LinearLayout llAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (llAuthCode == null) {
        break missingId;
      }

      id = R.id.ll_coupon_offer;
      LinearLayout llCouponOffer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponOffer == null) {
        break missingId;
      }

      id = R.id.ll_driver_no;
      LinearLayout llDriverNo = ViewBindings.findChildViewById(rootView, id);
      if (llDriverNo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_title;
      TextView tvAuthCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_offer;
      TextView tvCouponOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOffer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_offer_title;
      TextView tvCouponOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      id = R.id.tv_earn_miles;
      TextView tvEarnMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMiles == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_srvtype;
      TextView tvSrvtype = ViewBindings.findChildViewById(rootView, id);
      if (tvSrvtype == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast of rootView happens here, after the
      // lookups.
      return new ItemSettingCreditPayReceiptBinding((ConstraintLayout) rootView, clContainer,
          ivDelete, llAmount, llAuthCode, llCouponOffer, llDriverNo, llTime, tvAmount,
          tvAmountTitle, tvAuthCode, tvAuthCodeTitle, tvCouponOffer, tvCouponOfferTitle, tvDiscount,
          tvDriverNo, tvDriverNoTitle, tvEarnMiles, tvResult, tvSrvtype, tvTime, tvTimeTitle);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
