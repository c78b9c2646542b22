/*
 * Supplies the choose-contact screen's router, interactor, presenter and dialogs to
 * ChooseContactV9Component. The presenter is assembled from the interactor, the router and a
 * Context that this module does not bind itself.
 */
package dbx.weltavan.v9.mine.choose_contact.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Fragment
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Interactor
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Presenter
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Router
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog

@Module
class ChooseContactV9Module {

    @Provides
    fun router(fragment: ChooseContactV9Fragment): ChooseContactV9Router {
        return ChooseContactV9Router(fragment)
    }

    @Provides
    fun interactor(): ChooseContactV9Interactor {
        return ChooseContactV9Interactor()
    }

    /**
     * Context is bound neither here nor in the builder, so MainComponent must expose it.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: ChooseContactV9Interactor,
        router: ChooseContactV9Router
    ): ChooseContactV9Presenter {
        return ChooseContactV9Presenter(provideContext, interactor, router)
    }

    /**
     * Scoped, so one builder is shared per component, while the other providers create a new
     * object per request.
     */
    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    @Provides
    fun permissionDialog(): PermissionDialog = PermissionDialog()
}
