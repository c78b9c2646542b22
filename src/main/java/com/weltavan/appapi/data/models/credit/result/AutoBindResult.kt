/*
 * Gson response model that reads the Data JSON field into an ErrorMessageObj; it stays null when
 * Data is absent.
 */
package com.weltavan.appapi.data.models.credit.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.credit.obj.ErrorMessageObj

class AutoBindResult(
    @SerializedName("Data") val data: ErrorMessageObj? = null
): BaseResult()
