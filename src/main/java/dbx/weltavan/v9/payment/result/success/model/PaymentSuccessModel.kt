/*
 * Holds post-payment details in a Serializable record, so it can travel as an Intent or Bundle
 * extra.
 */
package dbx.weltavan.v9.payment.result.success.model

import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.payment.result.rating.model.RatingModel
import java.io.Serializable

/**
 * Every property is a defaulted var, so an empty instance can be built and filled in later.
 */
data class PaymentSuccessModel(
    var isSigning: Boolean = false,
    var createOrderResult: CreateOrderResult? = null,
    var driverNo: String? = null,
    var jobId: String? = null,
    var carLicNum: String? = null,
    var paymentReason: String? = null,
    var ratingModel: RatingModel? = null
) : Serializable
