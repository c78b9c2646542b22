/*
 * Drives the screen shown while a car call is being searched, as one immutable CallCarUiState held
 * in a StateFlow plus one-off view events in a SharedFlow. initBundleData fills the state from the
 * screen's Bundle and starts a per-second countdown that moves the screen from step 1 to step 2
 * and may emit an add-fee dialog event. receiveIntent then supplies the vehicle list, selects the
 * current vehicle and refreshes fee eligibility, fee and texts. The title and description texts
 * stay unset until a current vehicle exists, so they depend on receiveIntent having run.
 */
package dbx.weltavan.v9.callcar

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdCtaClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdError
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSearchViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipEntryPopupViewed
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.manager.FeeGlobalConfigManager
import dbx.weltavan.v9.callcar.usecase.FeeSettingUseCase
import dbx.weltavan.v9.callcar.usecase.VehicleObjUseCase
import dbx.weltavan.v9.car.model.CallCarAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CallCarViewModel(
    private val feeSettingUseCase: FeeSettingUseCase,
    private val vehicleObjUseCase: VehicleObjUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(CallCarUiState())
    val uiState: StateFlow<CallCarUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nobody collects is dropped, and
     * emit suspends until every current collector has received it.
     */
    private val _event = MutableSharedFlow<CallCarViewEvent>()
    val event: SharedFlow<CallCarViewEvent> = _event

    /**
     * Seconds left in phase 1. It is read and written only by startTimer and its countdown
     * coroutine.
     */
    private var timeState by mutableStateOf(DEFAULT_PHASE1_WAITING_TIME_SECONDS)
    private var countdownJob: Job? = null
    private val stepTextResolver = StepTextResolver()
    /**
     * Lets the search-viewed analytics event fire once per ViewModel instance, on the first
     * receiveIntent call.
     */
    private var isNeedSendSearchViewedEvent = true

    companion object {
        /**
         * Used when the fee config, or its phase1WaitingTime, is null.
         */
        private const val DEFAULT_PHASE1_WAITING_TIME_SECONDS = 61L
    }

    fun initBundleData(bundle: Bundle?) {
        // Without a call type the state is left unchanged and no timer starts.
        if (bundle == null || !bundle.containsKey("CALL_CAR_TYPE")) return

        val callCarType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("CALL_CAR_TYPE", CallCarType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("CALL_CAR_TYPE") as? CallCarType
        }

        // Returning here also discards the call type already read, so both keys must be present
        // for anything to be applied.
        if (!bundle.containsKey("CALL_CAR_OBJECT")) return

        val orderCompObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("CALL_CAR_OBJECT", OrderCompObj::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("CALL_CAR_OBJECT") as? OrderCompObj
        }

        val airportName = bundle.getString("AIRPORT_NAME")

        val callCarAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("CALL_CAR_ACTION", CallCarAction::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("CALL_CAR_ACTION") as? CallCarAction
        }

        val isBookingCallCar = orderCompObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
        // A null amount counts as 0, so isMoreCar is true only for an amount of 2 or more.
        val isMultiAmount = (orderCompObj?.amount ?: 0) > 1
        val isProFragment = bundle.getBoolean("IS_PRO_FRAGMENT")
        val feeConfig = FeeGlobalConfigManager.getFeeGlobalConfig()
        val currentFee = orderCompObj?.normalFee
        // No vehicle exists yet, so null is passed here; receiveIntent recomputes this once a
        // vehicle is chosen.
        val isAddFeeEnabled = feeSettingUseCase.isAddFeeEnabled(orderCompObj, null, feeConfig?.maxFeeAmount)

        _uiState.update {
            it.copy(
                isOrderEx = isProFragment,
                callCarType = callCarType,
                orderCompObj = orderCompObj,
                airportName = airportName,
                currentFee = currentFee,
                feeConfig = feeConfig,
                isAddFeeEnabled = isAddFeeEnabled,
                callCarAction = callCarAction,
                isBookingCar = isBookingCallCar,
                isMoreCar = isMultiAmount,
                pickupPosition = LatLng(
                    orderCompObj?.from?.lat ?: orderCompObj?.onLat ?: 0.0,
                    orderCompObj?.from?.lng ?: orderCompObj?.onLng ?: 0.0
                ),
                pickupTitleId = if (callCarType == CallCarType.JUMP_START) {
                    R.string.take_car_label_electrical_point
                } else {
                    R.string.common_title_pick_on_point
                }
            )
        }
        // This has to run after the update above, because startTimer reads orderCompObj and
        // feeConfig back from the state.
        startTimer()
    }

    /**
     * Cancels any earlier countdown, then works out the remaining seconds and the step from how
     * long ago the ride was requested.
     */
    private fun startTimer() {
        countdownJob?.cancel()
        val orderCompObj = _uiState.value.orderCompObj
        val rideRequestedAt = orderCompObj?.rideRequestedAt
        val diffToNow = TimeUtil.diffSecondsToNow(rideRequestedAt)
        val feeConfig = _uiState.value.feeConfig
        val phase1WaitingTime = feeConfig?.phase1WaitingTime?.toLong() ?: DEFAULT_PHASE1_WAITING_TIME_SECONDS

        // 確定起始時間與步驟
        val (newTimeState, newStep) = when {
            // With phase1WaitingTime 61: a request made 20 s ago leaves 41 s at step 1; one made
            // 61 s ago gives 0, raised to 1; one made 100 s ago jumps straight to step 2 with 0; a
            // null or negative difference restarts the full 61 s at step 1.
            diffToNow != null && (diffToNow in 0..phase1WaitingTime) -> {
                val remaining = phase1WaitingTime - (diffToNow ?: 0)
                remaining.coerceAtLeast(1L) to 1
            }
            diffToNow != null && diffToNow > phase1WaitingTime -> 0L to 2
            else -> phase1WaitingTime to 1
        }

        timeState = newTimeState
        updateStep(newStep)

        // newStep == 2 代表已在階段2，不需啟動倒數
        if (newStep != 2) {
            countdownJob = viewModelScope.launch {
                while (isActive) {
                    // Once the countdown passes zero, this can run the dialog check and the switch
                    // to step 2 only once, because the loop then breaks.
                    if (timeState < 1) {
                        showSuggestAddFeeDialog()
                        updateStep(2)
                        break
                    }
                    // The decrement comes before the delay, so a start value of 41 reaches 0 after
                    // about 41 seconds and triggers on the next check.
                    timeState -= 1
                    delay(1000)
                }
            }
        }
    }

    /**
     * Writes the step before refreshing the texts, because updateTitleAndDescString reads other
     * state but is handed the step directly.
     */
    private fun updateStep(step: Int) {
        _uiState.update { it.copy(currentStep = step) }
        updateTitleAndDescString(step)
    }

    /**
     * Resetting to step 1 is only provisional: startTimer may set step 2 straight away if the new
     * order's request time is already past phase 1.
     */
    fun reLoadCar(orderCompObj: OrderCompObj?){
        _uiState.update {
            it.copy(orderCompObj = orderCompObj)
        }
        updateStep(1)
        startTimer()
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

    /**
     * Runs inside the countdown coroutine. Once add-fee is enabled, the popup analytics event is
     * sent even when neither dialog is emitted.
     */
    private suspend fun showSuggestAddFeeDialog() {
        if (!_uiState.value.isAddFeeEnabled) return
        val currentVehicleObj = _uiState.value.currentVehicleObj
        val jobId = currentVehicleObj?.jobId
        val currentFee = uiState.value.currentFee
        val searchFeeSuggestedFee = currentVehicleObj?.searchFeeInfo?.suggestedNormalFee
        val maxFeeAmount = _uiState.value.feeConfig?.maxFeeAmount

        setMixpanelEventForTipEntryPopupViewed(
            tipsAmount = currentFee,
            tipRecommend = searchFeeSuggestedFee
        )

        val hasSuggestedFee = (searchFeeSuggestedFee ?: 0) > 0
        // With no fee (null or 0) and a suggested fee above 0, the suggested-fee dialog wins.
        // Otherwise a fee of 30 against a max of 100 emits the other dialog, and a fee of 100
        // against 100 emits nothing.
        val shouldShowSuggestAddFeeDialog = (currentFee == null || currentFee == 0) && hasSuggestedFee
        val isMoreThanMaxFee = maxFeeAmount != null && currentFee != null && currentFee < maxFeeAmount

        if (shouldShowSuggestAddFeeDialog) {
            _event.emit(CallCarViewEvent.ShowAddSuggestFeeDialog(jobId, searchFeeSuggestedFee))
        } else if(isMoreThanMaxFee) {
            _event.emit(CallCarViewEvent.ShowSuggestAddFeeDialog(jobId, currentFee))
        }
    }

    /**
     * Texts depend on whether a fee above 0 is set, add-fee eligibility, the step and the call
     * type.
     */
    private fun updateTitleAndDescString(step: Int) {
        if (_uiState.value.currentVehicleObj == null) return
        val res = stepTextResolver.resolveTextIds(
            (_uiState.value.currentFee ?: 0) > 0,
            _uiState.value.isAddFeeEnabled,
            step,
            _uiState.value.callCarType
        )
        _uiState.update {
            it.copy(titleId = res.titleId, descId = res.descId)
        }
    }

    fun handleAdClick() {
        val currentVehicleObj = _uiState.value.currentVehicleObj ?: return
        setMixpanelEventForAdCtaClicked(currentVehicleObj)
    }

    fun handleAdError() {
        val currentVehicleObj = _uiState.value.currentVehicleObj ?: return
        setMixpanelEventForAdError(currentVehicleObj)
    }

    /**
     * Chooses the vehicle whose job matches the stored jobId, or otherwise the first searching
     * car; when nothing matches, the current vehicle becomes null.
     */
    fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>) {
        val targetVehicle = if (_uiState.value.jobId != null) {
            vehicleObjUseCase.findByJobId(vehicleObjList, _uiState.value.jobId!!)
        } else {
            vehicleObjUseCase.filterSearchingCars(vehicleObjList).firstOrNull()
        }

        val isAddFeeEnabled = feeSettingUseCase.isAddFeeEnabled(
            _uiState.value.orderCompObj,
            targetVehicle,
            _uiState.value.feeConfig?.maxFeeAmount
        )

        _uiState.update {
            it.copy(
                vehicleObjList = vehicleObjList,
                currentVehicleObj = targetVehicle,
                searchFeeInfo = targetVehicle?.searchFeeInfo,
                isAddFeeEnabled = isAddFeeEnabled
            )
        }
        // The displayed fee is replaced by the vehicle's own normalFee, which may be null. Calling
        // this also refreshes the texts now that a vehicle is set.
        updateCurrentFee(targetVehicle?.normalFee)
        if (isNeedSendSearchViewedEvent) {
            setMixpanelEventForSearchViewed(
                vehicleObj = targetVehicle,
                orderCompObj = uiState.value.orderCompObj
            )
            isNeedSendSearchViewedEvent = false
        }
    }

    /**
     * Recomputes the texts for the current step, so the fee-dependent title and description follow
     * the new fee.
     */
    fun updateCurrentFee(newFee: Int?) {
        _uiState.update { it.copy(currentFee = newFee) }
        updateTitleAndDescString(_uiState.value.currentStep)
    }

    /**
     * Only stored here; it takes effect on the next receiveIntent call.
     */
    fun setJobId(jobId: String?) {
        _uiState.update { it.copy(jobId = jobId) }
    }

}
