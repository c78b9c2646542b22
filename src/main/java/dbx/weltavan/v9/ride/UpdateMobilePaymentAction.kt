/*
 * Sends the selected NCPMObj to the presenter as the new mobile payment, with a ride-setting reset
 * as the callback.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import kotlin.jvm.internal.Ref

internal class UpdateMobilePaymentAction(private val selectedNcpmObj: Ref.ObjectRef<NCPMObj>, private val defaultNcpmObj: CreditCardItemUiInfo?, private val taxiFragment: RideCarFragment) : () -> Unit {
    override fun invoke() {
        // Skips the update when the selection has no payment ID or its ID matches the default's. A
        // null default counts as different, for example null versus "A" still updates.
        if(selectedNcpmObj.element.paymentID!=null && defaultNcpmObj?.paymentID != selectedNcpmObj.element.paymentID){
            taxiFragment.presenter.updateMobilePayment(selectedNcpmObj.element, ResetRideSettingInfoAction(taxiFragment))
        }
    }
}
