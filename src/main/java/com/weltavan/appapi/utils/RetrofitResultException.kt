/*
 * Holds one of the four negative companion codes, with msg as the exception message and cause kept
 * for the stack trace.
 */
package com.weltavan.appapi.utils

/**
 * A failed call as NetworkErrorUtil classifies it: a code of its own (kept apart from the server's
 * State codes, which callers compare in the same `when`), a fixed message, and the original cause.
 */
class RetrofitResultException(
    val code: Int,
    val msg: String,
    cause: Throwable? = null
) : Exception(msg, cause) {
    companion object {
        const val UNKNOWN = -1000
        const val HTTP_ERROR = -1001
        const val IO_ERROR = -1002
        const val PARSE_ERROR = -1003
    }
}
