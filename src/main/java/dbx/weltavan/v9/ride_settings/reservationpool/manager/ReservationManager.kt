/*
 * Checks an order's payment before it is reserved, and compares an estimated fare with the
 * reservation pool fee limit. The pool settings are parsed from local preferences once, when the
 * instance is built. A new instance is therefore needed to pick up settings stored later.
 * checkReservationData reports its result by calling exactly one of its three callbacks, not by
 * returning a value.
 */
package dbx.weltavan.v9.ride_settings.reservationpool.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class ReservationManager {

    /**
     * Nothing in this class reassigns the field, so it keeps the settings as they were at
     * construction.
     */
    private var reservationPoolSettingObj : ReservationPoolSettingObj? = getReservationSettingObj()

    fun checkReservationData(
        orderCompObj : OrderCompObj,
        reservationDataValid : () -> Unit,
        showOnlyForBoundPaymentDialog : () -> Unit,
        showBoundPaymentExpiredDialog : () -> Unit
    ){
        // Taxi tickets skip the payment checks. Any other payment passes only when it is bound and
        // the default bound payment has not expired.
        if(PaymentType.fromPaidType(orderCompObj.paidType) == PaymentType.TAXI_TICKET){
            reservationDataValid()
        }else{
            if(!checkIsBoundPayment(orderCompObj)){ //非綁定支付
                showOnlyForBoundPaymentDialog()
            }else{
                if(checkDefaultBoundPaymentIsExpired()){ //已過期的預設綁定
                    showBoundPaymentExpiredDialog()
                }else{
                    reservationDataValid()
                }
            }
        }
    }

    /**
     * Returns true when the fare or the limit is missing, because the inner check then falls
     * through to false. With fareA 500 and feeLimit 400 it returns false, and with fareA 400 and
     * feeLimit 400 it returns true, because the comparison is strict.
     */
    fun checkFeeBelowLimit(estimatedFaresObj: EstimatedFaresObj?) : Boolean{
        return !checkMinFeeIsAboveFeeLimit(estimatedFaresObj)
    }

    private fun getReservationSettingObj(): ReservationPoolSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<ReservationPoolSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun checkIsBoundPayment(orderCompObj: OrderCompObj): Boolean {
        return PaymentType.fromPaidType(orderCompObj.paidType) == PaymentType.BOUND
    }

    private fun checkDefaultBoundPaymentIsExpired() : Boolean {
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        // A missing default mobile payment counts as not expired.
        return defaultMobilePayment?.expired == true
    }

    private fun checkMinFeeIsAboveFeeLimit(estimatedFaresObj : EstimatedFaresObj?) : Boolean{
        estimatedFaresObj?.fareA?.let { fareA ->
            reservationPoolSettingObj?.feeLimit?.let { feeLimit ->
                if(fareA > feeLimit){
                    return true
                }
            }
        }
        return false
    }
}
