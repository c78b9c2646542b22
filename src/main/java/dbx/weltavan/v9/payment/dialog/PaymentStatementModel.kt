/*
 * Carries a payment's pay method, amounts, fees, driver details and caution flags, all mutable, so
 * they can be changed after creation and passed along through Java serialization.
 */
package dbx.weltavan.v9.payment.dialog

import dbx.weltavan.v9.base.model.api_object.AgentBillDetail
import java.io.Serializable

/**
 * Java serialization throws if a non-null field, such as agentBillDetail, holds an object that is
 * not Serializable.
 */
data class PaymentStatementModel(
    var payInfo: PaymentStatementPayInfo,
    var payAmt: String,
    var isShowRatioCaution: Boolean?,
    var originAmount: String,
    var rate: Double?,
    var babySeatFare: Int?,
    var driverName: String? = null,
    var licencePlateNbr: String? = null,
    var isQRCode: Boolean = false,
    var reason: String?,
    var taskFee: Int? = null,
    var serviceFee: Int? = null,
    var reserveFee: Int? = null,
    var agentBillDetail: AgentBillDetail? = null,
    var isShowDiscountCaution: Boolean = false,
    var isBusinessSigning: Boolean = false //是否是企業報帳單
) : Serializable
