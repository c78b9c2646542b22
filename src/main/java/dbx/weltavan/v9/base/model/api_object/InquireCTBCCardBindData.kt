/*
 * Carries two nullable flags read from CreditStatus and BonusStatus, and either is null when its
 * key is missing or null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InquireCTBCCardBindData(
    @SerializedName("CreditStatus") var creditStatus: Boolean? = null,
    @SerializedName("BonusStatus") var bonusStatus: Boolean? = null
) : Serializable
