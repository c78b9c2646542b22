/*
 * Adds a draggable round button that opens the Chucker traffic list to each activity once install
 * has registered the single instance for lifecycle callbacks. Each new activity gets a button
 * unless it is one of Chucker's own, and the button is tracked in activeButtons until the activity
 * is destroyed. The position is shared through savedLeftInApp and savedBottomInApp: drags, pauses
 * and destruction write it, and creation and resume read it back, held above the bottom system
 * bar. Visibility is a companion flag that toggleVisibility flips and refreshAllActivities applies
 * to tracked buttons.
 */
package com.business.globalexpress.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.chuckerteam.chucker.api.Chucker

import kotlin.math.abs

class DebugChuckerOverlay private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Keeps each activity and its button until removeFrom drops the entry; refreshAll walks these
     * values.
     */
    private val activeButtons = mutableMapOf<Activity, View>()
    /**
     * Pixel margins shared by every activity; they stay null until a button has been dragged,
     * paused or destroyed.
     */
    private var savedLeftInApp: Int? = null
    private var savedBottomInApp: Int? = null

    private fun attachButton(activity: Activity) {
        // Chucker's own activities get no button.
        val hasChuckerInName = activity.javaClass.name.startsWith("com.chuckerteam.chucker")
        if (hasChuckerInName) return

        val decorView = activity.window?.decorView as? ViewGroup ?: return
        // The tag lookup stops a second button from being added to a decor view that already has
        // one.
        if (decorView.findViewWithTag<View>(TAG) != null) return

        val density = activity.resources.displayMetrics.density
        // The size is 56 dp and the margin 16 dp; at density 2.0 this gives a 112 px button with
        // 32 px margins.
        val sizePx = (56 * density).toInt()
        val marginPx = (16 * density).toInt()

        // Soft translucent background for app-like FAB while keeping icon opaque
        val softBackground = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(activity, android.R.color.holo_blue_light))
            alpha = 122 // ~48% opacity background; icon/elevation remain unchanged
        }

        val button = AppCompatImageButton(activity).apply {
            tag = TAG
            contentDescription = "Open Chucker"
            setImageResource(android.R.drawable.ic_menu_info_details)
            imageTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            background = softBackground
            scaleType = ImageView.ScaleType.CENTER
            elevation = 12f
            isClickable = true
            isFocusable = true
            // The flag is read once here; later toggles reach this button only through
            // refreshAllActivities.
            visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                // Always use application context and explicit Chucker launch flags
                try {
                val appContext = activity.applicationContext
                    val intent = Chucker.getLaunchIntent(appContext).apply {
                        // Starting an activity from the application context requires NEW_TASK, so
                        // the flag is needed for the startActivity call below.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.applicationContext.startActivity(intent)
                } catch (_: Throwable) {
                    // Avoid crashing if Chucker cannot be opened for any reason
                    Toast.makeText(activity, "Unable to open Chucker", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Position at bottom-left with deterministic Gravity
        val initialInsets = ViewCompat.getRootWindowInsets(decorView)
        // The root insets are null until the decor is attached, which is often the case during
        // onCreate; the bottom then starts at 0.
        val initialBottom = initialInsets
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.let { it.bottom } ?: 0
        // The insets listener and the drag handler both capture this value, so both clamp against
        // the latest bar height.
        var lastSafeBottom = initialBottom

        val savedLeft = savedLeftInApp
        val savedBottom = savedBottomInApp
        val initialBottomMargin = maxOf(marginPx, lastSafeBottom)
        val lp = FrameLayout.LayoutParams(sizePx, sizePx, Gravity.BOTTOM or Gravity.START).apply {
            // Prefer the larger of margin or system bar insets so button is above the bar
            setMargins(marginPx, marginPx, marginPx, initialBottomMargin)
            // Either saved value on its own starts the restore; the missing one takes its default.
            if (savedLeft != null || savedBottom != null) {
                // Clamp restored values to avoid negative margins
                val restoredLeft = (savedLeft ?: marginPx).coerceAtLeast(0)
                // With a 48 px bar, a saved bottom of 20 becomes 48, and a missing left falls back
                // to the normal margin.
                val restoredBottom = (savedBottom ?: initialBottomMargin).coerceAtLeast(lastSafeBottom)
                setMargins(restoredLeft, marginPx, marginPx, restoredBottom)
            }
        }

        // Keep button above the system bar (if any) across inset changes
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Work happens only when the bar height actually changes.
            if (bottom != lastSafeBottom) {
                lastSafeBottom = bottom
                val current = button.layoutParams as FrameLayout.LayoutParams
                val desiredBottom = maxOf(marginPx, bottom)
                // The margin is only raised; a shrinking bar leaves a dragged button where the
                // user put it.
                if (current.bottomMargin < desiredBottom) {
                    current.bottomMargin = desiredBottom
                    button.layoutParams = current
                }
            }
            // Passes the insets on to the decor view's own handling and returns its result.
            ViewCompat.onApplyWindowInsets(v, insets)
        }

        // Drag support (lightweight): follows finger and constrains within parent
        var downRawX = 0f
        var downRawY = 0f
        var lastRawX = 0f
        var lastRawY = 0f
        var isDragging = false
        // The finger must move 8 dp from the down point on either axis before the move counts as a
        // drag.
        val touchSlop = 8f * density

        button.setOnTouchListener { v, event ->
            val parent = v.parent as? ViewGroup ?: return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    lastRawX = downRawX
                    lastRawY = downRawY
                    isDragging = false
                    // Returning false lets the button's normal touch handling run, so a tap with
                    // no drag still reaches the click listener.
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val totalDx = event.rawX - downRawX
                    val totalDy = event.rawY - downRawY
                    if (!isDragging && (abs(totalDx) > touchSlop || abs(totalDy) > touchSlop)) {
                        isDragging = true
                    }
                    // Use incremental deltas so the view moves 1:1 with finger
                    val deltaX = event.rawX - lastRawX
                    val deltaY = event.rawY - lastRawY
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    if (isDragging) {
                        val currentLp = v.layoutParams as FrameLayout.LayoutParams
                        // Compute new margins based on "current position" with bottom gravity
                        val newLeft = (currentLp.leftMargin + deltaX.toInt())
                        // Screen y grows downward while the margin counts up from the bottom, so a
                        // finger moving 10 px up adds 10 to the bottom margin.
                        val newBottom = (currentLp.bottomMargin - deltaY.toInt())
                        val maxLeft = parent.width - v.width
                        val maxBottom = parent.height - v.height
                        val clampedLeft = newLeft.coerceIn(0, maxLeft)
                        // The lower bound keeps a dragged button above the system bar.
                        val clampedBottom = newBottom.coerceIn(lastSafeBottom, maxBottom)

                        currentLp.gravity = Gravity.BOTTOM or Gravity.START
                        currentLp.leftMargin = clampedLeft
                        currentLp.bottomMargin = clampedBottom
                        v.layoutParams = currentLp
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Consuming the up event after a drag keeps it from the view's own handling,
                    // so a drag does not also open Chucker.
                    val consumed = isDragging
                    isDragging = false
                    if (consumed) {
                        // Persist final position for all activities
                        val lpFinal = v.layoutParams as FrameLayout.LayoutParams
                        savedLeftInApp = lpFinal.leftMargin
                        savedBottomInApp = lpFinal.bottomMargin
                    }
                    consumed
                }
                else -> false
            }
        }

        // Added straight to the decor view, so it is drawn over the activity's content.
        decorView.addView(button, lp)
        activeButtons[activity] = button
    }

    private fun refreshAll() {
        val vis = if (isOverlayVisible) View.VISIBLE else View.GONE
        // Only buttons of activities still tracked in the map change.
        for (btn in activeButtons.values) btn.visibility = vis
    }

    /**
     * The button is built on create; resume then moves it to the shared saved margins.
     */
    override fun onActivityCreated(a: Activity, s: Bundle?) { attachButton(a) }
    override fun onActivityStarted(a: Activity) {}
    /**
     * Resume applies the shared saved margins. With nothing saved, the left margin becomes zero and
     * the bottom one sits on the system bar.
     */
    override fun onActivityResumed(a: Activity) { restoreButtonPosition(a) }
    /**
     * Pausing stores this button's margins so the next activity that resumes starts from the same
     * spot.
     */
    override fun onActivityPaused(a: Activity) { updateSavedPosition(a) }
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The position is saved before removal, because the tagged button can no longer be found
        // afterwards.
        updateSavedPosition(activity)
        removeFrom(activity)
    }

    private fun updateSavedPosition(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val current = decor.findViewWithTag<View>(TAG) ?: return
        val lp = current.layoutParams as? FrameLayout.LayoutParams ?: return
        savedLeftInApp = lp.leftMargin
        savedBottomInApp = lp.bottomMargin
    }

    private fun restoreButtonPosition(a: Activity) {
        val decor = a.window?.decorView as? ViewGroup ?: return
        val current = decor.findViewWithTag<View>(TAG) ?: return
        val lp = current.layoutParams as? FrameLayout.LayoutParams ?: return
        // Restore saved margins, falling back to zero, clamped to this screen and above its bar
        val metrics = a.resources.displayMetrics
        // Before the first layout the decor view reports zero size, so the display metrics are
        // used.
        val parentWidth = if (decor.width > 0) decor.width else metrics.widthPixels
        val parentHeight = if (decor.height > 0) decor.height else metrics.heightPixels
        val barBottom = ViewCompat.getRootWindowInsets(decor)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        // With a 1080 px parent and a 112 px button, the left margin is held within 0 to 968.
        lp.leftMargin = (savedLeftInApp ?: 0).coerceIn(0, (parentWidth - lp.width).coerceAtLeast(0))
        lp.bottomMargin = (savedBottomInApp ?: 0)
            .coerceIn(barBottom, (parentHeight - lp.height).coerceAtLeast(barBottom))
        current.layoutParams = lp
    }

    private fun removeFrom(a: Activity) {
        val decor = a.window?.decorView as? ViewGroup ?: return
        val current = decor.findViewWithTag<View>(TAG) ?: return
        decor.removeView(current)
        activeButtons.remove(a)
    }

    companion object {
        @Volatile
        private var instance: DebugChuckerOverlay? = null
        @Volatile
        private var isOverlayVisible: Boolean = true
        private const val TAG = "chucker_debug_fab"

        /**
         * Only a call made while no instance exists creates one and registers it; later calls do
         * nothing.
         */
        fun install(app: Application) {
            if (instance == null) {
                instance = DebugChuckerOverlay().also {
                    app.registerActivityLifecycleCallbacks(it)
                }
            }
        }

        fun toggleVisibility() {
            // Flipping the flag alone does not change existing buttons; refreshAllActivities
            // applies it.
            isOverlayVisible = !isOverlayVisible
        }

        fun isVisible(): Boolean = isOverlayVisible

        fun refreshAllActivities() {
            // This does nothing before install has run.
            instance?.refreshAll()
        }
    }
}
