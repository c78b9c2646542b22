/*
 * Tells DiffUtil how to match special-requirement rows across list updates: by attribute name for
 * identity, then by equals for whether a matched row must be redrawn.
 */
package dbx.weltavan.adapters

import androidx.recyclerview.widget.DiffUtil

import dbx.weltavan.api_dispatch.SpecOrderOptObj

/** Special requirements are the same item when they name the same order attribute. */
internal class ItemDiffCallback : DiffUtil.ItemCallback<SpecOrderOptObj>() {
    override fun areItemsTheSame(oldItem: SpecOrderOptObj, newItem: SpecOrderOptObj): Boolean =
        oldItem.SpecOrdObjAttrName == newItem.SpecOrdObjAttrName

    override fun areContentsTheSame(oldItem: SpecOrderOptObj, newItem: SpecOrderOptObj): Boolean =
        oldItem == newItem
}
