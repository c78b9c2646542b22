/*
 * Supplies the Life screen's router, interactor and presenter to LifeComponent. The bound fragment
 * feeds the router, the Context and LifeApiContract resolved in the graph feed the interactor, and
 * the presenter gets the Context together with both of those objects.
 */
package dbx.weltavan.v9.life.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LifeApiModule
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract
import dbx.weltavan.v9.life.LifeFragment
import dbx.weltavan.v9.life.LifeInteractor
import dbx.weltavan.v9.life.LifePresenter
import dbx.weltavan.v9.life.LifeRouter

@Module(includes = [HttpModule::class, LifeApiModule::class])
class LifeModule {

    @Provides
    fun router(fragment: LifeFragment): LifeRouter {
        return LifeRouter(
            fragment
        )
    }

    @Provides
    fun interactor(
        provideContext: Context,
        lifeApiHelper: LifeApiContract
    ): LifeInteractor {
        return LifeInteractor(
            provideContext,
            lifeApiHelper
        )
    }

    /**
     * None of these providers is scoped, so each injection request gets a new presenter with its
     * own interactor and router.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: LifeInteractor,
        router: LifeRouter
    ): LifePresenter {
        return LifePresenter(
            provideContext,
            interactor,
            router
        )
    }
}
