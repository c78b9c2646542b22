/*
 * Captures Map<Int, Int> for Gson so the generic type survives erasure when deserializing.
 */
package dbx.weltavan.v9.payment_discount.viewmodel

import com.google.gson.reflect.TypeToken

class PaymentDiscountViewModelSubPaymentsTypeToken : TypeToken<Map<Int, Int>>()
