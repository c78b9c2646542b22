/*
 * Shows a driver's vehicle: a car image loaded through Glide, plus a number line and a car-name
 * line taken from a RideCarHeaderModel. Two entry points fill the same views differently: the live
 * path loads a drawable resource id and shows the driver member number, while the history path
 * loads an image URL at a fixed size and shows the plate in a separate title view with explicit
 * text sizes. Both pass image loading through private helpers that share the fit-center,
 * placeholder, error and disk-cache options. The history path changes visibility and text sizes
 * that the live path never resets, so those changes stay on the view.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewYamatoRideDriverBinding
import dbx.weltavan.util.Util
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.widget.rideCar.model.defaultModel

class YamatoRideDriverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so Kotlin initializes it first, since setVehicleInfo in init
     * writes into it.
     */
    private val binding = ViewYamatoRideDriverBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Fills the views from defaultModel() so the widget has content before a caller supplies
        // real data.
        setVehicleInfo(defaultModel())
    }

    // 設定車輛資訊
    fun setVehicleInfo(rideCarHeaderModel: RideCarHeaderModel) {
        // 車子圖案資訊
        rideCarHeaderModel.iconCarResourceId?.let { iconResourceId ->
            resetIcon(
                iconResource = iconResourceId,
                widget = binding.ivVehicleIcon,
                placeholderResource = R.drawable.ic_car_02_yamato_bk,
                errorResource = R.drawable.ic_car_02_yamato_bk
            )
        }

        // 司機會員編號資訊
        binding.tvVehicleNumber.text = rideCarHeaderModel.driverMemberNumber

        // 車輛名稱資訊
        binding.tvVehicleType.text = rideCarHeaderModel.driverCarName
    }

    // 設定車輛資訊 for 歷程
    fun setHistoryVehicleInfo(rideCarHeaderModel: RideCarHeaderModel) {
        // 車子圖案資訊
        rideCarHeaderModel.iconCarUrl?.let { iconUrl ->
            resetIconOverride(
                iconResource = iconUrl,
                widget = binding.ivVehicleIcon,
                placeholderResource = R.drawable.ic_car_02_yamato_bk,
                errorResource = R.drawable.ic_car_02_yamato_bk
            )
        }
        // 司機車牌號碼
        binding.tvVehicleNumber.visibility = View.GONE
        // Hides the plate line when the plate string is empty; the text is still assigned below
        // either way.
        if (rideCarHeaderModel.driverCarNumber.isEmpty())
            binding.tvVehicleNumberTitle.visibility = View.GONE
        else
            binding.tvVehicleNumberTitle.visibility = View.VISIBLE

        // Sizes are in sp, so they scale with the user's font setting; 15 applies to both number
        // views even though the member-number view is hidden.
        setVehicleNumberTextStyle(15f)
        binding.tvVehicleNumberTitle.text = rideCarHeaderModel.driverCarNumber

        // 車輛名稱資訊
        setVehicleTypeTextStyle(13f)
        binding.tvVehicleType.text = rideCarHeaderModel.driverCarName
    }

    private fun setVehicleNumberTextStyle(fontSize: Float) {
        binding.tvVehicleNumberTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        binding.tvVehicleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    }

    private fun setVehicleTypeTextStyle(fontSize: Float) {
        binding.tvVehicleType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    }

    private fun <T> resetIcon(
        iconResource: T,
        widget: ImageView,
        placeholderResource: Int,
        errorResource: Int
    ) {

        val options =
            RequestOptions().fitCenter().placeholder(placeholderResource).error(errorResource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Glide.with(this) scopes the request to the lifecycle of this view's host; the generic T
        // lets one helper hand either a resource id or a URL to load.
        Glide.with(this).load(iconResource).apply(options).into(widget)
    }

    private fun <T> resetIconOverride(
        iconResource: T,
        widget: ImageView,
        placeholderResource: Int,
        errorResource: Int
    ) {
        // override asks Glide for a 67 by 32 target converted by Util.convertDpToPixel, so a large
        // remote image is decoded at that size rather than at full resolution.
        val options = RequestOptions().fitCenter().override(
            Util.convertDpToPixel(widget.context, 67.0f),
            Util.convertDpToPixel(widget.context, 32.0f)
        ).placeholder(placeholderResource).error(errorResource)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this).load(iconResource).apply(options).into(widget)
    }
}
