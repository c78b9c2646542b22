/*
 * Adds a translucent, draggable button to the decor view of each created activity except Chucker's
 * own screens, and tapping it opens Chucker. A single instance, created by install, receives
 * activity lifecycle callbacks. Companion state holds the visibility flag, which is read from and
 * written to a DataStore preference on a main-thread coroutine scope. The dragged position lives
 * in two instance fields shared by all activities: it is saved on drag end, pause and destroy,
 * then reapplied on resume. toggleVisibility only flips and persists the flag, so live buttons
 * change only when refreshAllActivities runs afterward.
 */
package dbx.weltavan.v9.debug

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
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
import androidx.datastore.preferences.core.edit

import com.chuckerteam.chucker.api.Chucker

import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.getLocalDataStore
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey

import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Floating, draggable button that opens Chucker. Visibility is persisted in DataStore
 * and toggled via [toggleVisibility]; [refreshAllActivities] applies the current
 * value to every live button.
 */
internal class DebugChuckerOverlay private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Last left and bottom margins in pixels, shared by every activity. Both are null until the
     * first drag end, pause or destroy, and they are always written together.
     */
    private var savedLeftInApp: Int? = null
    private var savedBottomInApp: Int? = null
    /**
     * Buttons keyed by their activity, added when attached and removed on destroy; refreshAll
     * walks this map to apply the visibility flag.
     */
    private val activeButtons = mutableMapOf<Activity, View>()

    companion object {
        private const val TAG = "chucker_debug_fab"
        // Set by the first install call only; later calls just replace appRef.
        @Volatile internal var instance: DebugChuckerOverlay? = null
        // Held weakly, and persistOverlayVisibility drops the write when the application has been
        // collected or install never ran.
        private var appRef: WeakReference<Application>? = null
        // The main-thread dispatcher lets refreshAll touch views on the UI thread, and the
        // SupervisorJob keeps one failed launch from cancelling the others.
        private val overlayScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        // In-memory mirror of the persisted preference.
        @Volatile internal var isOverlayVisible: Boolean = false

        fun install(app: Application) {
            // appRef is refreshed before the early return, so a repeat call still updates the
            // target for later writes.
            appRef = WeakReference(app)
            // Idempotent: lifecycle callbacks are registered only once.
            if (instance != null) return
            val inst = DebugChuckerOverlay()
            instance = inst
            app.registerActivityLifecycleCallbacks(inst)
            // Load initial value from DataStore and apply it to any live button.
            overlayScope.launch {
                // Until this read finishes the flag stays false, so buttons attached earlier start
                // hidden and are corrected by the refresh that follows.
                isOverlayVisible = readOverlayVisibility(app)
                instance?.refreshAll()
            }
        }

        fun toggleVisibility() {
            // Flip the in-memory flag and persist the new value.
            isOverlayVisible = !isOverlayVisible
            // The write is asynchronous and its failures are swallowed; no live button changes
            // here, so callers follow with refreshAllActivities.
            persistOverlayVisibility(isOverlayVisible)
        }

        /**
         * Read-only mirror of the persisted visibility.
         */
        fun isVisible(): Boolean = isOverlayVisible

        /**
         * Forces all currently-live overlay buttons to pick up [isVisible].
         */
        fun refreshAllActivities() {
            instance?.refreshAll()
        }

        // Yields false when the key is absent, when the flow ends empty or when reading throws, so
        // an unreadable store leaves the overlay hidden.
        private suspend fun readOverlayVisibility(app: Application): Boolean = try {
            app.getLocalDataStore().data
                .map { prefs -> prefs[PreferenceDataStoreKey.DEBUG_CHUCKER_OVERLAY_VISIBLE] ?: false }
                .firstOrNull() ?: false
        } catch (_: Throwable) {
            false
        }

        private fun persistOverlayVisibility(value: Boolean) {
            val app = appRef?.get() ?: return
            overlayScope.launch {
                runCatching {
                    app.getLocalDataStore().edit { prefs ->
                        prefs[PreferenceDataStoreKey.DEBUG_CHUCKER_OVERLAY_VISIBLE] = value
                    }
                }
            }
        }
    }

    private fun refreshAll() {
        val visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
        activeButtons.values.forEach { it.visibility = visibility }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        attachButton(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The position is saved before removal, because removeFrom detaches the view whose margins
        // hold it.
        updateSavedPosition(activity)
        removeFrom(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume reapplies the app-wide position, so a button dragged in one screen shows at the
        // same spot when returning to another.
        restoreButtonPosition(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The outgoing activity saves its margins here, before the next activity resumes and reads
        // them.
        updateSavedPosition(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit

    private fun attachButton(activity: Activity) {
        // Skip the Chucker screen itself so the FAB never floats over our debug UI.
        if (activity.javaClass.name.startsWith("com.chuckerteam.chucker")) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        // Guards against adding a second button to a decor that already has one.
        if (decor.findViewWithTag<View>(TAG) != null) return

        val density = activity.resources.displayMetrics.density
        // 56 dp and 16 dp converted to pixels; at density 2.75 these are 154 and 44.
        val sizePx = (56f * density).toInt()
        val marginPx = (16f * density).toInt()

        val blueBg = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(activity, R.color.secondary_blue1))
            // 255 * 0.48 = 122.4, truncated to an alpha of 122 out of 255.
            alpha = (255 * 0.48f).toInt()
        }

        val button = AppCompatImageButton(activity).apply {
            tag = TAG
            contentDescription = "Open Chucker"
            setImageResource(android.R.drawable.ic_menu_info_details)
            imageTintList = ColorStateList.valueOf(Color.WHITE)
            background = blueBg
            scaleType = ImageView.ScaleType.CENTER
            elevation = 12f
            isClickable = true
            isFocusable = true
            // Initial paint honours current visibility; refreshAll() overwrites this
            // for every live button.
            visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                try {
                    // The launch uses the application context, which needs FLAG_ACTIVITY_NEW_TASK
                    // to start an activity; any failure shows a toast instead of propagating.
                    val intent = Chucker.getLaunchIntent(activity.applicationContext)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.applicationContext.startActivity(intent)
                } catch (_: Throwable) {
                    Toast.makeText(activity, "Unable to open Chucker", Toast.LENGTH_SHORT).show()
                }
            }
        }

        var navBarHeight = 0
        // Root insets are null while the decor is not yet attached to a window, so navBarHeight
        // can start at 0 here and is corrected later by the insets listener below.
        ViewCompat.getRootWindowInsets(decor)?.getInsets(WindowInsetsCompat.Type.systemBars())?.let {
            navBarHeight = it.bottom
        }

        // Reuse the last dragged position, if any.
        val savedLeft = savedLeftInApp
        val savedBottom = savedBottomInApp
        val hasSavedPosition = savedLeft != null || savedBottom != null

        val params = FrameLayout.LayoutParams(sizePx, sizePx, Gravity.BOTTOM or Gravity.START).apply {
            // The bottom margin clears the system bar: with a 44 px margin and a 132 px bar inset
            // it becomes 132.
            val bottomMargin = marginPx.coerceAtLeast(navBarHeight)
            setMargins(marginPx, marginPx, marginPx, bottomMargin)
            // A saved position overrides only left and bottom, keeping left non-negative and
            // bottom above the bar inset, while top and right stay at the default margin.
            if (hasSavedPosition) {
                setMargins(
                    (savedLeft ?: marginPx).coerceAtLeast(0),
                    marginPx,
                    marginPx,
                    (savedBottom ?: bottomMargin).coerceAtLeast(navBarHeight)
                )
            }
        }

        // navBarHeight is a captured local shared with the touch listener, so an inset change here
        // also moves the lower limit used while dragging.
        ViewCompat.setOnApplyWindowInsetsListener(decor) { v, insets ->
            val newNavBarBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (newNavBarBottom != navBarHeight) {
                navBarHeight = newNavBarBottom
                val currentParams = button.layoutParams as FrameLayout.LayoutParams
                val newBottom = marginPx.coerceAtLeast(newNavBarBottom)
                // The margin is only ever raised here, so a button the user already dragged higher
                // than the bar stays where it is.
                if (currentParams.bottomMargin < newBottom) {
                    currentParams.bottomMargin = newBottom
                    button.layoutParams = currentParams
                }
            }
            // The decor view still applies the insets itself, as it would without this listener.
            ViewCompat.onApplyWindowInsets(v, insets)
        }

        var downRawX = 0f
        var downRawY = 0f
        var lastTouchX = 0f
        var lastTouchY = 0f
        var isDragging = false
        // Movement beyond 8 dp from the press point counts as a drag; at density 3 that is 24 px.
        val touchSlop = 8f * density

        button.setOnTouchListener { view, event ->
            val parentGroup = view.parent as? ViewGroup ?: return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    lastTouchX = downRawX
                    lastTouchY = downRawY
                    isDragging = false
                    // Returning false lets the button's own touch handling see the press, so a tap
                    // can still reach the click listener.
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val totalDx = event.rawX - downRawX
                    val totalDy = event.rawY - downRawY
                    if (!isDragging && (abs(totalDx) > touchSlop || abs(totalDy) > touchSlop)) {
                        isDragging = true
                    }
                    // Use incremental delta for smooth tracking.
                    val deltaX = event.rawX - lastTouchX
                    val deltaY = event.rawY - lastTouchY
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                    if (isDragging) {
                        val lp = view.layoutParams as FrameLayout.LayoutParams
                        val newLeft = lp.leftMargin + deltaX.toInt()
                        // The bottom margin is measured upward from the bottom edge, so a finger
                        // moving down (positive deltaY) lowers it.
                        val newBottom = lp.bottomMargin - deltaY.toInt()
                        val newLeftClamped = newLeft.coerceIn(0, parentGroup.width - view.width)
                        // Left stays within the parent width, and bottom stays between the bar
                        // inset and the parent height minus the button height.
                        val newBottomClamped = newBottom.coerceIn(navBarHeight, parentGroup.height - view.height)
                        lp.gravity = Gravity.BOTTOM or Gravity.START
                        lp.leftMargin = newLeftClamped
                        lp.bottomMargin = newBottomClamped
                        view.layoutParams = lp
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val wasDrag = isDragging
                    isDragging = false
                    if (wasDrag) {
                        val lp = view.layoutParams as FrameLayout.LayoutParams
                        // Saved app-wide, so buttons attached in later activities start from here.
                        savedLeftInApp = lp.leftMargin
                        savedBottomInApp = lp.bottomMargin
                    }
                    // Returning true after a drag consumes the release so no click fires; a plain
                    // tap returns false and the click listener runs.
                    wasDrag
                }
                else -> false
            }
        }

        decor.addView(button, params)
        activeButtons[activity] = button
    }

    private fun removeFrom(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val existing = decor.findViewWithTag<View>(TAG) ?: return
        decor.removeView(existing)
        // The map entry is dropped only when the tagged view is found in the decor.
        activeButtons.remove(activity)
    }

    private fun restoreButtonPosition(activity: Activity) {
        // Nothing saved yet: keep the position chosen in attachButton.
        if (savedLeftInApp == null && savedBottomInApp == null) return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val button = decor.findViewWithTag<View>(TAG) ?: return
        val params = button.layoutParams as? FrameLayout.LayoutParams ?: return
        // If only one coordinate was ever saved, the other falls back to 0 before clamping.
        val metrics = activity.resources.displayMetrics
        // Before the first layout the decor reports a size of 0, so the display size stands in.
        val parentWidth = if (decor.width > 0) decor.width else metrics.widthPixels
        val parentHeight = if (decor.height > 0) decor.height else metrics.heightPixels
        val barBottom = ViewCompat.getRootWindowInsets(decor)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        // Each upper bound is raised to at least its lower bound, so coerceIn never gets an empty
        // range; for example, a width of 1080 and a 154 px button allow a left of 0 to 926, so a
        // saved 1000 becomes 926.
        params.leftMargin = (savedLeftInApp ?: 0)
            .coerceIn(0, (parentWidth - params.width).coerceAtLeast(0))
        params.bottomMargin = (savedBottomInApp ?: 0)
            .coerceIn(barBottom, (parentHeight - params.height).coerceAtLeast(barBottom))
        button.layoutParams = params
    }

    private fun updateSavedPosition(activity: Activity) {
        val decor = activity.window?.decorView as? ViewGroup ?: return
        // Nothing is saved when the activity has no button, such as a Chucker screen, so the
        // previous value survives.
        val params = decor.findViewWithTag<View>(TAG)?.layoutParams as? FrameLayout.LayoutParams ?: return
        savedLeftInApp = params.leftMargin
        savedBottomInApp = params.bottomMargin
    }
}
