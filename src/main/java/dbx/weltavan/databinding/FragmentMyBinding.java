/*
 * Abstract data-binding class for the fragment_my layout. It exposes each id'd view of that layout
 * as a public final field and offers static inflate and bind entry points. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_my, and every bind overload goes
 * through ViewDataBinding.bind with the same layout id, which yields the concrete subclass that
 * fills these fields. No binding variables are declared here, so the binding only gives typed
 * access to views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds view references only; each is assigned once in the constructor and, being final, is never
 * reassigned.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentForExtraMessage;

  /**
   * Both this and ivHeaderIcon are CircleImageView from the circleimageview library rather than
   * plain ImageView.
   */
  @NonNull
  public final CircleImageView defaultAvatar;

  @NonNull
  public final CircleImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivReferFriends;

  @NonNull
  public final ImageView ivVipLv;

  @NonNull
  public final TextView labelForExtraMessage;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final RelativeLayout rlBookingRecordLayout;

  @NonNull
  public final RelativeLayout rlCarRecordLayout;

  @NonNull
  public final RelativeLayout rlEditFavLayout;

  @NonNull
  public final RelativeLayout rlHeaderInfoLayout;

  @NonNull
  public final RelativeLayout rlMyFavCompanyAddressLayout;

  @NonNull
  public final RelativeLayout rlMyFavHomeAddressLayout;

  @NonNull
  public final RelativeLayout rlNameCallLayout;

  @NonNull
  public final RelativeLayout rlUserInfoLayout;

  @NonNull
  public final RelativeLayout rlVipLv;

  /**
   * Typed as a RelativeLayout, not a toolbar widget.
   */
  @NonNull
  public final RelativeLayout settingAddressToolbar;

  @NonNull
  public final TextView tvAsiaMiles;

  @NonNull
  public final TextView tvAssistLostProperty;

  @NonNull
  public final TextView tvAssistQuestion;

  @NonNull
  public final TextView tvAssistQuestionFeedback;

  @NonNull
  public final TextView tvAssistTeach;

  @NonNull
  public final TextView tvBookingRecordBadge;

  @NonNull
  public final TextView tvBookingRecordTitle;

  @NonNull
  public final TextView tvCarRecordBadge;

  @NonNull
  public final TextView tvCarRecordTitle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCreditCardSetting;

  @NonNull
  public final TextView tvCustomerFeedback;

  @NonNull
  public final TextView tvEditFavTitle;

  @NonNull
  public final TextView tvExtraMessageForSystem;

  @NonNull
  public final TextView tvLifeCheckOrder;

  @NonNull
  public final TextView tvLifeQuestion;

  @NonNull
  public final TextView tvLogoutBtn;

  @NonNull
  public final TextView tvMemberEdit;

  @NonNull
  public final TextView tvMemberType;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyFavCompanyCityAddress;

  @NonNull
  public final TextView tvMyFavCompanyTitle;

  @NonNull
  public final TextView tvMyFavHomeCityAddress;

  @NonNull
  public final TextView tvMyFavHomeTitle;

  @NonNull
  public final TextView tvPaymentRecord;

  /**
   * Typed as ImageView although its prefix matches the TextView fields, so TextView methods are
   * not available on it.
   */
  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final TextView tvShareRoute;

  @NonNull
  public final TextView tvSigning;

  @NonNull
  public final TextView tvUpdateData;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameCall;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionDev;

  /**
   * Parameter order must match the order in which the subclass casts its bindings array. Many
   * parameters share a type, so swapping two of them would still compile but would attach the
   * wrong view to a field.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentForExtraMessage, CircleImageView defaultAvatar,
      CircleImageView ivHeaderIcon, ImageView ivReferFriends, ImageView ivVipLv,
      TextView labelForExtraMessage, TextView myTitle, RelativeLayout rlBookingRecordLayout,
      RelativeLayout rlCarRecordLayout, RelativeLayout rlEditFavLayout,
      RelativeLayout rlHeaderInfoLayout, RelativeLayout rlMyFavCompanyAddressLayout,
      RelativeLayout rlMyFavHomeAddressLayout, RelativeLayout rlNameCallLayout,
      RelativeLayout rlUserInfoLayout, RelativeLayout rlVipLv,
      RelativeLayout settingAddressToolbar, TextView tvAsiaMiles, TextView tvAssistLostProperty,
      TextView tvAssistQuestion, TextView tvAssistQuestionFeedback, TextView tvAssistTeach,
      TextView tvBookingRecordBadge, TextView tvBookingRecordTitle, TextView tvCarRecordBadge,
      TextView tvCarRecordTitle, TextView tvCode, TextView tvCoupon,
      TextView tvCreditCardSetting, TextView tvCustomerFeedback, TextView tvEditFavTitle,
      TextView tvExtraMessageForSystem, TextView tvLifeCheckOrder, TextView tvLifeQuestion,
      TextView tvLogoutBtn, TextView tvMemberEdit, TextView tvMemberType, TextView tvMyAccount,
      TextView tvMyFavCompanyCityAddress, TextView tvMyFavCompanyTitle,
      TextView tvMyFavHomeCityAddress, TextView tvMyFavHomeTitle, TextView tvPaymentRecord,
      ImageView tvSetting, TextView tvShareRoute, TextView tvSigning, TextView tvUpdateData,
      TextView tvUserName, TextView tvUserNameCall, TextView tvUserPhone, TextView tvVersion,
      TextView tvVersionDev) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentForExtraMessage = contentForExtraMessage;
    this.defaultAvatar = defaultAvatar;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivReferFriends = ivReferFriends;
    this.ivVipLv = ivVipLv;
    this.labelForExtraMessage = labelForExtraMessage;
    this.myTitle = myTitle;
    this.rlBookingRecordLayout = rlBookingRecordLayout;
    this.rlCarRecordLayout = rlCarRecordLayout;
    this.rlEditFavLayout = rlEditFavLayout;
    this.rlHeaderInfoLayout = rlHeaderInfoLayout;
    this.rlMyFavCompanyAddressLayout = rlMyFavCompanyAddressLayout;
    this.rlMyFavHomeAddressLayout = rlMyFavHomeAddressLayout;
    this.rlNameCallLayout = rlNameCallLayout;
    this.rlUserInfoLayout = rlUserInfoLayout;
    this.rlVipLv = rlVipLv;
    this.settingAddressToolbar = settingAddressToolbar;
    this.tvAsiaMiles = tvAsiaMiles;
    this.tvAssistLostProperty = tvAssistLostProperty;
    this.tvAssistQuestion = tvAssistQuestion;
    this.tvAssistQuestionFeedback = tvAssistQuestionFeedback;
    this.tvAssistTeach = tvAssistTeach;
    this.tvBookingRecordBadge = tvBookingRecordBadge;
    this.tvBookingRecordTitle = tvBookingRecordTitle;
    this.tvCarRecordBadge = tvCarRecordBadge;
    this.tvCarRecordTitle = tvCarRecordTitle;
    this.tvCode = tvCode;
    this.tvCoupon = tvCoupon;
    this.tvCreditCardSetting = tvCreditCardSetting;
    this.tvCustomerFeedback = tvCustomerFeedback;
    this.tvEditFavTitle = tvEditFavTitle;
    this.tvExtraMessageForSystem = tvExtraMessageForSystem;
    this.tvLifeCheckOrder = tvLifeCheckOrder;
    this.tvLifeQuestion = tvLifeQuestion;
    this.tvLogoutBtn = tvLogoutBtn;
    this.tvMemberEdit = tvMemberEdit;
    this.tvMemberType = tvMemberType;
    this.tvMyAccount = tvMyAccount;
    this.tvMyFavCompanyCityAddress = tvMyFavCompanyCityAddress;
    this.tvMyFavCompanyTitle = tvMyFavCompanyTitle;
    this.tvMyFavHomeCityAddress = tvMyFavHomeCityAddress;
    this.tvMyFavHomeTitle = tvMyFavHomeTitle;
    this.tvPaymentRecord = tvPaymentRecord;
    this.tvSetting = tvSetting;
    this.tvShareRoute = tvShareRoute;
    this.tvSigning = tvSigning;
    this.tvUpdateData = tvUpdateData;
    this.tvUserName = tvUserName;
    this.tvUserNameCall = tvUserNameCall;
    this.tvUserPhone = tvUserPhone;
    this.tvVersion = tvVersion;
    this.tvVersionDev = tvVersionDev;
  }

  /**
   * Inflates fragment_my with DataBindingUtil's default component, which is null when none has
   * been set. root supplies layout params, and when attachToRoot is true the new view is also
   * added to it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the other inflate overloads funnel into this one
   * or its parentless twin.
   */
  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout params and is not attached;
   * the caller must add it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Binds an already inflated view, which is expected to be the root of a fragment_my layout.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for R.layout.fragment_my, which is why the result
    // can be cast to this type.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
