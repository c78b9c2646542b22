/*
 * Renders a composable off screen into a bitmap and reports the outcome through the shared capture
 * state. When the state's capture flag turns true, the effect checks storage permission where
 * needed, then either asks for it or starts the capture routine. The capture routine mounts a new
 * ComposeView inside a container added to the window's root view, draws it into an ARGB bitmap
 * once it is laid out, and then detaches it. Errors raised while setting up the capture are
 * reported as Fail results.
 */
package dbx.weltavan.v9.record.widget

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat

@Composable
fun ScreenShot(
    screenCaptureState: ScreenCaptureState,
    onPermissionDenied: () -> Unit,
    content: @Composable () -> Unit,
) {
    val localView = LocalView.current
    val context = LocalContext.current
    // If no Activity is found, a Fail result is reported and the function returns before the
    // launcher and the effect are set up.
    val activity = try {
        context.findActivity()
    } catch (e: Throwable) {
        screenCaptureState.updateScreenShotState(ScreenShotResult.Fail(e))
        return
    }

    // The callback captures this composition's activity, view and content, so a granted request
    // captures the same content directly.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (!isGranted) {
            onPermissionDenied()
            screenCaptureState.updateScreenShotState(
                ScreenShotResult.Fail(
                    Exception("WRITE_EXTERNAL_STORAGE permission denied"),
                ),
            )
        } else {
            implementScreenShot(activity, localView, content, screenCaptureState)
        }
    }
    // Keyed on the flag, so the effect restarts whenever it changes, and a false value does
    // nothing.
    LaunchedEffect(screenCaptureState.capture) {
        if (!screenCaptureState.capture) return@LaunchedEffect

        // Storage permission is only requested on API 26 to 28
        if (Build.VERSION.SDK_INT in 26..28 && ContextCompat.checkSelfPermission(
                activity,
                WRITE_EXTERNAL_STORAGE,
            ) != PERMISSION_GRANTED
        ) {
            // In this branch the capture runs from the result callback once the permission is granted.
            launcher.launch(WRITE_EXTERNAL_STORAGE)
        } else {
            implementScreenShot(activity, localView, content, screenCaptureState)
        }
    }
}

/**
 * Follows baseContext through nested ContextWrappers until it reaches an Activity, and throws once
 * it reaches a context that is not a wrapper.
 */
private fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("activity not found")
}

private fun implementScreenShot(
    activity: Activity,
    localView: View,
    content: @Composable () -> Unit,
    screenCaptureState: ScreenCaptureState,
) {
    val composeView =
        ComposeView(activity).apply {
            // Width fills the container and height wraps the content, so the bitmap's height comes
            // from the content, bounded by the container.
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

    // Offscreen container attached to the root view so the content gets measured and laid out
    val frameLayout =
        FrameLayout(activity, null).apply {
            // For example, a null size with a local view measured at 1920 px gives a container
            // 1920 px tall.
            val height = screenCaptureState.getSize()?.height ?: localView.measuredHeight
            layoutParams = LayoutParams(MATCH_PARENT, height)
            addView(composeView)
        }

    // A root view that is not a ViewGroup yields null here, and then the container is never
    // attached.
    val rootView = localView.rootView as? ViewGroup
    rootView?.addView(frameLayout)

    try {
        composeView.setContent(content)

        // Draws at once only when a layout pass has already finished and none is pending;
        // otherwise it waits for the next layout.
        if (composeView.isLaidOut && !composeView.isLayoutRequested) {
            // A measured width or height of zero makes createBitmap throw, which the catch below
            // reports as Fail.
            Bitmap.createBitmap(
                composeView.measuredWidth,
                composeView.measuredHeight,
                Bitmap.Config.ARGB_8888,
            ).also { bitmap ->
                composeView.draw(Canvas(bitmap))
                screenCaptureState.updateScreenShotState(ScreenShotResult.Success(bitmap))
                cleanUp(composeView, frameLayout)
            }
        } else {
            composeView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener first makes later layout passes skip a second capture.
                    v.removeOnLayoutChangeListener(this)
                    Bitmap.createBitmap(
                        v.measuredWidth,
                        v.measuredHeight,
                        Bitmap.Config.ARGB_8888,
                    ).also { bitmap ->
                        v.draw(Canvas(bitmap))
                        screenCaptureState.updateScreenShotState(ScreenShotResult.Success(bitmap))
                        cleanUp(v as ComposeView, frameLayout)
                    }
                }
            })
        }
    } catch (e: Throwable) {
        cleanUp(composeView, frameLayout)
        screenCaptureState.updateScreenShotState(ScreenShotResult.Fail(e))
    }
}

private fun cleanUp(
    composeView: ComposeView,
    frameLayout: ViewGroup,
) {
    // Disposes the composition explicitly before the container is removed from the window.
    composeView.disposeComposition()
    frameLayout.removeAllViews()
    val rootView = frameLayout.rootView as? ViewGroup
    rootView?.removeView(frameLayout)
}
