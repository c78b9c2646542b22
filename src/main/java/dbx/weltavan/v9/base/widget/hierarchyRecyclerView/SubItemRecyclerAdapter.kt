/*
 * Binds each SubHierarchyModel to an item_sub_address row: the title, the address, a marker icon
 * fetched with Glide, and a click that passes the row's model to the subclass through
 * subItemOnClick. Each row's look is set in full on every bind, so a recycled holder does not
 * carry the first row's extra spacing into other positions. The subclass supplies only the click
 * handling.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel

/**
 * Subclasses implement subItemOnClick; the layout and holder creation are fixed here.
 */
abstract class SubItemRecyclerAdapter() : BaseListAdapter<SubHierarchyModel, SubItemRecyclerAdapter.ViewHolder>() {


    abstract fun subItemOnClick(subItemModel: SubHierarchyModel)

    override fun getItemViewLayout(): Int {
        return R.layout.item_sub_address
    }

    override fun getItemViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    inner class ViewHolder(var mItemView: View) : BaseViewHolder(mItemView) {
        private val containerSubItem: RelativeLayout = mItemView.findViewById(R.id.container_subItem)
        private val textSubTitle: TextView = mItemView.findViewById(R.id.text_sub_title)
        private val textSubAddress: TextView = mItemView.findViewById(R.id.text_sub_address)
        private val imageMarkerType: ImageView = mItemView.findViewById(R.id.image_marker_type)
        // The layout's own height and padding, so a rebound or reused holder starts from them.
        private val layoutHeight = containerSubItem.layoutParams.height
        private val layoutPadding = intArrayOf(containerSubItem.paddingLeft, containerSubItem.paddingTop, containerSubItem.paddingRight, containerSubItem.paddingBottom)

        override fun bind(position: Int) {
            // The first row gets 10dp more height (a wrap or match height stays, the padding
            // already counts there) and 10dp top padding, which keeps its content clear of the
            // list's top edge. Other rows get the layout's height and padding back.
            if(position == 0){
                // The row's params are read as RecyclerView.LayoutParams, since this container is
                // the view the list lays out.
                val params = containerSubItem.layoutParams as RecyclerView.LayoutParams
                params.height = if (layoutHeight < 0) layoutHeight else layoutHeight + ScreenUtil().convertDpToPixel(10F, mItemView.context).toInt()
                containerSubItem.setPadding(0,ScreenUtil().convertDpToPixel(10F, mItemView.context).toInt(), 0 , 0)
            } else {
                containerSubItem.layoutParams.height = layoutHeight
                containerSubItem.setPadding(layoutPadding[0], layoutPadding[1], layoutPadding[2], layoutPadding[3])
            }

            // A non-null displayTitle is used even when it is empty, and memo is used only when
            // displayTitle is null. An empty result is then handled by the fallback below.
            var displayTitle = if (getItem(position).locationInfo?.displayTitle!= null)
                getItem(position).locationInfo?.displayTitle
            else getItem(position).locationInfo?.memo

            // An empty or missing title falls back to the address: the `others` part of
            // AddressResolutionUtil's result on API 26 and up, the raw address string below that.
            if(displayTitle == "" || displayTitle == null){
                displayTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    AddressResolutionUtil.addressResolution(getItem(position).locationInfo?.address).others
                else getItem(position).locationInfo?.address
            }
            textSubTitle.text = displayTitle

            // The address text is written only when an address exists.
            if (getItem(position).locationInfo?.address != null) {
                textSubAddress.text = getItem(position).locationInfo?.address
            }

            // The icon loads only when iconUrl is present, and the path is appended to
            // WeltaVanApplication.ICON_DOMAIN.
            getItem(position).iconUrl?.let {
                val imgUrl =  WeltaVanApplication.ICON_DOMAIN + it
                Glide.with(context).load(imgUrl).into(imageMarkerType)
            }

            // The listener captures the bound position and looks the item up only when the row is
            // tapped.
            containerSubItem.setOnClickListener {
                subItemOnClick(getItem(position))
            }
        }
    }
}
