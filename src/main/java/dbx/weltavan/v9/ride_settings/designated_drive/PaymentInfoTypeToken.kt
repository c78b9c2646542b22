/*
 * Gson type token for deserializing PaymentInfo wherever Gson expects a Type.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.model.base.PaymentInfo

class PaymentInfoTypeToken : TypeToken<PaymentInfo>()
