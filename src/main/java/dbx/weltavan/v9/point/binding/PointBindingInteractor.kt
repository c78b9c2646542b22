/*
 * Sends point-program OTP and binding requests through the repo as Rx calls that run on an IO
 * thread and report back on the Android main thread. Each request gets a key token before it is
 * sent. If the call fails, the block given to retryNoKeyWhenError sends the same repo call again,
 * with the token reset for DispatchType.APPAPI. Every subscription goes into one shared
 * compositeDisposable, so dispose() stops all pending calls. Both Happy Go paths build their
 * request through dispatchHappyGoReq.
 */
package dbx.weltavan.v9.point.binding

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_request.AsiaMilesCardRequest
import dbx.weltavan.v9.base.model.api_request.DispatchHappyGoRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.binding.model.CtbcBpBindReq
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PointBindingInteractor(private val repo: PointBindingContract.Repo): PointBindingContract.Interactor {
    /**
     * This is a var because every onSubscribe below replaces it with what addDisposable returns.
     * The OTP call and all binding calls share it.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Stops every request whose subscription was added to compositeDisposable in the onSubscribe
     * overrides below.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Sends the Happy Go OTP request, built from the phone number, the last four ID digits and the
     * OTP code. onSuccess receives the response data on the main thread. onError receives the
     * RetrofitResultException after the base observer has handled the failure.
     */
    override fun confirmOtp(
        settingObj: PointSettingObj,
        phoneNumber: String, idLast4Digits: String, otpCode: String, cardNumber: String,
        onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit
    ) {
        // The request is built once and reused by the retry block, which resets its token with
        // resetRequestToken instead of building a new one.
        val reqHappyGo = dispatchHappyGoReq(phoneNumber, idLast4Digits, otpCode)
        repo.happyGoOtp(reqHappyGo)
            .retryNoKeyWhenError {
                // 重設 token 後重新呼叫
                return@retryNoKeyWhenError repo.happyGoOtp(
                    reqHappyGo.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetrofitNoKeyResultObserver<Any>() {
                override fun onSuccess(data: Any) {
                    onSuccess(data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is registered here so that dispose() can stop this call
                    // while it is still running.
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: Any?
                ) {
                    // The base observer handles the failure first, and only then is the caller's
                    // onError invoked.
                    super.onFailure(e, data)
                    onError(e)
                }
            })
    }

    /**
     * Chooses the binding call from settingObj.type. Each branch follows the same pattern as
     * confirmOtp: send, retry with a reset token, then deliver the result to onSuccess or onError
     * on the main thread.
     */
    override fun proceedBinding(
        settingObj: PointSettingObj,
        phoneNumber: String, idLast4Digits: String, otpCode: String, cardNumber: String,
        ctbcBankBindingViewData: CtbcBankBindingViewData,
        onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit
    ) {
        // Only this request's userId is used, and only by the ASIA_MILES branch, where it becomes
        // custAcct after setKeyToken.
        val req = BaseRequest()
        req.setKeyToken()

        // If valueOf gives null, or the type is SinoPac, no request is sent and neither onSuccess
        // nor onError is called, so the caller gets no answer.
        when (PointType.Companion.valueOf(settingObj.type)) {
            PointType.HAPPY_GO -> {
                // The binding reuses the OTP builder. When otpCode is non-empty it is sent along
                // with the request, so the same phone, ID and code given to confirmOtp can be
                // passed again here.
                val reqHappyGo = dispatchHappyGoReq(phoneNumber, idLast4Digits, otpCode)
                repo.bindHappyGo(reqHappyGo)
                    .retryNoKeyWhenError {
                        // 重設 token 後重新呼叫
                        return@retryNoKeyWhenError repo.bindHappyGo(
                            reqHappyGo.resetRequestToken(DispatchType.APPAPI)
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RetrofitNoKeyResultObserver<Any>() {
                        override fun onSuccess(data: Any) {
                            onSuccess(data)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            compositeDisposable = compositeDisposable.addDisposable(d)
                        }

                        override fun onFailure(
                            e: BaseObserver.RetrofitResultException,
                            data: Any?
                        ) {
                            super.onFailure(e, data)
                            onError(e)
                        }
                    })
            }
            PointType.ASIA_MILES -> {
                // The Asia Miles card info takes the account from req.userId and the card number
                // from the cardNumber parameter. Phone, ID and OTP are not sent on this path.
                val amPointRequest = AsiaMilesCardRequest().apply { setKeyToken()
                    data = AsiaMilesCardInfoObj().apply {
                        custAcct = req.userId
                        amCardNum = cardNumber
                    }
                }
                repo.bindAsiaMiles(amPointRequest)
                    .retryNoKeyWhenError {
                        // 重設 token 後重新呼叫
                        return@retryNoKeyWhenError repo.bindAsiaMiles(
                            amPointRequest.resetRequestToken(DispatchType.APPAPI)
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RetrofitNoKeyResultObserver<Any>() {
                        override fun onSuccess(data: Any) {
                            onSuccess(data)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            compositeDisposable = compositeDisposable.addDisposable(d)
                        }

                        override fun onFailure(
                            e: BaseObserver.RetrofitResultException,
                            data: Any?
                        ) {
                            super.onFailure(e, data)
                            onError(e)
                        }
                    })
            }
            PointType.CTBC -> {
                // Every CTBC field comes from ctbcBankBindingViewData, not from the separate phone
                // and card parameters. The view data's phoneNumber is sent as ctbcMember.
                val reqCtbc = CtbcBpBindReq().apply {
                    setKeyToken()
                    birthday = ctbcBankBindingViewData.birthday
                    id = ctbcBankBindingViewData.id
                    this.cardNumber = ctbcBankBindingViewData.cardNumber
                    ctbcMember = ctbcBankBindingViewData.phoneNumber
                }
                repo.bindCtbcBp(reqCtbc)
                    .retryNoKeyWhenError {
                        // 重設 token 後重新呼叫
                        return@retryNoKeyWhenError repo.bindCtbcBp(
                            reqCtbc.resetRequestToken(DispatchType.APPAPI)
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RetrofitNoKeyResultObserver<Any>() {
                        override fun onSuccess(data: Any) {
                            onSuccess(data)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            compositeDisposable = compositeDisposable.addDisposable(d)
                        }

                        override fun onFailure(
                            e: BaseObserver.RetrofitResultException,
                            data: Any?
                        ) {
                            super.onFailure(e, data)
                            onError(e)
                        }
                    })
            }
            PointType.SinoPac -> {

            }
            null -> {

            }
        }
    }

    /**
     * happy go 需要的請求物件
     */
    private fun dispatchHappyGoReq(phoneNumber: String, personalId: String, otp: String): DispatchHappyGoRequest {
        // The token is set before data is built, so that custAcct can read userId from this same
        // request object.
        return DispatchHappyGoRequest().apply {
            setKeyToken()
            data = HappyGoInfoObj().apply {
                custAcct = userId
                mobile = phoneNumber
                idNo = personalId
            }
            // An empty otp leaves otpCode untouched rather than setting it to an empty string. For
            // example, otp "123456" is sent, while "" keeps whatever default the request class
            // holds.
            if(otp.isNotEmpty()) {
                otpCode = otp
            }
        }
    }

}
