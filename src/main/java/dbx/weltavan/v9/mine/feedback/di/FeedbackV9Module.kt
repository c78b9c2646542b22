/*
 * Supplies the feedback screen's router, presenter and interactor, and includes the HTTP module
 * and two API-helper modules they depend on. The router, presenter and interactor are
 * ActivityScope, so each component makes one instance of each. The dialog helpers are unscoped, so
 * each injection gets a new one. Context and CommonBean are not provided here and must come from
 * the included modules or MainComponent.
 */
package dbx.weltavan.v9.mine.feedback.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CustInfoSuggestApiModule
import dbx.weltavan.v9.base.network.di.SuggestionMsgTypeListApiModule
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract
import dbx.weltavan.v9.mine.feedback.FeedbackV9Contract
import dbx.weltavan.v9.mine.feedback.FeedbackV9Fragment
import dbx.weltavan.v9.mine.feedback.FeedbackV9Interactor
import dbx.weltavan.v9.mine.feedback.FeedbackV9Presenter
import dbx.weltavan.v9.mine.feedback.FeedbackV9Router
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog

@Module(includes = [
    HttpModule::class,
    SuggestionMsgTypeListApiModule::class,
    CustInfoSuggestApiModule::class
])
class FeedbackV9Module {

    /**
     * Unscoped, so the router's builder is a separate instance from any other AlertDialogBuilder
     * injected into the fragment.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    @Provides
    fun permissionDialog(): PermissionDialog {
        return PermissionDialog()
    }

    /**
     * Scoped so the presenter and the fragment share the one router, which holds the fragment
     * bound in the component builder.
     */
    @Provides
    @ActivityScope
    fun router(fragment: FeedbackV9Fragment,alertDialogBuilder: AlertDialogBuilder): FeedbackV9Contract.Router {
        return FeedbackV9Router(fragment, alertDialogBuilder)
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: FeedbackV9Contract.Router,
        interactor: FeedbackV9Interactor
    ): FeedbackV9Presenter {
        return FeedbackV9Presenter(provideContext, router, interactor)
    }

    /**
     * The two API contracts come from SuggestionMsgTypeListApiModule and CustInfoSuggestApiModule,
     * which are included above.
     */
    @Provides
    @ActivityScope
    fun interactor(
        provideContext: Context,
        commonBean: CommonBean,
        suggestionMsgTypeListApiHelper: SuggestionMsgTypeListApiContract,
        custInfoSuggestApiHelper: CustInfoSuggestApiContract
    ): FeedbackV9Interactor {
        return FeedbackV9Interactor(
            provideContext,
            commonBean,
            suggestionMsgTypeListApiHelper,
            custInfoSuggestApiHelper
        )
    }

}
