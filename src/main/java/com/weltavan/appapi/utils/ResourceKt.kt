/*
 * Wraps a Retrofit call's body, or any thrown Exception, in a Resource.
 */
@file:JvmName("ResourceKt")

package com.weltavan.appapi.utils

import retrofit2.Response

suspend fun <T : Any> appApiCall( apiCall: suspend () -> Response<T>): Resource<T> {
    return try {
        val response = apiCall.invoke()// 執行  suspend () -> Response<T>
        // A non-2xx response has a null body here, giving EXCEPTION.
        Resource.setResponse(response.body())
    } catch (e: Exception){
        Resource.setException(e)
    }
}
