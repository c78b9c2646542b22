/*
 * A single callback receiving mobile payment info, payment option info and a nullable selected
 * option position together.
 */
package dbx.weltavan.v9.payment_discount

import android.annotation.SuppressLint

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

interface PaymentInterface {
    fun getPaymentData(
            mobilePaymentInfo: NCPMObj?,
            payOptInfoObj: PayOptInfoObj?,
            @SuppressLint("AutoBoxing") payOptInfoSelectedPosition: Int?
    )
}
