/*
 * Binds a task-list row that shows a vehicle search. While the model's traState equals
 * SEARCHING_CAR, the row shimmers and offers cancel. Any other state hides cancel and shows the
 * model's no-vehicle text with a faded car icon. create() inflates the row, and the owner attaches
 * the cancel listener separately.
 */
package dbx.weltavan.v9.ride_multitask_list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemTaskListSearchBinding
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.homeservice.model.TaskListItemSearchUiModel
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListSearchActionClickListener

class RideMultitaskListItemSearchViewHolder(
    private val binding: ItemTaskListSearchBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RideMultitaskListItemSearchViewHolder {
            val binding = ItemTaskListSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RideMultitaskListItemSearchViewHolder(binding)
        }
    }

    private var taskListSearchActionListener: TaskListSearchActionClickListener? = null

    /**
     * Captured from the layout at construction, before any bind. This lets a recycled row that is
     * rebound to searching restore the logo after the other branch replaced it.
     */
    private val defaultCarLogo = binding.ivCarLogo.drawable

    fun bind(model: TaskListItemSearchUiModel) {
        // Each branch resets every view the other branch changes, because a recycled holder keeps
        // the previous item's state.
        if (model.traState == TraStateType.SEARCHING_CAR.value) {
            binding.shimmerLayout.startShimmerAnimation()
            binding.ivSearchingCar.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvNoAvailableVehicle.visibility = View.GONE
            binding.ivCarLogo.setImageDrawable(defaultCarLogo)
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
            binding.ivSearchingCar.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
            binding.tvNoAvailableVehicle.visibility = View.VISIBLE
            binding.tvNoAvailableVehicle.text = model.searchNoVehicle
            binding.ivCarLogo.setImageDrawable(
                ContextCompat.getDrawable(binding.ivCarLogo.context, R.drawable.ic_car_01_wh_opacity)
            )
        }

        setTaskListSearchActionListener(model.vehicle)
        binding.executePendingBindings()
    }

    /**
     * The lambda captures the vehicle from the latest bind, but it reads the listener only at
     * click time. So a listener set after bind still works, and taps are ignored while none is
     * set.
     */
    private fun setTaskListSearchActionListener(vehicleObj: VehicleObj) {
        binding.tvCancel.setOnClickListener {
            taskListSearchActionListener?.onCancelClick(vehicleObj)
        }
    }

    fun setTaskListSearchActionClickListener(
        onClickListener: TaskListSearchActionClickListener
    ) {
        taskListSearchActionListener = onClickListener
    }
}
