/*
 * Sends a one-time registration postback when a click id is stored and the registration flag is
 * set. Once the server answers OK, it clears the stored affiliate data. The request runs on the io
 * scheduler, and its result is handled on the main thread.
 */
package dbx.weltavan.affiliate

import android.content.Context

import dbx.weltavan.WeltaVan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object AffiliateManager {

    private val repo = AffiliateRepo()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Nothing is sent when WeltaVan.context is null, when the click id is null or empty, or when
     * saveIsRegister was never called. A cid of 42 is sent as "42".
     */
    fun sendRegisterClickIdPostBack(cid: Int) {
        if (WeltaVan.context == null) return
        val context = WeltaVan.context
        val prefs = AffiliatePrefs(context)
        val clickId = prefs.clickId
        val isRegister = prefs.isRegister
        if (!clickId.isNullOrEmpty() && isRegister) {
            postBackApi(context, clickId, cid.toString())
        }
    }

    private fun postBackApi(context: Context, clickId: String, cid: String) {
        val disposable = repo.postBackApi(clickId, cid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Only an exact "OK" body clears the prefs. Any other body or an error leaves them in
            // place, so a later call can send the postback again.
            if (it.equals(RESULT_OK)) {
                AffiliatePrefs(context).clearAll()
            }
            // clear disposes every subscription held in the composite, not just this one.
            dispose()
        }, {
            dispose()
        })
        compositeDisposable.add(disposable)
    }

    internal fun dispose() {
        compositeDisposable.clear()
    }

    private var RESULT_OK = "OK"
    private val RESULT_FAIL = "FAIL"
}
