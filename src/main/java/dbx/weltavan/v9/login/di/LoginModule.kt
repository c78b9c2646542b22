/*
 * Dagger module for the login screen. It pulls in the HTTP, API and socket modules, builds the two
 * Retrofit APIs used for automatic login and wires them into LoginRepo as LoginContract.Repo. It
 * then assembles LoginPresenter and LoginRouter. None of the providers here is scoped, so every
 * injection point gets a new instance.
 */
package dbx.weltavan.v9.login.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.network.api.AppConfigApi
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.base.network.di.AdvertisementApiModule
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule
import dbx.weltavan.v9.base.network.di.ChatApiModule
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule
import dbx.weltavan.v9.base.network.di.DeepLinkApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.InAppWebUrlModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.di.LoadingApiModule
import dbx.weltavan.v9.base.network.di.MessageToAPPApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.socketio.di.SocketIOModule
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.LoginContract
import dbx.weltavan.v9.login.LoginInteractor
import dbx.weltavan.v9.login.LoginPresenter
import dbx.weltavan.v9.login.LoginRepo
import dbx.weltavan.v9.login.LoginRouter

import okhttp3.OkHttpClient

@Module(
    includes = [
        HttpModule::class,

        //login 閒置連線的okHTTP
        LoginHttpModule::class,

        SigningApiModule::class,

        DataKeeperApiModule::class,

        MessageToAPPApiModule::class,

        NCPMApiModule::class,

        AnnouncementApiModule::class,

        AdvertisementApiModule::class,

        ChatApiModule::class,

        SocketIOModule::class,

        LandmarksApiModule::class,

        DeepLinkApiModule::class,

        InAppWebUrlModule::class,

        DispatchQueryApiModule::class,

        LoadingApiModule::class
    ]
)
class LoginModule {

    // region autoLogin需要使用的部分
    @Provides
    fun autoLoginApi(okHttpClient: OkHttpClient): AutoLoginAPI =
        RetrofitClient.http(
            okHttpClient = okHttpClient
        ).create(AutoLoginAPI::class.java)

    /**
     * Uses the same client as autoLoginApi, but points it at the HTTP_APP_LINK_DOMAIN_SERVER
     * domain. autoLoginApi passes no domain, so it gets the default of RetrofitClient.http.
     */
    @Provides
    fun appConfigApi(okHttpClient: OkHttpClient): AppConfigApi =
        RetrofitClient.http(
            okHttpClient = okHttpClient,
            domain = Constants.Http.HTTP_APP_LINK_DOMAIN_SERVER
        ).create(AppConfigApi::class.java)
    // endregion

    @Provides
    fun repository(
        autoLoginApi: AutoLoginAPI,
        appConfigApi: AppConfigApi,
    ): LoginContract.Repo =
        LoginRepo(
            api = autoLoginApi,
            appConfigApi = appConfigApi
        )

    /**
     * Parameter names differ from the presenter's: the injected LoginInteractor is passed as
     * autoLoginApi, and the LoginRouter as router. Because this is unscoped, each injection builds
     * a new presenter, which also gets a new router.
     */
    @Provides
    fun presenter(
        loginApi: LoginApiInteractor,
        interactor: LoginInteractor,
        chatRoomSocketIOListener: ChatRoomSocketIOListener,
        loginRouter: LoginRouter
    ): LoginPresenter =
        LoginPresenter(
            loginApi = loginApi,
            autoLoginApi = interactor,
            chatRoomSocketIOListener = chatRoomSocketIOListener,
            router = loginRouter
        )

    /**
     * Wraps the LoginActivity bound through LoginComponent.Builder.activity.
     */
    @Provides
    fun router(activity: LoginActivity): LoginRouter =
        LoginRouter(activity)

    /**
     * Has no dependencies, and each injection point receives a new builder.
     */
    @Provides
    fun alertPopupBuilder(): AlertDialogBuilder =
        AlertDialogBuilder()
}
