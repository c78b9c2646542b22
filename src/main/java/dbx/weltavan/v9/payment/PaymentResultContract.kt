/*
 * Holds the shared string payload key and integer result codes that payment screens use when
 * handing results back, as compile-time constants that senders and receivers compare by value.
 */
package dbx.weltavan.v9.payment

object PaymentResultContract {

    object Payloads {
        const val BOUND_SUCCESS_NCPM_OBJ_LIST = "BOUND_SUCCESS_NCPM_OBJ_LIST" // 企業&信用卡綁定成功,回其清單
    }

    /**
     * 新增付款方法流程的結果碼
     */
    object AddPaymentFlow {
        const val RESULT_AFTER_BINDING_SUCCESS = 2
        const val RESULT_PAYMENT_METHOD = 3
        const val RESULT_MAIN_MENU_PAY_PAGE = 4
        const val RESULT_MANUAL_PAY_SELECT_PAYMENT_METHOD = 5
    }

    object BindSuccess {
        /**
         * Value 1 stays distinct from the add-flow result codes 2 to 5.
         */
        const val BOUND_PAYMENT_SUCCESS_RESULT = 1
    }

}
