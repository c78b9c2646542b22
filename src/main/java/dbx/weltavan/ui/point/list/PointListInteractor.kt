/*
 * Runs the point list network calls and keeps the login tokens they need in preferences.
 * getSetting builds its request from the stored access token, account, key token and signature
 * map. refreshToken signs a request from the stored refresh token and device id. Both run on an IO
 * thread and report on the main thread. saveToken writes the values that requestBase later reads,
 * and every subscription is held until dispose.
 */
package dbx.weltavan.ui.point.list

import com.google.gson.reflect.TypeToken

import dbx.weltavan.WeltaVan
import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.PointSettingsReq
import dbx.weltavan.helper.PackageManagerHelper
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

class PointListInteractor(private val repo: PointListContract.Repo) : PointListContract.Interactor {

    /**
     * Holds every live subscription so dispose can cancel them; anything added after dispose is
     * disposed at once, so its callbacks never fire.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getSetting(
        onSuccess: (PointSettingsRep) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The request is built on the calling thread before subscribing, so the preference reads
        // happen there, not on the IO scheduler.
        repo.getSettings(requestBase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onSuccess(response)
                }, { error ->
                    onError(error)
                }).apply { compositeDisposable.add(this) }
    }

    override fun refreshToken(onSuccess: (GetTokenByLoginRep) -> Unit, onError: (Throwable) -> Unit) {

        repo.refreshToken(appLoginReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onSuccess(response)
                }, { error ->
                    onError(error)
                }).apply { compositeDisposable.add(this) }
    }

    /**
     * Most fields are stored only if present, so a response missing one keeps the value stored
     * earlier; the signature map is stored whatever its value.
     */
    override fun saveToken(getTokenByLoginRep: GetTokenByLoginRep) {

        // Set AccessToken
        if (!StringUtil.isStrNullOrEmpty(getTokenByLoginRep.accessToken)) {
            PreferencesManager.put(WeltaVan.context, PreferencesKey.AccessToken, getTokenByLoginRep.accessToken)
        }

        // Set expiry time
        if (getTokenByLoginRep.getExpiredUTCT() != null) {
            PreferencesManager.put(
                    WeltaVan.context, PreferencesKey.TokenInfo_EXPIRED, getTokenByLoginRep.getExpiredUTCT()
            )
        }

        // Check if server time is present.
        if (getTokenByLoginRep.getServerUTCT() != null) {
            val dateTime = Calendar.getInstance()
            val realTime = dateTime.timeInMillis

            // Offset between the server clock and the device clock; e.g. server 1,000,500 and
            // device 1,000,000 store 500, which is positive when the device lags.
            val GAP_TIME = getTokenByLoginRep.getServerUTCT()!! - realTime
            // Save Gap Time
            PreferencesManager.put(WeltaVan.context, PreferencesKey.GAP_TIME, GAP_TIME)
        }

        val map = getTokenByLoginRep.signature
        PreferencesManager.put(WeltaVan.context, PreferencesKey.TokenInfo, map)

        val keyToken = getTokenByLoginRep.keyToken
        if (!StringUtil.isStrNullOrEmpty(keyToken)) {
            PreferencesManager.put(WeltaVan.context, PreferencesKey.KEY_TOKEN, keyToken)
        }
    }

    /**
     * Created with the params of AppLoginReq
     */
    private fun appLoginReq(): AppLoginReq {
        // The signature is the SHA-1 of the service token, device id and refresh token joined in
        // that order; if any step throws, the trace is printed and the partly filled body is still
        // returned.
        val REFRESH_TOKEN =
                PreferencesManager.get(WeltaVan.context, PreferencesKey.RefreshToken, String::class.java)
        val UDID = TokenUtil.getUUID(WeltaVan.context)
        val body = AppLoginReq()
        try {
            body.setRefreshToken(REFRESH_TOKEN)
            val SignatureMsg = body.getServiceToken() + UDID + REFRESH_TOKEN
            val SignatureApp_APP = SHAUtil.sha1Hash(SignatureMsg)
            body.setUDID(UDID)
            body.setSignature(SignatureApp_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return body
    }

    /**
     * Base request params
     */
    private fun requestBase(): PointSettingsReq {

        val request = PointSettingsReq()
        request.setAccessToken(PreferencesManager.get(WeltaVan.context, PreferencesKey.AccessToken, String::class.java))
        request.setUserId(PreferencesManager.get(WeltaVan.context, PreferencesKey.ACCOUNT, String::class.java))
        request.setKeyToken(PreferencesManager.get(WeltaVan.context, PreferencesKey.KEY_TOKEN, String::class.java))
        // TypeToken keeps the generic Map type so the stored signature map can be read back as a
        // Map of String to String.
        val type = object : TypeToken<Map<String, String>>() {

        }.type
        val Signature = PreferencesManager.get(WeltaVan.context, PreferencesKey.TokenInfo, type) as Map<String, String>
        // Only the entry keyed by the AppApi dispatch type name is sent.
        request.setSignature(Signature[EnumUtil.DispatchType.AppApi.name])
        request.setAppVersion(PackageManagerHelper.getInstance(WeltaVan.context).getmVersionName())

        return request
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
