/*
 * Wires the Juksy web view screen for Dagger: interactor() wraps the API helper, router() pairs
 * the injected fragment with a builder from alertDialogBuilder(), and presenter() joins a Context
 * with that interactor and router. No provider here has a scope, so each presenter request builds
 * a fresh presenter, interactor and router chain. Context is not provided in this module and must
 * come from elsewhere in the graph.
 */
package dbx.weltavan.v9.juksy.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.JuksyWebViewApiModule
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract
import dbx.weltavan.v9.juksy.JuksyWebViewContract
import dbx.weltavan.v9.juksy.JuksyWebViewFragment
import dbx.weltavan.v9.juksy.JuksyWebViewInteractor
import dbx.weltavan.v9.juksy.JuksyWebViewPresenter
import dbx.weltavan.v9.juksy.JuksyWebViewRouter

/**
 * JuksyWebViewApiModule supplies the JuksyWebViewApiContract that interactor() needs.
 */
@Module(includes = [HttpModule::class, JuksyWebViewApiModule::class])
class JuksyWebViewModule {

    /**
     * Unscoped, so every injection gets a new router with its own AlertDialogBuilder.
     */
    @Provides
    fun router(fragment: JuksyWebViewFragment,
               alertDialogBuilder: AlertDialogBuilder): JuksyWebViewContract.Router {
        return JuksyWebViewRouter(fragment,
                                  alertDialogBuilder)
    }

    /**
     * Unscoped, so two injections of the presenter get separate routers and interactors rather
     * than sharing them.
     */
    @Provides
    fun presenter(context: Context,
                  interactor: JuksyWebViewContract.Interactor,
                  router: JuksyWebViewContract.Router): JuksyWebViewContract.Presenter {
        return JuksyWebViewPresenter(context,
                                     interactor,
                                     router)
    }

    @Provides
    fun interactor(juksyWebViewApiHelper: JuksyWebViewApiContract): JuksyWebViewContract.Interactor {
        return JuksyWebViewInteractor(juksyWebViewApiHelper)
    }

    /**
     * Returns a new builder on each call, and router() is its only consumer in this module.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

}
