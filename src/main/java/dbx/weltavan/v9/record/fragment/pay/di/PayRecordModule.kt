/*
 * Supplies the pay-record router, presenter and interactor, each created once per component under
 * ActivityScope. Dagger builds the router and interactor first, because the presenter takes both.
 * The Context and the CallTaxiDataApiContract helper come from elsewhere in the graph.
 */
package dbx.weltavan.v9.record.fragment.pay.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.record.fragment.pay.PayRecordContract
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment
import dbx.weltavan.v9.record.fragment.pay.PayRecordInteractor
import dbx.weltavan.v9.record.fragment.pay.PayRecordPresenter
import dbx.weltavan.v9.record.fragment.pay.PayRecordRouter

@Module(includes = [HttpModule::class, CallTaxiDataApiModule::class])
class PayRecordModule {
  /**
   * The router wraps the same fragment instance that was bound through the component builder.
   */
  @Provides @ActivityScope fun router(fragment: PayRecordFragment): PayRecordContract.Router {
    return PayRecordRouter(fragment)
  }

  @Provides @ActivityScope fun presenter(
      provideContext: Context,
      router: PayRecordContract.Router,interactor: PayRecordInteractor): PayRecordPresenter {
    return PayRecordPresenter(provideContext, router, interactor)
  }

  /**
   * Dagger rejects the graph at compile time if no binding for CallTaxiDataApiContract or Context
   * is reachable.
   */
  @Provides @ActivityScope
  fun interactor(provideContext: Context, historyListApiHelper: CallTaxiDataApiContract): PayRecordInteractor {
    return PayRecordInteractor(provideContext, historyListApiHelper)
  }
}
