/*
 * Base bottom sheet dialog that other dialogs extend. In onCreate it injects a shared CommonBean
 * through a lazily built Dagger component, and it saves and restores that bean with the fragment
 * state. Once the dialog is shown, a show listener finds the Material sheet view and forces it
 * fully expanded with zero peek height, so dragging it down to collapsed closes the dialog through
 * the sheet callback. Subclasses use helpers to size the sheet, allow dragging before showing, pad
 * a root view above the keyboard and hook back presses. The show and dismiss overrides skip work
 * once the FragmentManager has saved state or been destroyed.
 */
package dbx.weltavan.v9.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.callcar.extension.onRestoreInstance
import dbx.weltavan.v9.callcar.extension.saveInstanceState
import dbx.weltavan.v9.payment.discount.di.DaggerWeltaVanV9BottomSheetDialogComponent
import dbx.weltavan.v9.payment.discount.di.WeltaVanV9BottomSheetDialogComponent
import dbx.weltavan.v9.payment.views.handleBackPressed
import javax.inject.Inject

abstract class WeltaVanV9BottomSheetDialog: BottomSheetDialogFragment() {

    private val TAG = "TaiwanTaxiV9BottomSheetDialog"

    /**
     * Built on first access, so it needs an attached activity whose application is
     * WeltaVanApplication.
     */
    val baseComponent: WeltaVanV9BottomSheetDialogComponent by lazy {
        DaggerWeltaVanV9BottomSheetDialogComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    @Inject lateinit var baseCommonBean: CommonBean

    /**
     * Read only when the dialog is shown, so setDialogDraggable takes effect only if it is called
     * before show; later calls never reach the behavior that is already configured.
     */
    private var isDraggable = false

    /**
     * Runs after onCreate, so baseCommonBean is already injected by the time it is saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        baseCommonBean.saveInstanceState(outState, baseCommonBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the restore below, because baseCommonBean is lateinit and is
        // only assigned here.
        baseComponent.inject(this)
        baseCommonBean.onRestoreInstance(savedInstanceState, baseCommonBean)
    }

    /**
     * The sheet view only exists after the dialog is shown, so behavior setup waits for the show
     * listener.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setOnShowListener { setupListeners(it) }
    }

    private fun setupListeners(it: DialogInterface) {
        // Only a Material BottomSheetDialog holds the design_bottom_sheet view; any other dialog,
        // or a missing view, leaves the behavior untouched.
        if(it is BottomSheetDialog){
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            if(bottomSheet != null){
                BottomSheetBehavior.from(bottomSheet).apply {
                    addBottomSheetCallback(mBottomSheetCallback)
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // With no peek height the collapsed state shows nothing, and the callback
                    // below turns that state into a dismissal.
                    peekHeight = 0
                    // The qualified this reads the fragment's flag, not the behavior's own
                    // isDraggable property.
                    isDraggable = this@WeltaVanV9BottomSheetDialog.isDraggable
                }
            }
        }
    }

    fun setTransparentBackground() {
        // With no view yet, parent is null, the is check fails and nothing changes.
        view?.parent.let {parent ->
            if (parent is View) {
                parent.setBackgroundColor(
                    ContextCompat.getColor(parent.context, R.color.transparent)
                )
            }
        }
    }

    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 這邊可以依需求去調整不同狀態的狀況
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The state-loss variant lets a drag-to-collapse close the dialog even after
                    // state was saved, and it bypasses the guard in dismiss below.
                    dismissAllowingStateLoss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    fun setDialogHeight(view: View, persent: Float){
        // Multiplies the fraction by the screen height from ScreenUtil, e.g. 0.6 on a 2000 px
        // screen gives 1200 px; the view must already have layout params.
        view.layoutParams.height = (persent * ScreenUtil().getScreenHeight()).toInt()
    }

    fun setDialogDraggable(isDraggable: Boolean){
        this.isDraggable = isDraggable
    }

    fun setDialogToAdjustResize(dialog: Dialog?, rootView: View) {
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the keyboard height is the bottom of the IME inset reported on the
                // decor view.
                ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                    val keyboardHeight = insets.getInsets(
                        WindowInsetsCompat.Type.ime()
                    ).bottom
                    rootView.setPadding(
                        0, 0, 0, keyboardHeight
                    )
                    // Returning the insets unchanged lets child views still receive them.
                    insets
                }
            } else {
                rootView.viewTreeObserver.addOnGlobalLayoutListener {
                    val frame = Rect()
                    rootView.getWindowVisibleDisplayFrame(frame)
                    val navigationBarHeight = ScreenUtil().getNavigationBarHeight(rootView)
                    // Below API 30 the keyboard height is inferred from the visible frame: root
                    // height 2400, visible bottom 1500 and a 100 px navigation bar give 800 px.
                    val keyboardHeight = rootView.rootView.height - frame.bottom - navigationBarHeight
                    // When the keyboard is hidden the difference can go negative, so it is clamped
                    // to zero padding.
                    val bottomHeight = keyboardHeight.coerceAtLeast(0)
                    rootView.setPadding(0, 0, 0, bottomHeight)
                }
            }
        }
    }

    fun handleBackPressed(setFinishResult: () -> Unit) {
        // 解讀點擊返回時要做的事
        view?.handleBackPressed {
            // Nothing is registered when the fragment has no view, such as before onCreateView or
            // after onDestroyView.
            setFinishResult.invoke()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A show committed after state is saved would throw, so the call is skipped and the dialog
        // simply does not appear.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        // 只在已附加且 FragmentManager 尚未保存狀態或銷毀時關閉
        if(isAdded && !parentFragmentManager.isStateSaved && !parentFragmentManager.isDestroyed){
            super.dismiss()
        }
    }
}
