/*
 * Shows each point setting as a row with a name, an explanation, a status label and a Glide-loaded
 * icon, taking rows from settingObj by position. A tap turns the row's type string into a
 * PointType and sends the row, with that type's info block from the settings response, to the
 * listener.
 */
package dbx.weltavan.v9.point.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPointBinding
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.PointType

class PointListAdapter(private val pointSettingsRep : PointGetSettingsResult,
                       private val settingObj: List<PointSettingObj>?,
                       private val listener: PointListener)
    : RecyclerView.Adapter<PointListAdapter.ViewHolder>() {

    /**
     * Gets the tapped setting and its type's info block; the second argument is null when the
     * settings response has no data.
     */
    interface PointListener {
        fun onItemClick(pointSettingObj: PointSettingObj, pointObj: Any?)
    }

    /**
     * Keeps the row's views from the binding so each bind can set them directly.
     */
    class ViewHolder(binding: ItemPointBinding) : RecyclerView.ViewHolder(binding.root) {
        val pointImage: ImageView = binding.pointImage
        val pointName: TextView = binding.pointName
        val pointListExplain: TextView = binding.pointListExplain
        val pointAction: TextView = binding.pointAction
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPointBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return settingObj!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj: PointSettingObj?  = settingObj?.get(position)

        holder.pointName.text = obj?.name
        holder.pointListExplain.text = obj?.listExplain
        // Reset to grayscale on every bind because a recycled row may still have the orange color
        // set for an earlier item.
        holder.pointAction.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.grayscale))
        // A null or disabled object gets the go-to-open label; an enabled one gets isUsed in
        // orange if discounted or rewarded, else neverUsed.
        if(obj?.isEnable == true) {
            if(obj.isDiscount == true || obj.isReward == true) {
                holder.pointAction.text = holder.itemView.context.getString(R.string.point_title_isUsed)
                holder.pointAction.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.secondary_orange))
            } else {
                holder.pointAction.text = holder.itemView.context.getString(R.string.point_title_neverUsed)
            }
        } else {
            holder.pointAction.text = holder.itemView.context.getString(R.string.common_title_go_to_open)
        }

        // Icons are not written to Glide's disk cache, so each is downloaded again once the memory
        // cache drops it.
        val requestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(holder.itemView.context).load(obj?.listIconLink).apply(requestOptions).into(holder.pointImage)

        // The handler captures this bind's obj, so rebinding a recycled row replaces it with a
        // handler for the new item.
        holder.itemView.setOnClickListener {
            obj ?: return@setOnClickListener
            // A null object or null type ends the click without notifying the listener.
            val pointType = PointType.valueOf(obj.type ?: return@setOnClickListener) ?: return@setOnClickListener

            // Pass along the settings info block that belongs to the tapped point type
            val pointObj =  when(pointType) {
                PointType.HAPPY_GO -> pointSettingsRep.data?.happyGoInfo
                PointType.ASIA_MILES -> pointSettingsRep.data?.asiamilesinfo
                PointType.CTBC -> pointSettingsRep.data?.ctbcBankInfo
                PointType.SinoPac -> pointSettingsRep.data?.tPointInfo
            }
            listener.onItemClick(obj, pointObj)
        }
    }

}
