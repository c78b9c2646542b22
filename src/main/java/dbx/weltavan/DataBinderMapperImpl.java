/*
 * Turns a layout key and its root view into the binding object for that layout, for the
 * data-binding library's DataBinderMapper contract. getDataBinder first maps the R.layout key to a
 * small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods by
 * id group, and that method checks the view's tag against the one string it expects before
 * building the binding. getLayoutId runs the other way, from a tag string back to the R.layout
 * key, through InnerLayoutIdLookup. All tables are static and filled once by static initializers,
 * so every instance shares them and holds no state of its own.
 */
package dbx.weltavan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.databinding.ActivityCouponBindingImpl;
import dbx.weltavan.databinding.ActivityHousekeepingEntranceBindingImpl;
import dbx.weltavan.databinding.ActivityRecordListBindingImpl;
import dbx.weltavan.databinding.ActivitySuperAppGuideBindingImpl;
import dbx.weltavan.databinding.FragmentAddCreditCardBindingImpl;
import dbx.weltavan.databinding.FragmentBirthdayDialogBindingImpl;
import dbx.weltavan.databinding.FragmentBusinessSigningContentBindingImpl;
import dbx.weltavan.databinding.FragmentBusinessSigningRemarkBindingImpl;
import dbx.weltavan.databinding.FragmentBusinessSigningTransactionV9BindingImpl;
import dbx.weltavan.databinding.FragmentChangePasswordPopUpDialogBindingImpl;
import dbx.weltavan.databinding.FragmentChooseCompanyBindingImpl;
import dbx.weltavan.databinding.FragmentEditSexPopUpDialogBindingImpl;
import dbx.weltavan.databinding.FragmentMenuBottomsheetBindingImpl;
import dbx.weltavan.databinding.FragmentMenuV9BottomsheetBindingImpl;
import dbx.weltavan.databinding.FragmentMypageBindingImpl;
import dbx.weltavan.databinding.FragmentNoticeSettingBindingImpl;
import dbx.weltavan.databinding.FragmentNotificationBottomsheetBindingImpl;
import dbx.weltavan.databinding.FragmentNotificationV9BindingImpl;
import dbx.weltavan.databinding.FragmentPayRecordDetailBindingImpl;
import dbx.weltavan.databinding.FragmentPaymentSettingDetailBindingImpl;
import dbx.weltavan.databinding.FragmentPaynameEditPopUpDialogBindingImpl;
import dbx.weltavan.databinding.FragmentRecordListBindingImpl;
import dbx.weltavan.databinding.FragmentSuperAppAddCreditCardBindingImpl;
import dbx.weltavan.databinding.FragmentSuperAppAddPaymentBindingImpl;
import dbx.weltavan.databinding.FragmentSwitchLanguageBindingImpl;
import dbx.weltavan.databinding.FragmentVerify3dBindingImpl;
import dbx.weltavan.databinding.ItemAdBannerPageBindingImpl;
import dbx.weltavan.databinding.ItemCallCarRecordBindingImpl;
import dbx.weltavan.databinding.ItemChooseAddressBottomBindingImpl;
import dbx.weltavan.databinding.ItemEditAddedViewBindingImpl;
import dbx.weltavan.databinding.ItemFavorListAddBindingImpl;
import dbx.weltavan.databinding.ItemFavorListSettingBindingImpl;
import dbx.weltavan.databinding.ItemFavorListTitleBindingImpl;
import dbx.weltavan.databinding.ItemLineBindingImpl;
import dbx.weltavan.databinding.ItemLostRecordBindingImpl;
import dbx.weltavan.databinding.ItemPayDetailRecordBindingImpl;
import dbx.weltavan.databinding.ItemPayDetailRecordShadowBindingImpl;
import dbx.weltavan.databinding.ItemPayDetailRecordTitleBindingImpl;
import dbx.weltavan.databinding.ItemPaymentPromotionBindingImpl;
import dbx.weltavan.databinding.ItemPaymentSettingBindingImpl;
import dbx.weltavan.databinding.ItemPaymentTitleBindingImpl;
import dbx.weltavan.databinding.ItemRecordDriverBindingImpl;
import dbx.weltavan.databinding.ItemShadowLineBindingImpl;
import dbx.weltavan.databinding.ItemSuperAppAddPaymentBindingImpl;
import dbx.weltavan.databinding.ItemTaskListSearchBindingImpl;
import dbx.weltavan.databinding.ItemTaskListSettingBindingImpl;
import dbx.weltavan.databinding.ItemTaskListTitleBindingImpl;
import dbx.weltavan.databinding.ViewCallCarRecordBindingImpl;
import dbx.weltavan.databinding.ViewFooterSectionTextBindingImpl;
import dbx.weltavan.databinding.ViewTopSectionTextBindingImpl;
import dbx.weltavan.databinding.ViewWheelPickerV9BindingImpl;
import dbx.weltavan.databinding.ViewWheelPickerV9ItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads only the static tables below, so any number of instances behave the same.
 * Adding a layout takes matching edits in four places: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the group method that (id - 1) / 50 selects, and a tag
 * entry in InnerLayoutIdLookup. A layout that is put in the table but left out of the switch makes
 * getDataBinder return null without any error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads any value not above 0 as an unknown layout; an entry mapped to 0 could not
   * be told apart from a missing one.
   */
  private static final int LAYOUT_ACTIVITYCOUPON = 1;

  private static final int LAYOUT_ACTIVITYHOUSEKEEPINGENTRANCE = 2;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 3;

  private static final int LAYOUT_FRAGMENTADDCREDITCARD = 4;

  private static final int LAYOUT_FRAGMENTBIRTHDAYDIALOG = 5;

  private static final int LAYOUT_FRAGMENTBUSINESSSIGNINGCONTENT = 6;

  private static final int LAYOUT_FRAGMENTBUSINESSSIGNINGREMARK = 7;

  private static final int LAYOUT_FRAGMENTBUSINESSSIGNINGTRANSACTIONV9 = 8;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORDPOPUPDIALOG = 9;

  private static final int LAYOUT_FRAGMENTCHOOSECOMPANY = 10;

  private static final int LAYOUT_FRAGMENTEDITSEXPOPUPDIALOG = 11;

  private static final int LAYOUT_FRAGMENTMENUBOTTOMSHEET = 12;

  private static final int LAYOUT_FRAGMENTMENUV9BOTTOMSHEET = 13;

  private static final int LAYOUT_FRAGMENTMYPAGE = 14;

  private static final int LAYOUT_FRAGMENTNOTICESETTING = 15;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET = 16;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONV9 = 17;

  private static final int LAYOUT_FRAGMENTPAYRECORDDETAIL = 18;

  private static final int LAYOUT_FRAGMENTPAYMENTSETTINGDETAIL = 19;

  private static final int LAYOUT_FRAGMENTPAYNAMEEDITPOPUPDIALOG = 20;

  private static final int LAYOUT_FRAGMENTRECORDLIST = 21;

  private static final int LAYOUT_FRAGMENTSUPERAPPADDCREDITCARD = 22;

  private static final int LAYOUT_FRAGMENTSUPERAPPADDPAYMENT = 23;

  private static final int LAYOUT_FRAGMENTSWITCHLANGUAGE = 24;

  private static final int LAYOUT_FRAGMENTVERIFY3D = 25;

  /**
   * Ids 26 to 46 cover the item_ layouts and 47 to 51 the view_ layouts, whose last one crosses
   * into the second group.
   */
  private static final int LAYOUT_ITEMADBANNERPAGE = 26;

  private static final int LAYOUT_ITEMCALLCARRECORD = 27;

  private static final int LAYOUT_ITEMCHOOSEADDRESSBOTTOM = 28;

  private static final int LAYOUT_ITEMEDITADDEDVIEW = 29;

  private static final int LAYOUT_ITEMFAVORLISTADD = 30;

  private static final int LAYOUT_ITEMFAVORLISTSETTING = 31;

  private static final int LAYOUT_ITEMFAVORLISTTITLE = 32;

  private static final int LAYOUT_ITEMLINE = 33;

  private static final int LAYOUT_ITEMLOSTRECORD = 34;

  private static final int LAYOUT_ITEMPAYDETAILRECORD = 35;

  private static final int LAYOUT_ITEMPAYDETAILRECORDSHADOW = 36;

  private static final int LAYOUT_ITEMPAYDETAILRECORDTITLE = 37;

  private static final int LAYOUT_ITEMPAYMENTPROMOTION = 38;

  private static final int LAYOUT_ITEMPAYMENTSETTING = 39;

  private static final int LAYOUT_ITEMPAYMENTTITLE = 40;

  private static final int LAYOUT_ITEMRECORDDRIVER = 41;

  private static final int LAYOUT_ITEMSHADOWLINE = 42;

  private static final int LAYOUT_ITEMSUPERAPPADDPAYMENT = 43;

  private static final int LAYOUT_ITEMTASKLISTSEARCH = 44;

  private static final int LAYOUT_ITEMTASKLISTSETTING = 45;

  private static final int LAYOUT_ITEMTASKLISTTITLE = 46;

  private static final int LAYOUT_VIEWCALLCARRECORD = 47;

  private static final int LAYOUT_VIEWFOOTERSECTIONTEXT = 48;

  private static final int LAYOUT_VIEWTOPSECTIONTEXT = 49;

  /**
   * 50 is the last id of the first group, since (50 - 1) / 50 = 0 while (51 - 1) / 50 = 1. The
   * values must stay distinct, because two equal constants cannot both be case labels in one
   * switch.
   */
  private static final int LAYOUT_VIEWWHEELPICKERV9 = 50;

  /**
   * This id is above 50 (as is the next), so its case lives in internalGetViewDataBinding1, not in
   * the first method.
   */
  private static final int LAYOUT_VIEWWHEELPICKERV9ITEM = 51;

  /**
   * Its put comes last in the static block and its tag last in InnerLayoutIdLookup, but
   * SparseIntArray keeps its keys sorted, so the order of puts does not change any lookup; only
   * this constant's value decides which method holds its case.
   */
  private static final int LAYOUT_ACTIVITYSUPERAPPGUIDE = 52;

  /**
   * 51 is only the starting size, and the array grows as more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put keys on an R.layout value and stores the internal id. A second put with the same
    // key would overwrite the first, so each R.layout value appears once here, and any key never
    // put reads back as 0 in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.activity_housekeeping_entrance, LAYOUT_ACTIVITYHOUSEKEEPINGENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_add_credit_card, LAYOUT_FRAGMENTADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_birthday_dialog, LAYOUT_FRAGMENTBIRTHDAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_business_signing_content, LAYOUT_FRAGMENTBUSINESSSIGNINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_business_signing_remark, LAYOUT_FRAGMENTBUSINESSSIGNINGREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_business_signing_transaction_v9, LAYOUT_FRAGMENTBUSINESSSIGNINGTRANSACTIONV9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_change_password_pop_up_dialog, LAYOUT_FRAGMENTCHANGEPASSWORDPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_choose_company, LAYOUT_FRAGMENTCHOOSECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_edit_sex_pop_up_dialog, LAYOUT_FRAGMENTEDITSEXPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_menu_bottomsheet, LAYOUT_FRAGMENTMENUBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_menu_v9_bottomsheet, LAYOUT_FRAGMENTMENUV9BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_mypage, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_notice_setting, LAYOUT_FRAGMENTNOTICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_notification_bottomsheet, LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_notification_v9, LAYOUT_FRAGMENTNOTIFICATIONV9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_pay_record_detail, LAYOUT_FRAGMENTPAYRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_payment_setting_detail, LAYOUT_FRAGMENTPAYMENTSETTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_payname_edit_pop_up_dialog, LAYOUT_FRAGMENTPAYNAMEEDITPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_record_list, LAYOUT_FRAGMENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_super_app_add_credit_card, LAYOUT_FRAGMENTSUPERAPPADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_super_app_add_payment, LAYOUT_FRAGMENTSUPERAPPADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_switch_language, LAYOUT_FRAGMENTSWITCHLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.fragment_verify_3d, LAYOUT_FRAGMENTVERIFY3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_ad_banner_page, LAYOUT_ITEMADBANNERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_call_car_record, LAYOUT_ITEMCALLCARRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_choose_address_bottom, LAYOUT_ITEMCHOOSEADDRESSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_edit_added_view, LAYOUT_ITEMEDITADDEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_favor_list_add, LAYOUT_ITEMFAVORLISTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_favor_list_setting, LAYOUT_ITEMFAVORLISTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_favor_list_title, LAYOUT_ITEMFAVORLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_line, LAYOUT_ITEMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_lost_record, LAYOUT_ITEMLOSTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_pay_detail_record, LAYOUT_ITEMPAYDETAILRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_pay_detail_record_shadow, LAYOUT_ITEMPAYDETAILRECORDSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_pay_detail_record_title, LAYOUT_ITEMPAYDETAILRECORDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_payment_promotion, LAYOUT_ITEMPAYMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_payment_setting, LAYOUT_ITEMPAYMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_payment_title, LAYOUT_ITEMPAYMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_record_driver, LAYOUT_ITEMRECORDDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_shadow_line, LAYOUT_ITEMSHADOWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_super_app_add_payment, LAYOUT_ITEMSUPERAPPADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_task_list_search, LAYOUT_ITEMTASKLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_task_list_setting, LAYOUT_ITEMTASKLISTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.item_task_list_title, LAYOUT_ITEMTASKLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.view_call_car_record, LAYOUT_VIEWCALLCARRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.view_footer_section_text, LAYOUT_VIEWFOOTERSECTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.view_top_section_text, LAYOUT_VIEWTOPSECTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.view_wheel_picker_v9, LAYOUT_VIEWWHEELPICKERV9);
    // view_wheel_picker_v9 and view_wheel_picker_v9_item get 50 and 51, the two sides of the group
    // boundary, so their cases live in different methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.view_wheel_picker_v9_item, LAYOUT_VIEWWHEELPICKERV9ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dbx.weltavan.R.layout.activity_super_app_guide, LAYOUT_ACTIVITYSUPERAPPGUIDE);
  }

  /**
   * Builds the binding for internal ids 1 to 50, one case per layout. Each case accepts only its
   * exact tag string and throws IllegalArgumentException for anything else, so a view whose tag
   * names another layout fails at once instead of being bound to the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYCOUPON: {
        // The literal sits on the left of equals, so a tag that is not a String, or a different
        // string, just gives false and falls through to the throw. getDataBinder has already
        // rejected a null tag before calling here.
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        // The concatenation prints the received tag through its toString, so the message shows
        // what the view actually carried, e.g. Received: layout/item_line_0 when a view tagged for
        // item_line reaches this case.
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUSEKEEPINGENTRANCE: {
        if ("layout/activity_housekeeping_entrance_0".equals(tag)) {
          return new ActivityHousekeepingEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_housekeeping_entrance is invalid. Received: " + tag);
      }
      // Every case has the same check-then-throw shape; either the return or the throw ends the
      // case, so no case falls through into the next even though none has a break.
      case  LAYOUT_ACTIVITYRECORDLIST: {
        if ("layout/activity_record_list_0".equals(tag)) {
          return new ActivityRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCREDITCARD: {
        if ("layout/fragment_add_credit_card_0".equals(tag)) {
          return new FragmentAddCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIRTHDAYDIALOG: {
        if ("layout/fragment_birthday_dialog_0".equals(tag)) {
          return new FragmentBirthdayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_birthday_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSSIGNINGCONTENT: {
        if ("layout/fragment_business_signing_content_0".equals(tag)) {
          return new FragmentBusinessSigningContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_signing_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSSIGNINGREMARK: {
        if ("layout/fragment_business_signing_remark_0".equals(tag)) {
          return new FragmentBusinessSigningRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_signing_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSSIGNINGTRANSACTIONV9: {
        if ("layout/fragment_business_signing_transaction_v9_0".equals(tag)) {
          return new FragmentBusinessSigningTransactionV9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_signing_transaction_v9 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORDPOPUPDIALOG: {
        if ("layout/fragment_change_password_pop_up_dialog_0".equals(tag)) {
          return new FragmentChangePasswordPopUpDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password_pop_up_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECOMPANY: {
        if ("layout/fragment_choose_company_0".equals(tag)) {
          return new FragmentChooseCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_company is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSEXPOPUPDIALOG: {
        if ("layout/fragment_edit_sex_pop_up_dialog_0".equals(tag)) {
          return new FragmentEditSexPopUpDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_sex_pop_up_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENUBOTTOMSHEET: {
        if ("layout/fragment_menu_bottomsheet_0".equals(tag)) {
          return new FragmentMenuBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENUV9BOTTOMSHEET: {
        if ("layout/fragment_menu_v9_bottomsheet_0".equals(tag)) {
          return new FragmentMenuV9BottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_v9_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGE: {
        if ("layout/fragment_mypage_0".equals(tag)) {
          return new FragmentMypageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICESETTING: {
        if ("layout/fragment_notice_setting_0".equals(tag)) {
          return new FragmentNoticeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET: {
        if ("layout/fragment_notification_bottomsheet_0".equals(tag)) {
          return new FragmentNotificationBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONV9: {
        if ("layout/fragment_notification_v9_0".equals(tag)) {
          return new FragmentNotificationV9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_v9 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYRECORDDETAIL: {
        if ("layout/fragment_pay_record_detail_0".equals(tag)) {
          return new FragmentPayRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTSETTINGDETAIL: {
        if ("layout/fragment_payment_setting_detail_0".equals(tag)) {
          return new FragmentPaymentSettingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_setting_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYNAMEEDITPOPUPDIALOG: {
        if ("layout/fragment_payname_edit_pop_up_dialog_0".equals(tag)) {
          return new FragmentPaynameEditPopUpDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payname_edit_pop_up_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDLIST: {
        if ("layout/fragment_record_list_0".equals(tag)) {
          return new FragmentRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERAPPADDCREDITCARD: {
        if ("layout/fragment_super_app_add_credit_card_0".equals(tag)) {
          return new FragmentSuperAppAddCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_app_add_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPERAPPADDPAYMENT: {
        if ("layout/fragment_super_app_add_payment_0".equals(tag)) {
          return new FragmentSuperAppAddPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_app_add_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSWITCHLANGUAGE: {
        if ("layout/fragment_switch_language_0".equals(tag)) {
          return new FragmentSwitchLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_language is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFY3D: {
        if ("layout/fragment_verify_3d_0".equals(tag)) {
          return new FragmentVerify3dBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_3d is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADBANNERPAGE: {
        if ("layout/item_ad_banner_page_0".equals(tag)) {
          return new ItemAdBannerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_banner_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLCARRECORD: {
        if ("layout/item_call_car_record_0".equals(tag)) {
          return new ItemCallCarRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_car_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEADDRESSBOTTOM: {
        if ("layout/item_choose_address_bottom_0".equals(tag)) {
          return new ItemChooseAddressBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_address_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITADDEDVIEW: {
        if ("layout/item_edit_added_view_0".equals(tag)) {
          return new ItemEditAddedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_added_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORLISTADD: {
        if ("layout/item_favor_list_add_0".equals(tag)) {
          return new ItemFavorListAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favor_list_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORLISTSETTING: {
        if ("layout/item_favor_list_setting_0".equals(tag)) {
          return new ItemFavorListSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favor_list_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORLISTTITLE: {
        if ("layout/item_favor_list_title_0".equals(tag)) {
          return new ItemFavorListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favor_list_title is invalid. Received: " + tag);
      }
      // A case matches on the internal id alone, and the tag check then confirms the view belongs
      // to that same layout: id 33 with tag layout/item_line_0 builds an ItemLineBindingImpl from
      // the given component and view.
      case  LAYOUT_ITEMLINE: {
        if ("layout/item_line_0".equals(tag)) {
          return new ItemLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOSTRECORD: {
        if ("layout/item_lost_record_0".equals(tag)) {
          return new ItemLostRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lost_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYDETAILRECORD: {
        if ("layout/item_pay_detail_record_0".equals(tag)) {
          return new ItemPayDetailRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_detail_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYDETAILRECORDSHADOW: {
        if ("layout/item_pay_detail_record_shadow_0".equals(tag)) {
          return new ItemPayDetailRecordShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_detail_record_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYDETAILRECORDTITLE: {
        if ("layout/item_pay_detail_record_title_0".equals(tag)) {
          return new ItemPayDetailRecordTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_detail_record_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTPROMOTION: {
        if ("layout/item_payment_promotion_0".equals(tag)) {
          return new ItemPaymentPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTSETTING: {
        if ("layout/item_payment_setting_0".equals(tag)) {
          return new ItemPaymentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTTITLE: {
        if ("layout/item_payment_title_0".equals(tag)) {
          return new ItemPaymentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORDDRIVER: {
        if ("layout/item_record_driver_0".equals(tag)) {
          return new ItemRecordDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHADOWLINE: {
        if ("layout/item_shadow_line_0".equals(tag)) {
          return new ItemShadowLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shadow_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPERAPPADDPAYMENT: {
        if ("layout/item_super_app_add_payment_0".equals(tag)) {
          return new ItemSuperAppAddPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_app_add_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKLISTSEARCH: {
        if ("layout/item_task_list_search_0".equals(tag)) {
          return new ItemTaskListSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_list_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKLISTSETTING: {
        if ("layout/item_task_list_setting_0".equals(tag)) {
          return new ItemTaskListSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_list_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKLISTTITLE: {
        if ("layout/item_task_list_title_0".equals(tag)) {
          return new ItemTaskListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_list_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCALLCARRECORD: {
        if ("layout/view_call_car_record_0".equals(tag)) {
          return new ViewCallCarRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_call_car_record is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFOOTERSECTIONTEXT: {
        if ("layout/view_footer_section_text_0".equals(tag)) {
          return new ViewFooterSectionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_footer_section_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOPSECTIONTEXT: {
        if ("layout/view_top_section_text_0".equals(tag)) {
          return new ViewTopSectionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_top_section_text is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. An id of 51 or 52 passed here would match no case and
      // reach the return null below.
      case  LAYOUT_VIEWWHEELPICKERV9: {
        if ("layout/view_wheel_picker_v9_0".equals(tag)) {
          return new ViewWheelPickerV9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wheel_picker_v9 is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of those has a case, so this return is
    // reached only when the method is called with some other id.
    return null;
  }

  /**
   * Holds the cases for ids 51 and 52, past the first group of 50. Its cases behave exactly like
   * those in internalGetViewDataBinding0, with the same exact-tag rule and the same exception on a
   * mismatch.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // A view tagged layout/view_wheel_picker_v9_0 that arrives with id 51 fails this check and
      // throws, even though that tag is valid for id 50.
      case  LAYOUT_VIEWWHEELPICKERV9ITEM: {
        if ("layout/view_wheel_picker_v9_item_0".equals(tag)) {
          return new ViewWheelPickerV9ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wheel_picker_v9_item is invalid. Received: " + tag);
      }
      // Id 52 is the highest in use. Further ids would also land in this method until one reaches
      // 101, where (101 - 1) / 50 = 2 would need a third method and a case 2 in getDataBinder.
      case  LAYOUT_ACTIVITYSUPERAPPGUIDE: {
        if ("layout/activity_super_app_guide_0".equals(tag)) {
          return new ActivitySuperAppGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_app_guide is invalid. Received: " + tag);
      }
    }
    // Same fallback as in the first method: any id other than 51 or 52 ends here.
    return null;
  }

  /**
   * Trace for a known layout: R.layout.item_line gives internal id 33, (33 - 1) / 50 = 0 picks
   * internalGetViewDataBinding0, and the tag layout/item_line_0 is accepted, so a new
   * ItemLineBindingImpl is returned. A key not in the table returns null without reading the tag;
   * a known key with a null tag throws RuntimeException, and one with a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which is why every internal id is at least 1
    // and the test below is > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once from the given view and passed on unchanged, so the group method
      // compares against the same object that was null-checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before grouping with a plain RuntimeException, so neither group
        // method ever receives null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 would all land in this case; only 51 and 52 exist.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is also reached for an internal id whose group has no case in the switch, which cannot
    // happen while ids stop below 101.
    return null;
  }

  /**
   * Variant for layouts bound from several root views. For a known key it checks that the first
   * view carries a tag, but every path returns null, since no layout in this mapper has a case
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known key with an untagged first view throws, the same rule as in the single-view
        // method.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a tag string to its R.layout value, e.g. "layout/item_line_0" gives
   * R.layout.item_line; null and unlisted tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, so this early return mainly skips touching
    // InnerLayoutIdLookup, whose static block runs on its first use.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 52-entry map is
    // built on the first getLayoutId call with a non-null tag, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local id back to its name through InnerBrLookup: 0 gives "_all", 1 gives "handlers",
   * and any other id gives null, which SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl, a different class with the
   * same simple name, so the library's base-adapter mapper is registered alongside this one. A new
   * list and a new mapper instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only two local ids are named. The table is built when this nested class is first used, which
   * happens on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // SparseArray keeps its keys sorted, so the order of these two puts does not affect lookups.
      sKeys.put(0, "_all");
      sKeys.put(1, "handlers");
    }
  }

  /**
   * Maps tag strings to R.layout values, the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP. Its
   * keys must match the literals in the switch cases character for character, or getLayoutId and
   * getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a starting capacity of 51 gives a table of 64 slots
     * that resizes once the 49th entry goes in, so the 52 puts below cause one resize to 128
     * slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key is the exact string that the matching case compares against, here the one checked
      // in case LAYOUT_ACTIVITYCOUPON. put replaces the value on a duplicate key, so each tag
      // appears once.
      sKeys.put("layout/activity_coupon_0", dbx.weltavan.R.layout.activity_coupon);
      sKeys.put("layout/activity_housekeeping_entrance_0", dbx.weltavan.R.layout.activity_housekeeping_entrance);
      sKeys.put("layout/activity_record_list_0", dbx.weltavan.R.layout.activity_record_list);
      sKeys.put("layout/fragment_add_credit_card_0", dbx.weltavan.R.layout.fragment_add_credit_card);
      sKeys.put("layout/fragment_birthday_dialog_0", dbx.weltavan.R.layout.fragment_birthday_dialog);
      sKeys.put("layout/fragment_business_signing_content_0", dbx.weltavan.R.layout.fragment_business_signing_content);
      sKeys.put("layout/fragment_business_signing_remark_0", dbx.weltavan.R.layout.fragment_business_signing_remark);
      sKeys.put("layout/fragment_business_signing_transaction_v9_0", dbx.weltavan.R.layout.fragment_business_signing_transaction_v9);
      sKeys.put("layout/fragment_change_password_pop_up_dialog_0", dbx.weltavan.R.layout.fragment_change_password_pop_up_dialog);
      sKeys.put("layout/fragment_choose_company_0", dbx.weltavan.R.layout.fragment_choose_company);
      sKeys.put("layout/fragment_edit_sex_pop_up_dialog_0", dbx.weltavan.R.layout.fragment_edit_sex_pop_up_dialog);
      sKeys.put("layout/fragment_menu_bottomsheet_0", dbx.weltavan.R.layout.fragment_menu_bottomsheet);
      sKeys.put("layout/fragment_menu_v9_bottomsheet_0", dbx.weltavan.R.layout.fragment_menu_v9_bottomsheet);
      sKeys.put("layout/fragment_mypage_0", dbx.weltavan.R.layout.fragment_mypage);
      sKeys.put("layout/fragment_notice_setting_0", dbx.weltavan.R.layout.fragment_notice_setting);
      sKeys.put("layout/fragment_notification_bottomsheet_0", dbx.weltavan.R.layout.fragment_notification_bottomsheet);
      sKeys.put("layout/fragment_notification_v9_0", dbx.weltavan.R.layout.fragment_notification_v9);
      sKeys.put("layout/fragment_pay_record_detail_0", dbx.weltavan.R.layout.fragment_pay_record_detail);
      sKeys.put("layout/fragment_payment_setting_detail_0", dbx.weltavan.R.layout.fragment_payment_setting_detail);
      sKeys.put("layout/fragment_payname_edit_pop_up_dialog_0", dbx.weltavan.R.layout.fragment_payname_edit_pop_up_dialog);
      sKeys.put("layout/fragment_record_list_0", dbx.weltavan.R.layout.fragment_record_list);
      sKeys.put("layout/fragment_super_app_add_credit_card_0", dbx.weltavan.R.layout.fragment_super_app_add_credit_card);
      sKeys.put("layout/fragment_super_app_add_payment_0", dbx.weltavan.R.layout.fragment_super_app_add_payment);
      sKeys.put("layout/fragment_switch_language_0", dbx.weltavan.R.layout.fragment_switch_language);
      sKeys.put("layout/fragment_verify_3d_0", dbx.weltavan.R.layout.fragment_verify_3d);
      sKeys.put("layout/item_ad_banner_page_0", dbx.weltavan.R.layout.item_ad_banner_page);
      sKeys.put("layout/item_call_car_record_0", dbx.weltavan.R.layout.item_call_car_record);
      sKeys.put("layout/item_choose_address_bottom_0", dbx.weltavan.R.layout.item_choose_address_bottom);
      sKeys.put("layout/item_edit_added_view_0", dbx.weltavan.R.layout.item_edit_added_view);
      sKeys.put("layout/item_favor_list_add_0", dbx.weltavan.R.layout.item_favor_list_add);
      sKeys.put("layout/item_favor_list_setting_0", dbx.weltavan.R.layout.item_favor_list_setting);
      sKeys.put("layout/item_favor_list_title_0", dbx.weltavan.R.layout.item_favor_list_title);
      sKeys.put("layout/item_line_0", dbx.weltavan.R.layout.item_line);
      sKeys.put("layout/item_lost_record_0", dbx.weltavan.R.layout.item_lost_record);
      sKeys.put("layout/item_pay_detail_record_0", dbx.weltavan.R.layout.item_pay_detail_record);
      sKeys.put("layout/item_pay_detail_record_shadow_0", dbx.weltavan.R.layout.item_pay_detail_record_shadow);
      sKeys.put("layout/item_pay_detail_record_title_0", dbx.weltavan.R.layout.item_pay_detail_record_title);
      sKeys.put("layout/item_payment_promotion_0", dbx.weltavan.R.layout.item_payment_promotion);
      sKeys.put("layout/item_payment_setting_0", dbx.weltavan.R.layout.item_payment_setting);
      sKeys.put("layout/item_payment_title_0", dbx.weltavan.R.layout.item_payment_title);
      sKeys.put("layout/item_record_driver_0", dbx.weltavan.R.layout.item_record_driver);
      sKeys.put("layout/item_shadow_line_0", dbx.weltavan.R.layout.item_shadow_line);
      sKeys.put("layout/item_super_app_add_payment_0", dbx.weltavan.R.layout.item_super_app_add_payment);
      sKeys.put("layout/item_task_list_search_0", dbx.weltavan.R.layout.item_task_list_search);
      sKeys.put("layout/item_task_list_setting_0", dbx.weltavan.R.layout.item_task_list_setting);
      sKeys.put("layout/item_task_list_title_0", dbx.weltavan.R.layout.item_task_list_title);
      sKeys.put("layout/view_call_car_record_0", dbx.weltavan.R.layout.view_call_car_record);
      sKeys.put("layout/view_footer_section_text_0", dbx.weltavan.R.layout.view_footer_section_text);
      sKeys.put("layout/view_top_section_text_0", dbx.weltavan.R.layout.view_top_section_text);
      sKeys.put("layout/view_wheel_picker_v9_0", dbx.weltavan.R.layout.view_wheel_picker_v9);
      sKeys.put("layout/view_wheel_picker_v9_item_0", dbx.weltavan.R.layout.view_wheel_picker_v9_item);
      // Last of 52 entries, one per LAYOUT_ constant, matching the 52 puts in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_super_app_guide_0", dbx.weltavan.R.layout.activity_super_app_guide);
    }
  }
}
