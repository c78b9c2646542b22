/*
 * Wraps the outcomes of API calls in a status-tagged result and records failures into the
 * apiErrorState of the AppSession resolved from Koin. setResponse classifies a response by its
 * BaseResponse status flag, while setException flags network failures. Both store any given
 * callback as lastCalledMethod in that shared state.
 */
package com.business.globalexpress.utils

import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A generic class which holds a result along with its status, message and exception.
 */
data class Resource<T>(
    val status: Status,
    val result: T? = null,
    val message: String? = null,
    val exception: Exception? = null
) {
    enum class Status {
        SUCCESS,
        ERROR,
        EXCEPTION,
    }

    companion object {
        /**
         * A response that is not a BaseResponse becomes EXCEPTION without touching the session. A
         * status of true gives SUCCESS. Anything else gives ERROR and publishes the response's
         * errorCode.
         */
        fun <T> setResponse(response: T, lastCalledMethod: (suspend () -> Unit)?): Resource<T> {
            if (response !is BaseResponse) {
                return Resource(
                    status = Resource.Status.EXCEPTION,
                    result = response,
                    message = "response not implement BaseResponse"
                )
            }
            if (response.status == true) {
                return Resource(
                    status = Resource.Status.SUCCESS,
                    result = response,
                    message = null,
                )
            } else {
                // The session is resolved lazily from Koin, so injection happens only on this
                // error path. A null lastCalledMethod leaves the previously stored callback in
                // place.
                val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
                lastCalledMethod?.let {
                    session.apiErrorState.lastCalledMethod = it
                }
                session.apiErrorState.apiErrorCode.update { response.errorCode }
                return Resource(
                    status = Resource.Status.ERROR,
                    result = response,
                    message = response.message
                )
            }
        }

        /**
         * Only UnknownHostException and SocketTimeoutException with a non-null callback touch the
         * session. Every exception is logged and returned as EXCEPTION with no result or message.
         */
        fun <T> setException(exception: Exception, lastCalledMethod: (suspend () -> Unit)?): Resource<T> {
            if (exception is UnknownHostException) {
                lastCalledMethod?.let {
                    val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
                    session.apiErrorState.lastCalledMethod = it
                    session.apiErrorState.isNetworkError.update { true }
                }
            }
            // Handled the same way as the unknown-host case, so a timeout is also flagged as a
            // network error.
            if (exception is SocketTimeoutException) {
                lastCalledMethod?.let {
                    val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
                    session.apiErrorState.lastCalledMethod = it
                    session.apiErrorState.isNetworkError.update { true }
                }
            }
            Logger.e(exception, "Http Exception")
            return Resource(
                status = Resource.Status.EXCEPTION,
                exception = exception
            )
        }
    }
}
