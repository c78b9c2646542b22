/*
 * Gson model of one Insider push message, which InsiderMsgHolder displays; it nests DeepLinks and
 * is Serializable.
 */
package dbx.weltavan.v9.notification.model.insider

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable with a null default, so absent JSON keys stay null, and createAt keeps
 * the raw created_at string.
 */
@Keep
data class InsiderMsg(
    @SerializedName("camp_id")
    var campId: Int? = null,
    @SerializedName("camp_type")
    var campType: String? = null,
    @SerializedName("created_at")
    var createAt: String? = null,
    @SerializedName("deep_links")
    var deepLinks: DeepLinks? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("variant_id")
    var variantId: Int? = null
) : Serializable
