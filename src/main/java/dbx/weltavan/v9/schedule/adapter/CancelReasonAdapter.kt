/*
 * Shows cancel reasons as radio buttons in a RecyclerView with at most one checked. Tapping a row
 * stores its position, rebinds every row so the old check clears, then passes that row's text to
 * the listener.
 */
package dbx.weltavan.v9.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R

class CancelReasonAdapter(private val reasons: List<String>, private val listener: CancelReasonOnClickListener) :
    RecyclerView.Adapter<CancelReasonAdapter.ViewHolder>() {
    /**
     * Index of the checked reason; -1 matches no row, so nothing starts checked.
     */
    private var checkPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_reason, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = reasons[position]
        // An empty reason leaves the button's current text unchanged.
        if (reason.isNotEmpty()) {
            holder.rbReason.text = reason
        }
        // Set on every bind because a reused holder may still show another row's checked state.
        holder.rbReason.isChecked = checkPosition == position
        holder.rbReason.setOnClickListener {
            // The click uses the position and reason captured at bind time.
            checkPosition = position
            notifyDataSetChanged()
            listener.onClick(reason)
        }
    }

    interface CancelReasonOnClickListener {
        fun onClick(reason: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbReason: RadioButton = itemView.findViewById(R.id.rb_cancel_reason)
    }
}
