/*
 * Provides the call-car record screen's router, interactor and presenter, with the presenter built
 * from the other two. The interactor wraps a CallTaxiDataApiContract from the included modules,
 * and the router wraps the fragment bound by the component builder.
 */
package dbx.weltavan.v9.record.fragment.callcar.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordContract
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordInteractor
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordPresenter
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordRouter

@Module(
    includes = [
        HttpModule::class,
        CallTaxiDataApiModule::class
    ]
)
class CallCarRecordModule(){


    @Provides
    fun router(fragment: CallCarRecordFragment): CallCarRecordContract.Router = CallCarRecordRouter(fragment)

    /**
     * Unscoped, so each injection builds a new presenter with its own new interactor. Context is
     * not provided here and must come from MainComponent or the included modules.
     */
    @Provides
    fun presenter(provideContext: Context, router: CallCarRecordContract.Router, interactor: CallCarRecordInteractor):
            CallCarRecordPresenter = CallCarRecordPresenter(provideContext,
        router,
        interactor)

    @Provides
    fun interactor(provideContext: Context,
                   historyListApiHelper: CallTaxiDataApiContract): CallCarRecordInteractor {
        return CallCarRecordInteractor(provideContext,historyListApiHelper)
    }
}
