/*
 * Only pulls HttpModule and FavoriteApiModule bindings into the input-location sheet's component
 * and provides nothing itself.
 */
package dbx.weltavan.v9.base.dialog.inputlocation.di

import dagger.Module
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.FavoriteApiModule

@Module(includes = [HttpModule::class, FavoriteApiModule::class])
class InputLocationBottomSheetModule {
}
