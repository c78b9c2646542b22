/*
 * Composes the ride-info card from a list of RideCarOtherInfoModel rows, a list of trip locations
 * and a banner area. init inflates the layout and builds both adapters as anonymous subclasses.
 * Their click callbacks forward to listener fields that are read only when a tap happens, so
 * listeners can be set at any time. Data can be pushed with the reset methods before or after
 * show, but the recycler views get their adapters only when show runs.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView
import dbx.weltavan.v9.base.widget.rideCar.adapter.RideCarLocationAdapter
import dbx.weltavan.v9.base.widget.rideCar.adapter.RideCarLocationModel

class RideCarMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var rideCarAdapter: RideCarAdapter? = null
    private var rideCarLocationAdapter: RideCarLocationAdapter? = null
    private var onClickInterface: OnClickInterface? = null
    private var onChangTripClickListener: OnChangTripClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ride_car_main, this, true)
        initRideCarAdapter()
        initLocationAdapter()
        initAdBanner()
    }

    private fun initRideCarAdapter() {
        // Forwards the row's otherInfoType. With no listener set, the tap is dropped.
        rideCarAdapter = object : RideCarAdapter() {
            override fun onItemClick(otherInfoType: Int) {
                onClickInterface?.let { it.onClick(otherInfoType) }
            }
        }
    }

    private fun initLocationAdapter() {
        // Forwards the tapped location's position to the change-trip listener, or drops it when
        // none is set.
        rideCarLocationAdapter = object : RideCarLocationAdapter() {
            override fun onItemClick(position: Int) {
                onChangTripClickListener?.let { it.onClick(position) }
            }
        }
    }

    private fun initAdBanner() {
        findViewById<BannerPagesView?>(R.id.view_banner_pages)?.isGone = true
        // The screen location is set on the banner before composeDataList is called.
        // initRecyclerView gets the composed list only when it is non-empty, and the view is set
        // gone in either branch.
        findViewById<BannerPagesView>(R.id.view_banner_pages).setScreenLocation(ScreenLocationType.RIDE_INFO_CARD.value)
        findViewById<BannerPagesView>(R.id.view_banner_pages).composeDataList().let {
            if (it.isNotEmpty()) {
                findViewById<BannerPagesView?>(R.id.view_banner_pages)?.isGone = true
                findViewById<BannerPagesView>(R.id.view_banner_pages).initRecyclerView(it)
            } else {
                findViewById<BannerPagesView?>(R.id.view_banner_pages)?.isGone = true
            }
        }
    }

    fun setOnItemClickListener(onClickInterface: OnClickInterface) {
        this.onClickInterface = onClickInterface
    }

    fun setOnChangeTripClickListener(onChangTripClickListener: OnChangTripClickListener) {
        this.onChangTripClickListener = onChangTripClickListener
    }

    fun resetListData(data: List<RideCarOtherInfoModel>) {
        rideCarAdapter?.reset(data)
    }

    fun resetLocationListData(data: List<RideCarLocationModel>) {
        // An empty list hides the location list and leaves the adapter's earlier rows unchanged,
        // so the list becomes visible again only when a non-empty list is passed.
        if (data.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.ride_car_location_rv).isVisible = true
            rideCarLocationAdapter?.reset(data)
        } else {
            findViewById<RecyclerView>(R.id.ride_car_location_rv).isVisible = false
        }
    }

    /**
     * Only the other-info list gets a LinearLayoutManager here; the location list receives just
     * its adapter. Calling show again creates a fresh layout manager and reattaches the same
     * adapters.
     */
    fun show() {
        LinearLayoutManager(context).also {
            findViewById<RecyclerView>(R.id.ride_car_recycler_view).layoutManager = it
            findViewById<RecyclerView>(R.id.ride_car_recycler_view).adapter = rideCarAdapter
        }
        findViewById<RecyclerView>(R.id.ride_car_location_rv).adapter = rideCarLocationAdapter
    }

    interface OnClickInterface {
        fun onClick(otherInfoType: Int)
    }

    interface OnChangTripClickListener {
        fun onClick(position: Int)
    }
}
