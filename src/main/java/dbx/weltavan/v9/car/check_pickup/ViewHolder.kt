/*
 * Binds one pick-up point to a button in a RecyclerView row. Holders are made through from, then
 * bind is called for each item. bind picks an add state or a filled state from whether the
 * geocoder has an address, sets the button's end margin from the holder's view type, and on click
 * passes the item's type and geocoder back through the callback.
 */
package dbx.weltavan.v9.car.check_pickup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppFavoriteAddressBinding
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.enums.CommonLocationTypeForApiResponse
import dbx.weltavan.v9.base.util.ImageLoadUtil

class ViewHolder(var binding: ItemSuperAppFavoriteAddressBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(
        item: PickUpPointObj,
        onItemClicked: (Int, GISGeocodeObj?) -> Unit
    ) {
        val geocoder = item.geocoder
        // A null type binds nothing, so a recycled holder keeps the previous item's content.
        item.type?.let { type ->
            val isAdd = geocoder?.address.isNullOrEmpty()
            val name = CommonLocationTypeForApiResponse.getPickupName(geocoder)

            // Set the end margin according to the item's position in the row
            var layoutMargin = binding.btnAddress.layoutParams as ViewGroup.MarginLayoutParams
            // View types other than these two leave whatever end margin the recycled holder last
            // had. For example, CHECK_PICKUP_TYPE gets an 8dp end margin, which dpToPx turns into
            // pixels.
            when (itemViewType) {
                // 行第一個
                CALL_CAR_CHOSE_TYPE -> layoutMargin.setMargins(layoutMargin.leftMargin, layoutMargin.topMargin, 12.dpToPx(), layoutMargin.bottomMargin);
                // 行間
                CHECK_PICKUP_TYPE -> layoutMargin.setMargins(layoutMargin.leftMargin, layoutMargin.topMargin, 8.dpToPx(), layoutMargin.bottomMargin);
            }

            // The item counts as an add slot when the geocoder is null or its address is null or
            // empty. An add slot gets the ic_add icon at the start and blue text. Otherwise the
            // icon comes from iconUrl and the text is black.
            if (isAdd) {
                val drawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_add)
                // setCompoundDrawablesRelative uses the drawable's own bounds, so it is sized here
                // to 32dp square.
                drawable?.setBounds(0, 0, 32.dpToPx(), 32.dpToPx())
                binding.btnAddress.setCompoundDrawablesRelative(
                    drawable, null, null, null
                )
                binding.btnAddress.text = geocoder?.memo ?: ""
            } else {
                // A filled item with no iconUrl gets no icon loaded here.
                item.iconUrl?.let {
                    ImageLoadUtil.loadWithResourceReady(
                        this.itemView.context,
                        binding.btnAddress,
                        it
                    )
                }
            }

            // Setting the layout params again applies the margin that was changed above.
            binding.btnAddress.setLayoutParams(layoutMargin)
            binding.btnAddress.text = name
            binding.btnAddress.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isAdd) {
                        R.color.primary_blue
                    } else {
                        R.color.black
                    }
                )
            )
            // type and geocoder are captured at bind time and sent back on click.
            binding.btnAddress.setOnClickListener {
                onItemClicked.invoke(type, geocoder)
            }
        }
    }

    companion object {
        /**
         * Inflates the item layout with the parent's context, so its layout params are built for
         * that parent.
         */
        fun from(parent: ViewGroup): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Not attached here; RecyclerView adds the view itself.
            val binding =
                ItemSuperAppFavoriteAddressBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            return ViewHolder(binding)
        }
    }
}
