/*
 * Binds each HierarchyModel row to the recommended-address item layout, showing a title line, an
 * address line, an optional distance and a marker icon. The concrete subclass supplies
 * onItemClick, which receives the row's SubHierarchyModel when the item container is tapped. On
 * each bind the title style is picked from the row's location info in priority order (display
 * title, then memo, then parsed address). Distance visibility is set first and may be hidden again
 * later in the same bind for airport markers.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView

import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.HierarchyModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.manager.MarkerManager

abstract class RecommendListRecyclerAdapter : BaseListAdapter<HierarchyModel, RecommendListRecyclerAdapter.ViewHolder>() {

    override fun getItemViewLayout(): Int {
        return R.layout.item_recommend_address
    }

    override fun getItemViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Called from the row's container click, and only when that row's sub item is non-null.
     */
    abstract fun onItemClick(subItemModel : SubHierarchyModel)


    enum class TitleType {

        TITLE_DISPLAY,

        TITLE_MEMO,

        TITLE_ADDRESS
    }

    inner class ViewHolder(var mItemView : View) : BaseViewHolder(mItemView) {
        private val containerSubItem = mItemView.findViewById<RelativeLayout>(R.id.container_subItem)
        private val textSubTitle = mItemView.findViewById<TextView>(R.id.text_sub_title)
        private val textSubAddress = mItemView.findViewById<TextView>(R.id.text_sub_address)
        private val imageMarkerType = mItemView.findViewById<ImageView>(R.id.image_marker_type)
        private val distanceText = mItemView.findViewById<TextView>(R.id.distance_text)

        /**
         * The first non-empty field wins, so displayTitle beats memo. A null object, or null or
         * empty values in both fields, falls through to TITLE_ADDRESS. For example, displayTitle
         * "" with memo "gate 3" gives TITLE_MEMO.
         */
        private fun showTitleStyle(gisGeocodeObj: GISGeocodeObj?): TitleType {
            if ((gisGeocodeObj?.displayTitle?.length ?: 0) > 0) {
                return TitleType.TITLE_DISPLAY
            }
            if ((gisGeocodeObj?.memo?.length ?: 0) > 0) {
                return TitleType.TITLE_MEMO
            }
            return TitleType.TITLE_ADDRESS
        }

        override fun bind(position: Int) {

            val subItem = getItem(position).subHierarchyModel
            val geocode = subItem?.locationInfo
            val markType = subItem?.iconUrl
            val distance = subItem?.distance
            val distanceString =
                StringFormatUtil.formatDistance(itemView.context, distance)

            val titleType = showTitleStyle(geocode)

            // Visibility is set in both branches because holders are reused, and a view hidden for
            // one row must be shown again for the next.
            if (distanceString != null) {
                distanceText.text = distanceString
                distanceText.visibility = View.VISIBLE
            } else {
                distanceText.visibility = View.GONE
            }

            when (titleType) {
                TitleType.TITLE_ADDRESS -> {
                    // In address mode the title shows the parsed "others" part and the second line
                    // shows city and district, ordered by addressType. CHINESE joins city and
                    // district with no separator, ENGLISH writes district, a comma, then city, and
                    // any other type leaves the line empty.
                    val address = AddressResolutionUtil.addressResolution(geocode?.address)

                    var displayAddress = ""
                    when(address.addressType) {
                        AddressResolutionUtil.AddressType.CHINESE -> displayAddress = address.city + address.district
                        AddressResolutionUtil.AddressType.ENGLISH -> displayAddress = address.district + "," + address.city
                        else -> displayAddress = ""
                    }

                    textSubTitle.text = address.others
                    textSubAddress.text = displayAddress
                }
                TitleType.TITLE_DISPLAY -> {
                    textSubTitle.text = geocode?.locationTitleForDisplay
                    textSubAddress.text = geocode?.address
                }
                TitleType.TITLE_MEMO -> {
                    textSubTitle.text = geocode?.memo
                    textSubAddress.text = geocode?.address
                }
            }

            // Both branches ellipsize at the end. Only API 26 and above also get uniform
            // auto-sizing from 10 to 14 sp in 1 sp steps.
            if (Build.VERSION.SDK_INT >= 26) {
                textSubAddress.ellipsize = TextUtils.TruncateAt.END

                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textSubAddress, 10, 14, 1, TypedValue.COMPLEX_UNIT_SP
                )
            } else {
                textSubAddress.ellipsize = TextUtils.TruncateAt.END
            }

            if (subItem != null) {
                // Airport rows clear any Glide request on this reused image view, so an earlier
                // row's icon load cannot finish into it. They then show the local airplane
                // background and hide the distance even if it was made visible above.
                if (subItem.mark_type == MarkerManager.MarkerIconType.AIRPORT.value) {
                    Glide.with(context).clear(imageMarkerType)
                    imageMarkerType.setBackgroundResource(R.drawable.icon_airplane)
                    distanceText.visibility = View.GONE
                } else {
                    // The airplane background is removed so a reused view doesn't keep it under
                    // the loaded icon. A null iconUrl starts no load.
                    imageMarkerType.background = null
                    if (markType != null) {
                        Glide.with(context)
                            .load(markType)
                            .into(imageMarkerType)
                    }
                }
            }

            // The listener is replaced on every bind so the click captures this row's sub item
            // rather than a previous row's.
            containerSubItem.setOnClickListener {
                subItem?.let {
                    onItemClick(it)
                }
            }
        }

    }
}
