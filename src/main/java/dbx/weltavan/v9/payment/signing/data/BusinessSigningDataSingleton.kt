/*
 * Holds process-wide mutable flags for login success and passing factors three and four.
 */
package dbx.weltavan.v9.payment.signing.data

object BusinessSigningDataSingleton {
    // 是否為登入成功
    var isLoginSuccess: Boolean = false

    // 是否通過因數三四層
    var isFactor3_4_PassTransactionPage = false
    var isFactor3_4_PassTransactionPageInManualPage = false

}
