/*
 * Shows a list of ride cards in a RecyclerView, with a status header and a banner area above them.
 * Construction inflates the layout and sets up the banner. show then builds the adapter from a
 * vehicle list. setData, setEnableChatRoomIcon and setChatRoomUnReadMessage update that adapter
 * and do nothing until it exists. Card clicks pass from the adapter to an inner
 * ActionClickListener, which forwards each one to the listener last set through
 * setOnActionClickListener.
 */
package dbx.weltavan.v9.ride_multitask.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewRideMultitaskMainBinding
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.ride_multitask.adapter.RideMultitaskAdapter
import dbx.weltavan.v9.ride_multitask.listener.ActionClickListener


class RideMultitaskMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read on each click, so it may be set before or after show; while it is null, card clicks are
     * dropped.
     */
    private var listener: ActionClickListener? = null
    /**
     * Stays null until show gets a non-null list, and goes back to null if show is later called
     * with null.
     */
    private var rideMultitaskAdapter: RideMultitaskAdapter? = null
    private val binding: ViewRideMultitaskMainBinding

    init {
        // Inflate into this view first, because the binding used in initAdBanner needs the
        // inflated layout.
        binding = ViewRideMultitaskMainBinding.inflate(LayoutInflater.from(context), this, true)
        initAdBanner()
    }

    private fun initAdBanner() {
        // Tags the banner with the ride-multitask screen location before its data list is
        // composed.
        binding.viewBannerPages.setScreenLocation(ScreenLocationType.RIDE_MULTITASK.value)

        // The banner stays hidden whether or not there is data to show
        binding.viewBannerPages.composeDataList().run {
            if (isNotEmpty()) {
                binding.viewBannerPages?.visibility = View.GONE
                // With data, the list is still handed to the banner's recycler; the empty branch
                // leaves the recycler unset.
                binding.viewBannerPages.initRecyclerView(this)
            } else {
                binding.viewBannerPages?.visibility = View.GONE
            }
        }
    }

    private fun initAdapter() {}

    fun show(vehicles: ArrayList<VehicleObj>?) {
        // Each call attaches a new layout manager and a new adapter, so a second call replaces the
        // earlier adapter rather than updating it.
        val layoutManager = LinearLayoutManager(context)
        binding.rvMultitaskCard.layoutManager = layoutManager
        // For a null list the adapter becomes null, and the RecyclerView is left with no adapter.
        rideMultitaskAdapter = vehicles?.let {
            RideMultitaskAdapter(vehicles, object : ActionClickListener {
                override fun onCancelClick(vehicleObj: VehicleObj) {
                    listener?.onCancelClick(vehicleObj)
                }

                override fun onCallToDriverClick(vehicleObj: VehicleObj, isEnableChatRoom: Boolean) {
                    listener?.onCallToDriverClick(vehicleObj, isEnableChatRoom)
                }

                override fun onVehicleLocationClick(vehicleObj: VehicleObj) {
                    listener?.onVehicleLocationClick(vehicleObj)
                }

                override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                    listener?.onImmediatePaymentClick(vehicleObj)
                }

                override fun onShareTipClick(vehicleObj: VehicleObj) {
                    listener?.onShareTipClick(vehicleObj)
                }

                override fun onReportClick(vehicleObj: VehicleObj) {
                    listener?.onReportClick(vehicleObj)
                }


                override fun onDriverLicenseClick(vehicleObj: VehicleObj) {
                    listener?.onDriverLicenseClick(vehicleObj)
                }
            })
        }
        binding.rvMultitaskCard.adapter = rideMultitaskAdapter

    }

    /**
     * Takes effect only after show has built an adapter; a null list or a missing adapter leaves
     * the cards as they are.
     */
    fun setData(vehicles: ArrayList<VehicleObj>?) {
        if (vehicles != null && rideMultitaskAdapter != null) {
            rideMultitaskAdapter!!.setData(vehicles)
        }
    }

    /**
     * Passed straight to the adapter; before show, or after show with null, the call does nothing.
     */
    fun setEnableChatRoomIcon(jobId: String, enable: Boolean) {
        rideMultitaskAdapter?.setChatRoomEnable(jobId, enable)
    }

    fun showHeader(isVisible: Boolean) {
        if (isVisible) {
            binding.llTaskStatusHeader.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden header takes no room in the layout.
            binding.llTaskStatusHeader.visibility = View.GONE
        }
    }

    fun setTaskStatusText(status: String) {
        binding.tvTaskStatus.text = status
    }

    /**
     * Replaces any earlier listener; the forwarding object built in show reads this field on every
     * click, so show need not be called again.
     */
    fun setOnActionClickListener(onViewActionListener: ActionClickListener) {
        listener = onViewActionListener
    }

    fun setChatRoomUnReadMessage(jobId: String, enable: Boolean) {
        rideMultitaskAdapter?.setChatRoomUnReadMessage(jobId, enable)
    }

}
