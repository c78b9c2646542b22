/*
 * Subclassing keeps the Map<Int, Int> type arguments, which erasure would otherwise drop, so Gson
 * can use them.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import com.google.gson.reflect.TypeToken

class SubPaymentMapTypeToken : TypeToken<Map<Int, Int>>()
