/*
 * Classifies a Throwable by its type into a RetrofitResultException that carries a code, a fixed
 * message and the original throwable. Each public helper rebuilds that wrapper from scratch and
 * reads one part of it. They share no state and can be called in any order.
 */
package com.weltavan.appapi.utils

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.UnknownFormatConversionException
import retrofit2.HttpException

object NetworkErrorUtil {

    /**
     * HTTP, IO and parse codes all collapse to NETWORK_ERROR. Any other code, such as UNKNOWN,
     * gives DEFAULT_ERROR.
     */
    fun checkNetworkErrorType(e: Throwable): NetworkErrorType {
        return when ( getRetrofitResultException(e).code ){
            RetrofitResultException.HTTP_ERROR -> NetworkErrorType.NETWORK_ERROR
            RetrofitResultException.IO_ERROR -> NetworkErrorType.NETWORK_ERROR
            RetrofitResultException.PARSE_ERROR -> NetworkErrorType.NETWORK_ERROR
            else -> {NetworkErrorType.DEFAULT_ERROR}
        }
    }

    fun getNetworkErrorMessage(e: Throwable): String {
        return getRetrofitResultException(e).msg
    }

    fun getNetworkErrorCode(e: Throwable): Int {
        return getRetrofitResultException(e).code
    }

    fun getRetrofitResultException(e: Throwable): RetrofitResultException {
        return if (e is HttpException) {
            RetrofitResultException(
                RetrofitResultException.HTTP_ERROR,
                "non-200 HTTP ERROR",
                e
            )
        } else if (e is IOException) {
            // Any IOException subclass, such as a socket timeout, lands here.
            RetrofitResultException(
                RetrofitResultException.IO_ERROR,
                "NETWORK ERROR",
                e
            )
        } else if ( e is UnknownFormatConversionException || e is JsonIOException || e is JsonParseException ) {
            RetrofitResultException(RetrofitResultException.PARSE_ERROR,
                "PARSE ERROR",
                e
            )
        } else {
            // Everything not matched above, including other runtime exceptions, falls back to
            // UNKNOWN.
            RetrofitResultException(RetrofitResultException.UNKNOWN,
                "UNKNOWN ERROR",
                e
            )
        }

    }

}
