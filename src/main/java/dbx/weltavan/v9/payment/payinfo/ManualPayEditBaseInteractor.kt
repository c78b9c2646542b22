/*
 * Supplies the base manual pay edit presenter with a stored voice-off flag, two API calls and the
 * list of car numbers on trips. The flag is read and written through PreferenceDataStoreManager.
 * Driver info and meter price requests hand their success and error callbacks straight to the API
 * helpers. Each request for the on-trip list builds a new dispatch query data object.
 */
package dbx.weltavan.v9.payment.payinfo

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.MeterPriceResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.payment.base.BaseInteractor
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData

class ManualPayEditBaseInteractor(
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val dispatchQueryApi: DispatchQueryApiContract
) : BaseInteractor(), ManualPayEditContract.BaseInteractor {

    override fun isVoiceOff(): Boolean {
        // A missing value reads as false, so voice is on by default.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.IS_VOICE_OFF) as Boolean? ?: false
    }

    override fun saveCheckBoxStatusToPref(isVoiceOff: Boolean) {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.IS_VOICE_OFF, isVoiceOff)
    }

    override fun postDriverInfo(carNo: String, onSuccess: (DriverInfoResult) -> Unit, onError: (String) -> Unit) {
        driverInfoApiHelper.postDriverInfoApi(carNo, onSuccess, onError)
    }

    override fun getCarNoOnTripList(): ArrayList<String> {
        val dispatchQueryData = ManualPayEditDispatchQueryData()
        // A null list becomes an empty one, and each call returns a new ArrayList that the caller
        // can change.
        return dispatchQueryData.getCarNoOnTripList()?.let { ArrayList(it) } ?: arrayListOf()
    }

    override fun postMeterPrice(
        request: MeterPriceRequest,
        onSuccess: (MeterPriceResult) -> Unit,
        onError: (String) -> Unit
    ) {
        dispatchQueryApi.postMeterPriceApi(request, onSuccess, onError)
    }

    override fun dispose() {
        driverInfoApiHelper.dispose()
    }
}
