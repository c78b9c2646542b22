/*
 * Shows a header with an icon, a vendor label and a car-type line, inflated from item_ride_title.
 * The icon and vendor are set once in init through private setters, so callers can change only the
 * car-type text, either directly or built from a VehicleObj.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj

/**
 * 搭乘車輛 Title View
 */
class RideCarTitleView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_ride_title,
                this,
                true
            )
        // Runs after inflation, because both setters find their views by id in the layout just
        // attached.
        setTitleIcon(R.mipmap.ic_launcher)
        setVendorText("示範運輸")
    }

    private fun setTitleIcon(resId: Int) {
        findViewById<ImageView>(R.id.rideCarTitleIcon).setImageResource(resId)
    }

    private fun setVendorText(vendor: String) {
        findViewById<TextView>(R.id.titleVendor).text = vendor
    }

    fun setCarTypeText(vendor: String) {
        findViewById<TextView>(R.id.textCarType).text = vendor
    }

    // Joins currentTaskName and unionNa with " - "; for example, "Task" and "Union" give "Task -
    // Union".
    fun setCarTypeText(vehicleObj: VehicleObj) {
        findViewById<TextView>(R.id.textCarType).text = vehicleObj.currentTaskName + " - "+vehicleObj.unionNa
    }
}
