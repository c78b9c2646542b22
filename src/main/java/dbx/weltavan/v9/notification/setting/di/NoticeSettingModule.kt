/*
 * Supplies the notice settings screen. The interactor wraps the DataKeeper API helper, the router
 * wraps the fragment, and the presenter joins a Context, that router and that interactor. Router,
 * presenter, interactor and permission dialog are ActivityScope, so one component hands out one of
 * each for its whole life, while api() is the only unscoped provider.
 */
package dbx.weltavan.v9.notification.setting.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.notification.setting.NoticeSettingContract
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment
import dbx.weltavan.v9.notification.setting.NoticeSettingInteractor
import dbx.weltavan.v9.notification.setting.NoticeSettingPresenter
import dbx.weltavan.v9.notification.setting.NoticeSettingRouter

import retrofit2.Retrofit

@Module(includes = [HttpModule::class, DataKeeperApiModule::class])
class NoticeSettingModule {

    /**
     * Unscoped, so every injection gets a new Retrofit proxy.
     */
    @Provides
    fun api(retrofit: Retrofit): AutoLoginAPI {
        // Retrofit must already be available in the graph, and create() builds an implementation
        // of the AutoLoginAPI interface from it.
        return retrofit.create(AutoLoginAPI::class.java)
    }

    @ActivityScope
    @Provides
    fun permissionDialog(): PermissionDialog {
        return PermissionDialog()
    }

    /**
     * Scoped so the presenter and anyone else injected share one router. Unregistering through the
     * presenter then clears that shared router's fragment.
     */
    @ActivityScope
    @Provides
    fun router(fragment: NoticeSettingFragment): NoticeSettingContract.Router {
        return NoticeSettingRouter(fragment)
    }

    /**
     * Scoped, so every injection gets the same presenter whose onDestroyView unregisters the
     * shared router.
     */
    @ActivityScope
    @Provides
    fun presenter(provideContext: Context,
                  router: NoticeSettingContract.Router,
                  interactor: NoticeSettingContract.Interactor): NoticeSettingContract.Presenter {
        return NoticeSettingPresenter(provideContext,
                                      router,
                                      interactor)
    }

    /**
     * Takes the helper contract from DataKeeperApiModule, and the interactor also reads and writes
     * the coupon preference directly.
     */
    @ActivityScope
    @Provides
    fun interactor(dataKeeperApiHelper: DataKeeperApiContract): NoticeSettingContract.Interactor {
        return NoticeSettingInteractor(dataKeeperApiHelper)
    }
}
