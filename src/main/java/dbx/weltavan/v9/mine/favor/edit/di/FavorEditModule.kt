/*
 * Supplies the edit screen's parts in a chain: the fragment feeds the router, the favorite API
 * contract feeds the interactor, and both feed the presenter with a Context. HTTP and favorite API
 * bindings come from the included modules.
 */
package dbx.weltavan.v9.mine.favor.edit.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.FavoriteApiModule
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment
import dbx.weltavan.v9.mine.favor.edit.FavorEditInteractor
import dbx.weltavan.v9.mine.favor.edit.FavorEditPresenter
import dbx.weltavan.v9.mine.favor.edit.FavorEditRouter

@Module(includes = [HttpModule::class, FavoriteApiModule::class])
class FavorEditModule {
    @Provides
    fun router(fragment: FavorEditFragment) = FavorEditRouter(fragment)

    @Provides
    fun interactor(
        provideContext: Context,
        myFavoriteAddrApiHelper: FavoriteApiContract
    ) = FavorEditInteractor(myFavoriteAddrApiHelper)

    @Provides
    fun presenter(
        provideContext: Context,
        interactor: FavorEditInteractor,
        router: FavorEditRouter
    ) = FavorEditPresenter(provideContext, interactor, router)

    /**
     * Scoped to ActivityScope, so one FavorEditComponent reuses a single AlertDialogBuilder, while
     * the unscoped router, interactor and presenter are created anew for each injection request.
     */
    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder{
        return  AlertDialogBuilder()
    }
}
