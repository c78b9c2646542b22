package dbx.weltavan.v9.callcar.model

/**
 * Declaration order sets ordinal and compareTo, so moving a constant changes any comparison
 * between these values.
 */
enum class PopupPriority {
    NONE,             // 無優先
    SUGGEST_ADD_FEE,  // 建議加成
    ADD_SUGGEST_FEE,  // 再次建議加成
    ADD_FEE,          // 確定加成
    CANCEL_CONFIRM,   // 取消確認
    TRA_STATUS,       // 旅程狀態
    SEARCH_NO_CAR,    // 找不到車
}
