/*
 * Renders one row per point setting and turns a row tap into a listener call that carries the
 * matching account info from the settings response. The adapter keeps the response and the
 * settings list it was given. Each row takes its name, explanation text, action label and icon
 * from its setting, and its click listener uses the setting's type to pick which info object to
 * pass on.
 */
package dbx.weltavan.ui.point.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType

class PointListAdapter(private val pointSettingsRep: PointSettingsRep, private val settingObj: List<PointSettingObj>?, private val listener: PointListener) : RecyclerView.Adapter<PointListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_point, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null settings list makes the count throw instead of showing an empty list.
        return if (settingObj != null) settingObj.size else throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val setting = if (settingObj != null) settingObj[position] else null

        holder.pointName.text = setting?.name
        holder.pointListExplain.text = setting?.listexplain

        // Enabled settings show the set label when either discount or reward is true, and the
        // unset label otherwise. Disabled settings show the activate label, and a null isenable
        // throws.
        when (setting?.isenable) {
            true -> when (setting!!.isDiscount == true || setting.isreward == true) {
                true -> holder.pointAction.text = (holder.itemView.context.getString(R.string.point_action_set))
                false -> holder.pointAction.text = (holder.itemView.context.getString(R.string.point_action_unset))
            }
            false -> holder.pointAction.text = (holder.itemView.context.getString(R.string.point_action_activate))
            null -> throw NullPointerException()
        }

        // Icons are fitted into the view and are not kept in Glide's disk cache.
        val options = RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(holder.itemView.context).load(setting!!.listiconlink).apply(options).into(holder.pointImage)

        holder.itemView.setOnClickListener {
            // The setting's type number picks which account info from the response goes with the
            // tap. Types without a branch ignore the click.
            when (PointType.fromInt(setting.type!!)) {
                PointType.Happy_Go -> listener.onItemClick(setting, pointSettingsRep.data.happyGoInfo)
                PointType.UUPON -> listener.onItemClick(setting, pointSettingsRep.data.uuponinfo)
                PointType.Asia_Miles -> listener.onItemClick(setting, pointSettingsRep.data.asiamilesinfo)
                PointType.CTBC -> listener.onItemClick(setting, pointSettingsRep.data.ctbcBankInfo)
                else -> {
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pointImage: ImageView = itemView.findViewById(R.id.pointImage)
        val pointName: TextView = itemView.findViewById(R.id.pointName)
        val pointListExplain: TextView = itemView.findViewById(R.id.pointListExplain)
        val pointAction: TextView = itemView.findViewById(R.id.pointAction)

    }

    /**
     * Receives the tapped setting along with its account info, which is typed as nullable.
     */
    interface PointListener {
        fun onItemClick(pointSettingObj: PointSettingObj, pointObj: Any?)
    }
}
