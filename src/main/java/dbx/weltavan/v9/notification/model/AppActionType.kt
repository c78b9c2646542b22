package dbx.weltavan.v9.notification.model

/**
 * Each constant carries its code string in value, and no two constants share a code.
 */
enum class AppActionType(val value: String) {
    // 【叫車】
    CALL_CAR_AIRPORT("A_201"),                             // 叫車 - 機場接送
    CALL_CAR_DESIGNATED_DRIVER("A_202"),                   // 叫車 - 代駕
    CALL_CAR_MOVING("A_203"),                              // 叫車 - 搬家
    CALL_CAR_JUMP_START("A_204"),                          // 叫車 - charger
    CALL_CAR_TAXI("A_210"),                                // 叫車 - 計程車

    CALL_CAR_EX_TAXI("A_220"),                             // 叫車 - 各選項
    CALL_CAR_EX_TAXI_A_221("A_221"),                       // 叫車 - 各選項 -> 叫車拼車
    CALL_CAR_EX_TAXI_A_222("A_222"),                       // 叫車 - 各選項 -> 接送拼車
    CALL_CAR_EX_TAXI_A_223("A_223"),                       // 叫車 - 各選項 -> 行李件往
    CALL_CAR_EX_TAXI_A_224("A_224"),                       // 叫車 - 各選項 -> 機場接送

    CALL_CAR_ASSIST("A_315"),                              // 拖吊救援


    // 【主要】
    MAIN_PAGE_My("A_3"),                                   // 主要 - 會員Tab
    MAIN_PAGE_CALL_CAR("A_301"),                           // 主要 - 首頁
    CREDIT_CARD_SETTING("A_302"),                          // 主要 - 信用卡管理.新增信用卡
    BUSINESS_SIGNING("A_303"),                             // 主要 - 企業簽單
    DISCOUNT_COLLECT("A_304"),                             // 主要 - 優惠收藏
    SERVICE_CONFIG("A_305"),                               // 主要 - 服務設定

    // 【會員Tab】
    MEMBERS_AREA("A_310"),                                 // 會員Tab - 會員專區
    GUIDE("A_311"),                                        // 會員Tab - 乘車指引
    FAVOR("A_312"),                                        // 會員Tab - 優惠
    ADDOREDIT_FAVORITE_ADDRESS_HOME("A_313"),              // 會員Tab - 常用地址 家
    ADDOREDIT_FAVORITE_ADDRESS_COMPANY("A_314"),           // 會員Tab - 常用地址 公司

    /**
     * These codes fall outside the A_2xx and A_3xx groups.
     */
    TICKET("A_8"),
    ADD_CREDIT("A_9")

}
