/*
 * Implements the main page's data access. Card-expiry checks and card deletion go to one API
 * helper, and service-type lookups go to another. Counts, the JapanCallCar area flag, the pending
 * action page and map coordinates are read from and written to the shared CommonBean. The declined
 * update version goes through the preference store instead.
 */
package dbx.weltavan.v9.mainpage

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class MainPageInteractor(
    private val commonBean: CommonBean,
    private val ncpmApiHelper: NCPMApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract
) : MainPageContract.Interactor {

    override fun checkDefaultCardIsExpired(isCardExpiredCallBack: (Boolean) -> Unit) {
        ncpmApiHelper.checkDefaultCardIsExpired(isCardExpiredCallBack)
    }

    override fun saveNotificationCount(notificationUnReadCount: Int) {
        commonBean.notificationUnReadCount = notificationUnReadCount
    }

    override fun getNotificationUnReadCount(): Int {
        return commonBean.notificationUnReadCount
    }

    /**
     * A fresh location is preferred and also overwrites the coordinates stored in mapConfig for
     * later callers; when no location is available, the request reuses the coordinates stored
     * earlier.
     */
    override fun postServiceType(onSuccess: (FetchServiceTypeResult) -> Unit) {
        val initReq = FetchServiceTypeRequest()
        val location = MainMapManager.getBestLocation(WeltaVanApplication.context)
        if (location != null) {
            commonBean.mapConfig.lastKnowLatitude = location.latitude
            commonBean.mapConfig.lastKnowLongitude = location.longitude
        }
        initReq.latitude = commonBean.mapConfig.lastKnowLatitude
        initReq.longitude = commonBean.mapConfig.lastKnowLongitude
        dispatchOrderApiHelper.fetchServiceTypeApi(initReq, onSuccess)
    }

    override fun setIsInJapanCallCarArea(isInJapanCallCarArea: Boolean) {
        commonBean.isInJapanCallCarArea = isInJapanCallCarArea
    }

    override fun getIsInJapanCallCarArea(): Boolean {
        return commonBean.isInJapanCallCarArea
    }

    /**
     * 解除綁定用戶的預設卡
     */
    override fun unbindExpiredDefaultCard(onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Either early return skips the delete call, so neither onSuccess nor onError is invoked.
        val defaultCard = ValidCreditCardDataSingleton.getDefaultMobilePayment() ?: return
        val needToDeleteCard = defaultCard.paymentID ?: return
        return ncpmApiHelper.postNCPMDelete(needToDeleteCard, onSuccess, onError)
    }

    override fun getActionPage(): String? {
        return commonBean.actionPage
    }

    /**
     * The presenter clears this before redirecting, so the same pending page is not opened again
     * on the next onResume.
     */
    override fun clearActionPage() {
        commonBean.actionPage = null
    }

    override fun getDeclinedVersion(): String? {
        // The stored value is cast to a nullable String, and the presenter compares it with the
        // recommended version to skip update prompts.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.UPDATE_RECOMMENDED_VERSION) as String?
    }

    override fun setDeclinedVersion(version: String) {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.UPDATE_RECOMMENDED_VERSION, version)
    }

}
