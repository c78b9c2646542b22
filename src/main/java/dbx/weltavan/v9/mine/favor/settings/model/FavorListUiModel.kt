/*
 * Closed set of row kinds for the favorites list, where each subclass fixes the value that the
 * adapter uses as its view type.
 */
package dbx.weltavan.v9.mine.favor.settings.model

sealed class FavorListUiModel(val value: Int) {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ITEM = 1
        const val TYPE_ADD_LOCATION = 2
        const val TYPE_LINE = 3
        const val TYPE_SHADOW_LINE = 4
    }

    data class TitleItem(val item: FavorListTitleItemUiModel): FavorListUiModel(TYPE_TITLE)
    data class FavorListItem(val item: FavorListItemUiModel): FavorListUiModel(TYPE_ITEM)
    data class FavorAddLocation(val item: FavorAddLocationItemUiModel): FavorListUiModel(TYPE_ADD_LOCATION)
    object FavorListLine: FavorListUiModel(TYPE_LINE)
    /**
     * Both line objects hold no data, and this one maps to the shadow view type rather than
     * TYPE_LINE.
     */
    object FavorListAddLocLine: FavorListUiModel(TYPE_SHADOW_LINE)
}
