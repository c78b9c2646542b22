package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.util.StatusBarColor
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun scheduleListScreenToast(state: MutableState<WeltaVanV9Toast?>): WeltaVanV9Toast? {
    return state.value
}

// Runs the pull-to-refresh action inside the given scope
private fun launchPullRefresh(scope: CoroutineScope, action: () -> Unit) {
    // Returns without waiting; the action runs in the launched coroutine.
    scope.launch {
        action()
    }
}

@Composable
private fun SetAutoUpdateView(isUpdating: Boolean) {
    // Both branches set the status bar color, so it goes back to white once updating ends instead
    // of staying gray.
    if (isUpdating) {
        val view = LocalView.current
        StatusBarColor(ContextCompat.getColor(view.context, R.color.dusty_gray), true)
        // A full-size surface of 40% black dims the screen while updating.
        Surface(modifier = Modifier.fillMaxSize(), color = black.copy(alpha = 0.4f)) {
            AutoUpdatingContent()
        }
    } else {
        val view = LocalView.current
        StatusBarColor(ContextCompat.getColor(view.context, R.color.white), true)
    }
}

/**
 * Called as AutoUpdatingContent() through operator invoke.
 */
private object AutoUpdatingContent {
    @Composable
    operator fun invoke() {
    }
}
