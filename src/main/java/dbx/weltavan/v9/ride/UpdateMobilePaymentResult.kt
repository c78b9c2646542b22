/*
 * Handles the result of a mobile-payment edit, ignoring its content: it stores ncpmObj as the
 * default in ValidCreditCardDataSingleton, then runs onSuccess, which therefore sees the new
 * default.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class UpdateMobilePaymentResult(
    private val ncpmObj: NCPMObj,
    private val onSuccess: () -> Unit
): (NCPMEditResult) -> Unit {
    override fun invoke(it: NCPMEditResult) {
        ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)
        onSuccess()
    }
}
