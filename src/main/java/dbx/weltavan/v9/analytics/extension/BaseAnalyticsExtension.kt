/*
 * Screen-view helpers that forward to FirebaseAnalyticsManager.trackScreenView, skipping hidden
 * fragments and finishing activities so neither records a view.
 */
package dbx.weltavan.v9.analytics.extension

import android.app.Activity
import androidx.fragment.app.Fragment
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun Fragment.logGAScreenView(screenName: String, clazzName: String) {
    if (this.isHidden) return
    FirebaseAnalyticsManager.trackScreenView(screenName, clazzName)
}
fun Activity.logGAScreenView(screenName: String, clazzName: String) {
    if (this.isFinishing) return
    FirebaseAnalyticsManager.trackScreenView(screenName, clazzName)
}
