/*
 * Serves the housekeeping entrance page. It passes calls for city districts, service plans,
 * billing info, order options and home images to one shared API helper, and releases that helper's
 * work through disposable.
 */
package dbx.weltavan.v9.housekeeping.entrance

import dbx.weltavan.v9.base.model.api_result.GetBillingInfoResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionsResult
import dbx.weltavan.v9.base.model.api_result.GetLifeHomePageImagesResult
import dbx.weltavan.v9.base.model.api_result.GetOrderAdvOptionsResult
import dbx.weltavan.v9.base.model.api_result.GetSystemCityDistrictResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

/**
 * Hands each call to the housekeeping API helper with its callbacks unchanged.
 */
class HousekeepingEntranceInteractor(
    private val housekeepingApiHelper: HousekeepingApiContract
) : HousekeepingEntranceContract.Interactor {

    override fun getSystemCityDistrict(
        onSuccess: (GetSystemCityDistrictResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getSystemCityDistrict(onSuccess, onError)
    }

    /**
     * The service plans come from the helper's getHCSolutions call.
     */
    override fun getServicePlan(onSuccess: (GetHCSolutionsResult) -> Unit, onError: (String) -> Unit) {
        housekeepingApiHelper.getHCSolutions(onSuccess, onError)
    }

    override fun getBillingInfo(onSuccess: (GetBillingInfoResult) -> Unit, onError: (String) -> Unit) {
        housekeepingApiHelper.getBillingInfo(onSuccess, onError)
    }

    override fun getOrderAdvOptions(
        onSuccess: (GetOrderAdvOptionsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getOrderAdvOptions(onSuccess, onError)
    }

    override fun getHomeImages(
        onSuccess: (GetLifeHomePageImagesResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // A new BaseRequest with default fields is built on every call.
        housekeepingApiHelper.getLifeHomePageImages(BaseRequest(), onSuccess, onError)
    }

    override fun disposable() {
        // Disposes the one helper used by every call above, so any request still pending from this
        // interactor ends with it.
        housekeepingApiHelper.dispose()
    }
}
