/*
 * Shows point settings as checkable rows, keeps the set the user has ticked and reports that whole
 * set to the caller after every change.
 */
package dbx.weltavan.v9.payment_discount.redeem.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.PointSettingObj

class RedeemAdapter(
    private val list: List<PointSettingObj>,
    private val selectionCallback: (List<PointSettingObj>) -> Unit,
    private val checkboxColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept in ticking order; the callback receives this same live list rather than a copy, so
     * later ticks change what the caller already holds.
     */
    private val selected: ArrayList<PointSettingObj> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RedeemViewHolder.create(parent)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = list[position]
        (holder as RedeemViewHolder).bind(obj, obj in selected, { currentObj, isChecked ->
                if(isChecked){
                    selected.add(currentObj)
                } else{
                    selected.remove(currentObj)
                }
                selectionCallback.invoke(selected)
            }, checkboxColor)
    }



}
