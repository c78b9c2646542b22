/*
 * Keeps the multi-vehicle settings screen state in a StateFlow that callers observe read-only
 * while only this view model replaces it. Initialisation loads a passed-in model or the defaults,
 * and later calls change the vehicle count or payment type by copying the current model, so each
 * emitted state is a new object. Some changes also send an analytics event.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCarAmountEditClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMultiCarPaymentOptionClicked
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MultipleSettingViewModel  : ViewModel() {

    private val _uiState: MutableStateFlow<MultipleSettingUiState> = MutableStateFlow(MultipleSettingUiState())
    val uiState: StateFlow<MultipleSettingUiState> = _uiState.asStateFlow()

    /**
     * A null argument resets to a default model, so any earlier edits are discarded.
     */
    fun initMultipleSettingData(selectMoreData: MultipleSettingUIModel?) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                multipleSettingUIModel = selectMoreData ?: MultipleSettingUIModel()
            )
        }
    }

    fun setVehiclesNumber(number: Int) {
        // Reports the new amount together with the previous one
        setMixpanelEventForCarAmountEditClicked(
            number,
            uiState.value.multipleSettingUIModel.vehiclesNumber
        )

        // The previous count has to be read for the event before this update runs, or the event
        // would report the new value twice.
        _uiState.update { currentUiState ->
            currentUiState.copy(
                multipleSettingUIModel = currentUiState.multipleSettingUIModel.copy(
                    vehiclesNumber = number,
                )
            )
        }
    }

    fun setMultiplePaymentSelected(itemIndex: Int) {
        // Indexes other than 0 or 1 resolve to CASH, so an unknown index selects cash.
        val paymentTyp = MultipleSettingPaymentType.transferToMultiplePaymentType(itemIndex)

        // An unchanged type skips the update. StateFlow would drop an equal value anyway, so this
        // only avoids building a copy.
        if(paymentTyp != uiState.value.multipleSettingUIModel.multiplePaymentType){
            _uiState.update { currentUiState ->
                currentUiState.copy(
                    multipleSettingUIModel = currentUiState.multipleSettingUIModel.copy(
                        multiplePaymentType = paymentTyp,
                    )
                )
            }
        }
    }

    /**
     * Only sends the analytics event and leaves the state unchanged, so callers pair it with
     * setMultiplePaymentSelected.
     */
    fun setMixpanelMultiCarPaymentOptionClickedEvent(itemIndex: Int) {
        setMixpanelEventForMultiCarPaymentOptionClicked(
            MultipleSettingPaymentType.transferToMultiplePaymentType(itemIndex)
        )
    }

    fun getMultipleSettingUIModel(): MultipleSettingUIModel {
        return uiState.value.multipleSettingUIModel
    }
}
