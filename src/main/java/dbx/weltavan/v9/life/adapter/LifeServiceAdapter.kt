/*
 * Feeds the nested grid inside a section row, with one cell per LifeServiceDetailObj, and inflates
 * and binds each cell through LifeServiceHolder.
 */
package dbx.weltavan.v9.life.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.LifeServiceDetailObj
import dbx.weltavan.v9.life.adapter.viewholder.LifeServiceHolder

class LifeServiceAdapter(
    private val list: List<LifeServiceDetailObj>
) : RecyclerView.Adapter<LifeServiceHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeServiceHolder =
        LifeServiceHolder.create(parent)

    /**
     * RecyclerView passes only positions below getItemCount, so the index stays within the list.
     */
    override fun onBindViewHolder(holder: LifeServiceHolder, position: Int) =
        holder.bind(list[position])

    override fun getItemCount(): Int = list.size
}
