package com.weltavan.appapi.data.models.ncpm

/**
 * Each entry carries a fixed numeric code, so reordering entries leaves the codes unchanged.
 */
enum class NcpmType (val value : Int) {
    //付款方式 0.信用卡 1. Line Pay 2. EasyCard Pay
    CREDIT_CARD(0),
    C_L_UNION_PAY(1),
    C_L_U_EASY_CARD_PAY(2),
    // 永豐支付
    C_L_U_E_SINOPAC(3)
}
