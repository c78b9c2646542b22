/*
 * Drives the housekeeping payment detail screen by keeping the booking passed to initView,
 * building a price request from it and sending it through the interactor. On success it caches the
 * price object and pushes the detail rows and computed price to the view; on error it asks the
 * view to show its error state. initView must run before postGetHCSolutionPriceApi, or every
 * booking-derived request field is null. onDestroyView releases the interactor and router.
 */
package dbx.weltavan.v9.housekeeping.payment.detail

import android.content.Context

import dbx.weltavan.v9.base.model.api_object.HCSolutionPriceObj
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BasePresenter

class HousekeepingPaymentDetailPresenter(
    private val appContext: Context,
    private val interactor: HousekeepingPaymentDetailInteractor,
    private val router: HousekeepingPaymentDetailRouter
) : BasePresenter(appContext), HousekeepingPaymentDetailContract.Presenter {

    /**
     * The safe cast yields null when no view is attached or the view has another type, so the view
     * calls below are skipped.
     */
    private fun getHousekeepingPaymentDetailView() = getView() as? HousekeepingPaymentDetailContract.View

    /**
     * Set only by initView and read when building the request and the service row.
     */
    private var houseBookingObj: HouseBookingObj? = null

    override fun initView(houseBookingObj: HouseBookingObj?) {
        this.houseBookingObj = houseBookingObj

    }

    /**
     * Null until the first successful price response; an error leaves the last cached value in
     * place.
     */
    private var hCSolutionPriceObj: HCSolutionPriceObj? = null

    override fun postGetHCSolutionPriceApi(couponCode: String?, isSelectPoint: Boolean) {
        // Each hyphen in the booking date becomes a slash; a null booking gives null solution,
        // date and time fields.
        val request = GetHCSolutionPriceRequest(
            solutionId = houseBookingObj?.selectedSolution?.id,
            couponCode = couponCode,
            serviceDate = houseBookingObj?.date?.replace("-", "/"),
            serviceTime = houseBookingObj?.time,
        )

        // isSelectPoint does not go into the request and only decides whether the points row is
        // added to the response rows.
        interactor.postGetHCSolutionPriceApi(
            request,
            onSuccess = {
                this.hCSolutionPriceObj = it.data

                getHousekeepingPaymentDetailView()?.refreshPriceView(
                    paymentDetailList = getPaymentDetailList(it.data, isSelectPoint),
                    computePrice = it.data?.computePrice
                )
            },
            onError = {
                getHousekeepingPaymentDetailView()?.notifyShowErrorView()
            }
        )
    }

    /**
     * Returns the object cached by the most recent successful response.
     */
    override fun getHCSolutionPriceObj(): HCSolutionPriceObj? = this.hCSolutionPriceObj

    // Builds the rows shown in the payment detail list: service fee, coupon discount and point deduction
    private fun getPaymentDetailList(
        hCSolutionPriceObj: HCSolutionPriceObj?,
        isSelectPoint: Boolean
    ): ArrayList<Pair<String, String>> {
        val list = arrayListOf<Pair<String, String>>()
        val servicePrice = houseBookingObj?.selectedSolution?.subName

        val serviceTitle = "服務費："
        val servicePriceString = "$${hCSolutionPriceObj?.solutionPrice}"
        // The solution's subName is appended directly after the service title.
        list.add(Pair(serviceTitle + servicePrice, servicePriceString))


        val couponPrice = hCSolutionPriceObj?.couponPrice
        // A coupon row appears only for a positive price, so a null or zero price leaves it out.
        if (couponPrice != null && couponPrice > 0) {
            val couponTitle = "優惠券折扣"
            val couponPriceString = "$${couponPrice}"
            list.add(Pair(couponTitle, couponPriceString))
        }

        // The points row has fixed text and no amount taken from the response.
        if (isSelectPoint) {
            val pointTitle = "點數折抵"
            val pointString = "依照實際點數進行折抵"
            list.add(Pair(pointTitle, pointString))
        }

        // Rows are always in the order service, coupon, points, so the list holds one to three
        // entries.
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }

}
