/*
 * Runs the network work for the point-detail screen. It builds request bodies from values stored
 * through PreferencesManager and passes them to the injected repo. Each call runs on the io
 * scheduler, and its result or error reaches the caller's callbacks on the Android main thread.
 * All subscriptions share one CompositeDisposable, which dispose() clears. saveToken writes a
 * token response back to preferences, and baseReq later reads those values, so later requests
 * carry the new credentials.
 */
package dbx.weltavan.ui.point.detail

import com.google.gson.reflect.TypeToken
import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.ui.point.binding.model.PointSettingReq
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

class PointDetailInteractor(
    private val repo: PointDetailContract.Repo
) : PointDetailContract.Interactor {

    /**
     * Collects every subscription made here. After dispose(), a CompositeDisposable disposes
     * anything added to it at once, so calls made after that never deliver to their callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only fetches the new token. Keeping the response is left to saveToken, which this method
     * does not call.
     */
    override fun refreshToken(onSuccess: (GetTokenByLoginRep) -> Unit, onError: (Throwable) -> Unit) {
        repo.refreshToken(appLoginReq())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Writes each field only when it is present, except signature. Signature is always written
     * under TokenInfo, and baseReq later reads that key back as a map of dispatch type names to
     * signatures.
     */
    override fun saveToken(appLoginRes: GetTokenByLoginRep) {
        if (!StringUtil.isStrNullOrEmpty(appLoginRes.accessToken))
            PreferencesManager.put(WeltaVan.context, PreferencesKey.AccessToken, appLoginRes.accessToken)

        if (appLoginRes.expiredUTCT != null)
            PreferencesManager.put(WeltaVan.context, PreferencesKey.TokenInfo_EXPIRED, appLoginRes.expiredUTCT)

        // Store the offset between server time and local time
        appLoginRes.serverUTCT?.also {
            val calendar = Calendar.getInstance()
            val now = calendar.timeInMillis
            // A positive gap means the server clock is ahead. For example, a serverUTCT of 10,500
            // against a local 10,000 stores 500.
            val gapTime = it - now
            PreferencesManager.put(WeltaVan.context, PreferencesKey.GAP_TIME, gapTime)
        }

        val signature = appLoginRes.signature
        PreferencesManager.put(WeltaVan.context, PreferencesKey.TokenInfo, signature)

        val keyToken = appLoginRes.keyToken
        if (!StringUtil.isStrNullOrEmpty(keyToken))
            PreferencesManager.put(WeltaVan.context, PreferencesKey.KEY_TOKEN, keyToken)
    }

    /**
     * pointType picks the delete endpoint inside the repo, and every type sends the same base
     * credentials.
     */
    override fun proceedUnbindSetting(pointType: PointType, onSuccess: (BaseRep) -> Unit, onError: (Throwable) -> Unit) {
        repo.deleteSetting(baseReq(), pointType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Reads account, key token and access token straight from preferences. The signature is the
     * entry in the stored TokenInfo map under the AppApi dispatch type name, so it depends on an
     * earlier saveToken having stored that map.
     */
    private fun baseReq(): DispatchBaseReq {
        val map = PreferencesManager.get<Map<String, String>>(WeltaVan.context, PreferencesKey.TokenInfo, (object : TypeToken<Map<String, String>>() {}).type)
        val req = DispatchBaseReq()
        req.userId = PreferencesManager.get<String>(WeltaVan.context, PreferencesKey.ACCOUNT, String::class.java!!)
        req.keyToken = PreferencesManager.get<String>(WeltaVan.context, PreferencesKey.KEY_TOKEN, String::class.java!!)
        req.accessToken = PreferencesManager.get<String>(WeltaVan.context, PreferencesKey.AccessToken, String::class.java!!)
        req.signature = map[EnumUtil.DispatchType.AppApi.name]
        return req
    }

    override fun proceedSaveSetting(settingObj: PointSettingObj, pointObj: Any, onSuccess: (BaseRep) -> Unit, onError: (Throwable) -> Unit) {
        repo.saveSetting(saveSettingReq(settingObj, pointObj))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Copies the credentials from baseReq onto a PointSettingReq, because the settings endpoint
     * takes a separate body type.
     */
    private fun saveSettingReq(settingObj: PointSettingObj, pointObj: Any): PointSettingReq {
        val req = baseReq()
        val pointReq = PointSettingReq()
        pointReq.keyToken = req.keyToken
        pointReq.accessToken = req.accessToken
        pointReq.userId = req.userId
        pointReq.signature = req.signature
        pointReq.isReward = settingObj.isreward
        pointReq.isDiscount = settingObj.isDiscount
        pointReq.type = settingObj.type

        // discountType is set only for a Happy Go object with isDiscount present. For any other
        // pointObj, such as a UUPON setting with isDiscount true, the field keeps the default of
        // PointSettingReq.
        if (settingObj.isDiscount != null && pointObj is HappyGoInfoObj)
            pointReq.discountType = pointObj.discountType

        return pointReq
    }


    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Builds the refresh request. The signature is the SHA-1 hash of serviceToken, the device UUID
     * and the stored refresh token joined in that order, and serviceToken comes from AppLoginReq
     * itself.
     */
    private fun appLoginReq(): AppLoginReq {
        val refreshToken = PreferencesManager.get<String>(WeltaVan.context, PreferencesKey.RefreshToken, String::class.java!!)
        val uuid = TokenUtil.getUUID(WeltaVan.context)


        val req = AppLoginReq()

        // If hashing throws, only the stack trace is printed. The request still goes out with
        // refreshToken set but udid and signature unset.
        try {
            req.refreshToken = refreshToken
            val signature = SHAUtil.sha1Hash(req.serviceToken + uuid + refreshToken)
            req.udid = uuid
            req.signature = signature
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return req
    }
}
