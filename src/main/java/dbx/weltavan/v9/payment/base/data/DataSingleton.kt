/*
 * Resets the shared payment session by clearing the business login flag and the cached credit card
 * count together.
 */
package dbx.weltavan.v9.payment.base.data

import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

object DataSingleton {

    fun clear() {
        BusinessSigningDataSingleton.isLoginSuccess = false
        ValidCreditCardDataSingleton.clearCreditCardCountCache()
    }
}
