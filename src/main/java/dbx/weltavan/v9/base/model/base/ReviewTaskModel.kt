package dbx.weltavan.v9.base.model.base

import java.io.Serializable

/**
 * A rating that is kept until it can be sent: the ride, its driver's car, the stars, the chosen
 * reasons and the rider's note.
 */
data class ReviewTaskModel(
    var jobID: String? = null,
    var carNo: String? = null,
    var stars: Float? = null,
    var reasons: List<Int>? = null,
    var memo: String? = null
) : Serializable
