/*
 * Turns every error of an RxJava API call into one RetrofitResultException with a code and hands
 * it to onFailure. The default onFailure logs the failure and, for the logout code, broadcasts a
 * logout action through the local event broadcast.
 */
package dbx.weltavan.v9.base.http.observer

import android.content.Intent

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.UnknownFormatConversionException

import retrofit2.HttpException

/**
 * An API call's observer: a call that fails (no network, an HTTP error, an unreadable body) reaches
 * [onFailure] as a [RetrofitResultException] that keeps the cause; a session that the server ended
 * (the token could not be renewed) also asks the shown screen to log out.
 */
abstract class BaseObserver<T> : Observer<T> {

    /**
     * For an anonymous subclass the simple name is empty, so the log tag is empty unless this is
     * overridden.
     */
    open val tagName: String = javaClass.simpleName

    /**
     * The Disposable is not kept, so disposing is left to whoever subscribed.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        // Errors carry no body, so data is null here.
        onFailure(toRetrofitResultException(e), null)
    }

    /**
     * An override that skips super loses both the log line and the logout broadcast.
     */
    open fun onFailure(e: RetrofitResultException, data: T?) {
        LogTool.e(tagName, "code: ${e.code}, msg: ${e.msg}")
        // No mapping below yields this code; it arrives only in a RetrofitResultException already
        // built with it, such as one holding a server State equal to it.
        if (e.code == RetrofitResultException.LOGOUT_ERROR) {
            // Without an application context, no broadcast is sent.
            WeltaVanApplication.contextOrNull()?.let {
                LocalEventBroadcast.send(it, Intent(LOGOUT_ERROR_ACTION))
            }
        }
    }

    /**
     * An existing RetrofitResultException passes through unchanged; e.g. a SocketTimeoutException
     * becomes IO_ERROR, and an unknown error with no message becomes UNKNOWN with "UNKNOWN ERROR".
     */
    private fun toRetrofitResultException(e: Throwable): RetrofitResultException = when (e) {
        is RetrofitResultException -> e
        is HttpException -> RetrofitResultException(RetrofitResultException.HTTP_ERROR, "non-200 HTTP ERROR", e)
        // A malformed body is an IOException too, so it is told apart first.
        is UnknownFormatConversionException, is JsonIOException, is JsonParseException, is MalformedJsonException ->
            RetrofitResultException(RetrofitResultException.PARSE_ERROR, "PARSE ERROR", e)
        is IOException -> RetrofitResultException(RetrofitResultException.IO_ERROR, "NETWORK ERROR", e)
        else -> RetrofitResultException(RetrofitResultException.UNKNOWN, e.message ?: "UNKNOWN ERROR", e)
    }

    /**
     * A failed call: [code] is the server's Result.State, or one of the codes below when the call
     * itself failed, in which case [throwable] holds the cause.
     */
    class RetrofitResultException(
        val code: Int,
        val msg: String,
        val throwable: Throwable? = null
    ) : Exception(msg, throwable) {
        companion object {
            const val UNKNOWN = -1000
            const val HTTP_ERROR = -1001
            const val IO_ERROR = -1002
            const val PARSE_ERROR = -1003
            const val LOGOUT_ERROR = -1004
        }
    }

    companion object {
        const val LOGOUT_ERROR_ACTION = "LOGOUT_ERROR_ACTION"
    }
}
