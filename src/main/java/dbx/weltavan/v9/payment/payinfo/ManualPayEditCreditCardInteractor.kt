/*
 * Backs the manual-pay edit screen's credit-card section by caching what the card fetch returns
 * (the server card list, the valid-card count and the default card) and acting on that cache
 * later. The remaining calls pass their arguments straight to the credit, QR-code pay and service
 * helpers. fetchCreditCardInfo has to finish before postEditNCPM can do anything, because the edit
 * looks up the card in the cached list. initCurrentJobIdData should run before getCurrentJobId,
 * which reads the carNo/jobId pair it stores.
 */
package dbx.weltavan.v9.payment.payinfo

import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.QrCodePayLaunchResult
import dbx.weltavan.v9.base.model.base.ResultObj
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.payment.base.BaseInteractor
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData

class ManualPayEditCreditCardInteractor(
    val ncpmApiHelper: NCPMApiContract,
    private val creditApiHelper: CreditApiContract,
    private val pointApiHelper: PointApiContract,
    private val qrCodePayLaunchApiHelper: QRCodePayLaunchApiContract,
    private val manualPayEditJobIdData: ManualPayEditDispatchQueryData,
    private val serviceApiHelper: ServiceApiContract
): BaseInteractor(), ManualPayEditContract.CreditCardInteractor {

    /**
     * Holds carNo first and jobId second. It stays null until initCurrentJobIdData runs, and
     * getCurrentJobId passes it on as is.
     */
    private var carNoWithJobIdPairOnTrip: Pair<String, String>? = null
    /**
     * Stays null until the first successful fetchCreditCardInfo callback. While it is null,
     * postEditNCPM returns without sending anything.
     */
    private var creditCardServerList: ArrayList<NCPMObj>? = null
    /**
     * Reads 0 until a fetch succeeds.
     */
    private var validCardCount: Int = 0
    var defaultCreditCard : NCPMObj? = null

    /*
        Get current jobId with carNo when onTrip is happened
     */
    override fun initCurrentJobIdData(bundle: Bundle?) {
        // A null bundle gives a null vehicleObj, so the code falls back to the stored preference.
        // From API 33 the typed getSerializable is used. On older versions the safe cast turns a
        // value of another type into null.
        val vehicleObj = bundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("vehicleObj", VehicleObj::class.java)

            } else {
                bundle.getSerializable("vehicleObj") as? VehicleObj
            }
        }

        // probably from vehiclePage
        if(vehicleObj != null && !vehicleObj.jobId.isNullOrEmpty() && !vehicleObj.carNo.isNullOrEmpty()) {
            // Taken only when carNo and jobId are both non-empty. If either one is missing, the
            // pair comes from preferences instead.
            carNoWithJobIdPairOnTrip =
                Pair(vehicleObj.carNo, vehicleObj.jobId)
        } else {
            // probably from recovered state
            carNoWithJobIdPairOnTrip = manualPayEditJobIdData.initCarNoWithJobIdFromPref()
        }
    }

    override fun getCurrentJobId(inputCarNo: String): String {
        return manualPayEditJobIdData.getCurrentJobId(inputCarNo, carNoWithJobIdPairOnTrip)
    }

    /**
     * A successful result is ignored apart from calling onSuccess. A failure whose exception code
     * equals FAIL_9999 reports the exception's own msg, and any other failure reports errorMsg.
     */
    override fun checkBeforeLaunchAddPaymentPage(onSuccess: () -> Unit, onFail9999: (msg: String) -> Unit, onError: (msg: String) -> Unit) {
        creditApiHelper.postLinkCreditCardList(
            { result ->
                onSuccess()
            },
            { errorMsg, exception ->
                if (exception.code == State.FAIL_9999.value) {
                    onFail9999(exception.msg)
                } else {
                    onError(errorMsg)
                }
            }
        )
    }

    override fun getValidCreditCardCount(): Int {
        return validCardCount
    }

    override fun fetchCreditCardInfo(
        onDefaultCardSuccess: (
            code: Int,
            msg: String?,
            ncpmObject: NCPMObj
        ) -> Unit,
        onCreditCardList: (creditCardList: ArrayList<CreditCardItemUiInfo>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // Inside the callback, onDefaultCardSuccess runs before onCreditCardList. The
        // defaultCreditCard field is assigned last, so getDefaultCreditCardObj still returns the
        // previous card while both callbacks run.
        ncpmApiHelper.fetchCreditCardInfo ({ apiResult, arrayCreditCardList, defaultCreditCard, validCardCount ->
            this.validCardCount = validCardCount
            handleDefaultCreditCardInfo(apiResult, defaultCreditCard, onDefaultCardSuccess)
            creditCardServerList = arrayCreditCardList
            val uiCreditCardList = ncpmApiHelper.prepareNCPMObjList(arrayCreditCardList, defaultCreditCard)
            onCreditCardList(uiCreditCardList)
            this.defaultCreditCard = defaultCreditCard

        }, onError)

    }

    override fun postEditNCPM(paymentId: Int, onSuccess: (NCPMEditResult) -> Unit, onError: (String) -> Unit) {
        // The request fires once for each cached card whose paymentID matches. If nothing matches,
        // no request is sent and neither callback is called. defaultCreditCard is replaced before
        // the request goes out, whatever its outcome.
        creditCardServerList?.forEach { ncpmObj ->
            if (ncpmObj.paymentID == paymentId) {
                defaultCreditCard = ncpmObj
                ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj, onSuccess, onError)
            }
        }
    }

    override fun getDefaultCreditCardObj(): NCPMObj? {
        return defaultCreditCard
    }

    override fun postQRCodePayLaunch(requestInfo: QrCodePayLaunchRequest, onSuccess: (QrCodePayLaunchResult) -> Unit, onError: (String) -> Unit) {
        qrCodePayLaunchApiHelper.postQRCodePayLaunch(requestInfo, onSuccess, onError)
    }

    /**
     * Disposes only the NCPM, point and QR-code helpers.
     */
    override fun dispose() {
        ncpmApiHelper.dispose()
        pointApiHelper.dispose()
        qrCodePayLaunchApiHelper.dispose()
    }

    override fun postImmediateReceiptApi(
        request: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        serviceApiHelper.postImmediateReceiptApi(request, onSuccess, onError)
    }
}

/**
 * Passes the result's state as code. A null default card becomes an empty NCPMObj(), so onSuccess
 * always receives a non-null object.
 */
private fun handleDefaultCreditCardInfo(apiResultObject: ResultObj, ncpmObject: NCPMObj?, onSuccess: (
    code: Int,
    msg: String?,
    ncpmObject: NCPMObj
) -> Unit) {
    onSuccess(apiResultObject.state, apiResultObject.msg, ncpmObject ?: NCPMObj())
}
