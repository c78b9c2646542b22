/*
 * Builds signed request bodies for the signing account and order endpoints, sends them through
 * SigningApi, and hands each result back to the caller. Every request gets a fresh UUID in its rd
 * field and a cs checksum of SigningUtil.MD5 over that UUID, "@@", some of the request's own
 * fields and a fixed literal, so rd and cs must always come from the same UUID. Calls run on the
 * io scheduler and deliver onSuccess or onError on the Android main thread. Their subscriptions
 * collect in one CompositeDisposable until dispose cancels them. The account status check also
 * writes its outcome to PreferenceDataStoreManager for later readers.
 */
package dbx.weltavan.v9.base.network.helper.signing

import android.content.Context

import com.google.gson.Gson

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelIsEnterpriseUserProperty
import dbx.weltavan.v9.base.manager.KeyStoreHelper
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.SigningObj
import dbx.weltavan.v9.base.model.api_request.CheckAccountStatusRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompEmpNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkTransNoRequest
import dbx.weltavan.v9.base.model.api_request.ConfirmOrderRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderByMobileRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_request.GetOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.UpdTransDatabyMobileRequest
import dbx.weltavan.v9.base.model.api_result.CheckAccountStatusResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompNoResult
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.api_result.UpdTransDatabyMobileResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.network.api.SigningApi
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.SigningUtil
import dbx.weltavan.v9.base.util.UuidUtil
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.get

/**
 * Each post method that takes plain strings first builds its body with the matching request
 * builder and then sends it, while overloads that take a ready request send it unchanged.
 */
class SigningApiHelper(
    private val context: Context,
    private val api: SigningApi
) : SigningApiContract {

    /**
     * Holds every callback-style call so dispose can cancel them all at once; once disposed,
     * RxJava disposes anything added later at once, so this helper cannot be reused after dispose.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun postChkAcctByCompNo(
        taxId: String,
        onSuccess: (ChkAcctByCompNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The tax number body carries only rd and cs, with cs made from the UUID and the "twtaxi"
        // literal and no account.
        val body = requestChkAcctByCompNo(taxId)

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) means
        // both callbacks may touch UI directly; the other post methods follow the same pattern.
        val disposable = api.postChkAcctByCompNo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        // Without this, dispose would not cancel the call, and the callbacks could fire after the
        // caller has gone.
        compositeDisposable.add(disposable)
    }

    override fun postChkAcctByCompEmpNo(
        request: ChkAcctByCompEmpNoRequest,
        onSuccess: (ChkAcctByCompEmpNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = api.postChkAcctByCompEmpNo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postChkAcctByCompEmpNo(
        taxId: String,
        employee: String,
        onSuccess: (ChkAcctByCompEmpNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val body =  requestChkAcctByCompEmpNo(taxId, employee)
        // The request builder adds the decrypted phone number to the body, so this overload sends
        // more than the tax and employee numbers alone.
        postChkAcctByCompEmpNo(body, onSuccess, onError)
    }

    override fun postChkTransNo(
        request: ChkTransNoRequest,
        onSuccess: (ChkTransNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = api
            .postChkTransNo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postChkTransNo(
        taxId: String,
        employee: String,
        transNumber: String,
        onSuccess: (ChkTransNoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val body =  requestChkTransNoRequest(taxId, employee, transNumber)
        // The checksum for this request covers only the UUID and "twtaxi", not the tax, employee
        // or transaction numbers.
        postChkTransNo(body, onSuccess, onError)
    }

    override fun postCreateOrder(
        body: CreateOrderRequest,
        onSuccess: (CreateOrderResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = api
            .postCreateOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postConfirmOrder(
        body: ConfirmOrderRequest,
        onSuccess: (ConfirmOrderResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = api
            .postConfirmOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postCreateOrderByMobile(
        body: CreateOrderByMobileRequest,
        onSuccess: (CreateOrderByMobileResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = api
            .postCreateOrderByMobile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postGetOrderInfo(
        companyId: String,
        onSuccess: (GetOrderInfoResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The builder upper-cases companyId before it goes into both cid and the checksum.
        val body = requestGetOrderInfo(companyId)

        val disposable = api
            .postGetOrderInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postUpdTransDatabyMobile(
        orderId: String,
        startAddr_Emp: String,
        endAddr_Emp: String,
        department: String,
        projects: String,
        remark: String,
        onSuccess: (UpdTransDatabyMobileResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The builder sets oi, cpn, rd and cs on top of the five trip fields passed in here.
        val body = requestUpdTransDatabyMobileRequest(orderId,
            startAddr_Emp,
            endAddr_Emp,
            department,
            projects,
            remark)

        val disposable = api
            .postUpdTransDatabyMobile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })

        compositeDisposable.add(disposable)
    }

    override fun postCheckAccountStatus(uuid: String, account: String) {
        val body = CheckAccountStatusRequest()
        body.cpn = account
        body.rd = uuid
        // For example, uuid "u1" and account "a1" are hashed as the string "u1@@a1yankey".
        body.cs = SigningUtil.MD5("$uuid@@${account}yankey")
        postCheckAccountStatus(body, object : Observer<CheckAccountStatusResult> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: CheckAccountStatusResult) {
                // The analytics enterprise flag is only set when the server returns a status, so a
                // failed call leaves it unchanged.
                t.s?.let {
                    setMixpanelIsEnterpriseUserProperty(it == SigningStateType.SUCCESS.value)
                }
                handlePostCheckAccountStatusResult(t)
            }

            override fun onError(e: Throwable) {
                val result = CheckAccountStatusResult()
                // A network or parse failure is stored as status -1, so
                // handlePostCheckAccountStatusResult records it as a non-signing account with
                // error code -1.
                result.s = -1
                handlePostCheckAccountStatusResult(result)
            }

            override fun onComplete() {

            }
        })
    }

    private fun handlePostCheckAccountStatusResult(result: CheckAccountStatusResult) {
        val signingObj = SigningObj()
        // Any status other than SigningStateType.SUCCESS, including a missing one, counts as not a
        // signing account.
        if (result.s == null || result.s != SigningStateType.SUCCESS.value) {
            signingObj.isSigningAccount = false
            // A null status is stored as error code 0, which keeps it apart from the -1 set for
            // failed calls.
            signingObj.signingErrorCode = result.s ?: 0
        } else {
            signingObj.isSigningAccount = true
            // The full server result is stored only on success, so an earlier successful result
            // stays in place after a later failure.
            PreferenceDataStoreManager.put(PreferenceDataStoreKey.SIGNING_CHECK_ACCOUNT_STATUS, result)
        }

        // SIGNING_ACCOUNT_DATA is written on every outcome, so readers always see the latest
        // check's verdict.
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.SIGNING_ACCOUNT_DATA, signingObj)
    }

    override fun postCheckAccountStatus(
        body: CheckAccountStatusRequest,
        result: Observer<CheckAccountStatusResult>
    ) {
        // The subscription goes straight to the given observer and is not added to
        // compositeDisposable, so dispose does not cancel this call.
        api.postCheckAccountStatus(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun requestCreateOrderByMobile(
        accoundId: String,
        companyId: String,
        carNumber: String?,
        money: String?,
        longDistance: Boolean,
        jobId: String?,
        reason: String?): CreateOrderByMobileRequest {
        // The cpn account here comes from BusinessSigningQRCodeOrder, while the phone field below
        // comes from the key-store value, so the two are read from different sources.
        val account = BusinessSigningQRCodeOrder.getAccount()
        val uuId = UuidUtil.getUUID()

        val body = CreateOrderByMobileRequest()
        body.accountID = accoundId
        body.companyID = companyId
        body.cpn = account
        body.driverID = carNumber
        body.taxiFee = money
        // The server receives the long-distance flag as the string "Y" or "N", not as a boolean.
        body.spcTaxiFee = if (longDistance) "Y" else "N"
        // The current time is read at minute precision and then rewritten in the pattern that has
        // seconds.
        body.payDateTime = DateUtil.formatDate(
            "yyyy/MM/dd HH:mm",
            DateUtil.getNowTime("yyyy/MM/dd HH:mm"),
            "yyyy/MM/dd HH:mm:ss")
        // The stored account is encrypted with the key store and saved as JSON
        val encryptedAccount = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL)
        // A missing stored account is passed to decrypt as an empty string rather than null.
        val decryptedAccount = KeyStoreHelper(PreferenceDataStoreManager.get()).decrypt(encryptedAccount ?: "")
        // Any exception while parsing the decrypted JSON leaves phone null instead of failing the
        // whole request.
        body.phone = try {
            Gson().fromJson(decryptedAccount, String::class.java)
        } catch (e: Exception) {
            null
        }

        val signingFactor = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) ?: 0
        // The transaction number is attached only for non-Taiwan signing when the stored signing
        // factor is 3 or 4, with a missing factor read as 0; in every other case transactionNo is
        // left unset.
        if (!BusinessSigningQRCodeOrder.isTaiwanSigning() && (signingFactor == 3 || signingFactor == 4)) {
            body.transactionNo = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_TRANSACTION) ?: ""
        }
        body.missionID = jobId
        // The pair is read as latitude first and longitude second.
        val latLng = BusinessSigningQRCodeOrder.getLatLng(context)
        body.appEndLocLongitude = latLng.second
        body.appEndLocLatitude = latLng.first
        body.noteReasonBeforePayment = reason
        // The same UUID fills both rd and uuid, and it is also the one hashed into cs below.
        body.rd = uuId
        body.uuid = uuId
        // Unlike requestConfirmOrder, this checksum covers only the UUID and the account, not the
        // company or the amount.
        body.cs = SigningUtil.MD5("$uuId@@${account}yankey")
        return body
    }

    override fun requestConfirmOrder(
        account: String,
        oi: String,
        isTaiwanSigning: Boolean,
        defaultCompanyId: String,
        reason: String?
    ): ConfirmOrderRequest {
        val uuId = UuidUtil.getUUID()
        // Both ids are upper-cased before being hashed and sent, so the checksum matches the
        // fields the server receives; for example oi "ab12" is sent and hashed as "AB12".
        val afterOi = oi.uppercase()
        val companyId = defaultCompanyId.uppercase()
        val body = ConfirmOrderRequest()
        body.cpn = account
        body.rd = uuId
        // The checksum puts its parts in the order UUID, "@@", order id, account, company id and
        // then the literal.
        body.cs = SigningUtil.MD5("$uuId@@$afterOi${account}${companyId}yankey")
        body.oi = afterOi
        body.ci = companyId
        val encryptedAccount = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL)
        val decryptedAccount = KeyStoreHelper(PreferenceDataStoreManager.get()).decrypt(encryptedAccount ?: "")
        body.phone = try {
            Gson().fromJson(decryptedAccount, String::class.java)
        } catch (e: Exception) {
            null
        }
        // Here the Taiwan check uses the isTaiwanSigning argument, while
        // requestCreateOrderByMobile asks BusinessSigningQRCodeOrder directly.
        val signingFactor = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_FACTOR) ?: 0
        if (!isTaiwanSigning &&
            (signingFactor == 3 || signingFactor == 4)) {
            body.transactionNo = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_TRANSACTION) ?: ""
        }
        body.noteReasonBeforePayment = reason

        return body
    }

    override fun requestChkAcctByCompNo(taxId: String): ChkAcctByCompNoRequest {
        val uuId  = UuidUtil.getUUID()

        val body = ChkAcctByCompNoRequest()
        body.taxNumber = taxId
        body.rd = uuId
        // For example, uuid "u1" gives the checksum input "u1@@twtaxi"; the tax number is not part
        // of it.
        body.cs = SigningUtil.MD5("$uuId@@twtaxi")

        return body
    }

    override fun requestChkAcctByCompEmpNo(
        taxId: String,
        employee: String
    ): ChkAcctByCompEmpNoRequest {
        val uuId = UuidUtil.getUUID()

        val body = ChkAcctByCompEmpNoRequest()
        body.taxNumber = taxId
        body.empNumber = employee
        body.rd = uuId
        // Of the three "twtaxi" builders, only this one also adds the decrypted phone number, and
        // the phone is not part of the checksum.
        body.cs = SigningUtil.MD5("$uuId@@twtaxi")

        val encryptedAccount = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL)
        val decryptedAccount = KeyStoreHelper(PreferenceDataStoreManager.get()).decrypt(encryptedAccount ?: "")
        body.phone = try {
            Gson().fromJson(decryptedAccount, String::class.java)
        } catch (e: Exception) {
            null
        }


        return body
    }

    override fun requestChkTransNoRequest(
        taxId: String,
        employee: String,
        transNumber: String
    ): ChkTransNoRequest {
        val uuId  = UuidUtil.getUUID()

        val body = ChkTransNoRequest()
        body.taxNumber = taxId
        body.empNumber = employee
        body.transNumber = transNumber
        body.rd = uuId
        body.cs = SigningUtil.MD5("$uuId@@twtaxi")

        return body
    }

    private fun requestGetOrderInfo(companyId: String): GetOrderInfoRequest {
        val account = BusinessSigningQRCodeOrder.getAccount()
        val uuId = UuidUtil.getUUID()
        // Upper-casing happens once, and the same value is used for cid and for the checksum so
        // the two cannot differ.
        val company = companyId.uppercase()

        val body = GetOrderInfoRequest()
        body.cpn = account
        body.cid = company
        body.rd = uuId
        body.cs = SigningUtil.MD5("$uuId@@$company${account}yankey")

        return body
    }

    private fun requestUpdTransDatabyMobileRequest(orderId: String,
                                                   startAddr_Emp: String,
                                                   endAddr_Emp: String,
                                                   department: String,
                                                   projects: String,
                                                   remark: String): UpdTransDatabyMobileRequest {
        // The constructor takes only the trip fields; the order id, account and signing fields are
        // set afterwards.
        val body = UpdTransDatabyMobileRequest(startAddr_Emp,
            endAddr_Emp,
            department,
            projects,
            remark)
        val account = BusinessSigningQRCodeOrder.getAccount()
        val uuId = UuidUtil.getUUID()

        body.oi = orderId
        body.cpn = account
        body.rd = uuId
        // Only the UUID and the account are hashed, so the order id and trip fields are not part
        // of the checksum.
        body.cs = SigningUtil.MD5("$uuId@@${account}yankey")

        return body
    }

    override fun dispose() {
        // This cancels every pending callback-style call, so callers should invoke it when they no
        // longer want results delivered.
        compositeDisposable.dispose()
    }
}
