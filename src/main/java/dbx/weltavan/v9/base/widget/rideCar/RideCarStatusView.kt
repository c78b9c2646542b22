/*
 * Shows a trip status block with two title/content text pairs and an edit link, each with its own
 * text and visibility setter. The init block inflates item_ride_car_drop_off. It then sets the
 * second title to the drop-off label and the edit link to the change-trip label, and hides the
 * edit link. Callers override these defaults after construction and attach the edit link's click
 * handler through setChangeRouteListener.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import dbx.weltavan.R

/**
 * 司機狀態 View
 */
class RideCarStatusView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_ride_car_drop_off,
                this,
                true
            )
        // These setters find children by id, so they work only after the inflate call above has
        // attached the layout.
        setRideCarText1(context.getString(R.string.common_title_dropOff))
        setRideCarEditText(context.getString(R.string.takeCar_label_changeTrip))
        setRideCarEditVisible(false)
    }

    fun setRideCarText(status: String) {
        findViewById<TextView>(R.id.tv_title).text = status
    }

    fun setRideCarTextVisible(status: Boolean) {
        findViewById<TextView>(R.id.tv_title)
            .visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setRideCarContent(content: String) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    fun setRideCarContentVisible(status: Boolean) {
        findViewById<TextView>(R.id.tv_content)
            .visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setRideCarEditText(editText: String) {
        findViewById<TextView>(R.id.tv_edit).text = editText
    }

    // The edit link starts hidden, and a view set to GONE takes no clicks, so the change-route
    // callback cannot fire until this is called with true.
    fun setRideCarEditVisible(status: Boolean) {
        findViewById<TextView>(R.id.tv_edit)
            .visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setRideCarText1(status: String) {
        findViewById<TextView>(R.id.tv_title1).text = status
    }

    fun setRideCarText1Visible(status: Boolean) {
        findViewById<TextView>(R.id.tv_title1)
            .visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setRideCarContent1(address: String){
        findViewById<TextView>(R.id.tv_content1).text = address
    }

    fun setRideCarContent1Visible(status: Boolean) {
        findViewById<TextView>(R.id.tv_content1)
            .visibility = if (status) View.VISIBLE else View.GONE
    }

    // Setting a listener replaces any earlier one on the same view, so only the latest callback
    // runs.
    fun setChangeRouteListener(onClick: () -> Unit){
        findViewById<TextView>(R.id.tv_edit).setOnClickListener { onClick() }
    }
}
