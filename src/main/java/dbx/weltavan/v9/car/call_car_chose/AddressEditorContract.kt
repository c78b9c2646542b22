/*
 * Declares the router contract that AddressEditorRouter implements to confirm leaving address
 * editing.
 */
package dbx.weltavan.v9.car.call_car_chose

import dbx.weltavan.v9.payment.base.BaseContract

interface AddressEditorContract {
    interface Router : BaseContract.Router {
        /**
         * The callbacks default to no-ops, and isTaxiService defaults to null, which is handled
         * like false.
         */
        fun startConfirmLeaveChooseFragment(
            isShowLeave: Boolean,
            onLeave: () -> Unit = {},
            onCancel: () -> Unit = {},
            isTaxiService: Boolean? = null,
        )
    }
}
