/*
 * Finds the standard toolbar of an activity or a fragment, installs it as the support action bar
 * and offers chainable setters for its title and image. The title and image views are looked up
 * once in init and kept. Title setters throw when there is no title view, while image setters and
 * setVisiable do nothing when their view is absent.
 */
package dbx.weltavan.v9.base.wrapper.toolbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.BaseFragment

class ToolbarWrapper {
    interface OnImageClick {
        fun imageViewClick()
    }

    private var baseActivity: BaseActivity? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var toolbarImage: ImageView? = null

    constructor(activity: BaseActivity) {
        baseActivity = activity
        val toolbar: Toolbar = activity.findViewById(R.id.standard_toolbar)
        init(toolbar)
    }

    /**
     * Call this only once the fragment's view exists. Otherwise the toolbar is null and the
     * support action bar is set from null. A detached fragment has a null activity, and the cast
     * then throws.
     */
    constructor(fragment: BaseFragment) {
        baseActivity = fragment.activity as BaseActivity
        val toolbar = fragment.view?.findViewById<Toolbar>(R.id.standard_toolbar)
        init(toolbar)
    }

    /**
     * The toolbar, title and image fields stay null when the toolbar or a child view is missing.
     * Later methods check these nulls to decide whether to act, skip or throw.
     */
    private fun init(toolbar: Toolbar?) {
        this.toolbar = toolbar
        toolbarTitle = toolbar?.findViewById(R.id.standard_toolbar_title)
        toolbarImage = toolbar?.findViewById(R.id.standard_toolbar_image)
        // Both constructors assign baseActivity before calling init, so the non-null assertion
        // holds here.
        baseActivity!!.setSupportActionBar(toolbar)
    }

    fun setCustomTitle(resId: Int): ToolbarWrapper {
        if (toolbarTitle == null) {
            throw UnsupportedOperationException("No title textview in toolbar.")
        } else {
            toolbarTitle!!.setText(resId)
        }
        return this
    }

    fun setCustomTitle(text: String): ToolbarWrapper {
        if (toolbarTitle == null) {
            throw UnsupportedOperationException("No title textview in toolbar.")
        } else {
            toolbarTitle!!.text = text
        }
        return this
    }

    /**
     * With no title view, this returns the text "null", because toString on a null receiver does
     * that.
     */
    fun getCustomTitle(): String {
        return toolbarTitle?.text.toString()
    }

    /**
     * textColor is a color resource id, and it is resolved through the toolbar's context.
     */
    fun setCustomTitleColor(textColor: Int): ToolbarWrapper {
        if (toolbarTitle == null) {
            throw UnsupportedOperationException("No title textview in toolbar.")
        } else {
            toolbarTitle!!.setTextColor(ContextCompat.getColor(toolbar!!.context, textColor))
        }
        return this
    }

    /**
     * The TextView textSize setter reads the value in scaled pixels.
     */
    fun setCustomTitleSize(textSize: Float): ToolbarWrapper {
        if (toolbarTitle == null) {
            throw UnsupportedOperationException("No title textview in toolbar.")
        } else {
            toolbarTitle!!.textSize = textSize
        }
        return this
    }

    fun setToolbarBackground(resId: Int): ToolbarWrapper {
        if (toolbar == null) {
            throw UnsupportedOperationException("No title textview in toolbar.")
        } else {
            toolbar!!.setBackgroundResource(resId)
        }
        return this
    }

    /**
     * GONE also removes the toolbar's layout space, not just its drawing.
     */
    fun setVisiable(isShow: Boolean) {
        if (toolbar != null) {
            toolbar!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each call replaces the image's previous click listener.
     */
    fun setImageViewListener(onImageClick: OnImageClick): ToolbarWrapper {
        toolbarImage?.setOnClickListener { onImageClick.imageViewClick() }
        return this
    }

    fun setImageIcon(resId: Int): ToolbarWrapper {
        if (toolbarImage != null) {
            toolbarImage!!.setImageResource(resId)
        }
        return this
    }

    /**
     * This fires the listener set by setImageViewListener, if there is one.
     */
    fun onImagePerformClick(): ToolbarWrapper {
        if (toolbarImage != null) {
            toolbarImage!!.performClick()
        }
        return this
    }

    /**
     * typeFace is a style constant such as bold. It is applied on top of the title's current
     * typeface.
     */
    fun setCustomTitleTypeface(typeFace: Int) {
        if (toolbarTitle != null) {
            toolbarTitle!!.setTypeface(toolbarTitle!!.typeface, typeFace)
        }
    }
}
