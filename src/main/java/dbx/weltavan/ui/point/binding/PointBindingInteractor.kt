/*
 * Turns the binding form into network requests for Happy Go, UUPON, Asia Miles and CTBC point
 * accounts, refreshes the login token, and stores the refreshed token values. Each request starts
 * from credentials read from PreferencesManager (access token, account, key token and a signature
 * map), so it always reflects the latest saved values. Repo Singles run on the io scheduler,
 * deliver to the main thread, and are held in one CompositeDisposable until dispose is called.
 * saveToken writes the values that later requestBase calls read back.
 */
package dbx.weltavan.ui.point.binding

import com.google.gson.reflect.TypeToken

import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoReq
import dbx.weltavan.ui.point.binding.model.CtbcBpBindReq
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.util.SHAUtil
import dbx.weltavan.util.StringUtil
import dbx.weltavan.util.TokenUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

class PointBindingInteractor(private val repo: PointBindingContract.Repo): PointBindingContract.Interactor {
    /**
     * Holds every subscription started here so that dispose can cancel them all together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Cancels pending requests; after this the CompositeDisposable disposes anything added later
     * at once, so this instance cannot start new calls.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Builds the shared credential fields from preferences; every binding request copies its
     * keyToken, accessToken, userId and signature from this result.
     */
    private fun requestBase(): DispatchBaseReq {
        return DispatchBaseReq().apply {
            accessToken = PreferencesManager.get(WeltaVan.context, PreferencesKey.AccessToken, String::class.java)
            userId = PreferencesManager.get(WeltaVan.context, PreferencesKey.ACCOUNT, String::class.java)
            keyToken = PreferencesManager.get(WeltaVan.context, PreferencesKey.KEY_TOKEN, String::class.java)

            @Suppress("UNCHECKED_CAST")
            val map = PreferencesManager.get(
                WeltaVan.context, PreferencesKey.TokenInfo,
                object : TypeToken<Map<String, String>>() {}.type
            ) as Map<String, String>
            // The signature is the TokenInfo map entry under the AppApi dispatch type name; with
            // no such entry it is null.
            signature = map[EnumUtil.DispatchType.AppApi.name]
        }
    }


    /**
     * Builds the refresh-token login request, signing it with SHA-1 over serviceToken, udid and
     * refreshToken joined in that order.
     */
    private fun appLoginReq():AppLoginReq{
        val refreshToken =
            PreferencesManager.get(WeltaVan.context, PreferencesKey.RefreshToken, String::class.java)
        val udid = TokenUtil.getUUID(WeltaVan.context)
        return AppLoginReq().apply {
            try {
                this.refreshToken = refreshToken
                // The concatenation order must match the receiving side, so changing it changes
                // the hash.
                val sb = buildString {
                    append(serviceToken)
                    append(udid)
                    append(refreshToken)
                }
                val strSha1 = SHAUtil.sha1Hash(sb)
                this.udid = udid
                this.signature = strSha1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the Happy Go OTP request; only phone number, personal id and OTP code go into it.
     */
    override fun confirmOtp(
        settingObj: PointSettingObj,
        phoneNumber: String,
        personalId: String,
        otpCode: String,
        cardNumber:String,
        onSuccess: (Any) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val req = dispatchHappyGoReq(phoneNumber, personalId, otpCode)

        val disposable = repo.happyGoOtp(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSuccess(it) },
                    { onError(it) }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Reads credentials once, then sends one request chosen by the point type; each branch reports
     * through the same callbacks.
     */
    override fun proceedBinding(
        settingObj: PointSettingObj,
        phoneNumber: String,
        idLast4Digits: String,
        otpCode: String,
        cardNumber: String,
        ctbcbankBindingViewData: CtbcbankBindingViewData,
        onSuccess: (Any) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val req = requestBase()
        // A null settingObj.type throws here before any request is sent.
        when (PointType.fromInt(settingObj.type!!)) {
            PointType.Happy_Go -> {
                val dispatchHappyGoReq = dispatchHappyGoReq(phoneNumber, idLast4Digits, otpCode)

                val disposable = repo.bindHappyGo(dispatchHappyGoReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onSuccess(it) },
                            { onError(it) }
                        )
                compositeDisposable.add(disposable)
            }
            PointType.UUPON -> {

                // UUPON binding sends only the credential fields, with no form input.
                val dispatchBaseReq = DispatchBaseReq().apply {
                    keyToken = req.keyToken
                    accessToken = req.accessToken
                    userId = req.userId
                    signature = req.signature
                }

                val disposable = repo.bindUupon(dispatchBaseReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onSuccess(it) },
                            { onError(it) }
                        )
                compositeDisposable.add(disposable)
            }
            PointType.Asia_Miles -> {
                val dispatchReq = AsiaMilesCardReq().apply {
                    keyToken = req.keyToken
                    accessToken = req.accessToken
                    userId = req.userId
                    signature = req.signature
                    data = AsiaMilesCardInfoObj().apply {
                        // The customer account is the logged-in userId from preferences, not any
                        // value typed on the form.
                        custAcct = req.userId
                        amCardNum = cardNumber
                    }
                }
                val disposable = repo.bindAsiaMiles(dispatchReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onSuccess(it) },
                            { onError(it) }
                        )
                compositeDisposable.add(disposable)
            }
            // CTBC fields come from ctbcbankBindingViewData, so the phoneNumber and cardNumber
            // parameters are not used in this branch.
            PointType.CTBC -> {
                val ctbcBpBindReq: CtbcBpBindReq = CtbcBpBindReq().apply {
                    userId = req.userId
                    accessToken = req.accessToken
                    keyToken = req.keyToken
                    birthday = ctbcbankBindingViewData.birthday
                    id = ctbcbankBindingViewData.id
                    this.cardNumber = ctbcbankBindingViewData.cardNumber
                    ctbcMember = ctbcbankBindingViewData.phoneNumber
                    signature = req.signature
                }

                val disposable = repo.bindCtbcBp(ctbcBpBindReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onSuccess(it) },
                            { onError(it) }
                        )
                compositeDisposable.add(disposable)
            }

            else -> {}
        }
    }

    /**
     * Shared by binding and OTP confirmation; it reads credentials from preferences itself rather
     * than taking them as arguments.
     */
    private fun dispatchHappyGoReq(
        phoneNumber: String,
        personalId: String,
        otp: String
    ): DispatchHappyGoReq {
        val dispatchHappyGoReq = DispatchHappyGoReq()
        val baseReq = requestBase()
        dispatchHappyGoReq.keyToken = baseReq.keyToken
        dispatchHappyGoReq.accessToken = baseReq.accessToken
        dispatchHappyGoReq.userId = baseReq.userId
        dispatchHappyGoReq.signature = baseReq.signature
        val requestData = HappyGoInfoObj()
        requestData.custAcct = baseReq.userId
        requestData.mobile = phoneNumber
        requestData.idNo = personalId
        // An empty OTP leaves otpCode unset, so one builder serves both the OTP request (no code
        // yet) and the bind request (with code).
        if (otp.isNotEmpty()) {
            dispatchHappyGoReq.otpCode = otp
        }
        dispatchHappyGoReq.data = requestData
        return dispatchHappyGoReq
    }

    override fun refreshToken(
        onSuccess: (GetTokenByLoginRep) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val req = appLoginReq()
        // Computes the signature again from the same three fields that appLoginReq joins.
        req.signature = SHAUtil.sha1Hash(req.serviceToken + req.udid + req.refreshToken)
        val disposable = repo.refreshToken(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {onSuccess(it)},
                {onError(it)}
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Saves each refreshed value only when present: a null or empty access or key token and a null
     * expiry keep the old stored values.
     */
    override fun saveToken(getTokenByLoginRep: GetTokenByLoginRep) {
        if (!StringUtil.isStrNullOrEmpty(getTokenByLoginRep.accessToken)) {
            PreferencesManager.put(
                WeltaVan.context,
                PreferencesKey.AccessToken,
                getTokenByLoginRep.accessToken
            )
        }

        getTokenByLoginRep.expiredUTCT?.let {
            PreferencesManager.put(
                WeltaVan.context,
                PreferencesKey.TokenInfo_EXPIRED,
                it
            )
        }

        // Store the offset between server time and device time
        getTokenByLoginRep.serverUTCT?.let {
            // The gap is server time minus device time; for example, a server value of 1,000,500
            // and a phone time of 1,000,000 store 500.
            val calendar: Calendar = Calendar.getInstance()
            val phoneTime: Long = calendar.getTimeInMillis()
            val gTime = it - phoneTime
            PreferencesManager.put(WeltaVan.context, PreferencesKey.GAP_TIME, gTime)
        }

        val keyToken = getTokenByLoginRep.keyToken
        if (!StringUtil.isStrNullOrEmpty(keyToken)) {
            PreferencesManager.put(WeltaVan.context, PreferencesKey.KEY_TOKEN, keyToken)

        }

        val signature = getTokenByLoginRep.signature
        // Written with no null or empty check, unlike the tokens above.
        PreferencesManager.put(WeltaVan.context, PreferencesKey.TokenInfo, signature)

    }

}
