/*
 * Provides the change-number screen's router and presenter. The router wraps the fragment bound on
 * the component builder, and the presenter receives that router plus a Context.
 */
package dbx.weltavan.v9.mine.profile.change_number.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberPresenter
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberRouter

@Module
class ChangeNumberModule {

    @Provides
    fun router(fragment: ChangeNumberFragment): ChangeNumberRouter {
        return ChangeNumberRouter(fragment)
    }

    /**
     * Nothing here is scoped, so each injection of the presenter gets a new presenter with a new
     * router.
     */
    @Provides
    fun presenter(provideContext: Context, router: ChangeNumberRouter): ChangeNumberPresenter {
        return ChangeNumberPresenter(provideContext, router)
    }

}
