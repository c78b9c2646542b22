package dbx.weltavan.v9.mine.favor.settings.model

/**
 * Section header row model, bound by FavorListTitleViewHolder.
 */
data class FavorListTitleItemUiModel(val title: String)
