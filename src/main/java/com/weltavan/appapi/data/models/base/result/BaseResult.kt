/*
 * Gson maps the JSON "Result" key into a nullable ResultObj; the class is open so other response
 * models can extend it.
 */
package com.weltavan.appapi.data.models.base.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.obj.ResultObj
import java.io.Serializable

open class BaseResult(@SerializedName("Result")
                 var result: ResultObj? = null) : Serializable
