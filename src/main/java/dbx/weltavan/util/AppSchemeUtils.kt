/*
 * Runs the listener set through setGoToPointListPageListener when an intent's URI has an accepted
 * scheme and the host "points"; the listener must be set beforehand, or a match does nothing.
 */
package dbx.weltavan.util

import android.content.Intent

class AppSchemeUtils {
  private var goToPointListPage: (() -> Unit)? = null

  fun setGoToPointListPageListener(goToPointListPage: () -> Unit) {
    this.goToPointListPage = goToPointListPage
  }

  private val SCHEME_MY55688 = "my55688"
  private val SCHEME_WELTAVAN55688 = "weltavan55688"
  private val HOST_POINTS = "points";
  fun handleIntentUriData(intent: Intent) {
    val uri = intent.data
    if (uri != null && uri.scheme != null && (uri.scheme == SCHEME_MY55688 || uri.scheme == SCHEME_WELTAVAN55688) && uri.host != null) {
      if (uri.host == HOST_POINTS) {
        goToPointListPage?.invoke()
      }
    }
  }
}
