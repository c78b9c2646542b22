/*
 * ViewFlipper that starts on a child index read from its XML attributes, applied once inflation
 * has added the children.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

import dbx.weltavan.R

class HotViewFlipper : ViewFlipper {
    private val initialView: Int
    constructor(context: Context) : super(context) {
        initialView = 0
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.HotViewFlipperAttrs, 0, 0)) {
            initialView = try {
                getInteger(0, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The modulo keeps the index in range. For example, initialView 5 with 3 children shows
        // child 2. With no children, nothing is set.
        if (childCount > 0) displayedChild = initialView % childCount
    }
}
