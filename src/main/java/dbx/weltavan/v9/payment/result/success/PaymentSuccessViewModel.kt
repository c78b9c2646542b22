package dbx.weltavan.v9.payment.result.success

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.analytics.bebit.setBebitEventForPurchase
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PaymentSuccessViewModel(
    private val evaluateApiHelper: EvaluateApiContract
): ViewModel() {

    private val _uiState = MutableStateFlow(PaymentSuccessUiState())
    val uiState : StateFlow<PaymentSuccessUiState> = _uiState.asStateFlow()

    /**
     * null means no skip in progress; resetLoadingState puts it back to null.
     */
    private val _loadApiState = MutableStateFlow<PaymentSuccessApiLoadingState?>(null)
    val loadApiState : StateFlow<PaymentSuccessApiLoadingState?> = _loadApiState.asStateFlow()

    fun setImmediateReceiptObj(immediateReceiptObj:ImmediateReceiptObj?){
        _uiState.update {
            it.copy(immediateReceiptObj = immediateReceiptObj)
        }
    }

    fun setPaymentSuccessModel(paymentSuccessModel: PaymentSuccessModel?){
        _uiState.update {
            it.copy(paymentSuccessModel = paymentSuccessModel)
        }
    }

    fun skipEvaluate(){
        val jobId = _uiState.value.paymentSuccessModel?.jobId
        // With no job id there is nothing to send, so it goes straight to SkipEvaluate.
        if(jobId.isNullOrEmpty()) {
            _loadApiState.update { PaymentSuccessApiLoadingState.SkipEvaluate }
            return
        }

        val request = EvaluateSkipRequest(jobId)
        _loadApiState.update { PaymentSuccessApiLoadingState.Loading }
        // Success and failure both end in SkipEvaluate, so a failed call never leaves the state
        // stuck on Loading.
        evaluateApiHelper.toSkipEvaluation(request, {
            _loadApiState.update {
                PaymentSuccessApiLoadingState.SkipEvaluate
            }
        }, { _, _ ->
            _loadApiState.update {
                PaymentSuccessApiLoadingState.SkipEvaluate
            }
        })
    }

    fun setSigningNowTime(){
        // Only an explicit false returns early; a null model or null isSigning still stamps the
        // time.
        if(_uiState.value.paymentSuccessModel?.isSigning == false) return
        // Each call overwrites the earlier stamp, at minute precision.
        val nowTimeString = TimeUtil.getNowTime("yyyy/MM/dd HH:mm")
        _uiState.update { it.copy(signingTimeString = nowTimeString) }
    }

    fun resetLoadingState(){
        _loadApiState.update {
            null
        }
    }

    fun setBeBitEventForPurchase(jobId:String?, amountPayable:Int?){
        setBebitEventForPurchase(jobId, amountPayable)
    }
}
