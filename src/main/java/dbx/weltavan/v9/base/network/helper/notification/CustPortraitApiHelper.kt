/*
 * Implements the portrait contract against CustPortraitApi with RxJava. Each call builds a request
 * and attaches a retry that rebuilds the request with its token reset for DispatchType.APPAPI. The
 * network work runs on the io scheduler, and results reach an observer on the Android main thread.
 * The lambda overloads wrap an observer and turn failures into a UI message from
 * NetworkErrorMsgUtil. The self fetch chains two calls: it asks for portrait versions keyed by
 * commonBean.account, sending the stored AVATAR_VERSION, saves the version it gets back, then
 * fetches the portrait; editing also saves the returned version under AVATAR_VERSION.
 */
package dbx.weltavan.v9.base.network.helper.notification

import android.content.Context
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.CustPortraitEditRequest
import dbx.weltavan.v9.base.model.api_request.CustPortraitGetRequest
import dbx.weltavan.v9.base.model.api_request.CustPortraitVersionRequest
import dbx.weltavan.v9.base.model.api_result.CustPortraitEditResult
import dbx.weltavan.v9.base.model.api_result.CustPortraitGetResult
import dbx.weltavan.v9.base.model.api_result.CustPortraitVersionResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.CustPortraitApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class CustPortraitApiHelper(
    private val api: CustPortraitApi,
    private val appContext: Context,
    private val commonBean: CommonBean,
) : CustPortraitApiContract {

    override fun postCustPortraitGet(
        portraitVer: Int?,
        custAcct: String,
        result: RetrofitNoKeyResultObserver<CustPortraitGetResult>
    ) {
        // The first attempt sends a request built here, while the retry lambda builds a fresh one.
        // The retry therefore gets a request whose token is reset for DispatchType.APPAPI, not the
        // object sent first.
        api.postCustPortraitGet(requestCustPortraitGetRequest(portraitVer, custAcct))
            .retryNoKeyWhenError {
                api.postCustPortraitGet(
                    requestCustPortraitGetRequest(portraitVer, custAcct).resetRequestToken(
                        DispatchType.APPAPI
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postCustPortraitGet(
        portraitVer: Int?,
        custAcct: String,
        onSuccess: (CustPortraitGetResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Adapts the lambdas to an observer. Success passes the result straight through; failure
        // first runs the observer's own onFailure, then hands onError a message built from
        // appContext and the exception.
        postCustPortraitGet(portraitVer, custAcct, object :
            RetrofitNoKeyResultObserver<CustPortraitGetResult>() {
            override fun onSuccess(data: CustPortraitGetResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: CustPortraitGetResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })
    }

    override fun postCustPortraitGetBySelf(result: RetrofitNoKeyResultObserver<CustPortraitGetResult>) {
        postCustPortraitVersion(object : RetrofitNoKeyResultObserver<CustPortraitVersionResult>() {
            override fun onSuccess(data: CustPortraitVersionResult) {
                // Without a version map the chain ends here, and result receives neither success
                // nor failure.
                val dataMap = data.data ?: return
                // Only a version present for the current account is saved to AVATAR_VERSION, which
                // the next version request then sends.
                dataMap[commonBean.account]?.let {
                    PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.AVATAR_VERSION, it)
                }
                // A missing entry passes null, which requestCustPortraitGetRequest turns into
                // version 0. A null account is sent as an empty string.
                postCustPortraitGet(dataMap[commonBean.account], commonBean.account ?: "", result)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: CustPortraitVersionResult?
            ) {
                // The caller's observer receives the failure and runs its own base handling.
                result.onFailure(e, null)
            }
        })
    }

    /**
     * Builds a one-entry map from account to version. For example, custAcct "A" with portraitVer
     * null gives {"A": 0}.
     */
    private fun requestCustPortraitGetRequest(portraitVer: Int?, custAcct: String): CustPortraitGetRequest {
        return CustPortraitGetRequest().apply {
            val moduleRequestMap = Collections.synchronizedMap(HashMap<String, Int>())
            moduleRequestMap[custAcct] = portraitVer ?: 0
            data = moduleRequestMap
        }
    }

    override fun postCustPortraitDelete(result: RetrofitNoKeyResultObserver<CustPortraitGetResult>) {
        // Inside apply, this is the BaseRequest carrying only the key token. The retry resets the
        // token on this same object rather than building a new request, unlike the other calls.
        BaseRequest().apply {
            setKeyToken()
            api.postCustPortraitDelete(this)
                .retryNoKeyWhenError { api.postCustPortraitDelete(this.resetRequestToken(DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
        }
    }

    override fun postCustPortraitDelete(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        postCustPortraitDelete(object : RetrofitNoKeyResultObserver<CustPortraitGetResult>() {
            override fun onSuccess(data: CustPortraitGetResult) {
                onSuccess.invoke()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustPortraitGetResult?) {
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })
    }

    override fun postCustPortraitEditApi(
        encodedImage: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        postCustPortraitEditApi(encodedImage, object : RetrofitNoKeyResultObserver<CustPortraitEditResult>() {
            override fun onSuccess(data: CustPortraitEditResult) {
                // A null version in the reply leaves the stored AVATAR_VERSION as it was, but
                // onSuccess still runs.
                data.version?.let {
                    PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.AVATAR_VERSION, it)
                }
                onSuccess.invoke()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustPortraitEditResult?) {
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })
    }

    /**
     * Uses the same retry, scheduler and observer pipeline as the fetch call. encodedImage goes
     * into data as given, null included.
     */
    private fun postCustPortraitEditApi(encodedImage: String?, result: RetrofitNoKeyResultObserver<CustPortraitEditResult>) {
        api.postCustPortraitEdit(requestCustPortraitEditRequest(encodedImage))
            .retryNoKeyWhenError {
                api.postCustPortraitEdit(requestCustPortraitEditRequest(encodedImage).resetRequestToken(DispatchType.APPAPI))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun requestCustPortraitEditRequest(encodedImage: String?): CustPortraitEditRequest {
        return CustPortraitEditRequest().apply {
            data = encodedImage
        }
    }

    private fun postCustPortraitVersion(result: RetrofitNoKeyResultObserver<CustPortraitVersionResult>) {
        // Whatever is stored under AVATAR_VERSION must be an Int or null, or this cast throws
        // before any request is sent.
        val version = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AVATAR_VERSION) as Int?
        api.postCustPortraitVersion(requestCustPortraitVersionRequest(version))
            .retryNoKeyWhenError {
                api.postCustPortraitVersion(requestCustPortraitVersionRequest(version).resetRequestToken(DispatchType.APPAPI))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun requestCustPortraitVersionRequest(version: Int?): CustPortraitVersionRequest {
        return CustPortraitVersionRequest().apply {
            val moduleRequestMap = Collections.synchronizedMap(HashMap<String, Int>())
            // Keyed by the current account. For example, stored version 3 for account "A" gives
            // {"A": 3}; with no stored version it sends 0, and a null account becomes the key "".
            moduleRequestMap[commonBean.account ?: ""] = version ?: 0
            data = moduleRequestMap
        }

    }
}
