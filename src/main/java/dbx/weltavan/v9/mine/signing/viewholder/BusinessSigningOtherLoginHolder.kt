/*
 * Holds a row inflated from item_signing_login that shows no data: bind only sends taps on the
 * whole row to the given callback, and create inflates the layout unattached.
 */
package dbx.weltavan.v9.mine.signing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R

class BusinessSigningOtherLoginHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        clickItemListener: () -> Unit
    ) {
        view.apply {
            // Each bind replaces any listener left from an earlier use of the recycled view.
            setOnClickListener {
                clickItemListener.invoke()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): BusinessSigningOtherLoginHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_signing_login, parent, false)
            return BusinessSigningOtherLoginHolder(view)
        }
    }
}
