/*
 * Lists the possible outcomes of a register request as a closed set of states.
 */
package dbx.weltavan.v9.login.register

import dbx.weltavan.v9.base.http.observer.BaseObserver

sealed class RegisterApiState {
    object Loading : RegisterApiState()
    object Success : RegisterApiState()
    object NavToPromo : RegisterApiState()
    /**
     * The throwable defaults to null, so an Error state can be created without a cause.
     */
    data class Error(val throwable: BaseObserver.RetrofitResultException? = null) : RegisterApiState()
}
