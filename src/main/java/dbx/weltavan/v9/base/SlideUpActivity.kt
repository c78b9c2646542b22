/*
 * A base page whose finish plays the slide-down exit while the page beneath stays still.
 */
package dbx.weltavan.v9.base

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R

/**
 * A page that its opener slides up over the screen, and that slides down again when it closes.
 */
open class SlideUpActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }
}
