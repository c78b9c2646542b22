/*
 * Gson TypeToken subclass that keeps PaymentInfo's full type at runtime.
 */
package dbx.weltavan.v9.car.new_ride_setting

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.base.PaymentInfo

class PaymentInfoTypeToken : TypeToken<PaymentInfo>()
