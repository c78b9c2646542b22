/*
 * Wraps two remote calls for the ride-setting screen and turns their raw results into booleans
 * passed to caller-supplied lambdas. One asks for the insurance subscription status. The other
 * asks whether reservations exist and stores that answer in preferences before calling back.
 * Results reach the caller only through these lambdas.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.ReservationsExistsRequest
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/**
 * 叫車設定頁 UseCase，統一處理：
 * 1) 車險訂閱狀態檢查
 * 2) 是否已有預約叫車的檢查
 */
class RideSettingUseCase(
    val insuranceApiHelper: InsuranceApiContract,
    val dispatchQueryApiHelper: DispatchQueryApiContract,
) {
    fun getInsuranceSubscriptionStatus(
        mCallCarType: CallCarType,
        onSuccess: (Boolean, Int?) -> Unit,
        onError: (String) -> Unit,
    ) {
        // 取得訂閱狀態後，只有 ACTIVE 且在 TAXI / BOOKING_TAXI 才回 true，其他情況一律回 false。
        insuranceApiHelper.getSubscriptionStatus(
            BaseRequest(),
            { result ->
                val isActive =
                    result.data?.subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value
                // Example: ACTIVE with BOOKING_TAXI gives (true, status). ACTIVE with any other
                // car type gives false but still passes the raw status. Null data gives (false,
                // null).
                val isEligible =
                    isActive &&
                        (mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.BOOKING_TAXI)
                onSuccess(isEligible, result.data?.subscriptionStatus)
            },
            { msg ->
                onError(msg)
            },
        )
    }

    fun checkReservationsExists(onSuccess: (Boolean) -> Unit, onError: () -> Unit) {
        // 每次成功/失敗都把 RESERVATION_TASK_COMPLETED 狀態寫回 prefs（失敗時寫 false）。
        dispatchQueryApiHelper.postReservationsExists(
            ReservationsExistsRequest(),
            {
                // Only an explicit true counts; null or false data both become false.
                val hasReservations = it.data == true
                // The preference is written before onSuccess runs, so a caller reading it inside
                // the callback sees the new value.
                PreferenceDataStoreManager.putValue(
                    PreferenceDataStoreKey.RESERVATION_TASK_COMPLETED,
                    hasReservations,
                )
                onSuccess(hasReservations)
            },
            {
                // On failure the stored flag is reset to false, and onError receives no message,
                // unlike the insurance call.
                PreferenceDataStoreManager.putValue(
                    PreferenceDataStoreKey.RESERVATION_TASK_COMPLETED,
                    false,
                )
                onError()
            },
        )
    }
}
