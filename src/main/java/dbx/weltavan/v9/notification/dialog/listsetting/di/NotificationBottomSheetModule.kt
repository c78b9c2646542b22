/*
 * Supplies the bottom sheet's collaborators, each created at most once per component instance
 * because every provider is ActivityScope. The prefs helper feeds the interactor, the router wraps
 * the bound fragment, and the presenter combines an app Context with that router and interactor.
 * Dagger resolves this chain by parameter types, so providers run in dependency order no matter
 * how they are ordered here.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetContract
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetInteractor
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetPresenter
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetRouter
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelperImpl

@Module
class NotificationBottomSheetModule {

    @Provides
    @ActivityScope
    fun offlineToast(): WeltaVanV9Toast {
        return WeltaVanV9Toast()
    }

    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    @ActivityScope
    @Provides
    fun pushListPrefsHelper(): PushListPrefsHelper {
        return PushListPrefsHelperImpl()
    }


    /**
     * The interactor gets the same scoped PushListPrefsHelper instance that any other consumer in
     * this component would get.
     */
    @ActivityScope
    @Provides
    fun interactor(
            pushListPrefsHelper: PushListPrefsHelper
    ): NotificationBottomSheetContract.Interactor {
        return NotificationBottomSheetInteractor(
                pushListPrefsHelper
        )
    }

    @ActivityScope
    @Provides
    fun router(
            fragment: NotificationBottomSheetFragment
    ): NotificationBottomSheetContract.Router {
        return NotificationBottomSheetRouter(fragment)
    }

    /**
     * Neither this module nor the builder provides Context, so MainComponent must expose one or
     * the graph does not compile.
     */
    @ActivityScope
    @Provides
    fun presenter(
            appContext: Context,
            router: NotificationBottomSheetContract.Router,
            interactor: NotificationBottomSheetContract.Interactor
    ): NotificationBottomSheetContract.Presenter {
        return NotificationBottomSheetPresenter(
                appContext,
                router,
                interactor
        )
    }

}
