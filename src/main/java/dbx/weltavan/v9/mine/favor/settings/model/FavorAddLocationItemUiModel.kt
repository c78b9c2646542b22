/*
 * Row data for an add-location entry: title text, a flag, and a favorite address bound together
 * with the click callback.
 */
package dbx.weltavan.v9.mine.favor.settings.model

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj

data class FavorAddLocationItemUiModel(val favorAddTitle: String,
                                       val isAddLocationData: Boolean,
                                       val favorAddLocationObj: MyFavoriteAddressObj
                                       )
