/*
 * Exception carrying a message and a BaseObserver.RetrofitResultException, which Exception
 * receives as its cause.
 */
package dbx.weltavan.v9.base.http.exceptoin

import dbx.weltavan.v9.base.http.observer.BaseObserver

class ApiException(
    val errorMessage: String,
    val retrofitResultException: BaseObserver.RetrofitResultException
): Exception(errorMessage, retrofitResultException)
