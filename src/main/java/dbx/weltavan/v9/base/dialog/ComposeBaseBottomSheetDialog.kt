package dbx.weltavan.v9.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame

/**
 * Base Compose BottomSheetDialog.
 *
 * This abstract class provides a reusable foundation for Compose-based
 * BottomSheetDialogs. It standardizes draggable behavior, the initial sheet
 * state and layout structure so that subclasses only need to focus on
 * implementing their content and call-to-action (CTA) composables.
 *
 * Subclasses should:
 * - Implement [sheetTitle] to return a title string.
 * - Implement [SheetContent] and [SheetCta] as composable regions.
 * - Override [isCloseable] and [isDraggable] only if special behaviors are needed.
 */
abstract class ComposeBaseBottomSheetDialog : BottomSheetDialogFragment() {

    // ---- Hooks for subclasses ------------------------------------------------------------

    @Composable
    protected abstract fun SheetContent()

    @Composable
    protected abstract fun SheetCta()

    /** Return the initial state of the bottom sheet. */
    @BottomSheetBehavior.State
    protected open fun initialState(): Int {
        return BottomSheetBehavior.STATE_EXPANDED
    }

    /** return the sheet is draggable or not */
    protected open fun isDraggable(): Boolean {
        // By default the sheet cannot be swiped to resize or dismiss it.
        return false
    }

    /** return the sheet is closeable or not */
    protected open fun isCloseable(): Boolean {
        return true
    }

    /** return the value of sheet title */
    protected abstract fun sheetTitle(): String

    protected open val sheetContentPadding: PaddingValues? = null

    protected open fun onClose() {
        // This allows dismissing after the state is saved without throwing; the dismissal is not
        // restored on recreation.
        dismissAllowingStateLoss()
    }

    // ---- Lifecycle -------------------------------------------------------------------------

    /** Only expanded, collapsed and half expanded are allowed; anything else falls back to expanded. */
    private fun safeInitialState(): Int {
        // Dragging and settling are transient states, and setting them on the behavior throws.
        // Hidden is also mapped to expanded, so the sheet never starts invisible.
        val requestedState = initialState()
        return when (requestedState) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> requestedState

            else -> BottomSheetBehavior.STATE_EXPANDED
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The title and close flag are read during composition, so subclasses can base them on
        // their own state.
        return ComposeView(requireContext()).apply {
            setContent {
                BaseBottomSheetFrame(
                    title = sheetTitle(),
                    showClose = isCloseable(),
                    onCloseClick = { onClose() },
                    content = { SheetContent() },
                    bottomContent = { SheetCta() },
                    contentPadding = sheetContentPadding
                )

            }
        }
    }

    /**
     * The dialog and its behavior exist by onStart. This runs on every start, so returning to the
     * screen resets the sheet to its initial state.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.also { bs ->
            bs.behavior.isDraggable = isDraggable()
            bs.behavior.state = safeInitialState()
        }
    }
}
