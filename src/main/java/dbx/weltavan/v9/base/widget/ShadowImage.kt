/*
 * An AppCompatImageView that XML can inflate through the @JvmOverloads constructors; its elevation
 * is fixed at construction.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/** The map's location pin: an image that lifts off the map (it casts a shadow) while it moves. */
class ShadowImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // 4 dp in pixels, which is 12 px at density 3.
        elevation = resources.displayMetrics.density * 4
    }
}
