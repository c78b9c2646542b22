/*
 * Implements the voucher interactor by handing each call to one of three API helpers, without
 * changing any arguments. getAllCouponApi is the one method that builds its own request, from the
 * shared CommonBean and the two service types. The other methods forward requests the presenter
 * has already built. disposable() disposes all three helpers together, so any later call made
 * through them follows each helper's own post-dispose behaviour.
 */
package dbx.weltavan.v9.payment_discount.voucher

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.GetCouponNotesRequest
import dbx.weltavan.v9.base.model.api_request.ImportCouponCodeRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.GetCouponListsResult
import dbx.weltavan.v9.base.model.api_result.GetCouponNotesResult
import dbx.weltavan.v9.base.model.api_result.ImportCouponCodeResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract

class VoucherInteractor(
    private val commonBean: CommonBean,
    private val tikReferApiHelper: TikReferApiContract,
    private val tikListApiHelper: TikListApiContract,
    private val housekeepingApiHelper: HousekeepingApiContract
) : VoucherContract.Interactor {
    override fun postTikReferReg(
        promoCode: String,
        onSuccess: (TikReferRegResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // The raw promo code string is passed through, and any validation is left to the helper.
        tikReferApiHelper.postTikReferReg(promoCode, onSuccess, onError)
    }

    override fun getAllCouponApi(
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType,
        onSuccess: (TikListResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // The request is rebuilt from commonBean on every call, so it reflects whatever state that
        // bean holds at that moment.
        tikListApiHelper.getAllCouponApi(
            TikListRequest().buildRequest(
                commonBean,
                orderInfoSvcType,
                svcType
            ), onSuccess, onError
        )
    }

    override fun postCouponListsApi(
        request: BaseRequest,
        onSuccess: (GetCouponListsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The coupon-list, coupon-notes, import and validation calls all go through the same
        // housekeeping helper. Disposing it ends all four.
        housekeepingApiHelper.getCouponLists(request, onSuccess, onError)
    }

    override fun postCouponNotesApi(
        request: GetCouponNotesRequest,
        onSuccess: (GetCouponNotesResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getCouponNotes(request, onSuccess, onError)
    }

    override fun postImportCouponCodeApi(
        request: ImportCouponCodeRequest,
        onSuccess: (ImportCouponCodeResult) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        housekeepingApiHelper.importCouponCode(request, onSuccess, onError)
    }

    override fun postValidateCouponStatusApi(
        request: ValidateCouponStatusRequest,
        onSuccess: (ValidateCouponStatusResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.validateCouponStatus(request, onSuccess, onError)
    }

    /**
     * All three helpers are disposed in sequence, and the method has no guard against being called
     * twice.
     */
    override fun disposable() {
        tikReferApiHelper.dispose()
        tikListApiHelper.dispose()
        housekeepingApiHelper.dispose()
    }
}
