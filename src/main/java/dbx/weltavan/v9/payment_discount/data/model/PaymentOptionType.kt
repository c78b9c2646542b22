/*
 * Models a chosen payment as exactly two Serializable cases, Bound or InCar, each wrapping its own
 * data object.
 */
package dbx.weltavan.v9.payment_discount.data.model

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

import java.io.Serializable

sealed class PaymentOptionType : Serializable {
    data class Bound(val data: NCPMObj) : PaymentOptionType()
    data class InCar(val data: PayOptInfoObj) : PaymentOptionType()
}
