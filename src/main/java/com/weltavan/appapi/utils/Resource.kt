/*
 * Wraps the outcome of an API call as one value tagged SUCCESS, ERROR or EXCEPTION, alongside the
 * body, its state, its message and any exception. setResponse inspects a body and picks the tag
 * from the BaseResult result state. setException builds an EXCEPTION wrapper for a thrown failure.
 * Callers branch on apiResultType before reading the optional fields.
 */
package com.weltavan.appapi.utils

import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.data.models.base.obj.getState
import com.weltavan.appapi.data.models.base.result.BaseResult

data class Resource <out T>(
    val apiResultType: ApiResultType,
    val response: T? = null,
    val state: State? = null,
    val apiMessage: String? = null ,
    val exception: Exception? = null
){

    enum class ApiResultType {
        SUCCESS, ERROR, EXCEPTION
    }

    companion object{
        fun <T> setResponse(response: T?): Resource<T>{
            return if ( response is BaseResult ){
                val responseResult = response.result
                // A null result gives a null state, so it falls to ERROR rather than SUCCESS.
                if (response.result?.getState() == State.SUCCESS){
                    Resource(
                        apiResultType = ApiResultType.SUCCESS ,
                        response = response,
                        state = responseResult?.getState(),
                        apiMessage = responseResult?.msg ,
                        exception = null
                    )
                } else {
                    Resource(
                        apiResultType = ApiResultType.ERROR ,
                        response =  response,
                        state =  responseResult?.getState(),
                        apiMessage =  responseResult?.msg ?: null ,
                        exception = null
                    )
                }
            }else {
                // A null body also lands here, because null is not a BaseResult.
                Resource(
                    apiResultType = ApiResultType.EXCEPTION ,
                    response = response,
                    state = null,
                    apiMessage = null ,
                    exception = Exception("response not implement BaseResult")
                )
            }
        }

        fun <T> setException(exception: Exception) = Resource<T>(
            apiResultType = ApiResultType.EXCEPTION ,
            exception = exception
        )
    }
}
