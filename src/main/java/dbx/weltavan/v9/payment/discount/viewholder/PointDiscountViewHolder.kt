/*
 * Renders one point-discount row in a RecyclerView and reports the user's check changes. create
 * inflates the row layout. bind copies a PointSettingUIInfo into the title, icon, description,
 * background and checkbox styling. setItemClick installs the listeners. Toggles write the new
 * state back into that same info object and pass it to itemClick with the row position. If the
 * setting is not enabled, a row tap calls goToOpen instead.
 */
package dbx.weltavan.v9.payment.discount.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPointDiscountBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.discount.model.PointSettingUIInfo
import dbx.weltavan.v9.payment.views.setCheckBoxButtonTint
import dbx.weltavan.v9.payment.views.setCheckboxCheckedSecondaryStyle

class PointDiscountViewHolder(
    private val binding: ItemPointDiscountBinding
) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        fun create(parent: ViewGroup): PointDiscountViewHolder {
            val binding = ItemPointDiscountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PointDiscountViewHolder(binding)
        }
    }

    fun setItemClick(
        info: PointSettingUIInfo?,
        itemClick: (Boolean, Int) -> Unit,
        goToOpen: (Int) -> Unit
    ) {
        // A null info falls back to position 0, so both callbacks then receive 0.
        val itemPosition = info?.position ?: 0
        binding.run {
            // This listener also fires when bind or the row tap sets isChecked in code. The
            // isPressed check limits the state update and itemClick to direct touches on the box,
            // while the checked styling follows every change.
            checkBox.setOnCheckedChangeListener { compoundButton, isCheck ->
                if (compoundButton.isPressed) {
                    updateClickItemStatus(info, isCheck, itemClick, itemPosition)
                }
                setCheckboxCheckedStyle(isCheck)
            }

            clPointDiscount.setOnClickListener {
                // A null info or a null isEnable counts as disabled. The tap then only calls
                // goToOpen, and the check state stays as it was.
                val isEnable = info?.pointSettingObj?.isEnable ?: false
                if (!isEnable) {
                    goToOpen(itemPosition)
                    return@setOnClickListener
                }

                // Flipping isChecked here also runs the checkbox listener, which restyles the box.
                // The state update and itemClick are done explicitly on the next line.
                checkBox.isChecked = !checkBox.isChecked
                updateClickItemStatus(info, checkBox.isChecked, itemClick, itemPosition)
            }
        }
    }

    fun bind(info: PointSettingUIInfo?) {
        // A null info hides the row without clearing its old texts or icon.
        itemView.isVisible = info != null
        info?.let {
            binding.run {
                checkBox.isChecked = info.isChecked
                tvTitle.text = info.pointSettingObj.name
                ImageLoadUtil.loadWithDiskCache(
                    itemView.context,
                    ivIcon,
                    info.pointSettingObj.listIconLink ?: ""
                )
            }
            binding.tvDescription.text = info.pointSettingObj.listExplain
            setItemBackground(info.isChecked)
            setGotoOpenVisible(info.pointSettingObj.isEnable ?: false)
            setCheckBoxStyle(info.pointSettingObj.isEnable ?: false, info.isChecked)
        }
    }

    private fun updateClickItemStatus(
        info: PointSettingUIInfo?,
        isCheck: Boolean,
        itemClick: (Boolean, Int) -> Unit,
        itemPosition: Int
    ) {
        // Writes into the model object itself, so a later bind of this row shows the user's
        // choice.
        info?.isChecked = isCheck
        setItemBackground(isCheck)
        itemClick(isCheck, itemPosition)
    }

    private fun setCheckboxCheckedStyle(isCheck: Boolean) {
        binding.checkBox.setCheckboxCheckedSecondaryStyle(isCheck)
    }

    private fun setGotoOpenVisible(isEnable: Boolean) {
        binding.tvGotoOpen.isVisible = !isEnable
    }

    private fun setItemBackground(isChecked: Boolean) {
        binding.clPointDiscount.background = ContextCompat.getDrawable(
            itemView.context,
            if (isChecked) {
                R.drawable.radius_selected_pay_discount
            } else {
                R.drawable.radius_pay_discount
            }
        )
    }

    private fun setCheckBoxStyle(isEnable: Boolean, isChecked: Boolean) {
        // Checked wins over disabled. For example, isChecked true with isEnable false gives
        // secondary_blue, yet the box is still disabled below.
        val colorResId = if (isChecked) {
            R.color.secondary_blue
        } else if (!isEnable) {
            R.color.grayscale_4
        } else {
            R.color.grayscale_3
        }
        binding.checkBox.setCheckBoxButtonTint(colorResId, R.color.secondary_blue)
        binding.checkBox.isEnabled = isEnable
    }

}
