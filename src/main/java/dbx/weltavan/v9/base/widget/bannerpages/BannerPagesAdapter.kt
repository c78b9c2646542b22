/*
 * Feeds banner models to pager holders. With more than one banner it reports Int.MAX_VALUE items,
 * so the pager can keep scrolling in a loop; each position maps back to a banner by modulo.
 */
package dbx.weltavan.v9.base.widget.bannerpages

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class BannerPagesAdapter(
    private var list: ArrayList<BannerPagesUIModel>,
    private var screenLocationType: Int?

) : RecyclerView.Adapter<BannerPagesHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerPagesHolder {
        return BannerPagesHolder.create(parent)
    }

    override fun onBindViewHolder(holder: BannerPagesHolder, position: Int) {
        // With 3 banners, position 7 maps to 7 % 3 = 1. An empty list reports zero items, so
        // binding is not reached.
        val dataPosition = position % list.size
        if (list.size > dataPosition && dataPosition >= 0) {
            val item = list[dataPosition]
            holder.bind(item, screenLocationType)
        }
    }

    override fun getItemCount(): Int {
        return if (list.size > 1) {
            Int.MAX_VALUE
        } else {
            list.size
        }
    }

    fun setData(list: ArrayList<BannerPagesUIModel>) {
        this.list = list
        this.notifyDataSetChanged()
    }
}
