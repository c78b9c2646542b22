/*
 * Runs a post-payment driver rating screen. One StateFlow holds the screen state, and a second,
 * nullable StateFlow reports API progress to the UI. setPaymentSuccessModel must come first,
 * because every request reads the driver number, job id and any earlier review from that model.
 * getEvaluateReasons loads per-star reason groups, then either restores an earlier review or
 * rebuilds the reasons for the current rating. sendRating posts the review, and
 * setFavoriteOrRefuseDriver may then add the driver to a favorite or refuse list. Each request
 * sets Loading, then either a success state or Error, and Error stores the message in
 * uiState.apiErrorMsg.
 */
package dbx.weltavan.v9.payment.result.rating

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReviewSend
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.EvaluateReasonObj
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RatingViewModel(
    private val evaluateApiHelper: EvaluateApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(RatingUiState())
    val uiState: StateFlow<RatingUiState> = _uiState.asStateFlow()

    /**
     * Null means there is no pending result to handle. The UI clears it again through
     * resetLoadingState after it reacts to a success or Error state.
     */
    private val _loadApiState = MutableStateFlow<RatingApiLoadingState?>(null)
    val loadApiState: StateFlow<RatingApiLoadingState?> = _loadApiState.asStateFlow()

    fun setPaymentSuccessModel(paymentSuccessModel: PaymentSuccessModel?){
        _uiState.update { it.copy(paymentSuccessModel = paymentSuccessModel) }
    }

    fun getEvaluateReasons() {

        val paymentSuccessModel = _uiState.value.paymentSuccessModel
        // The review is captured before the request starts, so the success callback works from the
        // model as it was when the call began.
        val reviewTaskModel = paymentSuccessModel?.ratingModel?.reviewTaskModel

        _loadApiState.update { RatingApiLoadingState.Loading }

        evaluateApiHelper.getEvaluateReasons(
            EvaluateReasonsRequest(),
            onSuccess = { result ->

                _uiState.update { currentState ->
                    currentState.copy(
                        evaluateReasons = result.data
                    )
                }

                if (reviewTaskModel != null) {
                    // An earlier review takes precedence and restores its stars, selected reason
                    // ids and note.
                    updateReRatingData(reviewTaskModel)
                } else {
                    // This runs the current rating through again so currentReasons is filled now
                    // that the reason groups exist. As a side effect it also clears selectReason
                    // and isChecked.
                    updateRating(_uiState.value.rating.toFloat())
                }

                _loadApiState.update { null }
            },
            onError = { msg, _ ->

                _uiState.update { currentState ->
                    currentState.copy(
                        apiErrorMsg = msg
                    )
                }

                _loadApiState.update { RatingApiLoadingState.Error }
            }
        )
    }

    fun updateRating(rating: Float) {
        // toInt truncates, so a 3.5 from the UI becomes 3. currentReasons is null if the reasons
        // have not loaded yet or no group has that rate.
        val intRating = rating.toInt()
        val currentReasons = _uiState.value.evaluateReasons?.find { it.rate == intRating }?.reasons

        // A new rating empties the selected ids and unchecks the checkbox, since the old ids came
        // from another rate's reason group.
        _uiState.update { currentState ->
            currentState.copy(
                rating = intRating,
                currentReasons = currentReasons,
                selectReason = listOf(),
                isChecked = false
            )
        }
    }

    /**
     * Re-Rating
     */
    private fun updateReRatingData(reviewTaskModel: ReviewTaskModel?) {
        if (reviewTaskModel != null) {
            // Missing stars become 0, and reasons are then looked up for rate 0. Unlike
            // updateRating, this path leaves isChecked unchanged.
            val intRating = reviewTaskModel.stars?.toInt() ?: 0
            val currentReasons = _uiState.value.evaluateReasons?.find { it.rate == intRating }?.reasons

            _uiState.update { currentState ->
                currentState.copy(
                    rating = reviewTaskModel.stars?.toInt() ?: 0,
                    currentReasons = currentReasons,
                    selectReason = reviewTaskModel.reasons,
                    note = reviewTaskModel.memo,
                )
            }
        }
    }

    fun updateSelectReason(selection: List<EvaluateReasonObj?>) {
        // A null entry becomes id 0, so the id list keeps the same length and order as the
        // selection.
        val reasonObjList = selection.map { item ->
            item?.id ?: 0
        }

        _uiState.update { currentState ->
            currentState.copy(
                selectReason = reasonObjList
            )
        }
    }

    fun updateNote(note:String?){
        _uiState.update { currentState ->
            currentState.copy(
                note = note
            )
        }
    }

    fun sendRating(){
        val paymentSuccessModel = _uiState.value.paymentSuccessModel

        // The timestamp uses the device's current local time at minute precision, in the pattern
        // shown.
        val sdFormat = SimpleDateFormat(
            "yyyy/MM/dd HH:mm",
            Locale.TAIWAN
        )
        val dTaken: Date = Calendar.getInstance().time
        val sTakenDate: String = sdFormat.format(dTaken)

        val ownerAccount = "1"
        val driverId = paymentSuccessModel?.driverNo
        val jobId = paymentSuccessModel?.jobId
        val rating = _uiState.value.rating
        val reasons = _uiState.value.selectReason
        val note = _uiState.value.note

        EvaluateDriverRequest().apply {
            carId = ownerAccount
            iveNo = driverId
            takenDate = sTakenDate
            this.jobId = jobId
            rate = rating
            this.reasons = reasons
            this.note = note
        }.also { params ->

            _loadApiState.update { RatingApiLoadingState.Loading }

            // The analytics event fires before the request, so it is recorded even when the
            // request fails. Reason texts are resolved from currentReasons.
            setMixpanelEventForReviewSend(_uiState.value.rating,getSelectReasonTextList(_uiState.value.selectReason),_uiState.value.note)

            evaluateApiHelper.toEvaluateDriver(
                params,
                onSuccess = {
                    _loadApiState.update { RatingApiLoadingState.RatingSuccess }
                },
                onError = { msg, _ ->

                    _uiState.update { currentState ->
                        currentState.copy(
                            apiErrorMsg = msg
                        )
                    }

                    _loadApiState.update { RatingApiLoadingState.Error }
                }
            )
        }
    }

    private fun getSelectReasonTextList(selectList:List<Int>?): List<String>? {

        // Returns null when the selection is null or empty, or when currentReasons is null.
        // Otherwise it returns the texts of the selected reasons in currentReasons order, skipping
        // null texts and any id not in that list, such as 0.
        return selectList?.let{ list ->
            if (list.isNotEmpty()) {
                _uiState.value.currentReasons?.let { reasons ->
                    reasons.filter { reason ->
                        list.contains(reason.id)
                    }.mapNotNull { it -> it.text }
                }
            } else {
                null
            }
        }
    }

    fun updateCheckStatus(isChecked:Boolean){
        _uiState.update { currentState ->
            currentState.copy(
                isChecked = isChecked
            )
        }
    }

    /**
     * 喜好/排除司機名單編輯
     */
    fun setFavoriteOrRefuseDriver(){
        // Only acts when the checkbox is checked and the driver is neither a favorite nor refused
        // already. Every other case reports success at once, so the UI moves on the same way.
        if (_uiState.value.isChecked && _uiState.value.paymentSuccessModel?.ratingModel?.isFavorite != true && _uiState.value.paymentSuccessModel?.ratingModel?.isRefused != true) {
            // Ratings of 4 and 5 add the driver as a favorite; 3 or lower refuses the driver.
            if (_uiState.value.rating > 3) {
                setFavoriteDriver()
            } else {
                setRefuseDriver()
            }
        } else {
            _loadApiState.update { RatingApiLoadingState.SetFavoriteOrRefuseDriverSuccess }
        }
    }

    private fun setFavoriteDriver(){
        val paymentSuccessModel = _uiState.value.paymentSuccessModel
        // This method is only reached when isChecked is true, so act is sent as 1 here.
        val isFavorite = _uiState.value.isChecked

        FavoriteDriverEditRequest().apply {
            IVENO = paymentSuccessModel?.driverNo
            jobId = paymentSuccessModel?.jobId
            act = if(isFavorite) 1 else 0
        }.also {  params ->

            _loadApiState.update { RatingApiLoadingState.Loading }

            driverInfoApiHelper.postFavoriteDriverEdit(
                params,
                {
                    _loadApiState.update { RatingApiLoadingState.SetFavoriteOrRefuseDriverSuccess }
                },
                { msg ->

                    _uiState.update { currentState ->
                        currentState.copy(
                            apiErrorMsg = msg
                        )
                    }

                    _loadApiState.update { RatingApiLoadingState.Error }
                }
            )
        }
    }

    private fun setRefuseDriver(){
        val paymentSuccessModel = _uiState.value.paymentSuccessModel
        // As with setFavoriteDriver, the guard in setFavoriteOrRefuseDriver means isRefuse is true
        // and act is 1.
        val isRefuse = _uiState.value.isChecked

        // No cause or memo is collected on this screen, so fixed values are sent.
        val causeId = 0
        val memo = FragmentConstants.RatingDialog.EMPTY_STRING

        EditRefuseDriverRequest().apply {
            IVENO = paymentSuccessModel?.driverNo
            jobId = paymentSuccessModel?.jobId

            this.causeId = causeId
            this.memo = memo

            act = if (isRefuse) 1 else 0
        }.also {  params ->

            _loadApiState.update { RatingApiLoadingState.Loading }

            driverInfoApiHelper.postEditRefuseDriver(
                params,
                {
                    _loadApiState.update { RatingApiLoadingState.SetFavoriteOrRefuseDriverSuccess }
                },
                { msg ->

                    _uiState.update { currentState ->
                        currentState.copy(
                            apiErrorMsg = msg
                        )
                    }

                    _loadApiState.update { RatingApiLoadingState.Error }
                }
            )
        }
    }

    /**
     * The observer calls this after handling a terminal state, so the same state is not handled
     * twice.
     */
    fun resetLoadingState() {
        _loadApiState.update { null }
    }
}
