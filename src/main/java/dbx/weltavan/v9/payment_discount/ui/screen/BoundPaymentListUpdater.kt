/*
 * Wraps the view model as a plain function value that passes each list of bound payments to
 * updateBoundPaymentListAfterAdding.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel

class BoundPaymentListUpdater(private val viewModel: PaymentDiscountViewModel) :
    (List<NCPMObj>) -> Unit {
    override fun invoke(list: List<NCPMObj>) {
        viewModel.updateBoundPaymentListAfterAdding(list)
    }
}
