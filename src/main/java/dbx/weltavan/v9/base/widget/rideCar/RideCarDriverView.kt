/*
 * Shows a driver card with car and driver icons, name, score, plate, car name and member number.
 * setDriverInfo fills the whole card from a RideCarHeaderModel and runs once in init with
 * defaultModel, and the single-field setters then overwrite one view at a time. Icons go through
 * resetIcon to ImageLoadUtil.resetCircleIcon, while the certificate URL is only kept in a field.
 * Every setter looks its view up by id on each call.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.widget.rideCar.model.defaultModel

import de.hdodenhof.circleimageview.CircleImageView

class RideCarDriverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only through setCertificatedUrl from setDriverInfo. A model with a null URL leaves the
     * earlier value in place.
     */
    private var driverCertificateUrl: String? = null
    /**
     * Has no initializer, so Kotlin requires the init block to assign it; init sets it to a no-op
     * lambda.
     */
    private var onDriverInfoClickListener: () -> Unit

    init {
        // Inflation must come before setDriverInfo, since that call finds child views by id.
        LayoutInflater.from(context).inflate(R.layout.item_ride_car_info, this, true)
        setDriverInfo(defaultModel())

        onDriverInfoClickListener = {}
    }

    fun setCarTypeIcon(@DrawableRes iconCar: Int) {
        findViewById<ImageView?>(R.id.iconCar).setImageResource(iconCar)
    }

    fun setCarDriverIcon(@DrawableRes iconDriver: Int) {
        findViewById<CircleImageView?>(R.id.iconDriver).setImageResource(iconDriver)
    }

    fun setDriverName(driverName: String) {
        findViewById<TextView>(R.id.driverName).text = driverName
    }

    fun setDriverScore(driverScore: String) {
        findViewById<TextView>(R.id.driverScore).text = driverScore
    }

    fun setDriverCarNumber(driverCarNumber: String) {
        findViewById<TextView>(R.id.driverCarNumber).text = driverCarNumber
    }

    fun setDriverCarNumberSize(size: Float) {
        findViewById<TextView>(R.id.driverCarNumber).textSize = size
    }

    fun setDriverCarName(driverCarName: String) {
        findViewById<TextView>(R.id.driverCarName).text = driverCarName
    }

    fun setDriverCarNameSize(size: Float) {
        findViewById<TextView>(R.id.driverCarName).textSize = size
    }

    /**
     * Writes the text as given, unlike setDriverInfo, which formats the member number through the
     * get_car_no_taxi string.
     */
    fun setDriverMemberNumber(driverMemberNumber: String) {
        findViewById<TextView>(R.id.driverMemberNumber).text = driverMemberNumber
    }

    fun setDriverMemberNumberSize(size: Float) {
        findViewById<TextView>(R.id.driverMemberNumber).textSize = size
    }

    private fun setCertificatedUrl(driverCertificateUrl: String) {
        this.driverCertificateUrl = driverCertificateUrl
    }

    fun setDriverInfo(rideCarHeaderModel: RideCarHeaderModel) {
        // A null icon field leaves the current image untouched; only non-null values start a
        // reload.
        rideCarHeaderModel.iconCarResourceId?.let {
            resetIcon<Int>(
                it,
                findViewById(R.id.iconCar),
                R.drawable.ic_car_00_taxi,
                R.drawable.ic_car_00_taxi
            )
        }
        rideCarHeaderModel.iconDriverUrl?.let {
            resetIcon<String?>(
                it,
                findViewById(R.id.iconDriver),
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
            )
        }
        rideCarHeaderModel.driverCertificateUrl?.let { setCertificatedUrl(it) }
        findViewById<TextView>(R.id.driverName).text = rideCarHeaderModel.driverName
        findViewById<TextView>(R.id.driverScore).text = rideCarHeaderModel.driverScore
        findViewById<TextView>(R.id.driverCarNumber).text = rideCarHeaderModel.driverCarNumber
        findViewById<TextView>(R.id.driverCarName).text = rideCarHeaderModel.driverCarName
        findViewById<TextView>(R.id.driverMemberNumber).text =
            context.getString(
                R.string.get_car_no_taxi,
                rideCarHeaderModel.driverMemberNumber
            )
    }

    /**
     * T lets one helper pass either an Int resource id (the car icon) or a String URL (the driver
     * icon) on to ImageLoadUtil. Both callers here use the same drawable for placeholder and
     * error.
     */
    @SuppressLint("CheckResult")
    private fun <T> resetIcon(
        iconResource: T,
        widget: ImageView,
        @DrawableRes placeholderResource: Int,
        @DrawableRes errorResource: Int,
    ) {
        ImageLoadUtil.resetCircleIcon(
            context,
            iconResource,
            widget,
            placeholderResource,
            errorResource
        )
    }
}
