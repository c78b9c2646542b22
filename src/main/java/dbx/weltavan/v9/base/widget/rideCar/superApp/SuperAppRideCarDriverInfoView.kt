/*
 * Inflates a driver card, fills its avatar, name, score and number from a DriverInfoModel, and
 * sends taps on the whole card to one replaceable callback. setDriverInfo splits the model into
 * per-field setters. The avatar is loaded through Glide, and the texts are set directly.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarDriverInfoViewBinding

class SuperAppRideCarDriverInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemSuperAppRideCarDriverInfoViewBinding =
        ItemSuperAppRideCarDriverInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var rideCarDriverInfoOnClickListener: (() -> Unit)? = null

    /**
     * The handler is attached once and reads the field at tap time, so a listener set later still
     * takes effect. Until a listener is set, taps do nothing.
     */
    init {
        binding.root.setOnClickListener {
            rideCarDriverInfoOnClickListener?.invoke()
        }
    }

    fun setDriverInfo(driverInfoModel: DriverInfoModel) {
        setDriverIcon(driverInfoModel.driverIconUrl)
        setDriverName(driverInfoModel.driverName)
        setDriverScore(driverInfoModel.driverScore)
        setDriverNumber(driverInfoModel.driverNumber)
    }

    fun setRideCarDriverInfoOnClickListener(onClick: () -> Unit) {
        rideCarDriverInfoOnClickListener = onClick
    }

    private fun setDriverIcon(iconUrl: String?) {
        // A null URL skips the load and leaves whatever image the view already shows. The text
        // setters below pass null straight through instead.
        if (null != iconUrl) {
            resetIcon(iconUrl, binding.ivProfileAvatar, R.mipmap.ic_launcher)
        }
    }

    private fun setDriverName(driverName: String?) {
        binding.tvDriverName.text = driverName
    }

    private fun setDriverScore(driverScore: String?) {
        binding.tvDriverScore.text = driverScore
    }

    private fun setDriverNumber(driverNumber: String?) {
        binding.tvDriverMemberNumber.text = driverNumber
    }

    private fun resetIcon(url: String, widget: ImageView, errorResource: Int) {
        // Shows the loading placeholder during the fetch and the given error image on failure.
        // DiskCacheStrategy.NONE writes nothing to Glide's disk cache, so a repeat load of the
        // same URL fetches again unless it is still in memory.
        val options = RequestOptions()
        options.centerCrop()
            .placeholder(R.mipmap.positionloading)
            .error(errorResource)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this)
            .load(url)
            .apply(options)
            .into(widget)
    }
}
