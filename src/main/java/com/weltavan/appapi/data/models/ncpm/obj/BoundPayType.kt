package com.weltavan.appapi.data.models.ncpm.obj

/**
 * Each value is an exact label whose spelling and case differ from the entry name.
 */
enum class BoundPayType(val value: String) {
    /**
     * 信用卡
     */
    CREDIT("Credit"),
    /** Line Pay */
    LINE_PAY("LinePay"),
    /** Easycard Union Pay */
    EASY_CARD_PAY("EasyCardPay"),
}
