/*
 * Gson type token for reading a PaymentInfo from JSON.
 */
package dbx.weltavan.v9.ride_settings

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.base.PaymentInfo

class PaymentTypeFromPrefType : TypeToken<PaymentInfo>()
