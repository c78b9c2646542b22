/*
 * Bridges callback-style calls into suspend functions, resuming with the success value or with an
 * exception built from the error value.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.http.exceptoin.ApiException
import dbx.weltavan.v9.base.http.observer.BaseObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object CoroutineUtils {
    /**
     * String and other non-exception errors become plain Exceptions carrying their text, while
     * RetrofitResultException and ApiException are rethrown as they are; a second callback throws,
     * since the continuation resumes once.
     */
    suspend fun <T> rxToSuspend(call: ((T) -> Unit, (Any) -> Unit) -> Unit): T = suspendCoroutine { cont ->
        call({ t -> cont.resume(t) }) { throwable ->
            cont.resumeWithException(when (throwable) {
                is String -> Exception(throwable)
                is BaseObserver.RetrofitResultException -> throwable
                is ApiException -> throwable
                else -> Exception(throwable.toString())
            })
        }
    }

    suspend fun rxToSuspendUnit(call: (() -> Unit, (Any) -> Unit) -> Unit) {
        rxToSuspend<Unit> { onSucc, onError -> call({ onSucc(Unit) }, onError) }
    }
}
