package dbx.weltavan.v9.payment.result.rating.model

import dbx.weltavan.v9.base.model.base.ReviewTaskModel

import java.io.Serializable

/**
 * Serializable, so a non-null reviewTaskModel must serialize too; every field has a default.
 */
data class RatingModel(
    var rating: Float? = null,//評價星星數值
    var isFromHistory: Boolean = false,
    var isRefused: Boolean = false,
    var isFavorite: Boolean = false,
    var reviewTaskModel: ReviewTaskModel? = null,
): Serializable
