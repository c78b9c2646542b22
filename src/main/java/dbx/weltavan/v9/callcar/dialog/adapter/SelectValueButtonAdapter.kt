/*
 * RecyclerView adapter that draws integer values as single-choice buttons. Clicking a button
 * clears every model's flag except the clicked one, passes that value to itemClickCallBack, and
 * then rebinds all rows so the highlight moves. For example, with values [10, 20, -1, 30],
 * clicking index 1 gives flags [false, true, false, false], calls back with 20 and redraws four
 * rows. The -1 row stays hidden.
 */
package dbx.weltavan.v9.callcar.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemOrderTipBinding
import dbx.weltavan.v9.base.util.StringFormatUtil

class SelectValueButtonAdapter(
    private val list: List<SelectValueUiModel>,
    val itemClickCallBack: (Int) -> (Unit)
) :
    RecyclerView.Adapter<SelectValueButtonAdapter.SelectValueButtonHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectValueButtonHolder {
    return SelectValueButtonHolder.create(parent)
  }

  override fun onBindViewHolder(holder: SelectValueButtonHolder, position: Int) {
    // This guards against a position outside the list, which would otherwise throw on
    // list[position].
    if (position < 0 || position >= list.size) return
    val item = list[position]
    // The lambda captures the position it was bound with. The full rebind below keeps that value
    // current.
    holder.bind(item) {
      for ((index, ui) in list.withIndex()) {
        ui.isSelected = position == index
      }
      itemClickCallBack(it.value)
      // The whole range is refreshed because the previously selected row can be anywhere in the
      // list.
      notifyItemRangeChanged(0, itemCount)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  class SelectValueButtonHolder(private val binding: ItemOrderTipBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SelectValueUiModel, callback: (SelectValueUiModel) -> Unit) {
      // A negative value hides the row, but it still takes a position and can never be clicked.
      binding.root.visibility = if (item.value < 0) {
        View.GONE
      } else {
        View.VISIBLE
      }
      binding.rbValue.isSelected = item.isSelected
      binding.rbValue.text = StringFormatUtil.getFareNumberString(item.value)
      // The listener is replaced on every bind, so a recycled holder never reports a stale item.
      binding.rbValue.setOnClickListener {
        callback(item)
      }
    }

    companion object {
      fun create(parent: ViewGroup): SelectValueButtonHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemOrderTipBinding.inflate(layoutInflater, parent, false)
        return SelectValueButtonHolder(binding)
      }
    }
  }
}
