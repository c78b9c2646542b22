/*
 * Saves the ride's chosen payment as the stored preference and records it as the last sub-payment
 * picked under its parent payment. Assist rides, missing payment info, and cash while a card
 * exists end the call before anything is written. Otherwise the stored JSON map is read, one entry
 * is updated and the whole map is written back.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class SaveRidePaymentPreferenceUseCase {
    fun execute(callCarType: CallCarType?, paymentInfo: PaymentInfo?, fallbackParentPaymentId: Int? = null) {
        if (callCarType == CallCarType.ASSIST) return
        if (paymentInfo == null) return
        val hasCreditCard = ValidCreditCardDataSingleton.hasCreditCard()
        // Cash is not stored as the preferred payment while a credit card is available
        if (paymentInfo.paymentId == PaymentType.CASH.paymentId && hasCreditCard) return

        PreferenceDataStoreManager.put(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4, paymentInfo)
        val selectedSubPaymentMap = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<Map<Int, Int>>() {}.type
        // When parsing yields null, an empty map is used, so the update below still has a map to
        // write.
        val paymentsObj = Gson().fromJson<MutableMap<Int, Int>>(selectedSubPaymentMap, type)
            ?: mutableMapOf()
        // The payment's own parent id wins over the argument: with parent null, fallback 5 and
        // payment 12, the map stores 5 -> 12 and replaces any earlier choice for 5.
        val fallback = paymentInfo.parentPaymentId ?: fallbackParentPaymentId
        val paymentId = paymentInfo.paymentId
        if (fallback != null && paymentId != null) {
            paymentsObj[fallback] = paymentId
        }
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP, paymentsObj)
    }
}
