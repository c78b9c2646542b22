/*
 * Turns a flat list of FavorListUiModel rows into a RecyclerView: each row's value picks which
 * view holder is created, and onBindViewHolder then checks the row's subtype before passing its
 * item to the matching holder. Item and add-location rows share the one click callback given at
 * construction, which takes a MyFavoriteAddressObj.
 */
package dbx.weltavan.v9.mine.favor.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.mine.favor.settings.model.FavorListUiModel
import dbx.weltavan.v9.mine.favor.settings.viewholder.FavorListAddLocViewHolder
import dbx.weltavan.v9.mine.favor.settings.viewholder.FavorListItemViewHolder
import dbx.weltavan.v9.mine.favor.settings.viewholder.FavorListLineViewHolder
import dbx.weltavan.v9.mine.favor.settings.viewholder.FavorListShadowViewHolder
import dbx.weltavan.v9.mine.favor.settings.viewholder.FavorListTitleViewHolder

class FavorListV9Adapter(private val favorList: List<FavorListUiModel>,
                         private val favorListItemClickCallback: (MyFavoriteAddressObj) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An out-of-range position yields -1, which onCreateViewHolder sends to its else branch, the
     * shadow holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position in 0..favorList.lastIndex) favorList[position].value else -1
    }

    /**
     * Type 4 (TYPE_SHADOW_LINE) and any unknown value, such as -1, both fall through to
     * FavorListShadowViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            FavorListUiModel.TYPE_TITLE -> FavorListTitleViewHolder.create(parent)
            FavorListUiModel.TYPE_ITEM -> FavorListItemViewHolder.create(parent)
            FavorListUiModel.TYPE_ADD_LOCATION -> FavorListAddLocViewHolder.create(parent)
            FavorListUiModel.TYPE_LINE -> FavorListLineViewHolder.create(parent)
            else -> FavorListShadowViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0..favorList.lastIndex) {
            favorList[position].run {
                // Line and shadow rows carry no data and are never bound, and a holder of an
                // unexpected class is skipped by the safe cast instead of throwing.
                if (this is FavorListUiModel.FavorListItem) {
                    (holder as? FavorListItemViewHolder)?.bind(item, favorListItemClickCallback)
                } else if (this is FavorListUiModel.TitleItem) {
                    (holder as? FavorListTitleViewHolder)?.bind(item)
                } else if (this is FavorListUiModel.FavorAddLocation) {
                    (holder as? FavorListAddLocViewHolder)?.bind(item, favorListItemClickCallback)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return favorList.size
    }
}
