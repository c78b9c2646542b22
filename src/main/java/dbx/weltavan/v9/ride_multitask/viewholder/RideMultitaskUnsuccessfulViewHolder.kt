/*
 * Renders a trip card that has not reached a driver, choosing visibility and text by the vehicle's
 * traState. A searching card shows the two progress bars. A not-found card shows a red failure
 * message. The four cancel states share a grey cancelled message. The action button is hidden in
 * every branch, though two branches still preset its label and end icon.
 */
package dbx.weltavan.v9.ride_multitask.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType

class RideMultitaskUnsuccessfulViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(vehicleObj: VehicleObj) {
        // A traState that matches no branch leaves every view as the previous bind left it, which
        // matters because RecyclerView reuses this holder.
        when (vehicleObj.traState) {
            TraStateType.SEARCHING_CAR.value -> {
                itemView.findViewById<View>(R.id.view_progress_bar_top).isVisible = true
                itemView.findViewById<View>(R.id.view_progress_bar_bottom).isVisible = true
                itemView.findViewById<TextView>(R.id.tv_status_description).isVisible = false
                itemView.findViewById<TextView>(R.id.tv_action).isVisible = false

                // The label and cancel icon are set while the button stays hidden, so revealing it
                // only needs a visibility change. The drawable arguments are left, top, right and
                // bottom resource ids, and 0 means no drawable, so only an end icon shows.
                itemView.findViewById<TextView>(R.id.tv_action).text = itemView.context.getString(R.string.common_title_cancelToSearch)
                itemView.findViewById<TextView>(R.id.tv_action).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_btn_cancel, 0
                )
            }
            TraStateType.NOT_FINDING_CAR.value -> {
                itemView.findViewById<View>(R.id.view_progress_bar_top).isVisible = false
                itemView.findViewById<View>(R.id.view_progress_bar_bottom).isVisible = false
                itemView.findViewById<TextView>(R.id.tv_status_description).isVisible = true
                itemView.findViewById<TextView>(R.id.tv_action).isVisible = false
                // The message and its red colour are set on each bind because a recycled view may
                // still carry the grey colour from a cancelled card.
                itemView.findViewById<TextView>(R.id.tv_status_description).text = "搜車失敗，\n目前無可承接車輛"
                itemView.findViewById<TextView>(R.id.tv_status_description).setTextColor(ContextCompat.getColor(itemView.context, R.color.secondary_red))
            }
            // All four of these cancellation-type states render identically.
            TraStateType.TASK_CANCEL.value, TraStateType.DRIVER_TASK_CANCEL.value,
            TraStateType.DRIVER_TIMEOUT_CANCEL.value, TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                itemView.findViewById<View>(R.id.view_progress_bar_top).isVisible = false
                itemView.findViewById<View>(R.id.view_progress_bar_bottom).isVisible = false
                itemView.findViewById<TextView>(R.id.tv_status_description).isVisible = true
                itemView.findViewById<TextView>(R.id.tv_status_description).text = "已取消派遣"
                itemView.findViewById<TextView>(R.id.tv_status_description).setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.grayscale_2))
                itemView.findViewById<TextView>(R.id.tv_action).isVisible = false
                // The restart icon replaces the cancel icon that a searching card may have left on
                // this recycled view.
                itemView.findViewById<TextView>(R.id.tv_action).text = itemView.context.getString(R.string.takeCar_btnTitle_reCallCar)
                itemView.findViewById<TextView>(R.id.tv_action).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_btn_restart, 0
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RideMultitaskUnsuccessfulViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multitask_unsuccessful, parent, false)

            return RideMultitaskUnsuccessfulViewHolder(view)
        }
    }
}
