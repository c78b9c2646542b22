/*
 * DiffUtil rules for the pickup point list: identity by type and address id, content by equals.
 */
package dbx.weltavan.v9.car.check_pickup

import androidx.recyclerview.widget.DiffUtil

import dbx.weltavan.v9.base.model.api_object.PickUpPointObj

/**
 * Rows are the same place when their type and address id match; their content is the whole item.
 */
class Callback : DiffUtil.ItemCallback<PickUpPointObj>() {

    /**
     * Two items of the same type that both lack a geocoder also count as the same.
     */
    override fun areItemsTheSame(oldItem: PickUpPointObj, newItem: PickUpPointObj): Boolean =
        oldItem.type == newItem.type && oldItem.geocoder?.addrId == newItem.geocoder?.addrId

    override fun areContentsTheSame(oldItem: PickUpPointObj, newItem: PickUpPointObj): Boolean =
        oldItem == newItem
}
