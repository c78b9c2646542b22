/*
 * Dagger module that wraps the dispatch-query API in a new DispatchQueryTimerHelper on every
 * request.
 */
package dbx.weltavan.v9.callcar.query

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract

/**
 * The included module supplies the DispatchQueryApiContract that the provider needs.
 */
@Module(includes = [DispatchQueryApiModule::class])
class DispatchQueryTimerModule {

    /**
     * Unscoped: each presenter polls with a helper of its own, bound to its own fragment.
     */
    @Provides
    fun dispatchQueryTimer(dispatchQueryApiHelper: DispatchQueryApiContract): DispatchQueryTimerHelper =
        DispatchQueryTimerHelper(dispatchQueryApiHelper)
}
