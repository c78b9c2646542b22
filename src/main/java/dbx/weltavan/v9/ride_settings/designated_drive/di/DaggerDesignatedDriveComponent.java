/*
 * Wires the designated drive screen. The builder takes the fragment and the parent MainComponent,
 * and build creates fresh module instances and the component that injects the fragment. inject
 * assembles the presenter from an interactor and a router. The interactor is built from a
 * repository plus tik list, NCPM, estimated fare and settings helpers, each resting on a Retrofit
 * service. No accessor caches its result, so every inject call rebuilds the whole chain;
 * CommonBean and the app context are read from MainComponent each time.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.EstimatedFareApi;
import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
import dbx.weltavan.v9.base.network.api.SettingsApi;
import dbx.weltavan.v9.base.network.di.EstimatedFareApiModule;
import dbx.weltavan.v9.base.network.di.EstimatedFareApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.EstimatedFareApiModule_EstimatedFareApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SettingsApiModule_SettingsApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule;
import dbx.weltavan.v9.base.network.di.TikListApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TicketRetrofitFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TikListApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.login.di.LoginModule;
import dbx.weltavan.v9.login.di.LoginModule_AlertPopupBuilderFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveInteractor;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDrivePresenter;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRepo;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRouter;

/**
 * Holds only the builder entry point; the private constructor stops instances.
 */
public final class DaggerDesignatedDriveComponent {
  private DaggerDesignatedDriveComponent() {
  }

  public static DesignatedDriveComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter overwrites its previous value and returns this for chaining; a null argument is
   * rejected at once with a NullPointerException from checkNotNull.
   */
  private static final class Builder implements DesignatedDriveComponent.Builder {
    private DesignatedDriveFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(DesignatedDriveFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException if fragment or appComponent was never called; the modules
     * are created here with no-argument constructors, so each built component gets its own module
     * instances.
     */
    @Override
    public DesignatedDriveComponent build() {
      Preconditions.checkBuilderRequirement(fragment, DesignatedDriveFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DesignatedDriveComponentImpl(new DesignatedDriveModule(), new HttpModule(), new LoginModule(), new NCPMApiModule(), new TikListApiModule(), new EstimatedFareApiModule(), new SettingsApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Keeps the modules, the parent component and the fragment for its whole life; the router always
   * gets the fragment bound at build time, which need not be the one passed to inject.
   */
  private static final class DesignatedDriveComponentImpl implements DesignatedDriveComponent {
    private final DesignatedDriveComponentImpl designatedDriveComponentImpl = this;

    private final MainComponent mainComponent;

    private final DesignatedDriveModule designatedDriveModule;

    private final HttpModule httpModule;

    private final TikListApiModule tikListApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final EstimatedFareApiModule estimatedFareApiModule;

    private final SettingsApiModule settingsApiModule;

    private final DesignatedDriveFragment fragment;

    private final LoginModule loginModule;

    DesignatedDriveComponentImpl(DesignatedDriveModule designatedDriveModule,
        HttpModule httpModule, LoginModule loginModule, NCPMApiModule nCPMApiModule,
        TikListApiModule tikListApiModule, EstimatedFareApiModule estimatedFareApiModule,
        SettingsApiModule settingsApiModule, MainComponent mainComponent,
        DesignatedDriveFragment fragmentParam) {
      this.mainComponent = mainComponent;
      this.designatedDriveModule = designatedDriveModule;
      this.httpModule = httpModule;
      this.tikListApiModule = tikListApiModule;
      this.nCPMApiModule = nCPMApiModule;
      this.estimatedFareApiModule = estimatedFareApiModule;
      this.settingsApiModule = settingsApiModule;
      this.fragment = fragmentParam;
      this.loginModule = loginModule;
    }

    /**
     * Retrofit is requested from HttpModule on each call; gpsAPI, nCPMApi, estimatedFareApi and
     * settingsApi each ask for it separately, so whether they share one client depends on
     * HttpModule.
     */
    GpsAPI gpsAPI() {
      return DesignatedDriveModule_ApiFactory.api(designatedDriveModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DesignatedDriveRepo designatedDriveRepo() {
      return DesignatedDriveModule_RepositoryFactory.repository(designatedDriveModule, gpsAPI());
    }

    /**
     * Built on the ticket Retrofit that TikListApiModule supplies, not on the HttpModule Retrofit
     * the other services use.
     */
    PaymentTikListApi paymentTikListApi() {
      return TikListApiModule_ApiFactory.api(tikListApiModule, TikListApiModule_TicketRetrofitFactory.ticketRetrofit(tikListApiModule));
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException when MainComponent returns a null
     * CommonBean, so a missing bean fails here instead of inside the helper.
     */
    TikListApiContract tikListApiContract() {
      return TikListApiModule_TikListApiHelperFactory.tikListApiHelper(tikListApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), paymentTikListApi());
    }

    /**
     * The request body takes both CommonBean and the app context from MainComponent; either being
     * null aborts the build.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Passes the app context a second time besides the one inside body(), and each mainComponent
     * call is made afresh.
     */
    NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    EstimatedFareApi estimatedFareApi() {
      return EstimatedFareApiModule_ApiFactory.api(estimatedFareApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    EstimatedFareApiContract estimatedFareApiContract() {
      return EstimatedFareApiModule_EstimatedFareApiHelperFactory.estimatedFareApiHelper(estimatedFareApiModule, estimatedFareApi());
    }

    SettingsApi settingsApi() {
      return SettingsApiModule_SettingsApiFactory.settingsApi(settingsApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SettingsApiContract settingsApiContract() {
      return SettingsApiModule_SettingsApiApiHelperFactory.settingsApiApiHelper(settingsApiModule, settingsApi());
    }

    /**
     * All five dependencies are built in argument order before the module sees them, so a failure
     * in any helper means no interactor is made.
     */
    DesignatedDriveInteractor designatedDriveInteractor() {
      return DesignatedDriveModule_InteractorFactory.interactor(designatedDriveModule, designatedDriveRepo(), tikListApiContract(), nCPMApiContract(), estimatedFareApiContract(), settingsApiContract());
    }

    /**
     * Passes the fragment stored at build time together with a new alert popup builder from
     * LoginModule.
     */
    DesignatedDriveRouter designatedDriveRouter() {
      return DesignatedDriveModule_RouterFactory.router(designatedDriveModule, fragment, LoginModule_AlertPopupBuilderFactory.alertPopupBuilder(loginModule));
    }

    /**
     * Goes through the module's two-argument presenter binding, so no BuildOrderCompObjUseCase is
     * requested on this path.
     */
    DesignatedDrivePresenter designatedDrivePresenter() {
      return DesignatedDriveModule_PresenterFactory.presenter(designatedDriveModule, designatedDriveInteractor(), designatedDriveRouter());
    }

    @Override
    public void inject(DesignatedDriveFragment fragment) {
      injectDesignatedDriveFragment(fragment);
    }

    /**
     * Sets the base CommonBean, then builds and sets the presenter, then the fragment's
     * CommonBean; getCommonBean is called separately for each field and again inside the presenter
     * chain.
     */
    private DesignatedDriveFragment injectDesignatedDriveFragment(DesignatedDriveFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      DesignatedDriveFragment_MembersInjector.injectPresenter(instance, designatedDrivePresenter());
      DesignatedDriveFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }
}
