/*
 * Passes four kinds of failure through NetworkErrorUtil.getRetrofitResultException, and checks
 * that each gets its RetrofitResultException code and keeps the original throwable as its cause.
 * checkNetworkErrorType is then checked twice: an HttpException counts as NETWORK_ERROR and an
 * IllegalStateException as DEFAULT_ERROR.
 */
package com.weltavan.appapi

import com.google.gson.JsonParseException
import com.weltavan.appapi.utils.NetworkErrorType
import com.weltavan.appapi.utils.NetworkErrorUtil
import com.weltavan.appapi.utils.RetrofitResultException
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class NetworkErrorUtilTest {
    @Test
    fun failures_mapToTheirCodeAndType() {
        // A 502 with an empty body is enough to build an HttpException, and the same instance is
        // reused for both checks.
        val http = HttpException(Response.error<Any>(502, "".toResponseBody()))
        val cases = listOf(
            http to RetrofitResultException.HTTP_ERROR,
            IOException() to RetrofitResultException.IO_ERROR,
            JsonParseException("x") to RetrofitResultException.PARSE_ERROR,
            IllegalStateException() to RetrofitResultException.UNKNOWN,
        )
        for ((error, code) in cases) {
            val mapped = NetworkErrorUtil.getRetrofitResultException(error)
            assertEquals(code, mapped.code)
            assertEquals(error, mapped.cause)
        }
        assertEquals(NetworkErrorType.NETWORK_ERROR, NetworkErrorUtil.checkNetworkErrorType(http))
        assertEquals(NetworkErrorType.DEFAULT_ERROR, NetworkErrorUtil.checkNetworkErrorType(IllegalStateException()))
    }
}
