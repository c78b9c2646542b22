/*
 * Shows up to four trip locations, each with a marker icon, and links neighbouring locations with
 * up to three dotted lines. It also holds a service-hours block and a toggle for the whole address
 * area. The init block collects the bound views into index-aligned lists, so index i in the
 * location and point lists refers to the same row. resetLocations first hides everything, then
 * reveals one row per input entry, then shows the lines between the visible rows.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarTripLocationBinding
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel

class SuperAppRideCarTripLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemSuperAppRideCarTripLocationBinding.inflate(LayoutInflater.from(context), this, true)
    private val pointList = arrayListOf<ImageView>()
    private val dotLineList = arrayListOf<View>()
    private val locationViewList = arrayListOf<SuperAppRideCarLocationView>()

    /**
     * These lists must be filled before resetLocations indexes into them. The property
     * initializers above run first, so binding already exists when this block runs.
     */
    init {
        initLocationViewList()
        initPointList()
        initDotLineList()
    }

    private fun initLocationViewList() {
        locationViewList.add(binding.viewLocation1)
        locationViewList.add(binding.viewLocation2)
        locationViewList.add(binding.viewLocation3)
        locationViewList.add(binding.viewLocation4)
    }

    private fun initPointList() {
        pointList.add(binding.ivPoint1)
        pointList.add(binding.ivPoint2)
        pointList.add(binding.ivPoint3)
        pointList.add(binding.ivPoint4)
    }

    private fun initDotLineList() {
        dotLineList.add(binding.ivDottedLine1)
        dotLineList.add(binding.ivDottedLine2)
        dotLineList.add(binding.ivDottedLine3)
    }

    /**
     * The precondition is that the list has at most four entries, because a fifth entry would
     * throw IndexOutOfBoundsException at locationViewList[4]. An empty list leaves every row and
     * line hidden.
     */
    fun resetLocations(locationList: List<RideCarLocationModel>, onChangeLocation: (Int) -> Unit ) {
        resetLocationViewVisibility()
        locationList.forEachIndexed { index, location ->
            locationViewList[index].visibility = VISIBLE
            locationViewList[index].setLocation(location)
            // The row index is passed along, so onChangeLocation receives the position of the
            // tapped location.
            locationViewList[index].setChangeLocationOnClickListener(index, onChangeLocation)
            setPointType(pointList[index], location.locationType)
        }
        setDottedLineVisibility(locationList.size)
    }

    private fun resetLocationViewVisibility() {
        locationViewList.forEach { it.visibility = GONE }
        pointList.forEach { it.visibility = GONE }
        dotLineList.forEach { it.visibility = GONE }
    }

    private fun setPointType(point: ImageView, type: Int?) {
        point.visibility = VISIBLE
        // A null or unrecognised type falls back to the starting-point icon.
        val pointResId = when(type) {
            TypeOfPoint.STARTING_POINT.value -> R.drawable.ic_super_app_address_on
            TypeOfPoint.STOP_POINT.value -> R.drawable.ic_super_app_address_stop
            TypeOfPoint.END_POINT.value -> R.drawable.ic_super_app_address_off
            else -> R.drawable.ic_super_app_address_on
        }
        point.setImageResource(pointResId)
    }

    /**
     * This only sets the text. Visibility is controlled separately through
     * setServiceHoursVisibility.
     */
    fun setServiceHour(serviceHour: String) {
        binding.tvServiceHours.text = serviceHour
    }

    // A dotted line joins each pair of neighbouring locations
    private fun setDottedLineVisibility(size: Int) {
        if (size >= 2) {
            dotLineList.forEachIndexed { i, view ->
                view.visibility = if (i < size - 1) VISIBLE else GONE
            }
        }
    }

    fun setServiceHoursVisibility(isShow: Boolean) {
        binding.clServiceHours.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * Returns true only for VISIBLE, so INVISIBLE would count as hidden. This class itself only
     * ever sets VISIBLE or GONE.
     */
    fun getServiceHoursVisibility() = binding.clServiceHours.visibility == VISIBLE

    fun setLocationAddressVisibility(isShow: Boolean) {
        binding.clTripLocation.visibility = if (isShow) VISIBLE else GONE
    }

}
