/*
 * Progress of an API load, where Error may carry the failure or null.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.http.observer.BaseObserver

sealed class LoadApiState {
    object Loading : LoadApiState()
    data class Error(val throwable: BaseObserver.RetrofitResultException? = null) : LoadApiState()
    object Success : LoadApiState()
}
