/*
 * Fills a ride-detail card with the service name, amount, booking time and remark, and shows the
 * route stops as a list. The constructor inflates the layout and builds the location adapter.
 * setRideInfo() loads the data into that adapter, but the RecyclerView gets the adapter only when
 * show() is called. Favorite clicks on a location item are passed to the listener set by
 * setOnItemClickListener().
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.RideContentObj
import dbx.weltavan.v9.base.model.api_object.RouteStationObj
import dbx.weltavan.v9.record.fragment.callcar.detail.adapter.TripHistoryDetailLocationAdapter

class TripHistoryDetailRideInfoView : FrameLayout {
    /**
     * Property initializers run before the secondary constructor's body, so this null does not
     * overwrite the adapter that initAdapter() creates.
     */
    private var locationAdapter: TripHistoryDetailLocationAdapter? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_trip_history_detail_ride_info, this, true)
        initAdapter()
    }

    private var onClickListener: OnClickListener? = null

    private fun initAdapter() {
        // An anonymous subclass that relays favorite clicks. It reads onClickListener at click
        // time, so a listener set later still receives them.
        locationAdapter = object : TripHistoryDetailLocationAdapter() {
            override fun onFavoriteClick(gisGeocodeObj: GISGeocodeObj) {
                onClickListener?.onFavoriteClick(gisGeocodeObj)
            }
        }
    }

    fun setOnItemClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Every field is refreshed on each call. Null values show as empty text, and a null or empty
     * remark hides the remark section.
     */
    fun setRideInfo(rideContentObj: RideContentObj?, locationInfoList: List<RouteStationObj>?) {
        setLocationData(locationInfoList, rideContentObj)
        setServiceTypeText(rideContentObj?.serviceName)
        setAmountText(rideContentObj?.amount)
        setDateText(rideContentObj?.bookTime)
        setRemarkText(rideContentObj?.remark)
    }

    private fun setLocationData(data: List<RouteStationObj>?, rideContentObj: RideContentObj?) {
        // A null or empty list hides the RecyclerView and shows the no-data text instead.
        if (data == null || data.isEmpty()) {
            findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvLocations).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvLocations).visibility = View.VISIBLE
            locationAdapter?.reset(data)
            // The service type is passed to the adapter only when it is present.
            rideContentObj?.serviceType?.let {
                locationAdapter?.setServiceType(it)
            }
        }
    }

    private fun setServiceTypeText(serviceType: String?) {
        findViewById<TextView>(R.id.tvServiceType).text = serviceType
    }

    private fun setAmountText(amount: String?) {
        findViewById<TextView>(R.id.tvAmount).text = amount
    }

    private fun setDateText(date: String?) {
        findViewById<TextView>(R.id.tvDate).text = date
    }

    private fun setRemarkText(remark: String?) {
        // The title and the body are shown or hidden together, so a title never appears without
        // its text.
        if (remark.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemark).text = remark
        }
    }

    /**
     * It must be called for the locations loaded by setRideInfo() to appear in the list.
     */
    fun show() {
        findViewById<RecyclerView>(R.id.rvLocations).adapter = locationAdapter
    }

    interface OnClickListener {
        fun onFavoriteClick(gisGeocodeObj: GISGeocodeObj)
    }
}
