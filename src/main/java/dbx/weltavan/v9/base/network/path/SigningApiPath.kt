/*
 * Names server handlers for creating, updating, querying and confirming orders and for transaction
 * and account checks. Each value is a bare handler file name with no prefix or slash, so callers
 * must join it to a base themselves.
 */
package dbx.weltavan.v9.base.network.path

class SigningApiPath {
    companion object {
        const val CREATE_ORDER = "CreateOrder.ashx"

        const val UPD_TRANS_DATA_BY_MOBILE = "UpdTransDatabyMobile.ashx"

        const val CREATE_ORDER_BY_MOBILE = "CreateOrderByMobile.ashx"

        // 查詢車單資料
        const val GET_ORDER_INFO = "getOrderInfo.ashx"

        const val CHK_TRANS_NO = "ChkTransNo.ashx"

        const val CONFIRM_ORDER = "ConfirmOrder.ashx"

        const val CHK_ACCT_BY_COMP_EMP_NO = "ChkAcctByCompEmpNo.ashx"

        const val CHK_ACCT_BY_COMP_NO = "ChkAcctByCompNo.ashx"

        const val CHECK_ACCOUNT_STATUS = "checkAccountStatus.ashx"
    }
}
