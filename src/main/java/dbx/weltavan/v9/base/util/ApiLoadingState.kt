/*
 * Represents an API call as Idle, Loading, Success with data, or Error; out T lets the
 * Nothing-typed states fit any ApiLoadingState<T>.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.http.observer.BaseObserver

sealed class ApiLoadingState<out T> {
    object Loading : ApiLoadingState<Nothing>()
    data class Success<out T>(val data: T) : ApiLoadingState<T>()
    data class Error(val errorMessage: String? = null, val throwable: BaseObserver.RetrofitResultException? = null) : ApiLoadingState<Nothing>()
    object Idle : ApiLoadingState<Nothing>()
}
