/*
 * Turns network failures and server status codes into user-facing text and show-or-hide decisions.
 * Plain throwables count as connection errors by their exception type. A
 * BaseObserver.RetrofitResultException is judged by the throwable it wraps and by its code. Status
 * values are first mapped to CheckStatus by getStatus, and checkShowErrorMessage reads only that
 * result.
 */
package dbx.weltavan.v9.base.util

import android.content.Context

import com.google.gson.JsonIOException

import dbx.weltavan.R
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.enums.State

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UnknownFormatConversionException

import retrofit2.HttpException

object NetworkErrorMsgUtil {

    /**
     * Error 是否為網路連線問題
     *
     * @param throwable
     * @return true error是因為網路連線問題.
     */
    fun checkConnectionError(throwable: Throwable): Boolean {
        // Only these three types count; any other failure gets the default message.
        return throwable is ConnectException ||
                throwable is SocketTimeoutException ||
                throwable is UnknownHostException
    }


    fun getErrorExceptionUIMessage(context: Context, throwable:Throwable): String {
        return if (checkConnectionError(throwable)) {
            context.getString(R.string.network_error)
        }else{
            getDefaultErrorMsg(context)
        }
    }

    /**
     * 因為現在後端回傳都包在另一起一個RetrofitResultException內
     * 所以用這個判斷是否為連線錯誤
     *
     * @param throwable
     * @return true 為連線錯誤
     */
    fun checkRetrofitResultExceptionConnectionError(throwable: BaseObserver.RetrofitResultException):Boolean {
        val throwable = throwable.throwable
        // Unlike checkConnectionError, this treats any HttpException or IOException, and format
        // and JSON I/O failures, as connection errors.
        return throwable is HttpException ||
                throwable is IOException ||
                throwable is UnknownFormatConversionException ||
                throwable is JsonIOException
    }

    fun getErrorRetrofitResultExceptionUIMessage(appContext: Context?, retrofitError: BaseObserver.RetrofitResultException):String{
        // A null context yields an empty string.
        val context = appContext ?: return ""
        val throwable = retrofitError
        // The error-code suffix is built in every case but appended only in the first two
        // branches.
        var errorMsg = context.getString(R.string.error_code, throwable.code.toString())
        return if (checkRetrofitResultExceptionConnectionError(throwable)){
            context.getString(R.string.network_error) + errorMsg
        }else if (throwable.code == BaseObserver.RetrofitResultException.UNKNOWN){
            getDefaultErrorMsg(context) + errorMsg
        }else {
            // Any other code shows the server's own message, with no code appended.
            throwable.msg
        }
    }

    fun getDefaultErrorMsg(context: Context): String {
        return context.getString(R.string.result_error_dedicated) // 非連線問題發生的error,顯示錯誤訊息
    }

    /**
     * A status not listed here becomes OtherError; null gives null.
     */
    private fun getStatus(status: Int?): CheckStatus? {
        status ?: return null
        return when (status) {
            State.SUCCESS.value -> {
                CheckStatus.Success
            }
            // Token 相關問題
            State.FAIL_SIGNATURE_ERROR.value,
            State.FAIL_KEY_TOKEN_EXPIRED.value -> {
                CheckStatus.TokenError
            }
            // 代表資料有誤
            State.FAIL_PARAMS_ERROR_OR_BLANK.value,
            State.FAIL_NOT_55688_USER.value -> {
                CheckStatus.DataError
            }
            // These three raw status values all map to CreditError.
            31,
            32,
            39 -> {
                CheckStatus.CreditError
            }
            else -> CheckStatus.OtherError
        }
    }

    /**
     * Only a CreditError status hides the message; null, success and every other status show it.
     */
    fun checkShowErrorMessage(status: Int?) :Boolean {
        status ?: return true
        return when (getStatus(status)) {
            CheckStatus.CreditError -> false
            else -> true
        }
    }

    enum class CheckStatus {
        Success,
        TokenError,
        OtherError,
        CreditError,
        DataError,
    }
}
