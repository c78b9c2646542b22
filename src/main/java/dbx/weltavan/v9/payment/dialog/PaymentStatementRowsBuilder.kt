/*
 * Turns a PaymentStatementModel into an ordered list of title/value rows for a payment statement,
 * with titles taken from Android string resources. build picks one of two layouts: a short QR code
 * list, or a full list in which agent bill rows (used when agentBillDetail is non-null) replace
 * the original amount, rate and plate number rows. Every row goes through one of three add
 * helpers. Each helper skips a row whose value is missing, not positive, not above the default
 * rate, or blank, so the list holds only rows worth showing and may be empty. The payment method
 * text is resolved once and shared by both layouts.
 */
package dbx.weltavan.v9.payment.dialog

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.AgentBillDetail
import dbx.weltavan.v9.base.util.StringFormatUtil

class PaymentStatementRowsBuilder {

    /**
     * Rows appear in the order of the add calls below. The payment method label is resolved before
     * the branch so both layouts use the same text.
     */
    fun build(context: Context, model: PaymentStatementModel): List<PaymentStatementRow> {
        val payTypeName = resolvePayTypeName(context, model.payInfo)

        // QR code statements return early with their own shorter list, which never has agent bill,
        // task fee, reserve fee or baby seat rows.
        if (model.isQRCode) {
            return buildQrCodeRows(context, model, payTypeName)
        }

        val rows = mutableListOf<PaymentStatementRow>()

        // originAmount is a string, and toIntOrNull turns a non-numeric or empty value into null,
        // which addMoneyRow drops. Agent services skip the original amount and rate rows because
        // their fare is itemised by the agent bill rows.
        if (!isAgentService(model)) {
            addMoneyRow(
                rows,
                context.getString(R.string.pay_detail_title_original_money),
                model.originAmount.toIntOrNull()
            )
            addRateRow(
                rows,
                context.getString(R.string.common_title_rate),
                model.rate
            )
        }

        // Adds nothing when agentBillDetail is null, so for non-agent rides only the original
        // amount and rate come before the fees.
        addAgentBillDetailRows(rows, context, model.agentBillDetail)

        addMoneyRow(
            rows,
            context.getString(R.string.pay_detail_title_task_fee),
            model.taskFee
        )
        // Business-signed payments never get a service fee row, in either layout.
        if (!model.isBusinessSigning) {
            addMoneyRow(
                rows,
                context.getString(R.string.pay_detail_title_service_fee),
                model.serviceFee
            )
        }
        addMoneyRow(
            rows,
            context.getString(R.string.pay_detail_title_reserve_fee),
            model.reserveFee
        )
        addMoneyRow(
            rows,
            context.getString(R.string.pay_detail_title_baby_chair),
            model.babySeatFare
        )
        addTextRow(
            rows,
            context.getString(R.string.pay_detail_title_driver_name),
            model.driverName
        )
        // The plate number is hidden for agent services, but the QR code layout always offers it.
        if (!isAgentService(model)) {
            addTextRow(
                rows,
                context.getString(R.string.pay_detail_title_car_number),
                model.licencePlateNbr
            )
        }
        addTextRow(
            rows,
            context.getString(R.string.common_title_pay),
            payTypeName
        )
        addTextRow(
            rows,
            context.getString(R.string.common_title_reason),
            model.reason
        )

        return rows
    }

    private fun buildQrCodeRows(
        context: Context,
        model: PaymentStatementModel,
        payTypeName: String
    ): List<PaymentStatementRow> {
        // buildList gives a MutableList receiver, so the same add helpers work here, and the
        // result is read-only once the block ends.
        return buildList<PaymentStatementRow> {
            addMoneyRow(
                this,
                context.getString(R.string.pay_detail_title_original_money),
                model.originAmount.toIntOrNull()
            )
            if (!model.isBusinessSigning) {
                addMoneyRow(
                    this,
                    context.getString(R.string.pay_detail_title_service_fee),
                    model.serviceFee
                )
            }
            addTextRow(
                this,
                context.getString(R.string.pay_detail_title_driver_name),
                model.driverName
            )
            addTextRow(
                this,
                context.getString(R.string.pay_detail_title_car_number),
                model.licencePlateNbr
            )
            addTextRow(
                this,
                context.getString(R.string.common_title_pay),
                payTypeName
            )
            addTextRow(
                this,
                context.getString(R.string.common_title_reason),
                model.reason
            )
        }
    }

    /**
     * The when is an expression with no else branch, so it must cover every
     * PaymentStatementPayInfo case. For CreditCard, the card name is joined straight after the
     * bind label with no separator.
     */
    private fun resolvePayTypeName(context: Context, payInfo: PaymentStatementPayInfo): String =
        when (payInfo) {
            is PaymentStatementPayInfo.BusinessSigning -> {
                context.getString(R.string.common_title_companyPay)
            }
            is PaymentStatementPayInfo.CreditCard -> {
                context.getString(R.string.asia_miles_bind) + payInfo.defaultCardName
            }
            is PaymentStatementPayInfo.Default -> {
                context.getString(R.string.common_title_payment)
            }
        }

    private fun addAgentBillDetailRows(
        rows: MutableList<PaymentStatementRow>,
        context: Context,
        bill: AgentBillDetail?
    ) {
        // A null bill adds no rows.
        val displayBill = bill ?: return

        // Agent type 1 labels the same five amounts as chauffeur, extra distance and overtime
        // fees, while any other agentType uses the base, distance and waiting fee labels. The
        // return stops both label sets from being added.
        if (displayBill.agentType == AGENT_TYPE_HOURLY) {
            addMoneyRow(
                rows = rows,
                title = context.getString(R.string.pay_detail_title_chauffeur_service_fee),
                amount = displayBill.getDisplayBasicFare()
            )
            addMoneyRow(
                rows = rows,
                title = context.getString(R.string.pay_detail_title_extra_distance_fare),
                amount = displayBill.exceedFare
            )
            addMoneyRow(
                rows = rows,
                title = context.getString(R.string.pay_detail_title_fixed_surcharge),
                amount = displayBill.bonusFare
            )
            addMoneyRow(
                rows = rows,
                title = context.getString(R.string.pay_detail_title_platform_fee),
                amount = displayBill.platformFee
            )
            addMoneyRow(
                rows = rows,
                title = context.getString(R.string.pay_detail_title_overtime_fee),
                amount = displayBill.waitFare
            )
            return
        }

        addMoneyRow(
            rows = rows,
            title = context.getString(R.string.pay_detail_title_base_fare),
            amount = displayBill.getDisplayBasicFare()
        )
        addMoneyRow(
            rows = rows,
            title = context.getString(R.string.pay_detail_title_distance_fare),
            amount = displayBill.exceedFare
        )
        addMoneyRow(
            rows = rows,
            title = context.getString(R.string.pay_detail_title_fixed_surcharge),
            amount = displayBill.bonusFare
        )
        addMoneyRow(
            rows = rows,
            title = context.getString(R.string.pay_detail_title_platform_fee),
            amount = displayBill.platformFee
        )
        addMoneyRow(
            rows = rows,
            title = context.getString(R.string.pay_detail_title_waiting_fee),
            amount = displayBill.waitFare
        )
    }

    private fun addMoneyRow(
        rows: MutableList<PaymentStatementRow>,
        title: String,
        amount: Int?
    ) {
        // Null, zero and negative amounts give no row. For example, 0 is skipped and 150 is passed
        // to the formatter. A null result from the formatter also drops the row.
        val displayAmount = amount ?: return
        if (displayAmount <= 0) {
            return
        }
        val text =
            StringFormatUtil.getFareNumberStringWithMoney(displayAmount) ?:
            return
        rows.add(
            PaymentStatementRow(
                title = title,
                value = text
            )
        )
    }

    private fun addRateRow(
        rows: MutableList<PaymentStatementRow>,
        title: String,
        rate: Double?
    ) {
        val displayRate = rate ?: return
        // Rates at or below 1.0 count as no multiplier and are skipped. A rate of 1.5 gives the
        // value "x 1.5", and Kotlin prints a rate of 2.0 as "x 2.0".
        if (displayRate <= DEFAULT_RATE) {
            return
        }
        rows.add(
            PaymentStatementRow(
                title = title,
                value = "x $displayRate"
            )
        )
    }

    private fun addTextRow(
        rows: MutableList<PaymentStatementRow>,
        title: String,
        value: String?
    ) {
        // Null, empty and whitespace-only values are skipped. After this check the compiler
        // smart-casts value to String.
        if (value.isNullOrBlank()) {
            return
        }
        rows.add(
            PaymentStatementRow(
                title = title,
                value = value
            )
        )
    }

    private fun isAgentService(model: PaymentStatementModel): Boolean {
        return model.agentBillDetail != null
    }

    /**
     * The peak-adjusted basic fare wins when present; otherwise the plain basic fare is used. If
     * both are null, addMoneyRow drops the row.
     */
    private fun AgentBillDetail.getDisplayBasicFare(): Int? {
        return basicFareAfterPeakRatio ?: basicFare
    }

    companion object {
        private const val AGENT_TYPE_HOURLY = 1
        private const val DEFAULT_RATE = 1.0
    }
}
