package dbx.weltavan.v9.analytics.model

const val GA_SCREEN_REGISTER_ENTER_BIRTHDAY = "註冊_輸入生日"
const val GA_SCREEN_DISCOUNT = "screen_discover"
const val GA_SCREEN_LIFE_SERVICE = "screen_life_service"
const val GA_SCREEN_MY_SETTING = "screen_my_setting"
const val GA_SCREEN_COUPON_OPTIONS = "screen_coupon_options"
const val GA_SCREEN_RANK_VIEW = "screen_rank_view"
const val GA_SCREEN_MY_COUPON = "我的搭車金"

// ORDER CAR
const val GA_SCREEN_ORDER_CAR_INIT = "screen_order_car_init"
const val GA_SCREEN_ORDER_CAR = "screen_order_car"  // 選好乘車後, 進入等待乘車頁面(搜尋中)

// pay
const val GA_SCREEN_PAY_INFO = "screen_pay_info" // 浮水印
const val GA_SCREEN_SELECT_PAY_METHOD = "screen_select_pay_method" // 選擇支付方式
const val GA_SCREEN_SELECT_DEFAULT_PAY = "screen_select_default_pay" // 選擇預設付款方式

const val GA_SCREEN_PAY_SCAN = "screen_pay_scan" // 感應或 QRCODE 頁
const val GA_SCREEN_PAY_SUCCESS_DETAIL = "screen_pay_success_detail" // 已完成詳細資料
const val GA_SCREEN_PAY_FINISH_DETAIL = "screen_pay_finish_detail"  // 已完成結帳資料
const val GA_SCREEN_PAY_FAIL_DETAIL = "screen_pay_fail_detail" // 失敗(返回首頁, 或是開啟鏡頭)

// 分類畫面名稱
const val GA_SCREEN_PAY_PAYMENT_SETTINGS = "支付設定"
const val GA_SCREEN_PAY_ADD_BIND = "新增綁定"
const val GA_SCREEN_BIND_PAYMENT = "screen_bind_payment" // 綁卡(飛商)

// 搭車金
const val GA_SCREEN_BIND_CARD_SUCCESS = "綁定信\u2f64卡成功"  // 搭車金綁卡成功

/**
 * This ASCII payment-settings name and the Chinese 支付設定 above are different strings, so they
 * record as separate screens.
 */
const val GA_SCREEN_PAYMENT_SETTING = "screen_payment_setting"  // 支付設定

const val GA_SCREEN_SELECT_RIDE_OPTION = "一般叫車_方案選擇"

// SinoPac
const val GA_SCREEN_SINOPAC_IDENTITY_VERIFICATION = "sino_身分認證"
/**
 * SinoPac screen names use sino_ plus a single step segment, unlike the multi-segment SinoPac
 * click names.
 */
const val GA_SCREEN_SINOPAC_IDENTITY_VERIFICATION_INPUTDATA = "sino_輸入資料"
const val GA_SCREEN_SINOPAC_IDENTITY_VERIFICATION_OTP_VERIFY = "sino_OTP驗證"
const val GA_SCREEN_SINOPAC_IDENTITY_VERIFICATION_OTP_SEND = "sino_OTP傳送"
const val GA_SCREEN_SINOPAC_SUCCESSFUL_VERIFICATION_BIND = "sino_驗證成功"

const val GA_SCREEN_SINOPAC_AUTO_BIND = "sino_已辦卡"
const val GA_SCREEN_SINOPAC_APPLY_FOR_CARD = "sino_未辦卡"
