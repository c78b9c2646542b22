/*
 * Builds a producer lambda that returns the same given fragment on every call.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.fragment.app.Fragment

internal fun fragmentProducer(fragment: Fragment): () -> Fragment = { fragment }
