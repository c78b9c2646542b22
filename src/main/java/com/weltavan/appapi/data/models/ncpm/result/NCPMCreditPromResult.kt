/*
 * Holds a parsed response whose JSON key "Data" becomes a CreditCardPromObj list beside
 * BaseResult's members.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.CreditCardPromObj

data class NCPMCreditPromResult(
    @field:SerializedName("Data")
    var data: List<CreditCardPromObj>? = null
) : BaseResult()
