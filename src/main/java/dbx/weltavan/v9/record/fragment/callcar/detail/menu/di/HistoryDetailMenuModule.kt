package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuContract
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuInteractor
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuPresenter
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuRouter

@Module(includes = [(HttpModule::class), (CallTaxiDataApiModule::class)])
class HistoryDetailMenuModule {
    @Provides
    fun router(
        fragment: HistoryDetailMenuDialogFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): HistoryDetailMenuContract.Router = HistoryDetailMenuRouter(fragment, alertDialogBuilder)

    @Provides
    fun interactor(
        historyListApiHelper: CallTaxiDataApiContract
    ) = HistoryDetailMenuInteractor(historyListApiHelper)

    @Provides
    fun presenter(
        context: Context,
        interactor: HistoryDetailMenuInteractor,
        router: HistoryDetailMenuContract.Router
    ): HistoryDetailMenuPresenter {
        return HistoryDetailMenuPresenter(
            context,
            interactor,
            router
        )
    }

    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
