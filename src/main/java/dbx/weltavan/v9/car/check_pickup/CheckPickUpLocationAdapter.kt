/*
 * Shows a list of pickup points in a RecyclerView and forwards item clicks through the
 * onItemClicked lambda. Item diffing is done by the Callback passed to ListAdapter.
 */
package dbx.weltavan.v9.car.check_pickup

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj

class CheckPickUpLocationAdapter(
  private val customViewType: Int,
  private val onItemClicked: (viewType: Int, item: GISGeocodeObj?) -> Unit
) : ListAdapter<PickUpPointObj, RecyclerView.ViewHolder>(Callback()) {

  /**
   * Every position reports the same customViewType, so any per-type behaviour downstream is chosen
   * once per adapter and not per item.
   */
  override fun getItemViewType(position: Int): Int = customViewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType is ignored here, so each holder is a ViewHolder; this is what lets the cast in
    // onBindViewHolder succeed.
    return ViewHolder.from(parent)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    (holder as ViewHolder).bind(item, onItemClicked)
  }
}
