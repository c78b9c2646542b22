/*
 * Serves the housekeeping payment page. It sends the transaction request and the coupon-status
 * check through the shared API helper and disposes the helper at the end.
 */
package dbx.weltavan.v9.housekeeping.payment

import dbx.weltavan.v9.base.model.api_request.HConeIdTxRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.HConeIdTxResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

/**
 * Hands each call to the housekeeping API helper with its callbacks unchanged.
 */
class HousePaymentInteractor(
    private val housekeepingApiHelper: HousekeepingApiContract
) : HousePaymentContract.Interactor {

    override fun postHConeIdTx(
        request: HConeIdTxRequest,
        onSuccess: (HConeIdTxResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The transaction call goes to the helper's hConeIdTx.
        housekeepingApiHelper.hConeIdTx(request, onSuccess, onError)
    }

    override fun postValidateCouponStatus(
        request: ValidateCouponStatusRequest,
        onSuccess: (ValidateCouponStatusResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The coupon check uses the helper's validateCouponStatus with the caller's request.
        housekeepingApiHelper.validateCouponStatus(request, onSuccess, onError)
    }

    override fun disposable() {
        // Ends the helper's pending work for both calls at once.
        housekeepingApiHelper.dispose()
    }
}
