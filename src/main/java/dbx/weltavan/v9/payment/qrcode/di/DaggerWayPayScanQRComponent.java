/*
 * Builds the object graph for the QR-scan payment screen. The Builder collects a fragment, a
 * MainComponent and an optional WayPayScanQRModule, and build() turns them into a
 * WayPayScanQRComponentImpl. That component wires its providers in initialize, creating each one
 * after the providers it takes, and inject() then fills the fragment's fields from them. The
 * router, both order objects, the repository, the interactor and the presenter are wrapped in
 * DoubleCheck, so each is created once per component and shared. The signing Retrofit, API, helper
 * and prefs providers are not wrapped.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment_MembersInjector;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRPresenter;
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder;
import dbx.weltavan.v9.payment.qrcode.data.CreditCardQRCodeOrder;

import retrofit2.Retrofit;

public final class DaggerWayPayScanQRComponent {
  private DaggerWayPayScanQRComponent() {
  }

  /**
   * The returned builder needs a fragment and a MainComponent before build() is called.
   */
  public static WayPayScanQRComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each instance holds its own memoized providers, so fragments built with separate components
   * never share a presenter or repository.
   */
  private static final class WayPayScanQRComponentImpl implements WayPayScanQRComponent {
    private final MainComponent mainComponent;

    private final WayPayScanQRModule wayPayScanQRModule;

    private final WayPayScanQRComponentImpl wayPayScanQRComponentImpl = this;

    private Provider<Context> appContextProvider;

    private Provider<WayPayScanQRFragment> fragmentProvider;

    private Provider<WayPayScanQRContract.Router> routerProvider;

    private Provider<CreditCardQRCodeOrder> creditCardQRCodeOrderProvider;

    private Provider<BusinessSigningQRCodeOrder> businessSigningQRCodeOrderProvider;

    private Provider<WayPayScanQRContract.Repo> repositoryProvider;

    private Provider<Retrofit> signRetrofitProvider;

    private Provider<SigningApi> signingApiProvider;

    private Provider<SigningApiContract> signingApiHelperProvider;

    private Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    private Provider<WayPayScanQRContract.Interactor> interactorProvider;

    private Provider<WayPayScanQRPresenter> presenterProvider;

    WayPayScanQRComponentImpl(WayPayScanQRModule wayPayScanQRModuleParam,
        SigningApiModule signingApiModuleParam, MainComponent mainComponentParam,
        WayPayScanQRFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.wayPayScanQRModule = wayPayScanQRModuleParam;
      // initialize runs after the fields are set, so every provider exists before inject() can be
      // called.
      initialize(wayPayScanQRModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WayPayScanQRModule wayPayScanQRModuleParam,
        final SigningApiModule signingApiModuleParam, final MainComponent mainComponentParam,
        final WayPayScanQRFragment fragmentParam) {
      // Reads the app context from MainComponent on each get() rather than once here.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // Wraps the builder's fragment so the router factory can take it as a provider; it always
      // yields that same instance.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.routerProvider = DoubleCheck.provider(WayPayScanQRModule_RouterFactory.create(wayPayScanQRModuleParam, fragmentProvider));
      this.creditCardQRCodeOrderProvider = DoubleCheck.provider(WayPayScanQRModule_CreditCardQRCodeOrderFactory.create(wayPayScanQRModuleParam));
      this.businessSigningQRCodeOrderProvider = DoubleCheck.provider(WayPayScanQRModule_BusinessSigningQRCodeOrderFactory.create(wayPayScanQRModuleParam));
      // The repository takes both order providers, so those two must be assigned above it; because
      // they are DoubleCheck-wrapped, every consumer sees the same two order objects.
      this.repositoryProvider = DoubleCheck.provider(WayPayScanQRModule_RepositoryFactory.create(wayPayScanQRModuleParam, creditCardQRCodeOrderProvider, businessSigningQRCodeOrderProvider));
      // The signing chain is unscoped, but its only consumer is the memoized interactor, so
      // Retrofit, API and helper are built once per component in practice.
      this.signRetrofitProvider = SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
      this.signingApiProvider = SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
      this.signingApiHelperProvider = SigningApiModule_SigningApiHelperFactory.create(signingApiModuleParam, appContextProvider, signingApiProvider);
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      this.interactorProvider = DoubleCheck.provider(WayPayScanQRModule_InteractorFactory.create(wayPayScanQRModuleParam, repositoryProvider, signingApiHelperProvider, signingCompanyPrefsHelperProvider));
      // The presenter ends the chain; its first get() creates the router, interactor, repository
      // and orders as needed.
      this.presenterProvider = DoubleCheck.provider(WayPayScanQRModule_PresenterFactory.create(wayPayScanQRModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(WayPayScanQRFragment fragment) {
      injectWayPayScanQRFragment(fragment);
    }

    private WayPayScanQRFragment injectWayPayScanQRFragment(WayPayScanQRFragment instance) {
      // CommonBean comes straight from MainComponent; a null return throws NullPointerException
      // instead of being injected.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      WayPayScanQRFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // No memoizing provider stands in front of the toast, so every inject call invokes the
      // module method again.
      WayPayScanQRFragment_MembersInjector.injectOfflineToast(instance, WayPayScanQRModule_OfflineToastFactory.offlineToast(wayPayScanQRModule));
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to the Provider interface used by the presenter and
     * signing helper factories.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }

  /**
   * The signing module can't be set here; build() always creates a new one.
   */
  private static final class Builder implements WayPayScanQRComponent.Builder {
    private MainComponent mainComponent;

    private WayPayScanQRFragment fragment;

    private WayPayScanQRModule wayPayScanQRModule;

    @Override
    public Builder fragment(WayPayScanQRFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(WayPayScanQRModule wayPayScanQRModule) {
      this.wayPayScanQRModule = Preconditions.checkNotNull(wayPayScanQRModule);
      return this;
    }

    @Override
    public WayPayScanQRComponent build() {
      // A missing fragment or MainComponent throws IllegalStateException naming the type that was
      // not set.
      Preconditions.checkBuilderRequirement(fragment, WayPayScanQRFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The screen module is optional: when plus() was not called, a default instance is made with
      // its no-arg constructor.
      if (wayPayScanQRModule == null) {
        this.wayPayScanQRModule = new WayPayScanQRModule();
      }
      return new WayPayScanQRComponentImpl(wayPayScanQRModule, new SigningApiModule(), mainComponent, fragment);
    }
  }
}
