/*
 * Decides success by the Result inside any response body, then routes the body to onSuccess or
 * onFailure.
 */
package dbx.weltavan.v9.base.http.observer

import com.google.gson.Gson

import dbx.weltavan.v9.base.http.model.NoKeyResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.util.CrashlyticsUtil

/**
 * Reads the body's "Result": State 0 (or no Result at all) is a success, any other State is a
 * failure with that code and the server's message, the body handed on as well.
 */
abstract class RetrofitNoKeyResultObserver<T> : BaseObserver<T>() {

    abstract fun onSuccess(data: T)

    /** A success whose handling threw; recorded by default. */
    open fun onSuccessException(e: Exception) {
        CrashlyticsUtil.recordException(e)
    }

    override fun onNext(data: T & Any) {
        // Serialises the body and reads it back as NoKeyResult, so any T that has a Result works;
        // each response makes two new Gson instances.
        val result = Gson().fromJson(Gson().toJson(data), NoKeyResult::class.java)?.result
        if (result == null || result.state == State.SUCCESS.value) {
            try {
                // An exception thrown here goes to onSuccessException, never to onError or
                // onFailure.
                onSuccess(data)
            } catch (e: Exception) {
                onSuccessException(e)
            }
        } else {
            // E.g. State 3 with no message reaches onFailure as code 3 with an empty message.
            onFailure(RetrofitResultException(result.state, result.msg ?: ""), data)
        }
    }
}
