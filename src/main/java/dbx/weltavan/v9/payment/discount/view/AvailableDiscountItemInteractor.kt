/*
 * Builds the ticket query from a VehicleObj in the screen arguments, or from stored manual-pay
 * data when the bundle has none. All other calls are forwarded to the shared
 * AvailableDiscountShareModel. initAvailableDiscountData binds the point, ticket-list and
 * credit-card API helpers into the share model just before loading. clearCacheData unbinds them
 * again, so the two calls form a pair around the share model's use.
 */
package dbx.weltavan.v9.payment.discount.view

import android.os.Build
import android.os.Bundle
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel
import dbx.weltavan.v9.payment.discount.model.CarTicketDispatchQueryModel
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData

class AvailableDiscountItemInteractor(val commonBean: CommonBean,
                                      private val manualPayEditJobIdData: ManualPayEditDispatchQueryData,
                                      val pointApiHelper: PointApiContract,
                                      val tikListApiHelper: TikListApiContract,
                                      val inquireCreditCardApiHelper: InquireCreditCardApiContract,
                                      val shareModel: AvailableDiscountShareModel)
    : AvailableDiscountItemContract.Interactor {

    /**
     * Returns null instead of an empty list when there are no tickets, so callers only need a null
     * check.
     */
    override fun getDispatchQueryTickets(arguments: Bundle?): List<TikUseInfoObj>? {
        val arg = arguments?.let {
            // API 33 adds the typed getSerializable. Older versions use the untyped call with a
            // safe cast, so a value of the wrong type gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("vehicleObj", VehicleObj::class.java)
            } else {
                it.getSerializable("vehicleObj") as? VehicleObj
            }
        }
        // isNullOrEmpty covers a missing bundle, a missing VehicleObj, and a null or empty ticket
        // list alike.
        return if (arg?.tikUseInfo.isNullOrEmpty()) null else arg?.tikUseInfo
    }

    override fun prepareCarTicketDispatchQueryModel(arguments: Bundle?): CarTicketDispatchQueryModel {

        val arg = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("vehicleObj", VehicleObj::class.java)
            } else {
                it.getSerializable("vehicleObj") as? VehicleObj
            }
        }

        // When a vehicle is present, its tickets, the driver's carNo and the jobId form the
        // request. carNo is null if driverInfo is null.
        if (arg != null) {
            return CarTicketDispatchQueryModel(
                arg.tikUseInfo,
                TikListApiContract.TikListApiRequestPayInfo(
                    arg.driverInfo?.carNo, arg.jobId
                )
            )
        } else {
            // Fallback path: carNo is the first element of the pair read from preferences, and a
            // null pair leaves it null.
            val payWayPayInfo = manualPayEditJobIdData.initCarNoWithJobIdFromPref()
            val carNo = payWayPayInfo?.first
            // A null carNo is passed as an empty string when looking up the current job ID.
            val jobId = manualPayEditJobIdData.getCurrentJobId(carNo?:"")
            return CarTicketDispatchQueryModel(
                manualPayEditJobIdData.getTikUseInfos(),
                TikListApiContract.TikListApiRequestPayInfo(carNo, jobId))
        }
    }


    override fun isShowTikInUI(): Boolean {
        return shareModel.isShowTikInUI()
    }

    override fun isHasDiscount(): Boolean {
        return shareModel.hasPointEnable
    }

    override fun isHasUseDiscount(): Boolean {
        // True only if the showing settings list exists and at least one entry is checked. A null
        // list yields false.
        return shareModel.showingUIPointSettings?.filter { uiInfo -> uiInfo.isChecked }
            ?.isNotEmpty() == true
    }

    override fun isUseTik(): Boolean {
        return shareModel.isUseTik()
    }

    override fun setPointSettingsLoaded(callBack: (ArrayList<TikUseInfoObj>, ArrayList<Any>) -> Unit) {
        shareModel.setPointSettingsLoadedCallBack(callBack)
    }

    override fun initAvailableDiscountData(
        tikSetting: CarTicketDispatchQueryModel?,
        onSuccess: (hasPoint: Boolean, hasTik: Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The helpers must be bound before initialization, which loads data through them.
        shareModel.bindModel(pointApiHelper,tikListApiHelper,inquireCreditCardApiHelper)
        // Customer info comes from commonBean, and results return through the caller's onSuccess
        // and onError.
        shareModel.initDataAndUpdateItemCheckedStatus(commonBean.customerInfo,tikSetting,onSuccess,onError)
    }

    override fun clearCacheData(){
        shareModel.unbindModel()
    }

    override fun updateUnCheckedChangeToPointSettingsAndTikCache() {
        shareModel.updateCheckboxDisableAllListUnChecked()
    }
}
