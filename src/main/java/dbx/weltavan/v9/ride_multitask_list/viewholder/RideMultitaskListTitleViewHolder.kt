/*
 * Shows a section title row in the task list. create inflates the title layout against the parent,
 * and bind writes the model's title into the text view, then flushes pending bindings.
 */
package dbx.weltavan.v9.ride_multitask_list.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemTaskListTitleBinding
import dbx.weltavan.v9.homeservice.model.TaskListTitleUiModel

class RideMultitaskListTitleViewHolder(
	private val binding: ItemTaskListTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {

	fun bind(
		model: TaskListTitleUiModel,
	) {
		binding.tvTaskListTitle.setText(model.title)
		binding.executePendingBindings()
	}

	companion object {
		fun create(parent: ViewGroup): RideMultitaskListTitleViewHolder {
			// attachToRoot is false because RecyclerView adds the row itself.
			val binding = ItemTaskListTitleBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
			return RideMultitaskListTitleViewHolder(binding)
		}
	}
}
