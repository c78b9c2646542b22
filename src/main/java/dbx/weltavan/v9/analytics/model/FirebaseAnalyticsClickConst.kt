/*
 * Event-name strings for analytics click logging, grouped by app area: most are Chinese segments
 * joined by underscores running from area to action, and a few are lowercase ASCII. Each is a
 * const val, so it is inlined wherever it is used, and editing a value changes the name recorded
 * from then on. Three values are format patterns. The two register patterns each take two %s
 * arguments. The payment-method pattern takes two integers, so
 * String.format(GA_NAME_PAYMENT_METHOD_CHANGE, 1, 3) gives paidtype_1_to_3, while passing a string
 * to %d throws IllegalFormatConversionException.
 */
package dbx.weltavan.v9.analytics.model

const val GA_NAME_SCHEDULE_ENTER_DESTINATION = "reservation"
const val GA_NAME_MOVER_ENTER_DESTINATION = "mover"

const val GA_NAME_ASSIST_ENTER_PASSENGER = "assist"

const val GA_NAME_JUMPSTART_SELECT_CC = "jumpstart"

const val GA_NAME_DESIGNATED_DRIVER_ENTER_PASSENGER = "designatedDriver"

const val GA_NAME_DROP_OFF_SELECT_AIRPORT = "dropoff"

const val GA_NAME_TAB_BAR_PAY = "tabBar_pay"

/**
 * The personal and company confirm names differ only in their middle segment, and both share the
 * 一般叫車 prefix with GA_NAME_NORMALORDER and its other steps.
 */
const val GA_NAME_NORMALORDER_PERSONAL_CONFIRM = "一般叫車_個人_確認叫車"
const val GA_NAME_NORMALORDER_COMPANY_CONFIRM = "一般叫車_企業_確認叫車"

const val GA_NAME_TAB_BAR_ORDER_CAR = "tabBar_order_car"
const val GA_NAME_TAB_BAR_LIFE = "tabBar_life"
const val GA_NAME_TAB_BAR_MY_SETTING = "tabBar_my_setting"

// 首頁->一般叫車按鈕
const val GA_NAME_TAXI_REQUEST_RIDE = "taxi"

const val GA_NAME_NORMALORDER = "一般叫車"

const val GA_NAME_NORMALORDER_ENTERDESTINATION = "一般叫車_輸入下車地址"

/**
 * Extends the enter-destination name by one more segment, so it reads as a sub-case of that step
 * rather than a separate step.
 */
const val GA_NAME_CORRECT_DESTINATION_NOT_CHOSEN = "一般叫車_輸入下車地址_未套用"

const val GA_NAME_NORMALORDER_CHECKDESTINATION = "一般叫車_確認下車地址"

const val GA_NAME_MAP_FAVPLACE = "地圖_最愛地址"

const val GA_NAME_MAP_EDIT_ADDRESS = "地圖_編輯地址"

const val GA_NAME_RIDE_SETTING_MAP_EDIT_PICKUP = "地圖_編輯上車"

const val GA_NAME_RIDE_SETTING_MAP_EDIT_DROPOFF = "地圖_編輯下車"

// 註冊
const val GA_NAME_REGISTER_MEMBER = "註冊_註冊會員"

/**
 * Registration steps share the 註冊_ prefix, and the OTP next-step name extends the OTP name by one
 * segment.
 */
const val GA_NAME_REGISTER_VERIFY_OTP = "註冊_簡訊認證"
const val GA_NAME_REGISTER_ENTER_PROMO_CODE = "註冊_完成_輸入優惠碼"
const val GA_NAME_REGISTER_OTP_NEXT_STEP = "註冊_簡訊認證_下一步"
const val GA_NAME_REGISTER_ADD_PROMO_CODE = "註冊_送出優惠碼"
const val GA_NAME_REGISTER_SKIP_PROMO_GOTO_HOME = "註冊_略過優惠碼_叫車"

// 註冊頁面( go to home page)
const val GA_NAME_MARKETING_MARKETING_SUCCESS = "register_success_%s_%s"

// 註冊頁面( go to check verification code page)
const val GA_NAME_MARKETING_MARKETING_ERROR = "register_error_%s_%s"

// 一般叫車 ride option
const val GA_NAME_RIDE_OPTION_CLOSE = "一般叫車_方案選擇_離開"

/**
 * Each ride-option name is the screen name GA_SCREEN_SELECT_RIDE_OPTION plus one action segment.
 */
const val GA_NAME_RIDE_OPTION_BY_METER = "一般叫車_方案選擇_跳表計費"

const val GA_NAME_RIDE_OPTION_QUOTATION = "一般叫車_方案選擇_固定車資"

// 地圖
const val GA_NAME_RIDE_CAR_CIRCLE_AD_BANNER = "地圖_圓形廣告_01"
/**
 * Both banner names end in the same _01 suffix and differ only in their middle segment.
 */
const val GA_NAME_RIDE_CAR_LONG_AD_BANNER = "地圖_廣告欄位_01"

// 支付
const val GA_NAME_PAY_BIND_ADVERTISE = "新增綁定_廣告欄位"

const val GA_NAME_PAY_PAYMENT_BIND = "支付設定_新增綁定"
const val GA_NAME_PAY_PAYMENT_ADVERTISE = "支付設定_廣告欄位"

/**
 * The bank-binding name shares the 新增綁定_ prefix with the bind-advertise name, while the two 支付設定_
 * names begin with the text of GA_SCREEN_PAY_PAYMENT_SETTINGS.
 */
const val GA_NAME_PAY_BIND_BANK = "新增綁定_sino"

const val GA_NAME_PAY_DEFAULT_CREDIT_CARD = "設為預設付款信\u2f64卡"
// 我的
const val GA_NAME_MY_FAVORITE_PLACE = "我的_最愛地點"
/**
 * Every name in this group starts with 我的_, the same text as the content type GA_TYPE_MY.
 */
const val GA_NAME_MY_AD_PLACEMENT = "我的_廣告欄位"
const val GA_NAME_MY_HISTORY = "我的_歷程記錄"
const val GA_NAME_MY_CUSTOMER_SERVICE = "我的_客服專區"
const val GA_NAME_MY_POINT_MANAGEMENT = "我的_點數管理"
const val GA_NAME_MY_COUPON = "我的_搭車金"
const val GA_NAME_MY_LOST_AND_FOUND = "我的_遺失物協尋"
const val GA_NAME_MY_BOOKING_TASK = "我的_預約任務"
const val GA_NAME_MY_NOTIFICATION_SETTINGS = "我的_通知設定"
const val GA_NAME_MY_PAYMENT_SETTINGS = "我的_支付設定"
const val GA_NAME_MY_ACCOUNT_MANAGEMENT = "我的_帳號管理"
const val GA_NAME_MY_PRIVACY_POLICY = "我的_隱私權條款"
const val GA_NAME_MY_MEMBER_BENEFITS = "我的_會員權益"
const val GA_NAME_MY_SWITCH_LANGUAGE = "我的_切換語言"
const val GA_NAME_MY_SIGN_OUT = "我的_登出"
const val GA_NAME_MY_USE_TEACHING = "我的_使用教學"
const val GA_NAME_MY_NOTIFICATION_CENTER = "我的_通知中心"
const val GA_NAME_MY_PROFILE_AVATAR = "我的_大頭照"
const val GA_NAME_MY_ENTERPRISE_SIGNING = "我的_企業簽單"

// 帳號管理_變更手機
const val GA_NAME_CHANGE_PHONE = "acctmgmt_phonechange"
/**
 * All change-phone names share the acctmgmt_ prefix, and the plain cancel and close names carry no
 * phone-specific segment after it.
 */
const val GA_NAME_CHANGE_PHONE_CANCEL = "acctmgmt_cancel"
const val GA_NAME_CHANGE_PHONE_CLOSE = "acctmgmt_close"
const val GA_NAME_CHANGE_PHONE_CONFIRM = "acctmgmt_changeconfirm"
const val GA_NAME_CHANGE_PHONE_CONFIRM_CANCEL = "acctmgmt_cancelchange"
const val GA_NAME_CHANGE_PHONE_PASSWORD_CONFIRM = "acctmgmt_pwconfirm"
const val GA_NAME_CHANGE_PHONE_RESEND_OTP = "acctmgmt_sendsmsagain"
const val GA_NAME_CHANGE_PHONE_SEND_OTP = "acctmgmt_sendsms"
const val GA_NAME_CHANGE_PHONE_SET_NEW_PASSWORD = "acctmgmt_setnewpw"
const val GA_NAME_CHANGE_PHONE_SMS_UNRECEIVED = "acctmgmt_unreceived"
const val GA_NAME_CHANGE_PHONE_VERIFY_OTP = "acctmgmt_smsverify"

// 支付方式設定
const val GA_NAME_PAYMENT_METHOD_CHANGE = "paidtype_%d_to_%d"

// 套搭車金
const val GA_NAME_COUPON_ENTER_CODE_ADD = "搭車金_手動輸入"
/**
 * The coupon names share the 搭車金_ prefix, the same text as GA_TYPE_COUPON.
 */
const val GA_NAME_COUPON_QRCODE_ADD = "搭車金_掃描兌換"
const val GA_NAME_COUPON_DESCRIPTION = "搭車金_內容說明"

// SinoPac

const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION = "sino_身分認證"
/**
 * The OTP names extend the identity-verification name, which has the same value as
 * GA_SCREEN_SINOPAC_IDENTITY_VERIFICATION, so a click and a screen record the same text.
 */
const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION_OTP_SEND = "sino_身分認證_OTP_傳送"
const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION_OTP_RESEND = "sino_身分認證_OTP_重傳"
const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION_OTP_VERIFY = "sino_身分認證_OTP_驗證"
const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION_OTP_CLOSE = "sino_身分認證_OTP_關閉"
const val GA_NAME_SINOPAC_IDENTITY_VERIFICATION_NEXTSTEP = "sino_身分認證_下一步"

const val GA_NAME_SINOPAC_DIALOG_SUCCESSFUL_VERIFICATION_BIND = "sino_認證成功_確認綁定"
const val GA_NAME_SINOPAC_DIALOG_SUCCESSFUL_VERIFICATION_CANCEL = "sino_認證成功_取消綁定"
const val GA_NAME_SINOPAC_DIALOG_SUCCESSFUL_VERIFICATION_CLOSE = "sino_認證成功_關閉綁定"

const val GA_NAME_SINOPAC_DIALOG_AUTO_BIND = "sino_自動綁卡"
const val GA_NAME_SINOPAC_DIALOG_AUTO_BIND_CANCEL = "sino_取消自動綁卡"

const val GA_NAME_SINOPAC_DIALOG_NOT_APPLY_CANCEL = "sino_未申辦_取消"
const val GA_NAME_SINOPAC_DIALOG_NOT_APPLY_CLOSE = "sino_未申辦_關閉"
const val GA_NAME_SINOPAC_DIALOG_NOT_APPLY_GO_TO_APPLY = "sino_未申辦_前往申辦"

// Search Car
const val GA_NAME_SEARCH_CAR_NO_FEE_NO_CAR = "search_car_no_fee_no_car"  // 搜尋車子 , 沒有車 , User Fee 0 -- search_ad 判斷用
/**
 * The no-car and cancel events each come in a fee and a no-fee form, while giving a car exists
 * only in the fee form.
 */
const val GA_NAME_SEARCH_CAR_FEE_NO_CAR = "search_car_fee_no_car"  // 搜尋車子 , 沒有車 , User Fee > 0 -- search_fee 判斷用
const val GA_NAME_SEARCH_CAR_FEE_GIVE_FEE = "search_car_fee_give_fee"  // 搜尋車子 , 給車 , User Fee > 0
const val GA_NAME_SEARCH_CAR_FEE_CANCEL_CAR = "search_car_fee_cancel_car"  // 搜尋車子 , 取消車單  , User Fee > 0
const val GA_NAME_SEARCH_CAR_NO_FEE_CANCEL_CAR = "search_car_no_fee_cancel_car"  // 搜尋車子 , 取消車單  , User Fee 0


// super_tab_bar
const val GA_NAME_SUPER_TAB_BAR_HOME = "super_tab_bar_home"
/**
 * These names are lowercase with underscores, unlike the tabBar_ names above, so the two tab-bar
 * sets record under different names.
 */
const val GA_NAME_SUPER_TAB_BAR_PAY = "super_tab_bar_pay"
const val GA_NAME_SUPER_TAB_BAR_MY = "super_tab_bar_my"
