/*
 * Reports whether an Int is above zero; zero gives false.
 */
package dbx.weltavan.v9.payment.supplement.payment

/**
 * 檢查數字是否為正數
 */
private suspend fun Int.countPositive(): Boolean {
    return this > 0
}
