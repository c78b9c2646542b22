/*
 * Shows the assigned driver's photo, name, member number, score and car inside a frame. The init
 * block inflates item_small_driver_info into this view, then fills it from defaultModel(), so the
 * views hold that data until a caller passes a real RideCarHeaderModel to setDriverInfo.
 * setDriverInfo switches between two icon views and two name formats on isJapanCallCar. It also
 * hides the score, divider and car line when they have nothing to show, and loads photos through
 * Glide in resetIcon.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.widget.rideCar.model.defaultModel

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 叫車後的司機資訊 View
 */
class RideCarSmallDriverView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_small_driver_info,
                this, true
            )
        // This must follow the inflate call, because setDriverInfo finds its child views by id and
        // would fail before the layout is attached.
        setDriverInfo(rideCarHeaderModel = defaultModel())
    }

    fun setDriverInfo(
        rideCarHeaderModel: RideCarHeaderModel,
        isJapanCallCar: Boolean = false) {
        // When iconDriverUrl is null, neither icon view is touched, so both keep the image and
        // visibility they had before this call.
        rideCarHeaderModel.iconDriverUrl?.let { imageUrl ->
            if (isJapanCallCar) {
                resetIcon(imageUrl, findViewById(R.id.iv_japan_call_car_icon), R.mipmap.ic_launcher)
                findViewById<ImageView>(R.id.iv_japan_call_car_icon).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.ride_car_driver_icon_sub).visibility = View.GONE
            } else {
                resetIcon(imageUrl, findViewById(R.id.ride_car_driver_icon_sub), R.mipmap.ic_launcher)
                findViewById<ImageView>(R.id.iv_japan_call_car_icon).visibility = View.GONE
                findViewById<CircleImageView>(R.id.ride_car_driver_icon_sub).visibility = View.VISIBLE
            }
        }
        // For example, name "Amy" and number "A12" give "Amy  (A12)" with two spaces; in the
        // isJapanCallCar branch only "A12" is shown.
        findViewById<TextView>(R.id.ride_car_driver_name_sub).text = if (!isJapanCallCar) {
            "${rideCarHeaderModel.driverName}  (${rideCarHeaderModel.driverMemberNumber})"
        } else {
            rideCarHeaderModel.driverMemberNumber
        }

        // An empty score hides the view instead of leaving a blank label.
        if (rideCarHeaderModel.driverScore.isEmpty()) {
            findViewById<TextView>(R.id.ride_car_driver_score_sub).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.ride_car_driver_score_sub).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ride_car_driver_score_sub).text = rideCarHeaderModel.driverScore
        }

        findViewById<TextView>(R.id.ride_car_car_vendor_sub).text =
                "${rideCarHeaderModel.driverCarName} ${rideCarHeaderModel.driverCarNumber}"

        if (rideCarHeaderModel.isShowDivider) {
            findViewById<View>(R.id.dividerLine).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.dividerLine).visibility = View.GONE
        }
        // Reads back the text built above. When car name and number are both empty, the template
        // yields a single space, which this check treats as empty and hides the view.
        findViewById<TextView>(R.id.ride_car_car_vendor_sub)?.apply {
            visibility = if (text.toString().isNotEmpty() && text.toString() != " ") View.VISIBLE else View.GONE
        }
    }

    // Disk caching is turned off, so a repeated URL is fetched again unless Glide's memory cache
    // still holds it. The positionloading placeholder shows while loading, and errorResource shows
    // if the load fails.
    private fun resetIcon(url: String, widget: ImageView, errorResource: Int) {
        Glide.with(this)
                .load(url)
                .apply(
                        RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.positionloading)
                                .error(errorResource)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(widget)
    }

}
