/*
 * Shows a list of reason strings as radio buttons where only one can be selected, using one
 * position field shared by all rows. A click stores that row's position, redraws the whole list so
 * only that row is checked, then passes the position to the subclass through onRadioButtonClick.
 * The base adapter gets the row layout and holder from here.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment.adapter

import android.view.View
import android.widget.RadioButton

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.payment.views.setCheckBoxButtonTint

abstract class CancelReasonAdapter : BaseListAdapter<String, CancelReasonAdapter.ViewHolder>() {

    /**
     * -1 matches no row, so nothing is checked until the first click.
     */
    private var checkPosition = -1

    override fun getItemViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getItemViewLayout(): Int {
        return R.layout.item_cancel_reason
    }

    inner class ViewHolder(var mItemView: View) : BaseListAdapter<String, CancelReasonAdapter.ViewHolder>.BaseViewHolder(
        mItemView
    ) {

        private val cancelReasonRadioButton: RadioButton = itemView.findViewById(R.id.rb_cancel_reason)

        override fun bind(position: Int) {
            val cancelReasonString = getItem(position)
            // An empty reason leaves the button's text as it was.
            if (cancelReasonString.isNotEmpty()) {
                cancelReasonRadioButton.text = cancelReasonString
            }
            cancelReasonRadioButton.setCheckBoxButtonTint(
                colorId = R.color.black,
                textColor = R.color.black
            )
            // Set on every bind because rows are reused; with checkPosition 2, only row 2 is
            // checked.
            cancelReasonRadioButton.isChecked = checkPosition == position
            cancelReasonRadioButton.setOnClickListener {
                checkPosition= position
                // The full redraw is what unchecks the row that was selected before.
                notifyDataSetChanged()
                onRadioButtonClick(position)
            }
        }
    }

    abstract fun onRadioButtonClick(position: Int)
}
