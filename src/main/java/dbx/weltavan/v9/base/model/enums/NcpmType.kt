/*
 * Numbers the credit-card option zero and three further variants one to three.
 */
package dbx.weltavan.v9.base.model.enums

enum class NcpmType(val value: Int) {
    // 信用卡
    CREDIT_CARD(0),

    // 聯通
    C_L_UNION_PAY(1),

    // 聯悠遊
    C_L_U_EASY_CARD_PAY(2),

    // 聯永豐
    C_L_U_E_SINOPAC(3),

}
