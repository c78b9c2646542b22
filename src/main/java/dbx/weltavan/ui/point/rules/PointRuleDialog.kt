/*
 * Shows a dialog whose toolbar carries title and whose WebView loads url; the toolbar's navigation
 * button dismisses it.
 */
package dbx.weltavan.ui.point.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import dbx.weltavan.R
import dbx.weltavan.dialogs.BaseDialogFragment

class PointRuleDialog(val url: String, val title: String) : BaseDialogFragment() {
  companion object {
    val TAG = PointRuleDialog::class.java.name
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment attaches the returned view to container itself.
    return inflater.inflate(
      R.layout.dialog_web,
      container, false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar: Toolbar = view.findViewById(R.id.app_bar)
    toolbar.title = title
    toolbar.setNavigationOnClickListener {
      dismiss()
    }
    val webView = view.findViewById<WebView>(R.id.webView)
    webView.isVerticalScrollBarEnabled = false
    webView.settings.javaScriptEnabled = true
    // Together with useWideViewPort below, the page is laid out at its declared width and then
    // zoomed out to fit the screen.
    webView.settings.loadWithOverviewMode = true
    webView.settings.builtInZoomControls = true
    // Caching is turned off here and the existing cache is cleared below, so every opening fetches
    // the page anew.
    webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    webView.settings.setAppCacheEnabled(false)
    webView.settings.useWideViewPort = true
    webView.clearCache(true)
    webView.loadUrl(url)
  }
}
