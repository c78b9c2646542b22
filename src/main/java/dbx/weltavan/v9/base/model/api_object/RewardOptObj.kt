/*
 * Pairs an Int type code with a nullable reward flag, both var so holders can change them after
 * parsing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RewardOptObj(
    @SerializedName("Type")
    var type: Int? = null,

    @SerializedName("IsReward")
    var isReward: Boolean? = null,
) : Serializable
