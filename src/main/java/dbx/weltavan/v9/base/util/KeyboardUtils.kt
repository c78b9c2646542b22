/*
 * Detects the soft keyboard by comparing the height of the activity's root content view with its
 * visible display frame on every layout pass, and tells a listener only when visibility changes.
 * The companion keeps one instance per listener in a static map. Adding a listener detaches any
 * earlier instance for the same listener, and removing one unregisters its layout observer. The
 * companion also wraps InputMethodManager to toggle or hide the keyboard.
 */
package dbx.weltavan.v9.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.util.HashMap

/**
 * KeyboardUtils
 *
 * - Purpose: Detect software keyboard visibility and toggle keyboard programmatically.
 */
class KeyboardUtils private constructor(
    private val activity: Activity,
    private var mCallback: SoftKeyboardToggleListener?,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val mRootView: View
    /**
     * Stays null until the first layout pass, so the first state is always reported and later
     * passes report only changes.
     */
    private var prevValue: Boolean? = null
    private val mScreenDensity = activity.resources.displayMetrics.density

    init {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The first child of android.R.id.content is the activity's own layout, so the content
        // view must already be set before construction.
        mRootView = content.getChildAt(0)
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    interface SoftKeyboardToggleListener {
        /**
         * Called when keyboard visibility toggles.
         * [isVisible] - true if keyboard visible
         * [heightDiff] - height in pixels below the visible frame, excluding the navigation bar
         */
        fun onToggleSoftKeyboard(isVisible: Boolean, heightDiff: Int)
    }

    // The keyboard counts as visible when the hidden height exceeds MAGIC_NUMBER dp.
    override fun onGlobalLayout() {
        val r = Rect()
        mRootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = mRootView.rootView.height
        // Counts everything outside the visible frame, including the system bars. For example, a
        // root of 2400 px and a frame from 80 to 1500 gives 980 px, which is about 356 dp at
        // density 2.75, so the keyboard counts as visible.
        val heightDiff = screenHeight - (r.bottom - r.top)
        val heightWithNavigationBar = mRootView.rootView.height - r.bottom
        // Uses only the space below the frame: 2400 - 1500 = 900 px, and with a 132 px navigation
        // bar 768 px is reported.
        val heightWithoutNavigationBar = heightWithNavigationBar - getNavigationBarHeight(mRootView.context)
        val isVisible = heightDiff / mScreenDensity > MAGIC_NUMBER

        mCallback?.let {
            // While there is no callback, nothing is reported and prevValue is left unchanged.
            if (prevValue == null || isVisible != prevValue) {
                prevValue = isVisible
                it.onToggleSoftKeyboard(isVisible, heightWithoutNavigationBar)
            }
        }
    }

    private fun getNavigationBarHeight(context: android.content.Context): Int {
        var result = 0
        // Returns 0 when the platform dimension is not found, and the bar height is then taken as
        // 0.
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun removeListener() {
        mCallback = null
        // Clearing the callback as well stops any layout pass that is still in flight from
        // reporting.
        mRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        private const val MAGIC_NUMBER = 200
        private val sListenerMap = HashMap<SoftKeyboardToggleListener?, KeyboardUtils>()

        fun addKeyboardToggleListener(act: Activity, listener: SoftKeyboardToggleListener?) {
            // Detaches any earlier instance so the same listener never receives duplicate
            // callbacks. A null listener is also a valid key.
            removeKeyboardToggleListener(listener)
            sListenerMap[listener] = KeyboardUtils(act, listener)
        }

        fun removeKeyboardToggleListener(listener: SoftKeyboardToggleListener?) {
            if (sListenerMap.containsKey(listener)) {
                sListenerMap[listener]!!.removeListener()
                sListenerMap.remove(listener)
            }
        }

        fun removeAllKeyboardToggleListeners() {
            for (listener in sListenerMap.keys) {
                sListenerMap[listener]?.removeListener()
            }
            // The map is cleared only after the loop, so it is not modified while its keys are
            // being iterated.
            sListenerMap.clear()
        }

        fun toggleKeyboardVisibility(context: android.content.Context) {
            val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Shows the keyboard if it is hidden and hides it if it is shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        fun forceCloseKeyboard(activeView: View) {
            val imm = activeView.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Has an effect only if the keyboard is attached to the window of the given view.
            imm.hideSoftInputFromWindow(activeView.windowToken, 0)
        }
    }
}
