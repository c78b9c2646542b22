/*
 * Declares the signing and order calls a helper must offer: account and transaction checks, order
 * creation and confirmation, order lookup and travel-data updates. Most calls take success and
 * error lambdas and return nothing, while the request* methods only build request objects from
 * plain values. Several checks come in pairs: one takes a prepared request and the other takes its
 * raw fields.
 */
package dbx.weltavan.v9.base.network.helper.signing

import dbx.weltavan.v9.base.model.api_request.CheckAccountStatusRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompEmpNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkTransNoRequest
import dbx.weltavan.v9.base.model.api_request.ConfirmOrderRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderByMobileRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_result.CheckAccountStatusResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompNoResult
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.UpdTransDatabyMobileResult
import io.reactivex.Observer

interface SigningApiContract {

    /**
     * This is the only call here that reports through an RxJava Observer instead of lambdas.
     */
    fun postCheckAccountStatus(body: CheckAccountStatusRequest,result: Observer<CheckAccountStatusResult>)

    /**
     * This overload takes no result callback, so its outcome is not handed back to the caller
     * through this interface.
     */
    fun postCheckAccountStatus(uuid: String, account: String)

    fun postChkTransNo(request: ChkTransNoRequest, onSuccess: (ChkTransNoResult) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Takes the same three values as requestChkTransNoRequest, so a caller can instead build the
     * request with that method and pass it to the request-taking overload.
     */
    fun postChkTransNo(taxId: String, employee: String, transNumber: String, onSuccess: (ChkTransNoResult) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Has no request-taking overload, though requestChkAcctByCompNo builds the matching request
     * type.
     */
    fun postChkAcctByCompNo(taxId: String, onSuccess: (ChkAcctByCompNoResult) -> Unit, onError: (Throwable) -> Unit)

    fun postChkAcctByCompEmpNo(request: ChkAcctByCompEmpNoRequest, onSuccess: (ChkAcctByCompEmpNoResult) -> Unit, onError: (Throwable) -> Unit)

    fun postChkAcctByCompEmpNo(taxId: String, employee: String, onSuccess: (ChkAcctByCompEmpNoResult) -> Unit, onError: (Throwable) -> Unit)

    fun postCreateOrderByMobile(body: CreateOrderByMobileRequest, onSuccess: (CreateOrderByMobileResult) -> Unit, onError: (Throwable) -> Unit)

    fun postConfirmOrder(body: ConfirmOrderRequest, onSuccess: (ConfirmOrderResult) -> Unit, onError: (Throwable) -> Unit)

    fun postGetOrderInfo(companyId: String, onSuccess: (GetOrderInfoResult) -> Unit, onError: (Throwable) -> Unit)

    fun postCreateOrder(body: CreateOrderRequest, onSuccess: (CreateOrderResult) -> Unit, onError: (Throwable) -> Unit)

    fun postUpdTransDatabyMobile(orderId: String, startAddr_Emp: String, endAddr_Emp: String, department: String, projects: String, remark: String, onSuccess: (UpdTransDatabyMobileResult) -> Unit, onError: (Throwable) -> Unit)

    fun requestChkTransNoRequest(taxId: String, employee: String, transNumber: String): ChkTransNoRequest

    fun requestChkAcctByCompNo(taxId: String): ChkAcctByCompNoRequest

    fun requestChkAcctByCompEmpNo(taxId: String, employee: String): ChkAcctByCompEmpNoRequest

    /**
     * Car number, money, job id and reason may be null; account and company ids may not.
     */
    fun requestCreateOrderByMobile(accoundId: String, companyId: String, carNumber: String?, money: String?, longDistance: Boolean, jobId: String?, reason: String?): CreateOrderByMobileRequest

    fun requestConfirmOrder(account: String, oi: String, isTaiwanSigning: Boolean, defaultCompanyId: String, reason: String?): ConfirmOrderRequest

    /**
     * No call here returns a Disposable or other handle, so this no-argument method is the
     * contract's only lifecycle entry point.
     */
    fun dispose()
}
