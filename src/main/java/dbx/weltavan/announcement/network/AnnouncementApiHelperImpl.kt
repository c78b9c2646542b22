/*
 * Runs the announcement ID lookup and builds the web view request, both from token data stored in
 * preferences. getIDsApi checks token expiry, refreshes the token when needed and then calls
 * getIDs. getIDs builds the request in requestGetIDs and runs it through AnnouncementRepo on an IO
 * thread, delivering the result on the main thread. Each subscription is kept in
 * compositeDisposable, so dispose() cancels pending calls. getWebViewLinkAndBody makes no network
 * call and only returns the page URL with its JSON body.
 */
package dbx.weltavan.announcement.network

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.announcement.api_model.AnnouncementRequest
import dbx.weltavan.announcement.api_model.AnnouncementResult
import dbx.weltavan.announcement.api_model.GetWebViewRequest
import dbx.weltavan.helper.GetTokenHelper
import dbx.weltavan.helper.PackageManagerHelper
import dbx.weltavan.taxi_interface.GetTokenCallBack
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AnnouncementApiHelperImpl(val context: Context) : AnnouncementApiHelper {

    private val repo = AnnouncementRepo(context)
    /**
     * Holds every in-flight ID lookup so that dispose() can cancel all of them together.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Dispatch 回傳 Android Type
     *   Android = 2 (Integer)
     */
    private val ANDROID_TYPE = 2

    /**
     * 每次 call API 都要重新確認 Token 狀態
     */
    private val tokenHelper = GetTokenHelper.getInsatnce(context)

    override fun getIDsApi(hideIDs: ArrayList<Int>, onSuccess: (AnnouncementResult) -> Unit, onError: (Throwable) -> Unit) {

        if (tokenHelper.isTokenExpired) {
            // Only success() goes on to the request; empty, error and fail end the call without
            // invoking onSuccess or onError.
            tokenHelper.getToken(object : GetTokenCallBack {
                override fun success() {
                    getIDs(hideIDs, onSuccess, onError)
                }

                override fun empty() {
                    // NO-OP
                }

                override fun error(throwable: Throwable?) {
                    // NO-OP
                }

                override fun fail(status: Int?, msg: String?) {
                    // NO-OP
                }

            })
        } else {
            getIDs(hideIDs, onSuccess, onError)
        }
    }

    private fun getIDs(hideIDs: ArrayList<Int>,
                       onSuccess: (AnnouncementResult) -> Unit,
                       onError: (Throwable) -> Unit) {

        val request = requestGetIDs(hideIDs)
        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread) makes
        // both callbacks run on the main thread.
        val disposable = repo.getIDsApi(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            onSuccess(it)
        }, {
            onError(it)
        })

        // After dispose() the container is replaced, because a disposed CompositeDisposable
        // disposes anything added to it, which would cancel this new request at once.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }

        compositeDisposable.add(disposable)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * 取得 webview 網址 & body 組合
     * 回傳 Pair｛first == webview url, second == webview body string｝
     */
    override fun getWebViewLinkAndBody(currentIDs: ArrayList<Int>): Pair<String, String> {

        val request = GetWebViewRequest()
        request.currentIDs = currentIDs

        val tokenInfo = object : TypeToken<Map<String, String>>() {}.type
        // TokenInfo is a stored map keyed by dispatch type name, and the signature is its AppApi
        // entry.
        val map = PreferencesManager.get(context, PreferencesKey.TokenInfo, tokenInfo) as Map<String, String>?

        request.userId = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String::class.java)
        request.accessToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String::class.java)
        // Throws NullPointerException if no TokenInfo map is stored, so a token must already have
        // been saved.
        request.signature = map!![EnumUtil.DispatchType.AppApi.name]

        // By default Gson drops null fields, so a token value missing from preferences is left out
        // of the body rather than sent as null.
        val str = Gson().toJson(request)

        // The URL is the stored domain with the GetWebView path appended directly, so the domain
        // must carry its own trailing slash.
        return repo.getWebViewUrl() to str
    }

    private fun requestGetIDs(hideIDs: ArrayList<Int>): AnnouncementRequest {

        val tokenInfo = object : TypeToken<Map<String, String>>() {}.type
        val map = PreferencesManager.get(context, PreferencesKey.TokenInfo, tokenInfo) as Map<String, String>?

        val request = AnnouncementRequest()
        request.userId = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String::class.java)
        request.accessToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String::class.java)
        // Same AppApi signature lookup as the web view body; a missing TokenInfo map throws here
        // too.
        request.signature = map!![EnumUtil.DispatchType.AppApi.name]

        request.mobileOs = ANDROID_TYPE
        request.appVersion = PackageManagerHelper.getInstance(context).getmVersionName()

        request.hideIDs = hideIDs

        return request
    }
}
