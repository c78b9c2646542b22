/*
 * Sends a registration postback through IChannelsRepo when IChannelsPrefs holds a non-empty gid
 * and isRegister() returns true. sendRegisterGIdPostBack builds an IChannelsRequest from a fresh
 * UUID order id, the current time and a name made from cid and caid. postBackApi runs the call on
 * the io scheduler and handles the result on the main thread. A body of exactly "1" counts as
 * success and clears the stored data. Every outcome disposes the shared CompositeDisposable.
 */
package dbx.weltavan.v9.marketing.ichannels

import android.content.Context

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForMarketingIChannels
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.util.TimeUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID

object IChannelsManager {

    private val repo = IChannelsRepo()
    private var compositeDisposable = CompositeDisposable()

    private val RESULT_SUCCESS = "1"

    fun sendRegisterGIdPostBack(cid: String, caid: String) {
        val context = WeltaVanApplication.getContext()
        val prefs = IChannelsPrefs(context)
        val gId = prefs.getGId()
        val isRegister = prefs.isRegister()

        // 沒有 gId 就不進行任何作為
        if (gId.isNullOrEmpty() || !isRegister) return

        // 會員註冊歸因
        val oId = UUID.randomUUID().toString()
        val date = TimeUtil.timeStampToDate(Calendar.getInstance().timeInMillis, "yyyy-MM-dd HH:mm:ss") ?: ""
        // Example: cid "12" and caid "7" give "註冊成功_cid-12_caid-7".
        val gName = "註冊成功_cid-$cid" + "_caid-" + caid
        postBackApi(context, IChannelsRequest(gId, oId, date, gName), cid)
    }

    private fun postBackApi(context: Context, iChannelsRequest: IChannelsRequest, cid: String) {
        val single = repo.postBackApi(iChannelsRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = single.subscribe(
            {
                // Any other body is logged as a failure and leaves the stored gid in place.
                if (it == RESULT_SUCCESS) {
                    //清空原有資訊
                    IChannelsPrefs(context).clearAll()
                }

                logGAEventForMarketingIChannels(it == RESULT_SUCCESS, iChannelsRequest.gid, iChannelsRequest.oid)
                dispose()
            },
            {
                // An error skips the analytics log and only disposes.
                dispose()
            }
        )

        compositeDisposable = compositeDisposable.addDisposable(disposable)

    }

    private fun dispose() {
        compositeDisposable.dispose()
    }
}
