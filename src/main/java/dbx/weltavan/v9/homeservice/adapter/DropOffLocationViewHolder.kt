/*
 * Renders one drop point row and wires its click. The adapter calls bind and then setListener for
 * each row. bind fills the name, name color, address, icon and divider from the DropPointObj.
 * setListener attaches a click that hands the point's type and geocoder to the callback. The
 * address line shows either the full geocoder address or a short city-and-district form from
 * AddressResolutionUtil, chosen by the location type.
 */
package dbx.weltavan.v9.homeservice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCommonLocationVerticalBinding
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.CommonLocationTypeForApiResponse
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.homeservice.model.CommonLocationType

class DropOffLocationViewHolder(private val binding: ItemCommonLocationVerticalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DropOffLocationViewHolder {
            val binding = ItemCommonLocationVerticalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return DropOffLocationViewHolder(binding)
        }
    }

    fun bind(dropPointObj: DropPointObj, position: Int) = with(binding) {
        val type = dropPointObj.type
        setName(dropPointObj)
        setNameStyle(type)
        setAddress(dropPointObj)
        setIconImage(dropPointObj.iconUrl)
        setDivider(position)
    }

    private fun ItemCommonLocationVerticalBinding.setDivider(position: Int) {
        // Both branches set the visibility because a recycled view may still hold another
        // position's state. Only position 0 hides the divider.
        if(position == 0) viewCommonLocationDivider.visibility = View.GONE
        else viewCommonLocationDivider.visibility = View.VISIBLE
    }

    private fun ItemCommonLocationVerticalBinding.setAddress(dropPointObj: DropPointObj) {
        // The address is resolved before the null check, with an empty string standing in for a
        // missing geocoder. When there is no geocoder the address view is hidden and this result
        // goes unused.
        val addressResolutionData =
            AddressResolutionUtil.addressResolution(dropPointObj.geocoder?.address ?:"")
        dropPointObj.geocoder ?: run {
            tvCommonLocationAddress.visibility = View.GONE
            return
        }

        tvCommonLocationAddress.visibility = View.VISIBLE
        // Chinese addresses join city then district with no separator, so city "A" and district
        // "B" give "AB". English addresses give "B,A". Any other address type gives an empty
        // string.
        val shortAddress = when (addressResolutionData.addressType) {
            AddressResolutionUtil.AddressType.CHINESE -> {
                "${addressResolutionData.city}${addressResolutionData.district}"
            }

            AddressResolutionUtil.AddressType.ENGLISH -> {
                "${addressResolutionData.district}," +
                        addressResolutionData.city
            }

            else -> ""
        }
        // Ride history, and favorites without a title, show only city and district
        tvCommonLocationAddress.text =
            if (dropPointObj.type == CommonLocationTypeForApiResponse.RIDE_HISTORY.value) {
                shortAddress
            }else if(dropPointObj.type == CommonLocationTypeForApiResponse.FAVORITE.value
                && dropPointObj.geocoder?.displayTitle.isNullOrBlank()){
                shortAddress
            }else {
                dropPointObj.geocoder?.address
            }
    }

    fun setListener(
        dropPointObj: DropPointObj,
        itemClickCallback: ((geoType: Int, geo: GISGeocodeObj?) -> Unit)
    ) {
        val geo = dropPointObj.geocoder
        // A null type is reported to the callback as the FAVORITE value.
        val geoType = dropPointObj.type ?: CommonLocationTypeForApiResponse.FAVORITE.value

        binding.root.setOnClickListener {
            // The memo is read on each click, not when the listener is set. A non-empty memo is
            // assigned to geo before the callback receives geo with its type.
            val memoForDriver = dropPointObj.geocoder?.memoForDriver ?: ""
            if (memoForDriver.isNotEmpty()&& geo != null) {
                geo.memoForDriver = memoForDriver
            }
            itemClickCallback.invoke(geoType, geo)
        }
    }

    private fun ItemCommonLocationVerticalBinding.setName(dropPointObj: DropPointObj) {
        // A null type leaves the name null, which clears the TextView. Otherwise getDropOfName
        // builds the name from the type, the context and the geocoder.
        val name = dropPointObj.type?.let {
            CommonLocationTypeForApiResponse.getDropOfName(
                it,
                itemView.context,
                dropPointObj.geocoder
            )
        }
        tvCommonLocationName.text = name
    }

    private fun ItemCommonLocationVerticalBinding.setNameStyle(type: Int?) {
        // Only CURRENT_LOCATION, taken from CommonLocationType rather than the API enum, gets
        // secondary_blue. Every other type, null included, gets gray_800.
        val color = when (type) {
            CommonLocationType.CURRENT_LOCATION.value -> {
                ContextCompat.getColor(binding.root.context, R.color.secondary_blue)
            }

            else -> {
                ContextCompat.getColor(binding.root.context, R.color.gray_800)
            }
        }
        tvCommonLocationName.setTextColor(color)
    }

    private fun setIconImage(iconUrl: String?) {
        // A null URL skips loading and leaves the image view as it is.
        iconUrl?.let {
            ImageLoadUtil.loadWithDiskCache(itemView.context, binding.ivCommonLocationIcon, it)
        }
    }
}
