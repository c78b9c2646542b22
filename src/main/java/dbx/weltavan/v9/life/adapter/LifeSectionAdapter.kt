/*
 * Feeds a RecyclerView with one row per LifeServiceObj section. Each row is inflated and filled by
 * LifeSectionHolder, which nests its own LifeServiceAdapter for that section's items.
 */
package dbx.weltavan.v9.life.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.LifeServiceObj
import dbx.weltavan.v9.life.adapter.viewholder.LifeSectionHolder

class LifeSectionAdapter(
    private val lifeServiceList: List<LifeServiceObj>
) :
    RecyclerView.Adapter<LifeSectionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeSectionHolder =
        LifeSectionHolder.create(parent)

    /**
     * The list is fixed at construction and no change notifications are sent, so new data needs a
     * new adapter.
     */
    override fun onBindViewHolder(holder: LifeSectionHolder, position: Int) =
        holder.bind(lifeServiceList[position])

    override fun getItemCount(): Int = lifeServiceList.size
}
