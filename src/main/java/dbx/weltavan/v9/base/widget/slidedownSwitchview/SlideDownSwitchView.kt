/*
 * A CoordinatorLayout inflates a bottom card holding a horizontal carousel of service types, a
 * confirm button, an icon and a drop-off row. The nested Builder finds those views, wires the
 * carousel's layout manager, snap helper and spacing decoration, and owns the model list; the
 * outer view's methods forward to it. show() loads the list into the adapter, scrolls to the
 * middle item, and after a post attaches a scroll listener whose changeView drives
 * changeViewPosition. changeViewPosition updates the button text, icon and drop-off row, then
 * notifies the OnViewChangeListener. setModel only swaps the list, so it must come before show()
 * to be displayed.
 */
package dbx.weltavan.v9.base.widget.slidedownSwitchview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import dbx.weltavan.R
import dbx.weltavan.databinding.PartialBottomCardBinding
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.PagerSelectSnapHelper
import dbx.weltavan.v9.base.widget.switchRecyclerview.CenterLayoutManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.SpaceItemDecoration
import dbx.weltavan.v9.base.widget.switchRecyclerview.SwitchRecyclerScrollerListener
import dbx.weltavan.v9.base.widget.switchRecyclerview.SwitchRecyclerViewAdapter
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.SwitchViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.getDefaultSwitchViewList
import dbx.weltavan.v9.payment.views.setCallCarButtonShadowStyle

class SlideDownSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var builder: Builder
    /**
     * Property initializers and init blocks run in declaration order, so this inflation happens
     * before the init block below; the Builder's findViewById calls depend on the card already
     * being attached.
     */
    private val binding: PartialBottomCardBinding =
        PartialBottomCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The cast throws if the view is created with a context that is not an Activity; it then
        // sets the host Activity to ignore the orientation sensor.
        val activity = context as Activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        builder = Builder(this).create()
    }

    /**
     * Only replaces the Builder's list; the adapter sees it on the next show().
     */
    fun setModel(switchViewModelList:List<SwitchViewModel>){
        builder.listSwitchViewModel = switchViewModelList
    }
    fun setOnViewChangeListener(onViewChangeListener: Builder.OnViewChangeListener){
        builder.setOnViewChangeListener(onViewChangeListener)
    }

    fun show() {
        builder.show()
    }

    fun scrollToSpecificTypeView(callCarType: CallCarType) {
        builder.scrollToSpecificTypeView(callCarType)
    }

    /**
     * The constructor looks up its views from slideDownSwitchView, so it must only be built after
     * the card is inflated.
     */
    open class Builder(private var slideDownSwitchView: SlideDownSwitchView) {
        private val spaceItemDecoration: SpaceItemDecoration
        private val switchRecyclerView: RecyclerView
        private val buttonConfirm: Button
        private val buttonConfirmView: MaterialCardView
        private val imageIconView: ImageView
        private val dropOffLayout: LinearLayout
        private val snapHelper: PagerSelectSnapHelper
        var listSwitchViewModel: List<SwitchViewModel>
        private var centerLayoutManager: CenterLayoutManager
        private var switchRecyclerViewAdapter: SwitchRecyclerViewAdapter
        /**
         * Assigned only inside show()'s posted block, so it is null until that block runs; the
         * calls that use it go through ?. and are skipped while it is null.
         */
        var galleryScrollerListener: SwitchRecyclerScrollerListener? = null
        private var onViewChangeListener:OnViewChangeListener? = null

        init {
            // The 9 passed here is also subtracted from sideVisibleWidth when show() and
            // scrollToSpecificTypeView() compute their scroll offsets.
            spaceItemDecoration = SpaceItemDecoration(slideDownSwitchView.context, 9)
            val view = slideDownSwitchView
            switchRecyclerView = view.findViewById(R.id.switchView)
            buttonConfirm = view.findViewById(R.id.btn_confirm)
            buttonConfirmView = view.findViewById(R.id.btn_confirm_view)
            imageIconView = view.findViewById(R.id.image_icon)
            dropOffLayout = view.findViewById(R.id.drop_off_layout)
            snapHelper = PagerSelectSnapHelper()
            listSwitchViewModel = getDefaultSwitchViewList()
            listSwitchViewModel = getDefaultServiceTpyeList()
            snapHelper.attachToRecyclerView(switchRecyclerView)
            centerLayoutManager =
                CenterLayoutManager(slideDownSwitchView.context, RecyclerView.HORIZONTAL, false)
            // A click only smooth-scrolls the item; in this file changeViewPosition is reached
            // only through the scroll listener's changeView.
            switchRecyclerViewAdapter = object : SwitchRecyclerViewAdapter() {
                override fun onItemViewClick(position: Int, itemView: View) {
                    centerLayoutManager.smoothScrollToPosition(switchRecyclerView, null, position)
                }
            }
            switchRecyclerView.adapter = switchRecyclerViewAdapter
            switchRecyclerView.layoutManager = centerLayoutManager
            switchRecyclerView.addItemDecoration(spaceItemDecoration)

            buttonConfirmView.setCallCarButtonShadowStyle()
        }

        /**
         * Order here is carousel order; with these seven entries show() starts at index 7 / 2 = 3,
         * the TAXI entry.
         */
        private fun getDefaultServiceTpyeList(): List<SwitchViewModel> {
            return mutableListOf<SwitchViewModel>().apply {
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_microMove),
                        slideDownSwitchView.context.getString(R.string.call_car_service_button_move),
                        R.drawable.ic_home_services_moving,
                        CallCarType.MOVING
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_jumpStart),
                        slideDownSwitchView.context.getString(R.string.callCarService_button_jumpStart),
                        R.drawable.ic_home_services_plug,
                        CallCarType.JUMP_START
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_designatedDriving),
                        slideDownSwitchView.context.getString(R.string.call_car_service_button_designated_driver),
                        R.drawable.ic_home_services_designated_b,
                        CallCarType.DESIGNATED_DRIVER
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_callCarNow),
                        slideDownSwitchView.context.getString(R.string.common_title_callCarNow),
                        R.drawable.ic_home_services_taxi,
                        CallCarType.TAXI
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_dropOff),
                        slideDownSwitchView.context.getString(R.string.callCarService_button_airplane),
                        R.drawable.ic_home_services_airport,
                        CallCarType.AIRPORT_TAXI
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.callCarService_title_help),
                        slideDownSwitchView.context.getString(R.string.callCarService_button_customerInfo),
                        R.drawable.ic_home_services_assist,
                        CallCarType.ASSIST
                    )
                )
                add(
                    SwitchViewModel(
                        slideDownSwitchView.context.getString(R.string.common_title_reservation_call_car),
                        slideDownSwitchView.context.getString(R.string.callCarService_button_dropOff),
                        R.drawable.ic_home_services_booking,
                        CallCarType.BOOKING_TAXI
                    )
                )
            }
        }

        fun setOnViewChangeListener(onViewChangeListener: OnViewChangeListener):Builder {
            this.onViewChangeListener = onViewChangeListener
            return this
        }

        /**
         * Returns the outer view so calls can be chained.
         */
        fun show():SlideDownSwitchView {
            switchRecyclerViewAdapter.reset(listSwitchViewModel)
            // A var because the posted listener captures it and changeView overwrites it; integer
            // division picks the middle, for example 6 items give index 3, and an empty list gives
            // 0.
            var mCenterPosition: Int = switchRecyclerView.adapter!!.itemCount / 2
            val sideVisibleWidth = spaceItemDecoration.sideVisibleWidth
            val mOffset = sideVisibleWidth - 9

            // Posted, so this block runs after show() returns and after the scroll below has been
            // requested; mItemConsumeX is read at that point rather than now.
            switchRecyclerView.post{
                val mItemConsumeX = spaceItemDecoration.mItemConsumeX
                galleryScrollerListener = object : SwitchRecyclerScrollerListener(mCenterPosition,mItemConsumeX) {
                    override fun changeView(position: Int) {
                        mCenterPosition = position
                        changeViewPosition(position)
                    }
                }
                switchRecyclerView.addOnScrollListener(galleryScrollerListener!!)
                // Applies the item animation for the starting center position without waiting for
                // a scroll event.
                galleryScrollerListener?.setItemAnim(switchRecyclerView, mCenterPosition)
            }
            // The offset is sideVisibleWidth minus 9 pixels from the start edge; for example, a
            // sideVisibleWidth of 40 places the item at 31.
            centerLayoutManager.scrollToPositionWithOffset(mCenterPosition, mOffset)

            return slideDownSwitchView
        }

        private fun changeViewPosition(position: Int) {
            // Out-of-range positions such as -1 are ignored, leaving the current text, icon and
            // row unchanged.
            if (position < 0 || position >= listSwitchViewModel.size) return
            buttonConfirm.text = listSwitchViewModel[position].buttonText
            val activity = slideDownSwitchView.context as? Activity
            // Glide.with rejects a destroyed Activity, so the icon load is skipped while the host
            // is finishing or destroyed. With a non-Activity context the icon is never loaded,
            // although the button text above still updates.
            if ((activity != null) && !activity.isFinishing && !activity.isDestroyed) {
                Glide.with(slideDownSwitchView.context).load(listSwitchViewModel[position].imageIcon)
                    .into(imageIconView)
            }

            val model = listSwitchViewModel[position].currentCallCarType
            // The row and margin are reset first so a previous type's layout does not carry over
            // to the new selection.
            dropOffLayout.visibility = View.GONE
            (buttonConfirmView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.topMargin = 0
            }
            // These service types show the drop-off row above the confirm button
            when (model) {
                CallCarType.TAXI, CallCarType.DESIGNATED_DRIVER, CallCarType.ASSIST -> {
                    (buttonConfirmView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                        val screenUtil = ScreenUtil()
                        val context = buttonConfirmView.context
                        // The 20 dp value goes through ScreenUtil and is truncated by toInt().
                        it.topMargin = screenUtil.convertDpToPixel(20.0f, context).toInt()
                    }
                    dropOffLayout.visibility = View.VISIBLE
                }

                else -> {
                    dropOffLayout.visibility = View.GONE
                }
            }

            // The !! throws if the selected model has no currentCallCarType; the listener receives
            // that type's Int value.
            onViewChangeListener?.onSwitchViewChange(listSwitchViewModel[position].currentCallCarType!!.value)
        }

        /**
         * Searches after a post so a pending layout runs first, and stops at the first matching
         * type. If no model has that type, nothing scrolls. Before show()'s listener exists, only
         * the scroll happens and the tracked position and animation are not updated.
         */
        fun scrollToSpecificTypeView(callCarType: CallCarType) {
            switchRecyclerView.post {
                for (i in 0 until listSwitchViewModel.size) {
                    if (listSwitchViewModel[i].currentCallCarType == callCarType) {
                        val sideVisibleWidth = spaceItemDecoration.sideVisibleWidth
                        val mOffset = sideVisibleWidth - 9
                        // Nested post so the tracked position and animation are updated after the
                        // offset scroll below has been requested.
                        switchRecyclerView.post{
                            galleryScrollerListener?.updateCurrentPosition(i)
                            galleryScrollerListener?.setItemAnim(switchRecyclerView, i)
                        }
                        centerLayoutManager.scrollToPositionWithOffset(i, mOffset)
                        break
                    }
                }
            }
        }

        /**
         * Returns the same instance; the outer view calls it only so init can read as a builder
         * chain.
         */
        fun create(): Builder {
            return this
        }
        /**
         * A fun interface, so callers can pass a Kotlin lambda.
         */
        fun interface OnViewChangeListener{
            fun onSwitchViewChange(callCarType: Int)
        }
    }
    /**
     * Uses the same drop-off view the Builder found by id; each call replaces the previous click
     * listener.
     */
    fun setDropOffOnClick(onClick: (() -> Unit)) {
        binding.dropOffLayout.setOnClickListener {
            onClick.invoke()
        }
    }
    /**
     * Sets the click on the same confirm button whose text changeViewPosition updates; each call
     * replaces the previous listener.
     */
    fun setConfirmOnClick(onClick: (() -> Unit)) {
        binding.btnConfirm.setOnClickListener {
            onClick.invoke()
        }
    }
}
