/*
 * Dagger module that wires the favorites list screen. The fragment bound in the component feeds
 * the router, and the favorite-address API helper from the included network modules feeds the
 * interactor. Those two plus a Context build the presenter.
 */
package dbx.weltavan.v9.mine.favor.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.FavoriteApiModule
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment
import dbx.weltavan.v9.mine.favor.list.FavorListV9Interactor
import dbx.weltavan.v9.mine.favor.list.FavorListV9Presenter
import dbx.weltavan.v9.mine.favor.list.FavorListV9Router

@Module(includes = [(HttpModule::class), (FavoriteApiModule::class)])
class FavorV9Module {

    /**
     * Unscoped, so every request for a router creates a new one around the same fragment.
     */
    @Provides
    fun router(fragmentList: FavorListV9Fragment): FavorListV9Router {
        return FavorListV9Router(fragmentList)
    }

    @Provides
    fun interactor(myFavoriteAddrApiHelper: FavoriteApiContract): FavorListV9Interactor {
        return FavorListV9Interactor(myFavoriteAddrApiHelper)
    }

    /**
     * No method here provides the Context, so it has to come from an included module or from
     * MainComponent, or the graph will not compile.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactorList: FavorListV9Interactor,
        routerList: FavorListV9Router
    ): FavorListV9Presenter {
        return FavorListV9Presenter(provideContext, interactorList, routerList)
    }

    /**
     * The only scoped binding here, so each component instance reuses one dialog builder.
     */
    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
