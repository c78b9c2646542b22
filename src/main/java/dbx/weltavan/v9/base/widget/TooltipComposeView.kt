/*
 * A FrameLayout that inflates a layout holding a ComposeView, stays GONE until show() renders a
 * ToolTip into it, and hides on dismiss or when a shared TooltipViewModel reports not visible.
 * Arrow type and alignment come from XML attributes once, in init. The view model is found lazily
 * through the nearest BaseActivity in the context chain, so tooltips under one activity share it:
 * show() notifies it, and onAttachedToWindow collects its visible flow while STARTED. The check
 * methods show a fixed message based on a geocode result, GPS accuracy or a polygon test.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.weltavan.compose.ui.components.common.ToolTip
import com.weltavan.compose.ui.components.common.ToolTipType

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.TooltipViewModel
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.PolygonManager

import kotlinx.coroutines.launch

/**
 * 可重複使用的 Compose Tooltip
 *
 * 使用方式：在版面內宣告一個 View（會自行注入 ComposeView）
 *  <dbx.weltavan.v9.base.widget.TooltipComposeView
 *      android:id="@+id/pickupTooltip"
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content" />
 *
 * 呼叫：findViewById<TooltipComposeView>(R.id.pickupTooltip).show("要顯示的文字")
 */
class TooltipComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var type: ToolTipType = ToolTipType.DOWN
    private var arrowAlignment: Alignment.Horizontal = Alignment.CenterHorizontally

    /**
     * Resolved on first use; any failure, including having no BaseActivity, is logged and yields
     * null, so show() and hide() still work without the shared visibility.
     */
    private val viewModel: TooltipViewModel? by lazy {
        runCatching {
            // Unwraps ContextWrapper layers one by one; the sequence ends when a context is not a
            // wrapper.
            val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
                .filterIsInstance<BaseActivity>()
                .firstOrNull()
            if (activity != null) {

                val provider = ViewModelProvider(activity)
                provider.get(TooltipViewModel::class.java)
            } else {
                throw IllegalStateException("TooltipComposeView must be placed under a BaseActivity")
            }
        }.onFailure { e ->
            CrashlyticsUtil.recordLogBeforeCrash("TooltipComposeView:initViewModel error $e")

        }.getOrNull()
    }

    private val composeView: ComposeView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_tooltip_compose, this, true)
        composeView = view.findViewById(R.id.innerComposeView)
        // Hidden until show() is called.
        visibility = GONE

        attrs?.let { a ->
            val arr = context.obtainStyledAttributes(a, R.styleable.TooltipComposeView, defStyleAttr, 0)
            // Defaults to the DOWN ordinal; an ordinal past the enum's end falls back to DOWN
            // through getOrNull below.
            val typeOrdinal = arr.getInt(R.styleable.TooltipComposeView_ttcv_type, ToolTipType.DOWN.ordinal)
            // 1 maps to Start, 2 to End, and 0 or any other value to CenterHorizontally.
            val alignmentInt = arr.getInt(R.styleable.TooltipComposeView_ttcv_arrowAlignment, 0)
            // Both values are read into locals first, so the typed array can be recycled before
            // they are used.
            arr.recycle()
            type = ToolTipType.values().getOrNull(typeOrdinal) ?: ToolTipType.DOWN
            arrowAlignment = when (alignmentInt) {
                1 -> Alignment.Start
                2 -> Alignment.End
                else -> Alignment.CenterHorizontally
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a false emission hides this view; a true emission does nothing. Without a view-tree
        // lifecycle owner, nothing is collected.
        viewModel?.let { vm ->
            val owner = findViewTreeLifecycleOwner() ?: return@let
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    vm.visible.collect { visible ->
                        if (!visible) hide()
                    }
                }
            }
        }
    }

    fun show(
        text: String,
        modifier: Modifier = Modifier.wrapContentWidth().padding(start = 12.dp, end = 12.dp)
    ) {
        // Both this view and the inner ComposeView are raised so the tooltip draws above its
        // siblings.
        visibility = VISIBLE
        bringToFront()
        val owner = findViewTreeLifecycleOwner()
        composeView.bringToFront()
        composeView.isTransitionGroup = true
        // Content is set only when a lifecycle owner exists; otherwise the view turns visible with
        // whatever content it already had.
        owner?.let {
            composeView.setContent {
                ToolTip(
                    modifier = modifier,
                    text = text,
                    toolTipType = type,
                    horizontal = arrowAlignment,
                    visible = true,
                    onDismiss = { hide() },
                )
            }
        }
        // The accessibility description is updated even when the content was not replaced.
        composeView.contentDescription = text
        viewModel?.show()
    }

    fun show(@StringRes textResId: Int) {
        show(context.getString(textResId))
    }

    fun hide() {
        visibility = GONE
    }

    /*
    檢核無上車的地址
     */
    fun checkNoAddress(
        gisGeocodeObj: GISGeocodeObj?
    ) {
        // The empty apply returns its non-null receiver, so the message is shown only when the
        // geocode object is null.
        gisGeocodeObj?.apply {
        } ?: show(R.string.super_app_pickup_tool_tips_no_location_error_msg)
    }


    /*
    檢核GPS精準度
     */
    fun checkGpsAccuracy() {
        // The message is shown when the manager's check returns true.
        if (MainMapManager.checkGpsAccuracy(WeltaVanApplication.context)) {
            show(R.string.super_app_pickup_tool_tips_distance)
        }
    }

    private val polygonManager: PolygonManager by lazy {
        PolygonManager()
    }

    fun checkTrafficControlArea(
        gisGeocodeObj: GISGeocodeObj?,
        @StringRes textResId: Int = R.string.super_app_pickup_tool_tips_traffic_control_area_pickup
    ) {
        val lat: Double? = gisGeocodeObj?.lat
        val lng: Double? = gisGeocodeObj?.lng
        val addrId = gisGeocodeObj?.addrId
        // Both coordinates are required; a null addrId is passed on to the polygon check
        // unchanged.
        if (lat != null && lng != null) {
            if (polygonManager.checkIsNeedDrawPolygon(lat, lng, addrId)) {
                show(textResId)
            }
        }
    }


}
