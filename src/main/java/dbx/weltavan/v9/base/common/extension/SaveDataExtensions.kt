/*
 * Persists login data and default parameters from a CommonBean into PreferenceDataStoreManager;
 * each save is also callable as an extension on the bean. Nullable fields are written only when
 * present, so a missing value leaves the earlier stored one in place.
 */
package dbx.weltavan.v9.base.common.extension

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import java.util.Calendar

/** The same, called on the bean. */
@JvmName("saveLoginDataOf")
fun CommonBean.saveLoginData() = saveLoginData(this)

/**
 * Writes the tokens first, then the expiry and clock gap, then the signature, dispatch setting and
 * customer info.
 */
fun saveLoginData(commonBean: CommonBean) {
    commonBean.refreshToken?.let {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.refreshToken, it)
    }
    commonBean.serverAccessToken.keyToken?.let {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.KEY_TOKEN, it)
    }
    commonBean.serverAccessToken.accessToken?.let {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.accessToken, it)
    }

    commonBean.serverAccessToken.expiredUTCT?.toLong()?.let {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.TOKEN_INFO_EXPIRED, it)
    }
    // Stores server time minus device time; e.g. serverUTCT 1,000,500 with the device clock at
    // 1,000,000 stores 500, and a server behind the device gives a negative gap.
    commonBean.serverAccessToken.serverUTCT?.toLong()?.let { serverUTCT ->
        val current: Long = Calendar.getInstance().timeInMillis
        val gap = serverUTCT - current
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.GAP_TIME, gap)
    }
    // Unlike the fields above, the signature and customer info are written without a null check.
    PreferenceDataStoreManager.put(PreferenceDataStoreKey.TOKEN_INFO, commonBean.signature)
    commonBean.appSetting.autoDispatch?.let { autoDispatch ->
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, autoDispatch)
    }
    // Customer info is the only value here stored through the encrypted path.
    PreferenceDataStoreManager.putEncrypted(PreferenceDataStoreKey.CUST_INFO, commonBean.customerInfo)

}
/** The same, called on the bean. */
@JvmName("saveDefaultDataOf")
fun CommonBean.saveDefaultData() = saveDefaultData(this)

fun saveDefaultData(commonBean: CommonBean) {
    // A null defaultParameter skips all three writes.
    commonBean.defaultParameter?.remindOnAddrTooFarDistance?.let { remindOnAddrTooFarDistance ->
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE,
            remindOnAddrTooFarDistance.toInt()
        )
    }
    commonBean.defaultParameter?.sinopacImageUrl?.let { sinopacImageUrl ->
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.SINOPAC_CARD_IMAGE_URL,
            sinopacImageUrl
        )
    }
    commonBean.defaultParameter?.webServiceHub55688?.let { webServiceHub55688 ->
        PreferenceDataStoreManager.putValue(
            PreferenceDataStoreKey.WEB_SERVICE_HUB_55688_URL,
            webServiceHub55688
        )
    }
}
