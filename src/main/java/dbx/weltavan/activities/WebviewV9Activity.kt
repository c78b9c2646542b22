package dbx.weltavan.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityWebviewV9Binding

class WebviewV9Activity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewV9Binding
    /**
     * Each access calls findViewById again rather than caching the view, so setContentView in
     * onCreate must run before any of these getters is used.
     */
    private val webView: WebView get() = findViewById(R.id.webView)
    private val ivBacktrack: ImageView get() = findViewById(R.id.ivBacktrack)
    private val ivReload: ImageView get() = findViewById(R.id.ivReload)

    companion object {
        // Intent extra key under which callers pass the start URL.
        val WEB_URL = "WEB_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewV9Binding.inflate(layoutInflater)
        setContentView(binding.root)

        initWebSetting()
        setWebChromeClient()
        setWebViewClient()

        intent?.run {
            val url = getStringExtra(WEB_URL)

            // The load happens only after both clients are installed, so onPageStarted for this
            // first page already shows the progress bar.
            webView.loadUrl(url)
        }

        // webBack closes the screen outright, while ivBacktrack below only steps back one page in
        // history.
        binding.webBack.setOnClickListener {
            finish()
        }

        ivBacktrack.setOnClickListener {
            webView.goBack()
        }

        ivReload.setOnClickListener {
            webView.reload()
        }
    }

    /**
     * System back walks page history first, and the activity closes only when there is no earlier
     * page.
     */
    override fun onBackPressed() {
        if (webView != null && webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }

    fun initWebSetting() {
        webView.isVerticalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.builtInZoomControls = true
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        // With multiple windows enabled, window.open and target=_blank requests reach
        // onCreateWindow below instead of loading in place.
        webView.settings.setSupportMultipleWindows(true)
        webView.isScrollbarFadingEnabled = false
    }

    fun setWebChromeClient() {
        webView.webChromeClient = (object : WebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                // A page that closes its window through script closes the whole activity.
                finish()
            }

            // A popup gets a fresh WebView that is handed back through the transport but never
            // added to the layout. Returning false when obj is not a transport tells the view that
            // no window was made.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val transport = resultMsg.obj
                if (transport !is WebView.WebViewTransport) return false

                val newWebView = WebView(view.context)
                transport.webView = newWebView
                // sendToTarget must follow the assignment, because the receiver reads the new view
                // from the transport.
                resultMsg.sendToTarget()
                return true
            }
        })
    }

    fun setWebViewClient() {
        webView.webViewClient = (object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            // Returning true for every URL means the view never navigates by itself, and each link
            // is routed by its scheme instead. For example, an https link is loaded back into this
            // same view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    url.let {
                        when {
                            // The infix or is Kotlin's non-short-circuit Boolean or, so both
                            // checks run, but the result is the same as ||.
                            it.startsWith("http://") or it.startsWith("https://") ->
                                view.loadUrl(it)

                            // intent:// links are opened only without an explicit target component
                            it.startsWith("intent://") -> {
                                // Clearing component and selector leaves only implicit resolution,
                                // and BROWSABLE limits it to activities that accept links.
                                // queryIntentActivities then makes sure at least one such activity
                                // exists, so a link with no match does nothing.
                                Intent.parseUri(it, Intent.URI_INTENT_SCHEME).let { intent ->
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.component = null
                                    intent.selector = null

                                    if (packageManager.queryIntentActivities(intent, 0).size > 0)
                                        // A request code of -1 means no result is expected back.
                                        startActivityIfNeeded(intent, -1)
                                }
                            }

                            else ->
                                Intent(Intent.ACTION_VIEW, Uri.parse(it)).let { intent ->
                                    startActivity(intent)
                                }
                        }
                    }
                } catch (exception: Exception) {
                    // Any failure while parsing or starting an intent is logged and swallowed, for
                    // example when no app handles a mailto or tel link. True is still returned, so
                    // the view stays on its page.
                    exception.printStackTrace()
                }

                return true
            }
        })
    }
}
