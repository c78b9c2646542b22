/*
 * Row data for one favorite entry: its title, its layout set type and the favorite address it
 * shows.
 */
package dbx.weltavan.v9.mine.favor.settings.model

import dbx.weltavan.v9.base.model.api_object.FavoriteListLayoutSetType
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj

data class FavorListItemUiModel(val title: String, val type: FavoriteListLayoutSetType, val myFavoriteAddressObj: MyFavoriteAddressObj)
