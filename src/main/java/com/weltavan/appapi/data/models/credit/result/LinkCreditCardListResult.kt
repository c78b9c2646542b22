/*
 * Gson response model that reads the Data JSON array into a mutable list of LinkCreditCardObj; it
 * stays null when Data is absent.
 */
package com.weltavan.appapi.data.models.credit.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj

data class LinkCreditCardListResult(
    @SerializedName("Data") var data: MutableList<LinkCreditCardObj>? = null
): BaseResult()
