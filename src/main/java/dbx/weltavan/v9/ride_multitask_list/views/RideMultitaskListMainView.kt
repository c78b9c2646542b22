/*
 * Shows a list of ride tasks in a RecyclerView, with a pinned section title laid over it, and
 * switches between a loading bar and that list. show() builds the layout manager and adapter and
 * attaches a scroll listener. The adapter's click callbacks forward to whichever listeners the two
 * setters last stored. While the list scrolls, the listener sets the pinned title from the
 * adapter's section titles and shifts the title upward as a title row reaches it, so the next
 * header seems to push it out. Updates such as setData or setChatRoomEnable reach the list only
 * after show() has created the adapter.
 */
package dbx.weltavan.v9.ride_multitask_list.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ViewRideMultitaskListMainBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.homeservice.model.TaskListUiModel
import dbx.weltavan.v9.ride_multitask_list.adapter.RideMultitaskListAdapter
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListActionClickListener
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListSearchActionClickListener
import kotlin.math.abs

class RideMultitaskListMainView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Null until show() runs, so every method that forwards to it through a safe call does nothing
     * before then.
     */
    private var rideMultitaskListAdapter: RideMultitaskListAdapter? = null

    /**
     * Read at the moment of each click rather than captured, so the setter may be called before or
     * after show(); while it is null, clicks are dropped.
     */
    private var taskListListener: TaskListActionClickListener? = null

    private var taskListSearchListener: TaskListSearchActionClickListener? = null

    private val mBinding: ViewRideMultitaskListMainBinding
    /**
     * Keeps its fields between scroll events: currentPosition stays on the last title row seen as
     * the first fully visible item until another title row takes that place.
     */
    private val onListScroll: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        var currentPosition = 0
        var findViewByPositionIsNull: Boolean = false
        var currentSectionTile: String = ""
        var targetSectionTop: Int = -1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.layoutManager is LinearLayoutManager) {
                // Uses the first fully visible row, so a row cut off at the top edge does not
                // count as the current one.
                val firstCompletelyVisibleItemPosition =
                    (if (recyclerView.layoutManager is LinearLayoutManager) {
                        (recyclerView.layoutManager as LinearLayoutManager?)
                    } else {
                        null
                    })?.findFirstCompletelyVisibleItemPosition() ?: 0
                val firstCompletelyVisibleType =
                    recyclerView.adapter?.getItemViewType(firstCompletelyVisibleItemPosition)
                // View type 1 marks a section title row
                when (firstCompletelyVisibleType) {
                    TaskListUiModel.TYPE_TITLE -> {
                        currentPosition = firstCompletelyVisibleItemPosition
                    }
                }
                if (recyclerView.adapter != null) {
                    // Asks for the title of the row just above the first fully visible one, which
                    // is the row partly covered at the top. For example, if position 5 is the
                    // first fully visible row, position 4 decides the title; at position 0 there
                    // is no row above, so 0 is used.
                    val sectionStartPosition = if (firstCompletelyVisibleItemPosition == 0) {
                        0
                    } else {
                        firstCompletelyVisibleItemPosition - 1
                    }
                    // Without an adapter of this type the result is an empty string, which
                    // setFakeTxtSectionTitle ignores, so the previous title stays shown.
                    currentSectionTile =
                        (recyclerView.adapter as? RideMultitaskListAdapter)
                            ?.getSectionTitle(sectionStartPosition, context) ?: ""
                    setFakeTxtSectionTitle(currentSectionTile)
                }
                findViewByPositionIsNull =
                    recyclerView.layoutManager?.findViewByPosition(currentPosition) == null
                // findViewByPosition gives null when the remembered title row is not currently
                // laid out, so its top becomes -1 and no shift is applied on this event.
                targetSectionTop = recyclerView.layoutManager?.findViewByPosition(currentPosition)
                    ?.top ?: -1
                if (targetSectionTop != -1) {
                    doSectionTitleAnimation(targetSectionTop, findViewByPositionIsNull)
                }
            }
        }
    }

    fun showLoadingView() {
        mBinding.loadingBar.visibility = VISIBLE
        mBinding.rvMultitaskListCard.visibility = GONE
        mBinding.tvLayout.root.visibility = GONE
    }

    fun show(
        vehicleList: List<TaskListUiModel>,
        context: Context,
        commonBean: CommonBean,
        countDownTimerMap: MutableMap<String, CountDownTimer>
    ) {
        mBinding.loadingBar.visibility = GONE
        mBinding.rvMultitaskListCard.visibility = VISIBLE
        mBinding.tvLayout.root.visibility = VISIBLE
        // Each call creates a new layout manager and adapter, replacing the ones from any earlier
        // call.
        val layoutManager = LinearLayoutManager(context)
        mBinding.rvMultitaskListCard.layoutManager = layoutManager
        mBinding.rvMultitaskListCard.addOnScrollListener(onListScroll)
        rideMultitaskListAdapter =
            RideMultitaskListAdapter(
                vehicleList,
                object : TaskListActionClickListener {
                    override fun onChatRoomClick(vehicleObj: VehicleObj) {
                        taskListListener?.onChatRoomClick(vehicleObj)
                    }

                    override fun onCallToDriverClick(vehicleObj: VehicleObj) {
                        taskListListener?.onCallToDriverClick(vehicleObj)
                    }

                    override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                        taskListListener?.onImmediatePaymentClick(vehicleObj)
                    }

                    override fun onShareRideClick(vehicleObj: VehicleObj) {
                        taskListListener?.onShareRideClick(vehicleObj)
                    }

                    override fun onReportClick(vehicleObj: VehicleObj) {
                        taskListListener?.onReportClick(vehicleObj)
                    }

                    override fun onVehicleInfoClick(vehicleObj: VehicleObj) {
                        taskListListener?.onVehicleInfoClick(vehicleObj)
                    }

                    override fun onCertificationClick(jobId: String) {
                        taskListListener?.onCertificationClick(jobId)
                    }
                },
                object : TaskListSearchActionClickListener {
                    override fun onCancelClick(vehicleObj: VehicleObj) {
                        taskListSearchListener?.onCancelClick(vehicleObj)
                    }
                },
                commonBean,
                countDownTimerMap
            )
        mBinding.rvMultitaskListCard.adapter = rideMultitaskListAdapter
    }

    fun setData(vehicleList: List<TaskListUiModel>?) {
        vehicleList?.let {
            rideMultitaskListAdapter?.setData(it)
        }
        // Counts only task rows, not title rows.
        val contentSize = vehicleList?.count { it is TaskListUiModel.TaskListItem } ?: 0

        if (contentSize == 1) {
            // With a single task, the first row is its section title
            vehicleList?.get(0).let {
                // The pinned title is otherwise set only from onScrolled, so this gives it text
                // without the user scrolling.
                val title = (it as TaskListUiModel.TitleItem).item.title
                setFakeTxtSectionTitle(title)
            }
        }
    }

    fun setChatRoomEnable(jobId: String, enable: Boolean) {
        rideMultitaskListAdapter?.setChatRoomEnable(jobId, enable)
    }

    fun setOnTaskListActionClickListener(
        onTaskListActionListener: TaskListActionClickListener
    ) {
        this.taskListListener = onTaskListActionListener
    }

    fun setOnTaskListSearchActionClickListener(
        onTaskListSearchActionListener: TaskListSearchActionClickListener
    ) {
        this.taskListSearchListener = onTaskListSearchActionListener
    }

    fun setChatRoomUnReadMessage(jobId: String, enable: Boolean) {
        rideMultitaskListAdapter?.setChatRoomUnReadMessage(jobId, enable)
    }

    fun setDriverCertification(
        jobId: String,
        certifications: ArrayList<DriverInfoCertificationObj>?
    ) {
        rideMultitaskListAdapter?.setDriverCertification(jobId, certifications)
    }

    internal fun setFakeTxtSectionTitle(sectionTitle: String) {
        // An empty title keeps the text already shown.
        if (sectionTitle.isNotEmpty()) {
            mBinding.tvLayout.tvTaskListTitle.text = sectionTitle
        }
    }

    internal fun doSectionTitleAnimation(targetSectionTop: Int, findViewByPositionIsNull: Boolean) {
        val textView = mBinding.tvLayout.tvTaskListTitle
        val yStart = textView.top
        // The pinned title spans from its top to its top plus its layout height. The check below
        // asks whether the tracked title row's top falls inside that band, excluding the very top
        // pixel.
        val yEnd = textView.top + textView.layoutParams.height
        if (yStart + 1 <= targetSectionTop && targetSectionTop <= yEnd) {
            // Moves the pinned title up by the overlap so its bottom meets the incoming row's top.
            // For example, a top of 0, a height of 40 and a row top of 25 give -15, lifting it 15
            // pixels.
            val yOverEnd = -abs(yEnd - targetSectionTop)
            val titleTranslateAnimation = TranslateAnimation(
                0f, // fromXDelta;
                0f, // toXDelta;
                0f + yOverEnd, // fromYDelta;
                0f + yOverEnd
            )
            // A zero duration with fillAfter applies the offset at once and keeps it after the
            // animation ends. A TranslateAnimation moves only where the view is drawn, not its
            // layout position, so yStart and yEnd stay stable between calls.
            titleTranslateAnimation.fillAfter = true
            titleTranslateAnimation.duration = 0
            textView.startAnimation(titleTranslateAnimation)
        } else {
            // Outside the band the offset is reset to zero, so the pinned title returns to its
            // resting place.
            val titleTranslateAnimation = TranslateAnimation(
                0f, // fromXDelta;
                0f, // toXDelta;
                0f, // fromYDelta;
                0f
            )
            titleTranslateAnimation.fillAfter = true
            titleTranslateAnimation.duration = 0
            textView.startAnimation(titleTranslateAnimation)
        }
    }

    init {
        // Attaches the inflated layout as a child of this FrameLayout; every binding access
        // elsewhere relies on this having run during construction.
        mBinding = ViewRideMultitaskListMainBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
