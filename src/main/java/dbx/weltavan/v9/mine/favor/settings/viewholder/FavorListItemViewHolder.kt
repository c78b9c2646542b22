/*
 * Fills one row of a favorites list from a FavorListItemUiModel: title, address, type icon, hint
 * text, margins and a tap callback. The companion create inflates the row layout, and bind is then
 * called for each position. bind reads the address object's type string, converting it to a
 * FavoriteType with valueOf several times. Whether an address is present decides together whether
 * the address text shows, whether the address block is centred vertically and which hint text
 * appears.
 */
package dbx.weltavan.v9.mine.favor.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemFavorListSettingBinding
import dbx.weltavan.v9.base.model.api_object.FavoriteListLayoutSetType
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.mine.favor.settings.model.FavorListItemUiModel

/**
 * Keeps the generated binding so bind and adjustFavoriteListLayout can reach the nested card views
 * through favorListCardView.
 */
class FavorListItemViewHolder (private val binding: ItemFavorListSettingBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * A tap anywhere on the row passes the whole MyFavoriteAddressObj to
     * favorListItemClickCallback.
     */
    fun bind(
        model: FavorListItemUiModel,
        favorListItemClickCallback: (MyFavoriteAddressObj) -> Unit
    ) {

        binding.favorListCardView.textSubTitle.text = model.title

        binding.favorListCardView.textSubAddress.text = model.myFavoriteAddressObj.gisGeocodeObj?.address

        // The distance text is always hidden and the forward layout always shown for these rows.
        binding.favorListCardView.distanceText.visibility = View.GONE
        binding.favorListCardView.favorForwardLayout.visibility = View.VISIBLE

        // adjust layout
        adjustFavoriteListLayout(binding.favorListCardView.addressLayout, model.type)

        // 根據Type 顯示 圖片
        when (model.myFavoriteAddressObj.type?.let { FavoriteType.valueOf(it) }) {
            // valueOf throws for a type string that names no FavoriteType constant; a null type
            // takes the null branch.
            FavoriteType.HOME -> {
                binding.favorListCardView.imageMarkerType.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.favorListCardView.imageMarkerType.context,
                        R.drawable.ic_favor_location_home
                    )
                )
            }
            FavoriteType.COMPANY -> {
                binding.favorListCardView.imageMarkerType.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.favorListCardView.imageMarkerType.context,
                        R.drawable.ic_favor_location_bz
                    )
                )
            }
            FavoriteType.OTHER -> {
                binding.favorListCardView.imageMarkerType.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.favorListCardView.imageMarkerType.context,
                        R.drawable.ic_favor_location_saved
                    )
                )
            }
            // With no type, the icon keeps whatever drawable the view already shows.
            null -> {}
        }

        // A HOME or COMPANY row with a null or empty address shows only its title, so the address
        // block is centred vertically instead.
        if (model.myFavoriteAddressObj.type?.let { FavoriteType.valueOf(it) } == FavoriteType.HOME
            || model.myFavoriteAddressObj.type?.let { FavoriteType.valueOf(it) } == FavoriteType.COMPANY
        ) {
            if (model.myFavoriteAddressObj.gisGeocodeObj?.address.isNullOrEmpty()) {
                // The cast assumes addressLayout sits in a RelativeLayout; any other parent makes
                // it throw ClassCastException.
                val params = binding.favorListCardView.addressLayout.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                // The changed params are assigned back so the view is laid out again; changing the
                // rule alone does not request a new layout.
                binding.favorListCardView.addressLayout.layoutParams = params
            }
        }


        // The listener is set again on every bind so that it captures the current model.
        binding.root.setOnClickListener {

            favorListItemClickCallback(model.myFavoriteAddressObj)
        }

        // 判斷地址與說明
        binding.favorListCardView.textSubAddress.visibility = if (model.myFavoriteAddressObj.gisGeocodeObj?.address.isNullOrEmpty()){
                // A null or empty address hides the address line and frees its space.
                View.GONE
            } else {
                View.VISIBLE
            }

        // 提示文字
        when(model.myFavoriteAddressObj.type?.let { FavoriteType.valueOf(it) }) {

            // 顯示設定 or 未設定
            FavoriteType.HOME,FavoriteType.COMPANY ->{

                // 自訂義為空字串時隱藏
                binding.favorListCardView.favorHint.visibility =
                    if (model.myFavoriteAddressObj.memo?.isEmpty() == true) {
                        // Only an empty memo hides the hint; a null memo leaves it visible.
                        // INVISIBLE keeps the hint's space in the layout.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

                // 地址為空
                if(model.myFavoriteAddressObj.gisGeocodeObj?.address.isNullOrEmpty()){
                    // With no address the hint reads "not set yet", whatever the memo holds.
                    binding.favorListCardView.favorHint.setText(R.string.favorite_button_title_not_set_yet)
                }
                // 已設定地址
                else {
                    // With an address but an empty memo, the hint text is left unchanged, because
                    // the hint is already invisible.
                    if(!model.myFavoriteAddressObj.memo.isNullOrEmpty()) {
                        binding.favorListCardView.favorHint.setText(R.string.favorite_button_title_note)
                    }
                }
            }

            FavoriteType.OTHER ->{

                // 未設定過自訂義 設定為隱藏
                binding.favorListCardView.favorHint.visibility =
                    if (model.myFavoriteAddressObj.memo.isNullOrEmpty()) {
                        // For OTHER, both a null and an empty memo hide the hint, and the note
                        // text is still set.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                binding.favorListCardView.favorHint.setText(R.string.favorite_button_title_note)

            }

            null -> {}
        }

        // Applies pending data-binding changes now, so the row is correct before RecyclerView
        // measures it.
        binding.executePendingBindings()

    }

    /***
     * direction = STRETCH_UP
     * 增加頂部 Margin (15dp)
     *
     * direction = STRETCH_DOWN
     * 增加底部 Margin (17dp)
     *
     * direction = KEEP
     * 維持原本排版
     *
     * */
    private fun adjustFavoriteListLayout(view: View, direction: FavoriteListLayoutSetType) {
        // The cast requires the view's parent to give it margin-capable layout params.
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        when (direction) {
            // KEEP returns early and leaves the current margins as they are.
            FavoriteListLayoutSetType.KEEP -> return
            FavoriteListLayoutSetType.STRETCH_UP -> {
                // Converts 15 dp to pixels with ScreenUtil; toInt then drops the fractional part.
                mlp.topMargin = ScreenUtil().convertDpToPixel(15f, binding.favorListCardView.addressLayout.context).toInt()
            }
            FavoriteListLayoutSetType.STRETCH_DOWN -> {
                mlp.bottomMargin = ScreenUtil().convertDpToPixel(17f, binding.favorListCardView.addressLayout.context).toInt()
            }
        }
        // The params are assigned back so the new margin is applied at the next layout.
        view.layoutParams = mlp
    }

    companion object {
        /**
         * Inflates with attachToParent false, because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): FavorListItemViewHolder {
            val binding =
                ItemFavorListSettingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return FavorListItemViewHolder(binding)
        }
    }
}
