/*
 * Supplies a fixed list of five cancel-reason labels, each read from the given context's string
 * resources, in a set order.
 */
package dbx.weltavan.v9.callcar.model

import android.content.Context

import dbx.weltavan.R

object CancelReasons {

    fun getDefaultCancelReasons(context: Context?): List<String> {
        // A null context yields an empty list rather than an exception.
        context ?: return emptyList()
        return listOf(
            context.getString(R.string.cancel_order_reason_incorrect_address),
            context.getString(R.string.cancel_order_reason_find_another_car),
            context.getString(R.string.cancel_order_reason_wait_too_long),
            context.getString(R.string.cancel_order_reason_trip_change),
            context.getString(R.string.cancel_order_reason_other)
        )
    }

}
