package dbx.weltavan.v9.base.model.api_object

/** 付款狀態 1成功 0處理中 -1失敗 */
enum class ImmediateReceiptPaymentResult(val value: Int) {
    /**
     * Each value is the raw Status integer in the receipt.
     */
    SUCCESS(1),

    /** 處理中 */
    PROCESSING(0),

    /** 失敗 */
    FAIL(-1)
}
