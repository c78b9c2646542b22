/*
 * Holds one mutable code under the JSON key "Type", defaulting to 1.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CouponTokenObj(
    @SerializedName("Type")
    var type:Int = 1
):Serializable{
}
