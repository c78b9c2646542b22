package dbx.weltavan.v9.mine.my

import java.io.Serializable

/**
 * 我的頁面的功能敘述
 */
enum class MineActionType: Serializable {
    /**
     * Serializable enums are written by constant name, so renaming a constant breaks stored or
     * passed values that hold the old name.
     */
    TRIP_HISTORY, //行程紀錄
    PAYMENT_SETTING, //付款方式設定
    ADD_PAYMENT, //我的付款方式
    POINT_SETTING, //TPoint會員
    POINT_SETTING_SINOPAC_TPOINTS,
    MY_COUPON, //我的優惠券
    FAVORITE, //我的最愛
    ADD_FAVORITE, //新增最愛地址
    ACCOUNT, //帳號資料
    UPDATE_PASSWORD, //修改密碼
    LANGUAGE, //語系設定
    RIGHT,
    TAXI_UMBRELLA, //計程車遮遮
}
