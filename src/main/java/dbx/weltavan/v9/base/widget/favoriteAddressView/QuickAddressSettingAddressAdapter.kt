/*
 * Abstract RecyclerView adapter for quick address shortcut items. Each QuickSettingUIModel is
 * bound into the favorite-address card layout with a title, an icon chosen by its type and a click
 * handler. Subclasses implement onItemClick, which receives the item's type and its geocode
 * object.
 */
package dbx.weltavan.v9.base.widget.favoriteAddressView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.QuickAddressSettingType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.car.model.QuickSettingUIModel
import dbx.weltavan.v9.payment.views.setFavoriteAddrShadowStyle

abstract class QuickAddressSettingAddressAdapter :
	BaseListAdapter<QuickSettingUIModel,
			QuickAddressSettingAddressAdapter.ViewHolder>() {

	abstract fun onItemClick(type: Int, gisGeocodeObj: GISGeocodeObj?)

	override fun getItemViewHolder(itemView: View): ViewHolder {
		return ViewHolder(itemView)
	}

	override fun getItemViewLayout(): Int = R.layout.item_favorite_address

	inner class ViewHolder(var mItemView: View) :
		BaseViewHolder(mItemView) {

		private val textTitle: TextView = mItemView.findViewById(R.id.textTitle)
		private val imageIcon: ImageView = mItemView.findViewById(R.id.imageAddressIcon)
		private val materialCardView: MaterialCardView = mItemView.findViewById(R.id.materialCardView)
		override fun bind(position: Int) {
			val originalGeocode = getItem(position).gisGeocodeObj
			var name = getItem(position).name
			val type = getItem(position).type

			// A missing name becomes empty, so a geocode, if present, can supply the title from
			// the resolved address's others part instead.
			if (name ==null) {
				name =""
			}
			if(name.length ==0 && originalGeocode != null) {
				name = AddressResolutionUtil.addressResolution(originalGeocode.address).others.toString()
			}
			textTitle.text= name

			// The enum's valueOf lookup converts the item's type; any entry other than the four
			// listed shows the generic more icon.
			var icon = when(QuickAddressSettingType.valueOf(type)){
				QuickAddressSettingType.HOME ->
					R.drawable.ic_map_location_home
				QuickAddressSettingType.COMPANY ->
					R.drawable.ic_map_location_bz
				QuickAddressSettingType.OTHER ->
					R.drawable.ic_map_location_saved
				QuickAddressSettingType.RIDE_HISTORY ->
					R.drawable.ic_map_history
				else ->
					R.drawable.ic_more_icon
			}

			imageIcon.setImageResource(icon)
			materialCardView.setFavoriteAddrShadowStyle()
			// The item is read again at click time, and a non-empty driver memo on it is copied
			// onto the geocode captured at bind time before the callback runs.
			mItemView.setOnClickListener {
				var memoForDriver = getItem(position).gisGeocodeObj?.memoForDriver?:""
				if (memoForDriver.isNotEmpty() && originalGeocode != null){
					originalGeocode.memoForDriver = memoForDriver
				}
				onItemClick(type, originalGeocode)
			}

		}
	}
}
