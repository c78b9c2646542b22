/*
 * Sets up the ride-setting screen on the first attach. It measures the status bar, installs the
 * Compose content with that height, and starts collecting view-model UI events for the fragment to
 * handle. Last, it asks the view model for an initial update.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason
import kotlinx.coroutines.launch

/**
 * One-shot attach listener: sets up the Compose content once the view is attached.
 */
class RideSettingFragmentDoOnAttachListener(
    private val attachedView: View,
    private val fragment: RideSettingFragment,
    private val composeView: ComposeView,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing the listener first means later re-attachments neither rebuild the content nor
        // start a second event collector.
        attachedView.removeOnAttachStateChangeListener(this)
        // Falls back to 0 px when the fragment has no view.
        val statusBarHeight = fragment.view?.let(StatusBarUtil::getStatusBarHeightPx) ?: 0
        composeView.setContent {
            fragment.RideSettingContent(composeView = composeView, statusBarHeightPx = statusBarHeight)
        }
        // Scoped to the view lifecycle, so collection ends when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.uiEvent.collect { event -> fragment.handleUiEvent(event) }
        }
        fragment.viewModel.handleUpdate(UpdateReason.Init(true))
    }

    /**
     * Nothing to do on detach.
     */
    override fun onViewDetachedFromWindow(v: View) = Unit
}
