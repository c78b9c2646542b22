/*
 * Content-type labels that group analytics events by area of the app, some in Chinese and others
 * in lowercase ASCII, each inlined where used.
 */
package dbx.weltavan.v9.analytics.model

const val GA_TYPE_REGISTER = "註冊頁"
const val GA_TYPE_RIDE_CAR = "乘車頁"
const val GA_TYPE_MY = "我的"
const val GA_TYPE_COUPON = "搭車金"
const val GA_TYPE_CALL_CAR = "叫車頁"
const val GA_TYPE_TAB_BAR = "tab_bar"
const val GA_TYPE_AD = "55688_advertise"
const val GA_TYPE_LIFE_SERVICE = "life_service"
const val GA_TYPE_PAYMENT = "payment"
const val GA_TYPE_MY_SETTING = "my_setting"
const val GA_TYPE_SELECTED_SERVICE = "selected_service"
const val GA_TYPE_AFFILIATE = "affiliate"
const val GA_TYPE_CONT = "cont"
const val GA_TYPE_ICHANNELS = "ichannels"
const val GA_TYPE_SEARCH_CAR = "search_car"
