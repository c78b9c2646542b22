/*
 * Gson type token that keeps the Int-to-Int map type despite generic erasure.
 */
package dbx.weltavan.v9.ride_settings

import com.google.gson.reflect.TypeToken

class SelectedSubPaymentType : TypeToken<Map<Int, Int>>()
