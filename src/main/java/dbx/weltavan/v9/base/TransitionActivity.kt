/*
 * A base page that plays a sideways animation after every start and every finish. Starting another
 * page slides this one out to the left. Finishing slides this one out to the right and brings the
 * previous one back in from the left. All three paths call setTransitionAnimation, so a subclass
 * can change the animation by overriding that one method.
 */
package dbx.weltavan.v9.base

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R

/**
 * Pages slide sideways: a page that is opened comes in from the right, one that closes leaves to
 * the right.
 */
open class TransitionActivity : AppCompatActivity() {

    /** [newActivityIn]: a new page comes in, rather than this one leaving. */
    open fun setTransitionAnimation(newActivityIn: Boolean) {
        if (newActivityIn) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        setTransitionAnimation(true)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        setTransitionAnimation(true)
    }

    override fun finish() {
        super.finish()
        setTransitionAnimation(false)
    }
}
