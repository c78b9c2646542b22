/*
 * Turns an exception thrown while handling a successful response into a crash report, then an
 * onFailure call with an UNKNOWN result exception that keeps the original as its cause.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.util.CrashlyticsUtil

abstract class AutoLoginResultObserver<T>: RetrofitNoKeyResultObserver<T>() {
    override fun onSuccessException(e: Exception) {
        CrashlyticsUtil.recordException(e)
        onFailure(BaseObserver.RetrofitResultException(BaseObserver.RetrofitResultException.UNKNOWN,"onSuccess exception : ${e.message}", e), null)
    }
}
