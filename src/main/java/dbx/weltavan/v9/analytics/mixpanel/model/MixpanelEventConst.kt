/*
 * Declares a flat catalogue of top-level compile-time String constants, each pairing a
 * MIXPANEL_EVENT_ name with a snake_case event string. Nothing here runs: callers import a
 * constant and use its value wherever an event name is needed, so any code reading it sees only
 * the string, never the Kotlin name. Because each is a const val, the value is inlined into every
 * call site at compile time, so an edited value takes effect only where callers are recompiled.
 * The banner comments split the list into rough feature groups, but grouping and order carry no
 * meaning to the compiler.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

/**
 * Comparisons on these strings are case-sensitive and exact. A value must therefore be copied as
 * written, not rebuilt from the constant's name. As const val, each value must be known at compile
 * time, so none can be assembled from runtime data such as a service id; a variant needs its own
 * constant.
 */
const val MIXPANEL_EVENT_APP_STARTED = "app_started"
const val MIXPANEL_EVENT_CODE_VERIFIED = "code_verified"
/**
 * The _resent suffix keeps a second send apart from code_verified rather than reusing that string.
 * double_check_resent and required_resent later use the same suffix.
 */
const val MIXPANEL_EVENT_CODE_VERIFIED_RESENT = "code_verified_resent"
const val MIXPANEL_EVENT_ACCOUNT_INFO_CLICKED = "account_info_clicked"
const val MIXPANEL_EVENT_REPORT_CLICKED = "report_clicked"
const val MIXPANEL_EVENT_PRIVACY_POLICY_CLICKED = "privacy_policy_clicked"
const val MIXPANEL_EVENT_PRIVACY_POLICY_LINK_CLICKED = "privacy_policy_link_clicked"
const val MIXPANEL_EVENT_ACKNOWLEDGE_CLICKED = "acknowledge_clicked" // 公告已知悉
/**
 * Searching for the privacy_policy_ prefix finds these three plus
 * privacy_policy_update_popup_viewed near the end of the file. new_policy_disseminate_clicked does
 * not carry that prefix.
 */
const val MIXPANEL_EVENT_PRIVACY_POLICY_WEBVIEW_VIEWED = "privacy_policy_webview_viewed"
const val MIXPANEL_EVENT_PRIVACY_POLICY_AGREE_CLICKED = "privacy_policy_agree_clicked"
const val MIXPANEL_EVENT_ACCOUNT_VIEWED = "account_viewed"
const val MIXPANEL_EVENT_ACCOUNT_UPDATED = "account_updated"
const val MIXPANEL_EVENT_PASSWORD_SET_CLICKED = "password_set_clicked"  // 設定密碼
const val MIXPANEL_EVENT_PASSWORD_FORGOT_CLICKED = "password_forgot_clicked" // 忘記密碼
const val MIXPANEL_EVENT_PASSWORD_FORGOT_COMPLETE = "password_forgot_complete" // 忘記密碼 完成
const val MIXPANEL_EVENT_PHONE_CHANGE_CLICKED = "phone_change_clicked"
const val MIXPANEL_EVENT_PHONE_CHANGE_BAN_POPUP_VIEWED = "phone_change_ban_popup_viewed" // 手機號碼 變更限制 Popup
const val MIXPANEL_EVENT_PHONE_VERIFIED_CLICKED = "phone_verified_clicked"  // 手機號碼 認證
const val MIXPANEL_EVENT_CAR_AMOUNT_EDIT_CLICKED = "car_amount_edit_clicked"  // 車輛數量 編輯
/**
 * number_setting_viewed sits between the two car_amount strings, while number_setting_confirmed
 * appears far below; related strings are not kept adjacent.
 */
const val MIXPANEL_EVENT_NUMBER_SETTING_VIEWED = "number_setting_viewed" // 設定派車數
const val MIXPANEL_EVENT_CAR_AMOUNT_EDITED = "car_amount_edited" // 車輛數量 編輯完成
const val MIXPANEL_EVENT_TIME_SETTING_VIEWED = "time_setting_viewed" // 預約時間設定
const val MIXPANEL_EVENT_IDENTITY_CHANGE_CLICKED = "identity_change_clicked" //使用人資訊 變更
const val MIXPANEL_EVENT_NOTE_EDITED = "note_edited" // 備註 編輯
const val MIXPANEL_EVENT_NO_CAR_POPUP_VIEWED = "no_car_popup_viewed" // 沒車 Popup
const val MIXPANEL_EVENT_NO_CAR_POPUP_CANCEL_CLICKED = "no_car_popup_cancel_clicked" // 沒車Popup - 放棄預約
const val MIXPANEL_EVENT_PAY_RECORD_VIEWED = "pay_record_viewed"  // 支付紀錄
const val MIXPANEL_EVENT_PAY_RECORD_DELETED = "pay_record_deleted" // 支付紀錄 - 移除
const val MIXPANEL_EVENT_POINT_MANAGEMENT_VIEWED = "point_management_viewed" // 我的票點
const val MIXPANEL_EVENT_JOURNEY_FAILED = "journey_failed"  // Popup - journey_failed
const val MIXPANEL_EVENT_JOURNEY_GOT_IT = "journey_got_it"  // Popup - journey_got_it
const val MIXPANEL_EVENT_APP_SETTING_VIEWED = "app_setting_viewed" // APP設定 Unknown
/**
 * The value carries a priority_ prefix that the constant name lacks, so searching for the name's
 * tips_clicked wording alone will not find this exact string.
 */
const val MIXPANEL_EVENT_TIPS_CLICKED = "priority_tips_clicked"   // 優先叫車小費 Click
const val MIXPANEL_EVENT_LOGOUT = "logout" // 登出
const val MIXPANEL_EVENT_CONTACT_DRIVER_CLICKED = "contact_driver_clicked"  // 撥打司機電話
const val MIXPANEL_EVENT_PAYMENT_CLICKED = "payment_clicked" // 付款按鈕
const val MIXPANEL_EVENT_CHANGE_ROUTE_CLICKED = "change_route_clicked"  // 乘車中 修改路線
const val MIXPANEL_EVENT_MESSAGE_DRIVER_CLICKED = "message_driver_clicked"   // 傳送司機訊息
const val MIXPANEL_EVENT_CUSTOMER_SERVICE_CLICKED = "customer_service_clicked" // 客服按鈕
/**
 * choose_car_clicked in the hourly block is a separate string, so the two never match each other
 * by equality.
 */
const val MIXPANEL_EVENT_CHOOSE_CAR = "choose_car" // 自選車輛
const val MIXPANEL_EVENT_TRIP_VIEWED = "trip_viewed"  // 計程車 行程 甲


const val MIXPANEL_EVENT_PAYMENT_DETAILS_PAGE_VIEWED = "payment_details_page_viewed" // 付款明細頁 (乘車付款)
const val MIXPANEL_EVENT_COUPON_VIEWED = "coupon_viewed"  // 優惠券
const val MIXPANEL_EVENT_TAXI_SERVICE_COMPLETE = "taxi_service_complete" // 發票對跳

const val MIXPANEL_EVENT_TRIP_DELETED = "trip_deleted" // 計程車 行程 刪除
const val MIXPANEL_EVENT_POINT_REMOVED = "point_removed"
const val MIXPANEL_EVENT_SERVICE_INFO_VIEWED = "service_info_viewed" // 服務資訊 丙
const val MIXPANEL_EVENT_SERVICE_DESCRIPTION_VIEWED = "service_description_viewed" //服務說明 丁
const val MIXPANEL_EVENT_SERVICE_DESCRIPTION_CLICKED = "service_description_clicked" //下一頁 丁
const val MIXPANEL_EVENT_RESERVE_TIME_NEAR_POPUP_VIEWED = "reserve_time_near_popup_viewed" //預約將逾期 Popup
const val MIXPANEL_EVENT_RESERVE_TIME_FAR_ALERT = "reserve_time_far_alert" // 預約將逾期(24 hr)
/**
 * otp_method_clicked and otp_method_selection_viewed further down share the otp_ prefix; only the
 * middle word separates them from this switch string.
 */
const val MIXPANEL_EVENT_OTP_SWITCH_CLICKED = "otp_switch_clicked" // 乘車中－密碼乘車開關

const val MIXPANEL_EVENT_ONBOARD_PAYMENT_CLICKED = "onboard_payment_clicked" // 行程中 付款情況
const val MIXPANEL_EVENT_CHANGE_TIME_CLICKED = "change_time_clicked" // 可以預約一般乘車更改時間
const val MIXPANEL_EVENT_SERVICE_BANNED = "service_banned" // 服務被關閉

const val MIXPANEL_EVENT_TAXI_REQUIRED_FAVORITE_ADDRESS = "taxi_required_favorite_address" // -常用地點
const val MIXPANEL_EVENT_TAXI_REQUIRED_WITH_WHERE = "taxi_required_with_where" //-通訊錄
/**
 * taxi_map_moved and map_dragged are two distinct values for map movement, with
 * map_recenter_clicked beside them. A filter on the map_ prefix catches the last two but not
 * taxi_map_moved.
 */
const val MIXPANEL_EVENT_TAXI_MAP_MOVED = "taxi_map_moved"  // Google MAP 移動地圖
const val MIXPANEL_EVENT_MAP_DRAGGED = "map_dragged" // 移動地圖
const val MIXPANEL_EVENT_MAP_RECENTER_CLICKED = "map_recenter_clicked"  //回到目前位置
/**
 * Uppercase ETA sits inside otherwise lowercase snake_case. Because matching is case-sensitive,
 * firstETA_got and firsteta_got count as different names.
 */
const val MIXPANEL_EVENT_FIRST_ETA_GOT = "firstETA_got"

const val MIXPANEL_EVENT_NEAR_ALERT_POPUP_VIEWED = "near_alert_popup_viewed" // 預約訂單將逾期 Popup
/**
 * near_alert, reserve_time_far_alert and far_alert, plus their popup variants, are all separate
 * strings. Any time window appears only in the trailing labels, never in the values, so the string
 * alone does not say which window applied.
 */
const val MIXPANEL_EVENT_NEAR_ALERT = "near_alert" //預約將逾期(60分鐘)
const val MIXPANEL_EVENT_SKIP_BTN_CLICK = "skip_btn_click" // 略過按鈕
/**
 * Every value in this run ends in _service_viewed. The service blocks further down, including
 * service_viewed itself, reuse that ending for their first step, so the suffix picks out all of
 * them together.
 */
const val MIXPANEL_EVENT_AC_CLEAN_SERVICE_VIEWED = "ac_clean_service_viewed" // 車機殺菌消毒
const val MIXPANEL_EVENT_LOST_AND_FOUND_SERVICE_VIEWED = "lost_and_found_service_viewed" // 遺失物服務
const val MIXPANEL_EVENT_HISTORICAL_VEHICLE_SERVICE_VIEWED = "historical_vehicle_service_viewed" // 歷史車輛清單服務
const val MIXPANEL_EVENT_DELIVERY_SERVICE_VIEWED  = "delivery_service_viewed" // 快遞服務Banner
const val MIXPANEL_EVENT_ONLINE_SHOPPING_SERVICE_VIEWED = "online_shopping_service_viewed" // 網購代買
const val MIXPANEL_EVENT_CLEAN_HOUSE_SERVICE_VIEWED = "clean_house_service_viewed" // 居家清潔
const val MIXPANEL_EVENT_LAUNDRY_SERVICE_VIEWED = "laundry_service_viewed" // 洗衣服務



/********************* 登入 ***********************/
const val MIXPANEL_EVENT_REGISTER_LOGIN = "register_login" // 登入
/**
 * register_complete and account_registered are two distinct strings whose labels both describe a
 * finished registration; as different values they never coincide in an equality check.
 */
const val MIXPANEL_EVENT_REGISTER_COMPLETE = "register_complete"  // 完成註冊
const val MIXPANEL_EVENT_ACCOUNT_REGISTERED = "account_registered" // 註冊完成
const val MIXPANEL_EVENT_SCREENSHOT = "screenshot" // 截圖
/**
 * These two coupon strings carry a register_ prefix. coupon_added, which appears later without it,
 * is a different value.
 */
const val MIXPANEL_EVENT_REGISTER_COUPON_ADDED = "register_coupon_added"  // 禮物兌換成功
const val MIXPANEL_EVENT_REGISTER_COUPON_SENT = "register_coupon_sent"  // 輸入兌換碼
const val MIXPANEL_EVENT_REGISTER_FAIL = "register_fail"    // 註冊失敗
const val MIXPANEL_EVENT_LOGIN_STARTED = "login_started"   // 新增 Login Started
const val MIXPANEL_EVENT_LOGIN_FAILED = "login_failed"  // 新增 Login Failed
const val MIXPANEL_EVENT_INTRO_PAGE_VIEWED = "intro_page_viewed" // 開機動畫解說Banner
const val MIXPANEL_EVENT_NEXT_PAGE_CLICKED = "next_page_clicked" //開機動畫_下一頁 Banner
const val MIXPANEL_EVENT_TUTORIAL_VIEWED = "tutorial_viewed" // 教學頁
const val MIXPANEL_EVENT_TUTORIAL_SKIP_CLICKED = "tutorial_skip_clicked" // 教學頁 略過
const val MIXPANEL_EVENT_TUTORIAL_COMPLETED = "tutorial_completed" // 教學頁 完成
const val MIXPANEL_EVENT_PERMISSION_POPUP_VIEWED = "permission_popup_viewed" // Permission Popup
/**
 * The value wraps to the next line only for width; it is still one compile-time string, so the
 * wrapping changes nothing.
 */
const val MIXPANEL_EVENT_PERMISSION_ENABLE_CLICKED =
    "permission_enable_clicked" // 允許
const val MIXPANEL_EVENT_PERMISSION_DENIED_CLICKED =
    "permission_denied_clicked" // 拒絕
const val MIXPANEL_EVENT_DRIVER_BLOCKED = "driver_blocked"// Driver Blocked


/******************** 乘車登入狀態 ************************/
const val MIXPANEL_EVENT_RESERVATION_AIRPORT_POLICY_CLICKED =
    "reservation_airport_policy_clicked" // 預約 - 機場接送說明與規則
const val MIXPANEL_EVENT_ORIGIN_SETTING_VIEWED = "origin_setting_viewed" //上車點 設定
const val MIXPANEL_EVENT_ORIGIN_CONFIRMED = "origin_confirmed"  // 上車點 確認



/********************* 特殊車型 VAN + 6人數 *****************************/
const val MIXPANEL_EVENT_AIRPORT_EDIT_NUMBER_CLICKED =
    "airport_edit_number_clicked"  // 機場接送 - 編輯 訂單人數
/**
 * The 48_72h variants insert a window suffix into their neighbours' base strings.
 * airport_edit_number_clicked and airport_edit_number_48_72h_clicked therefore never match, and
 * the exceed popup strings split the same way.
 */
const val MIXPANEL_EVENT_AIRPORT_EDIT_NUMBER_48_72H_CLICKED = "airport_edit_number_48_72h_clicked" // 機場接送 - 編輯 (48.72小時之內)
const val MIXPANEL_EVENT_AIRPORT_VIEW_EDIT_CLICKED =
    "airport_view_edit_clicked"  // 查看 / 編輯 我的訂單
const val MIXPANEL_EVENT_AIRPORT_NUMBER_EXCEED_48_72H_POPUP_VIEWED = "airport_number_exceed_48_72h_popup_viewed"  // 人數超過 (48.72小時之內)
const val MIXPANEL_EVENT_AIRPORT_NUMBER_EXCEED_POPUP_VIEWED ="airport_number_exceed_popup_viewed" //機場接送 - 訂單人數變更人數超過最大乘坐上限
const val MIXPANEL_EVENT_AIRPORT_CHANGE_TO_VAN_CLICKED = "airport_change_to_van_clicked"   // 人數超過 (選擇變更為 VAN)
const val MIXPANEL_EVENT_AIRPORT_CHANGE_TO_6P_CLICKED = "airport_change_to_6p_clicked" // 人數超過 (選擇變更為 6人座 VAN)
const val MIXPANEL_EVENT_CAR_CATEGORY_CLICKED = "car_category_clicked" // 車種選擇
const val MIXPANEL_EVENT_MULTI_CAR_LIST_VIEWED = "multi_car_list_viewed" // 多車清單
const val MIXPANEL_EVENT_MULTI_CAR_PAYMENT_OPTION_CLICKED = "multi_car_payment_option_clicked" // 多車 付款方式選擇


/************** 一般乘車排單狀態 **********************/
const val MIXPANEL_EVENT_DOUBLE_CHECK_BOARDED = "double_check_boarded" // 發票對跳
const val MIXPANEL_EVENT_DOUBLE_CHECK_ENDED = "double_check_ended" // 發票對跳
const val MIXPANEL_EVENT_DOUBLE_CHECK_RESENT = "double_check_resent"

const val MIXPANEL_EVENT_DRAWER_LAYER_CHANGED = "drawer_layer_changed" //抽屜高度
const val MIXPANEL_EVENT_CTBC_POINT_INTRO_VIEWED = "ctbc_point_intro_viewed" // CTBC Points 介紹
/**
 * Each points program puts its own prefix before _point_viewed or _point_intro_viewed, but
 * payback_ drops _point entirely. A single prefix or suffix filter will not catch every points
 * string.
 */
const val MIXPANEL_EVENT_CTBC_POINT_VIEWED = "ctbc_point_viewed"   // CTBC Points 會員
const val MIXPANEL_EVENT_ASIAMILES_POINT_VIEWED = "asiamiles_point_viewed" // Asia Mile
const val MIXPANEL_EVENT_PAYBACK_VIEWED = "payback_viewed"
const val MIXPANEL_EVENT_PAYBACK_CLICKED = "payback_clicked"
/**
 * The value spells deeplink as one word while the name splits DEEP_LINK, so it must be matched as
 * written.
 */
const val MIXPANEL_EVENT_DEEP_LINK_UTM = "deeplink_utm"  // DeepLinkUTM 獲取 DeepLinkUTM
const val MIXPANEL_EVENT_POINT_METHOD_ACTIVATED = "point_method_activated" // Payback 取得綁定號碼
const val MIXPANEL_EVENT_MEMBERSHIP_INTRODUCTION_VIEWED = "membership_introduction_viewed" // 會員介紹


/*****************派車拖車服務  service_start***************/
const val MIXPANEL_EVENT_SERVICE_VIEWED = "service_viewed"    // 步驟一：服務+車型選擇
const val MIXPANEL_EVENT_TAXI_REQUIRED_SENT =
    "taxi_required_sent"   // 步驟二：填寫訂單 - 確認訂單 (Click)
const val MIXPANEL_EVENT_TAXI_REQUIRED_CANCELLED = "taxi_required_cancelled"   // 步驟二：填寫訂單 - 取消訂單
const val MIXPANEL_EVENT_TAXI_REQUIRED_SKIPPED_DESTINATION = "taxi_required_skipped_destination" // 確認訂單【派車/拖車】- 略過目的地
/**
 * A check for the _cancelled suffix alone matches both this string and taxi_required_cancelled.
 * Only the success_ infix tells them apart, and the same pair recurs in every block below.
 */
const val MIXPANEL_EVENT_TAXI_REQUIRED_SUCCESS_CANCELLED = "taxi_required_success_cancelled" // 訂單成功 【派車/拖車】- 取消訂單

/*****************代客駕車服務*********************/
const val MIXPANEL_EVENT_DESIGNATED_SERVICE_VIEWED = "designated_service_viewed"  // 服務+車型 (Intro)
const val MIXPANEL_EVENT_DESIGNATED_DRIVER_SERVICE_VIEWED = "designated_driver_service_viewed"
const val MIXPANEL_EVENT_DESIGNATED_DRIVER_REQUIRED_SENT = "designated_driver_required_sent"   // 確認訂單【代駕】- 確定送出訂單
const val MIXPANEL_EVENT_DESIGNATED_DRIVER_CANCELLED = "designated_driver_cancelled"   // 確認訂單【代駕】- 取消訂單
const val MIXPANEL_EVENT_DESIGNATED_DRIVER_SUCCESS_CANCELLED = "designated_driver_success_cancelled" // 訂單成功【代駕】- 取消訂單
const val MIXPANEL_EVENT_FAR_ALERT = "far_alert" // # 提早免費驗單提醒
const val MIXPANEL_EVENT_FAR_ALERT_POPUP_VIEWED = "far_alert_popup_viewed"


/*****************時數代客服務service_hourly***************/
const val MIXPANEL_EVENT_HOUR_DESIGNATED_SERVICE_CLICKED = "hour_designated_service_clicked"
const val MIXPANEL_EVENT_CHOOSE_CAR_CLICKED = "choose_car_clicked"
const val MIXPANEL_EVENT_ADDRESS_EDITED = "address_edited"
const val MIXPANEL_EVENT_HOUR_DESIGNATED_TIME_SETTING_CLICKED = "hour_designated_time_setting_clicked"
const val MIXPANEL_EVENT_BOOKING_DESIGNATED_DRIVER_REQUIRED_SENT = "booking_designated_driver_required_sent"
const val MIXPANEL_EVENT_BOOKING_DESIGNATED_SERVICE_TYPE_CLICKED = "booking_designated_service_type_clicked"
/**
 * The value is the short ad_clicked, not a lowercase form of the long name. ad_cta_clicked,
 * ad_error and the ad_post_ strings later share the ad_ prefix with it.
 */
const val MIXPANEL_EVENT_ADVERTISEMENT_BANNER_CLICKED = "ad_clicked" // 廣告看板

/*******************集運服務service_luggage*****************/
const val MIXPANEL_EVENT_MOVER_SERVICE_VIEWED = "mover_service_viewed"
const val MIXPANEL_EVENT_MOVER_REQUIRED_SENT = "mover_required_sent"
const val MIXPANEL_EVENT_MOVER_CANCELLED = "mover_cancelled"
const val MIXPANEL_EVENT_MOVER_SUCCESS_CANCELLED = "mover_success_cancelled"
const val MIXPANEL_EVENT_MOVER_CALL_CS_CLICKED = "mover_call_cs_clicked"
const val MIXPANEL_EVENT_MOVER_INTRO_CLOSED = "mover_intro_closed"

const val MIXPANEL_EVENT_MOVER_INTRO_CONTINUE = "mover_intro_continue"

/*******************運送代辦 service_others*****************/
const val MIXPANEL_EVENT_ASSIST_TAXI_SERVICE_VIEWED = "assist_taxi_service_viewed"

const val MIXPANEL_EVENT_ASSIST_TAXI_REQUIRED_SENT = "assist_taxi_required_sent"
const val MIXPANEL_EVENT_ASSIST_TAXI_CANCELLED = "assist_taxi_cancelled"
const val MIXPANEL_EVENT_ASSIST_TAXI_SUCCESS_CANCELLED = "assist_taxi_success_cancelled"

/*******************混合遊玩 service_mixed*****************/
const val MIXPANEL_EVENT_ASSIST_DESIGNATED_CLICKED = "assist_designated_clicked"
/**
 * Only a clicked and a cancelled string exist here, so this block does not follow the four-string
 * shape of the other service blocks.
 */
const val MIXPANEL_EVENT_ASSIST_DESIGNATED_CANCELLED = "assist_designated_cancelled"

/*******************道路救援 jumpstart*****************/
const val MIXPANEL_EVENT_JUMPSTART_SERVICE_VIEWED = "jumpstart_service_viewed"
const val MIXPANEL_EVENT_JUMPSTART_REQUIRED_SENT = "jumpstart_required_sent"
const val MIXPANEL_EVENT_JUMPSTART_CANCELLED = "jumpstart_cancelled"
const val MIXPANEL_EVENT_JUMPSTART_SUCCESS_CANCELLED = "jumpstart_success_cancelled"

/*******************機場包車 Airport_對跳*****************/
const val MIXPANEL_EVENT_AIRPORT_SERVICE_VIEWED = "airport_service_viewed"
const val MIXPANEL_EVENT_AIRPORT_SERVICE_CLICKED = "airport_service_clicked"
const val MIXPANEL_EVENT_AIRPORT_SERVICE_SELECTED = "airport_service_selected"
const val MIXPANEL_EVENT_AD_CTA_CLICKED = "ad_cta_clicked" // 看板 cta
/**
 * The tip_ strings split popups into entry and adjust, and actions into sent, entry CTA, option
 * and recommend CTA. priority_tips_clicked near the top uses the plural tips and falls outside
 * this prefix.
 */
const val MIXPANEL_EVENT_TIP_ENTRY_POPUP_VIEWED = "tip_entry_popup_viewed" // 小費輸入
const val MIXPANEL_EVENT_TIP_ADJUST_POPUP_VIEWED = "tip_adjust_popup_viewed" // 小費修改
const val MIXPANEL_EVENT_TIP_SENT = "tip_sent"  // 小費按鈕
const val MIXPANEL_EVENT_TIP_ENTRY_CTA_CLICKED = "tip_entry_cta_clicked" // 小費輸入 CTA
const val MIXPANEL_EVENT_TIP_OPTION_CLICKED = "tip_option_clicked" // 小費選項
const val MIXPANEL_EVENT_TIP_RECOMMEND_CTA_CLICKED = "tip_recommend_cta_clicked" // 小費推薦 CTA
const val MIXPANEL_EVENT_RESERVATION_CANCELLED = "reservation_cancelled" // 付款頁
const val MIXPANEL_EVENT_NEXT_STEP_CLICKED = "next_step_clicked" // 下一步 (服務詳細說明 (Intro))
/**
 * The value reads fare_limited_alert while the name says LIMIT, so a search must use the value's
 * form.
 */
const val MIXPANEL_EVENT_FARE_LIMIT_ALERT = "fare_limited_alert"  // 提早免費驗單提

/**********其他**************/
const val MIXPANEL_EVENT_DEPART_NOW_CLICKED = "depart_now_clicked" // 立即（立即上車）
const val MIXPANEL_EVENT_MORE_CLICKED = "more_clicked" // 更多
const val MIXPANEL_EVENT_MORE_FUNCTION_CLICKED = "more_function_clicked"  // 條款與聲明 (主立面）
const val MIXPANEL_EVENT_WAITING_VIEWED = "waiting_viewed" // 已經等四個車
const val MIXPANEL_EVENT_BILLING_EXPLAINED = "billing_explained" // 小時計費方式
const val MIXPANEL_EVENT_AIRPORT_BOOKED_SENT = "airport_booked_sent" //☑️ 確認訂單
const val MIXPANEL_EVENT_RESERVATION_EXPLAINED = "reservation_explained" // 機場接送須知
const val MIXPANEL_EVENT_BOOKING_TAXI_SERVICE_VIEWED = "booking_taxi_service_viewed"
/**
 * The value is account_bounded exactly as spelled; any string match elsewhere has to use this
 * form.
 */
const val MIXPANEL_EVENT_ACCOUNT_BOUNDED = "account_bounded" // 帳號綁定
const val MIXPANEL_EVENT_USER_PAYMENT_CLICKED = "user_payment_clicked" // 使用人資訊 編輯按鈕點擊
const val MIXPANEL_EVENT_PAYMENT_ADDED_CLICKED = "payment_added_clicked"
/**
 * This value ends in click rather than clicked, as do default_payment_switch_click and
 * skip_btn_click. A filter on the _clicked suffix misses all three.
 */
const val MIXPANEL_EVENT_PAYMENT_BOUND_LINEPAY_CLICK = "payment_bound_linepay_click"
const val MIXPANEL_EVENT_BOUND_PAYMENT_CLICKED = "bound_payment_clicked" // 綁定付款
const val MIXPANEL_EVENT_BOUND_PAYMENT_ADDED = "bound_payment_added" // 綁定付款新增完成
const val MIXPANEL_EVENT_BOUND_PAYMENT_DELETED = "bound_payment_deleted" // 綁定付款刪除
const val MIXPANEL_EVENT_ACCOUNT_DELETED = "account_deleted" // 刪除使用者
/**
 * Both this value and the ban popup value below use delete where the names say DELETED. They
 * differ from account_deleted by more than a suffix.
 */
const val MIXPANEL_EVENT_ACCOUNT_DELETED_CLICKED = "account_delete_clicked" // 刪除使用者 Clicked
const val MIXPANEL_EVENT_ACCOUNT_DELETED_BAN_POPUP_VIEWED = "account_delete_ban_popup_viewed" // 刪除使用者 限制 Popup
const val MIXPANEL_EVENT_BOUND_PAYMENT_VIEWED = "bound_payment_viewed"  // 付款 -> 管理
const val MIXPANEL_EVENT_MY_LOCATION_SHARING_CLICKED = "my_location_sharing_clicked" // 我的定位
const val MIXPANEL_EVENT_LOCATION_ON_MAP_CLICKED = "location_on_map_clicked" // 地圖上選定
const val MIXPANEL_EVENT_LOCATION_MAP_SHARING_CLICKED = "location_map_sharing_clicked"
const val MIXPANEL_EVENT_LOCATION_SETTING_VIEWED = "location_setting_viewed" // 定位設定
const val MIXPANEL_EVENT_LOCATION_SHARING_CLICKED = "location_sharing_clicked" // 分享定位
const val MIXPANEL_EVENT_LOCATION_SHARING_POPUP_VIEWED = "location_sharing_popup_viewed" // 分享定位 Popup
const val MIXPANEL_EVENT_MY_COUPON_RETURN_HOME_CLICKED = "my_coupon_return_home_clicked"
const val MIXPANEL_EVENT_MY_COUPON_TASK_NAVIGATE_CLICKED = "my_coupon_task_navigate_clicked"
const val MIXPANEL_EVENT_MY_COUPON_GOTO_BIND_CLICKED = "my_coupon_goto_bind_clicked"
const val MIXPANEL_EVENT_MY_COUPON_REDEEM_CLICKED = "my_coupon_redeem_clicked"
const val MIXPANEL_EVENT_ROUTE_SHARE_CLICKED = "route_share_clicked"  // 路線分享
const val MIXPANEL_EVENT_NOTIFICATION_CLICKED = "notification_clicked"
const val MIXPANEL_EVENT_NOTIFICATION_LIST_CLICKED = "notification_list_clicked" // 通知列表
const val MIXPANEL_EVENT_LOCATION_MORE_RESULTS_CLICKED =
    "location_more_results_clicked" // 搜尋建議更多
const val MIXPANEL_EVENT_SEARCH_VIEWED = "search_viewed" // 搜尋頁
const val MIXPANEL_EVENT_NOTIFICATION_DELETED = "notification_deleted" // 通知列表 刪除
const val MIXPANEL_EVENT_FAVORITE_ADDRESS_ADDED = "favorite_address_added" // 常用地點新增
const val MIXPANEL_EVENT_FAVORITE_ADDRESS_CLICKED = "favorite_address_clicked" // 常用地點
const val MIXPANEL_EVENT_FAVORITE_ADDRESS_DELETED = "favorite_address_deleted" // 常用地點刪除
const val MIXPANEL_EVENT_FAVORITE_ADDRESS_EDITED = "favorite_address_edited" // 常用地點編輯
const val MIXPANEL_EVENT_PAYMENT_EDITED = "payment_edited"
/**
 * address_edit_clicked and address_edited in the hourly block differ by one word and are separate
 * values.
 */
const val MIXPANEL_EVENT_ADDRESS_EDIT_CLICKED = "address_edit_clicked" // 地址 編輯
const val MIXPANEL_EVENT_DEFAULT_PAYMENT_SWITCH_CLICK =
    "default_payment_switch_click" // 預設支付方式轉換
const val MIXPANEL_EVENT_AUTODISCOUNT_SWITCH_CLICKED = "autodiscount_switch_clicked" // 自動套用
const val MIXPANEL_EVENT_COUPON_DETAIL_VIEWED = "coupon_detail_viewed"
const val MIXPANEL_EVENT_COUPON_SCANNED = "coupon_scanned" // 掃描 QRCode
const val MIXPANEL_EVENT_COUPON_ADDED = "coupon_added"   // 優惠券增加
/**
 * The three T_point strings begin with an uppercase T. Lowercasing them produces different strings
 * that will not match.
 */
const val MIXPANEL_EVENT_T_POINT_VIEWED = "T_point_viewed"
const val MIXPANEL_EVENT_T_POINT_INTRO_VIEWED = "T_point_intro_viewed"
const val MIXPANEL_EVENT_T_POINT_DETAIL_VIEWED = "T_point_detail_viewed"
const val MIXPANEL_EVENT_HAPPYGO_POINT_VIEWED = "happygo_point_viewed"
const val MIXPANEL_EVENT_HAPPYGO_POINT_INTRO_VIEWED = "happygo_point_intro_viewed"
const val MIXPANEL_EVENT_PAY_FAILED = "pay_failed"  // 服務尚未支付
const val MIXPANEL_EVENT_PAY_FAILED_CTA_CLICKED = "pay_failed_cta_clicked"

const val MIXPANEL_EVENT_PAYMENT_POPUP_CLICKED = "payment_popup_clicked"
const val MIXPANEL_EVENT_PAYMENT_POPUP_VIEWED = "payment_popup_viewed"
const val MIXPANEL_EVENT_PAYMENT_SETTING_CLICKED = "payment_setting_clicked"
const val MIXPANEL_EVENT_PAYMENT_VIEWED = "payment _viewed" // 付款
/**
 * manual_payment_view ends in view, not viewed, unlike manual_viewed on the next line; the two are
 * unrelated strings.
 */
const val MIXPANEL_EVENT_MANUAL_PAYMENT_VIEW = "manual_payment_view" // 手動付款
const val MIXPANEL_EVENT_MANUAL_VIEWED = "manual_viewed"
const val MIXPANEL_EVENT_ADD_BOUND_PAYMENT_CLICKED = "add_bound_payment_clicked" // 綁定付款：增加付款方式
const val MIXPANEL_EVENT_ADD_BOUND_PAYMENT_VIEWED = "add_bound_payment_viewed" // 綁定付款：增加付款方式頁

const val MIXPANEL_EVENT_BOUND_PAYMENT_POPUP_VIEWED = "bound_payment_popup_viewed"

const val MIXPANEL_EVENT_BOUND_PAYMENT_CARD_CLICKED = "bound_payment_card_clicked" // 加號增加卡片
const val MIXPANEL_EVENT_BOUND_PAYMENT_ADD_CLICKED = "bound_payment_add_clicked" // 信用卡新增確認
const val MIXPANEL_EVENT_PROFILE_VIEWED = "profile_viewed"
const val MIXPANEL_EVENT_PAYMENT_SETTING_ENTRY_CLICKED = "payment_setting_entry_clicked"
const val MIXPANEL_EVENT_PAYMENT_SETTING_VIEWED = "payment_setting_viewed"
const val MIXPANEL_EVENT_DISCOUNT_SETTING_VIEWED = "discount_setting_viewed"
/**
 * These two values share one label, so only the final word, viewed or closed, tells the open from
 * the close.
 */
const val MIXPANEL_EVENT_AIRPORT_RENT_VIEWED = "airport_rent_viewed" // 機場包車頁
const val MIXPANEL_EVENT_AIRPORT_RENT_CLOSED = "airport_rent_closed" // 機場包車頁
const val MIXPANEL_EVENT_AD_POST_DENIED = "ad_post_denied" // 關閉看板
const val MIXPANEL_EVENT_AD_POST_CLOSED = "ad_post_closed"  // X 關閉看板
const val MIXPANEL_EVENT_AD_POST_DETAIL_CLICKED = "ad_post_detail_clicked" // 點看板取得隱私權跳轉
const val MIXPANEL_EVENT_AD_ERROR = "ad_error"  // 看板圖片壞掉
const val MIXPANEL_EVENT_LANGUAGE_SWITCHED = "language_switched" // 語言選擇
const val MIXPANEL_EVENT_LOCATION_NEVER_SHARING_CLICKED = "location_never_sharing_clicked" // 永不分享
const val MIXPANEL_EVENT_COUPON_EDIT_CLICKED = "coupon_edit_clicked"  // 優惠券 編輯 Clicked
const val MIXPANEL_EVENT_COUPON_CLICKED = "coupon_clicked" // 使用優惠券
const val MIXPANEL_EVENT_LEGAL_ADDRESS_SELECTED = "legal_address_selected" // 商家地址填寫
const val MIXPANEL_EVENT_ENTERPRISE_LANDING_PAGE_VIEWED = "enterprise_landing_page_viewed" // 商家搜索登陸頁
/**
 * The four enterprise strings drop the BUSINESS_SIGNING_ part of their names and begin with
 * enterprise_, like enterprise_landing_page_viewed above. Search for them by value, not by name.
 */
const val MIXPANEL_EVENT_BUSINESS_SIGNING_ENTERPRISE_INFO_VIEWED =
    "enterprise_info_viewed" // 商家識別碼資料填寫
const val MIXPANEL_EVENT_BUSINESS_SIGNING_ENTERPRISE_SELECT_VIEWED =
    "enterprise_select_viewed" // 商家登入清單
const val MIXPANEL_EVENT_BUSINESS_SIGNING_ENTERPRISE_LOGIN_VIEWED =
    "enterprise_login_viewed" // 商家登入資料填寫
const val MIXPANEL_EVENT_BUSINESS_SIGNING_ENTERPRISE_SELECTED =
    "enterprise_selected" // 選定商家登入
const val MIXPANEL_EVENT_OTP_METHOD_CLICKED = "otp_method_clicked" //乘車碼傳送方式 Clicked
const val MIXPANEL_EVENT_OTP_METHOD_SELECTION_VIEWED = "otp_method_selection_viewed" // 乘車碼傳送方式選擇
const val MIXPANEL_EVENT_FAVORITE_DRIVER_SET = "favorite_driver_set" // 喜愛的司機 (Click)
const val MIXPANEL_EVENT_FAVORITE_DRIVER_POPUP_VIEWED = "favorite_driver_popup_viewed" // 設定為喜愛車輛
const val MIXPANEL_EVENT_INSURANCE_ENTRY_CLICKED = "insurance_entry_clicked" //奇奇投保 Clicked
const val MIXPANEL_EVENT_INSURANCE_INFO_CLICKED = "insurance_info_clicked" // 奇奇投保 詳細說明 Clicked
/**
 * These three insurance popup strings share one label, and only their middle word, confirm,
 * unavailable or info, separates them.
 */
const val MIXPANEL_EVENT_INSURANCE_CONFIRM_POPUP_VIEWED = "insurance_confirm_popup_viewed" // 奇奇投保 後送出訂單
const val MIXPANEL_EVENT_INSURANCE_UNAVAILABLE_POPUP_VIEWED =
    "insurance_unavailable_popup_viewed" // 奇奇投保 後送出訂單
const val MIXPANEL_EVENT_INSURANCE_INFO_POPUP_VIEWED = "insurance_info_popup_viewed" // 奇奇投保 後送出訂單
const val MIXPANEL_EVENT_INSURANCE_BANNER_CLICKED = "insurance_banner_clicked" // 奇奇投保 Banner 動態廣告

const val MIXPANEL_EVENT_REVIEW_SEND = "review_send"     // Review Send
const val MIXPANEL_EVENT_PAYMENT_LIMIT_POPUP_VIEWED = "payment_limit_popup_viewed" // 付款方式份數超過 Popup
const val MIXPANEL_EVENT_PAYMENT_EXPIRED_POPUP_VIEWED = "payment_expired_popup_viewed" // 付款方式過期 Popup
const val MIXPANEL_EVENT_RESERVE_VIEWED = "reserve_viewed" // 預約曝光 TPG
/**
 * life_clicked and life_viewed carry the same label and differ only in their final word.
 */
const val MIXPANEL_EVENT_LIFE_CLICKED = "life_clicked"    // 計程車 甲Banner_里程/點數
const val MIXPANEL_EVENT_LIFE_VIEWED = "life_viewed"    // 計程車 甲Banner_里程/點數
const val MIXPANEL_EVENT_LOCATION_DENIED_CLICKED = "location_denied_clicked" // 設定定位權限選項-不允許
const val MIXPANEL_EVENT_OTHER_VEHICLE_CLICKED = "other_vehicle_clicked"  // 其他車種-發車
const val MIXPANEL_EVENT_RESERVE_CLICKED = "reserve_clicked"            //預約按鈕
const val MIXPANEL_EVENT_RESERVE_NOTICED_BAR_CLICKED = "reserve_noticed_bar_clicked" // 預約完成 Noticed Bar Clicked
/**
 * The cancel flow uses four order_cancel_ values: clicked, options_selected, popup_viewed and
 * sent. order_success_cancelled below is the general counterpart of the per-service
 * success_cancelled strings above.
 */
const val MIXPANEL_EVENT_ORDER_CANCEL_CLICKED = "order_cancel_clicked" // 取消派車 Clicked
const val MIXPANEL_EVENT_ORDER_CANCEL_OPTIONS_SELECTED = "order_cancel_options_selected" // 取消派車 選擇原因
const val MIXPANEL_EVENT_ORDER_CANCEL_POPUP_VIEWED = "order_cancel_popup_viewed" // 取消派車 Popup
const val MIXPANEL_EVENT_ORDER_CANCEL_SENT = "order_cancel_sent" // 取消派車 Sent
const val MIXPANEL_EVENT_ORDER_CONTINUE_WAITING_CLICKED = "order_continue_waiting_clicked" // 繼續等待
const val MIXPANEL_EVENT_ORDER_SENT = "order_sent" // 訂單送出
const val MIXPANEL_EVENT_ORDER_SUCCESS_VIEWED = "order_success_viewed" // 訂單成功
const val MIXPANEL_EVENT_ORDER_SUCCESS_CANCELLED = "order_success_cancelled" // 訂單成功 - 取消訂單

const val MIXPANEL_EVENT_RECOMMEND_BADGE_VIEWED = "recommend_badge_viewed" // 推薦標籤顯示

const val MIXPANEL_EVENT_BOOKING_CHECK_CLICKED = "booking_check_clicked"  // 預約完成- 預約狀態查詢
/**
 * The booking_ prefix is what separates this string and booking_taxi_service_viewed from the
 * immediate-ride taxi strings.
 */
const val MIXPANEL_EVENT_BOOKING_TAXI_CANCELLED = "booking_taxi_cancelled"  // 確認訂單-取消訂單
const val MIXPANEL_EVENT_BOUND_EXPIRED_CANCEL_CLICKED = "bound_expired_cancel_clicked"
const val MIXPANEL_EVENT_BOUND_EXPIRED_READ_CLICKED = "bound_expired_read_clicked"
const val MIXPANEL_EVENT_REQUIRED_RESENT = "required_resent"
const val MIXPANEL_EVENT_REQUIRED_SETTING_VIEWED = "required_setting_viewed"
const val MIXPANEL_EVENT_RESERVATION_VIEWED = "reservation_viewed"

const val MIXPANEL_EVENT_PROMO_CAR_CLICKED = "promo_car_clicked"

/**
 * The house_ strings have no banner, so their shared house_ prefix is their only grouping. Payment
 * splits into house_paid, house_paid_sent, house_paid_success and house_paid_fail, with success
 * and failure as two distinct strings.
 */
const val MIXPANEL_EVENT_HOUSE_RESERVED = "house_reserved"  // 立即預約
const val MIXPANEL_EVENT_HOUSE_NEXT_STEP= "house_next_step"
const val MIXPANEL_EVENT_HOUSE_PROFILE = "house_profile"
const val MIXPANEL_EVENT_HOUSE_HISTORICAL_VIEWED = "house_historical_viewed"
const val MIXPANEL_EVENT_HOUSE_COUPON_VIEWED = "house_coupon_viewed"
const val MIXPANEL_EVENT_HOUSE_COUPON_ADDED= "house_coupon_added"
const val MIXPANEL_EVENT_HOUSE_COUPON_USED= "house_coupon_used"
const val MIXPANEL_EVENT_HOUSE_PAID = "house_paid"
const val MIXPANEL_EVENT_HOUSE_PAID_SUCCESS = "house_paid_success"
const val MIXPANEL_EVENT_HOUSE_PAID_FAIL = "house_paid_fail"
const val MIXPANEL_EVENT_HOUSE_PAID_SENT = "house_paid_sent"
const val MIXPANEL_EVENT_HOUSE_EDITED_PLAN = "house_edited_plan" // 修改日期
const val MIXPANEL_EVENT_HOUSE_CHOSEN_DATE = "house_chosen_date"
const val MIXPANEL_EVENT_HOUSE_CHOSEN_TIME = "house_chosen_time"
const val MIXPANEL_EVENT_HOUSE_ORDER_VIEWED = "house_order_viewed"
const val MIXPANEL_EVENT_HOUSE_BACK_CLICKED = "house_back_clicked"

const val MIXPANEL_EVENT_FAVORITE_ADDRESS_VIEWED = "favorite_address_viewed" // 我的地點 (我的地址)
const val MIXPANEL_EVENT_NOTIFICATION_VIEWED = "notification_viewed" // 條款 (消息通知)
const val MIXPANEL_EVENT_NOTIFICATION_DETAIL_VIEWED = "notification_detail_viewed" // 消息通知 詳細
const val MIXPANEL_EVENT_FEEDBACK_VIEWED = "feedback_viewed"
/**
 * This string completes number_setting_viewed near the top of the file; they sit far apart but
 * share the number_setting_ prefix.
 */
const val MIXPANEL_EVENT_NUMBER_SETTING_CONFIRMED = "number_setting_confirmed"

const val MIXPANEL_EVENT_PRIVACY_POLICY_UPDATE_POPUP_VIEWED = "privacy_policy_update_popup_viewed" // 公告更新_隱私協議釋出_Popup
const val MIXPANEL_EVENT_NEW_POLICY_DISSEMINATE_CLICKED = "new_policy_disseminate_clicked" // 公告更新_新條款 Clicked

/**
 * The value only names the event; this file holds no value read from Firebase Remote Config
 * itself.
 */
const val MIXPANEL_EVENT_FIREBASE_REMOTE_CONFIG_SOURCE = "firebase_remote_config_source" // Firebase Remote Config 來源

/**
 * These airport_ strings repeat the service-block shape with success_cancelled, cancelled and
 * required_sent, and add reservation_clicked in place of a viewed step.
 */
const val MIXPANEL_EVENT_AIRPORT_SUCCESS_CANCELLED = "airport_success_cancelled"
const val MIXPANEL_EVENT_AIRPORT_RESERVATION_CLICKED = "airport_reservation_clicked"
const val MIXPANEL_EVENT_AIRPORT_CANCELLED = "airport_cancelled"
const val MIXPANEL_EVENT_AIRPORT_REQUIRED_SENT = "airport_required_sent"
/**
 * Any new event is one more const val anywhere in this file, since neither order nor banner
 * grouping affects its value.
 */
const val MIXPANEL_EVENT_AIRPORT_BOOKING_SUCCESS_NOTICE= "airport_booking_success_notice"
