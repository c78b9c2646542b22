/*
 * Supplies the main page's presenter, router and interactor to Dagger, and includes modules for
 * push messages, chat notifications and two API helpers. The router takes the activity bound by
 * the component builder. The presenter is assembled from that router, the push-message and
 * chat-notification presenters and the interactor.
 */
package dbx.weltavan.v9.mainpage.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.util.AppSchemeUtil
import dbx.weltavan.v9.chat.ChatNotificationPresenter
import dbx.weltavan.v9.chat.notification.di.ChatNotificationModule
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mainpage.MainPageContract
import dbx.weltavan.v9.mainpage.MainPageInteractor
import dbx.weltavan.v9.mainpage.MainPagePresenter
import dbx.weltavan.v9.mainpage.MainPageRouter
import dbx.weltavan.v9.notification.dialog.pushmsg.PushMessageViewPresenter
import dbx.weltavan.v9.notification.dialog.pushmsg.di.PushMessageModule

@Module(includes = [PushMessageModule::class, NCPMApiModule::class, ChatNotificationModule::class, DispatchOrderApiModule::class])
class MainPageModule {

    /**
     * This provider has no scope, so each place that requests MainPagePresenter gets a new
     * instance. Its router argument is requested as MainPageContract.Router, which the router
     * method below supplies.
     */
    @Provides
    fun presenter(
            router: MainPageContract.Router, pushMessageDialog: PushMessageViewPresenter
            , chatNotificationPresenter: ChatNotificationPresenter
            , mainPageInteractor: MainPageInteractor): MainPagePresenter = MainPagePresenter(router, pushMessageDialog, chatNotificationPresenter, mainPageInteractor)

    @Provides
    fun router(alertDialogBuilder: AlertDialogBuilder, appSchemeUtil: AppSchemeUtil, activity: MainPageActivity): MainPageContract.Router = MainPageRouter(alertDialogBuilder, appSchemeUtil, activity)

    /**
     * This provider has no scope annotation, so every dependent gets its own AlertDialogBuilder.
     * The same holds for appSchemeUtil below.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    @Provides
    fun appSchemeUtil(): AppSchemeUtil {
        return AppSchemeUtil()
    }

    /**
     * CommonBean has no provider in this module, so it must come from MainComponent's exposed
     * bindings or from an included module.
     */
    @Provides
    fun mainPageInteractor(commonBean: CommonBean, ncpmApiHelper: NCPMApiContract, dispatchOrderApiHelper: DispatchOrderApiContract): MainPageInteractor {
        return MainPageInteractor(commonBean, ncpmApiHelper, dispatchOrderApiHelper)
    }
}
