/*
 * Sends a request again after an exception or a non-2xx response, waiting retryInterval
 * milliseconds before each retry. Values are set through the nested Builder and copied into the
 * interceptor once, at construction. doRequest turns each attempt into a response-or-exception
 * pair, so the loop in intercept can retry either kind of failure.
 */
package dbx.weltavan.v9.base.http.interceptor

import java.io.InterruptedIOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 攔截器：失敗時重送 request
 */
class RetryRequestByFaild(
        builder : Builder
) : Interceptor {

        /**
         * 重複執行次數
         */
        var executionCount : Int

        /**
         * 遲延時間
         */
        val retryInterval : Long

        init {
                executionCount = builder.executionCount
                retryInterval = builder.retryInterval
        }

        override fun intercept(chain : Interceptor.Chain) : Response {
                val request = chain.request()
                var pair = doRequest(chain, request)

                var index = 0
                // The loop runs while index <= executionCount, so the default of 3 allows 4
                // retries (5 attempts, about 4000 ms of waiting); each new attempt calls proceed
                // again, which OkHttp allows for application interceptors.
                while ((pair.first == null || !pair.first!!.isSuccessful) && index <= executionCount) {                //非成功回應或例外時重送
                        val sleep = retryInterval
                        try {
                                Thread.sleep(sleep)
                        } catch (e : InterruptedException) {
                                // The interrupt flag is restored and the error is rethrown as an
                                // IOException, so OkHttp reports it as a failed call.
                                Thread.currentThread().interrupt()            // Restore interrupted state...
                                throw InterruptedIOException()
                        }
                      // The failed response is closed before the next attempt, releasing its body
                      // and connection.
                      index++
                        pair.first?.close()
                        pair = doRequest(chain, request)
                }
                // When retries run out after an exception, that exception propagates; a final
                // non-successful response is returned instead.
                if (index > executionCount && pair.second != null) throw pair.second!!
                return pair.first!!
        }

        /**
         * Any Exception is caught, so exactly one side of the pair is non-null.
         */
        private fun doRequest(chain : Interceptor.Chain, request : Request) : Pair<Response?, Exception?> {
                try {
                        val response = chain.proceed(request)
                        return Pair(response, null)
                } catch (e : Exception) {
                        e.printStackTrace()
                        return Pair(null, e)
                }
        }


        class Builder {

                /**
                 * 重複執行次數
                 */
                internal var executionCount = 3

                /**
                 * 遲延時間
                 */
                internal var retryInterval : Long = 1000

                fun executionCount(executionCount : Int) = apply { this.executionCount = executionCount }

                fun retryInterval(retryInterval : Long) = apply { this.retryInterval = retryInterval }

                fun build() = RetryRequestByFaild(this)
        }
}
