/*
 * Wires the business signing remark screen. A Builder collects the fragment, the parent
 * MainComponent and an optional module, then builds a component whose providers chain the signing
 * API stack, the interactor, the router and the presenter. Injecting a fragment sets its
 * CommonBean from MainComponent and its presenter from the cached presenter provider. Router,
 * interactor and presenter are wrapped in DoubleCheck, so each is created at most once per
 * component and shared by every inject call.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SignRetrofitFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkContract;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment_MembersInjector;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkInteractor;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

import retrofit2.Retrofit;

public final class DaggerBusinessSigningRemarkComponent {
  private DaggerBusinessSigningRemarkComponent() {
  }

  public static BusinessSigningRemarkComponent.Builder builder() {
    return new DaggerBusinessSigningRemarkComponent.Builder();
  }

  private static final class BusinessSigningRemarkComponentImpl implements BusinessSigningRemarkComponent {
    private final BusinessSigningRemarkComponentImpl businessSigningRemarkComponentImpl = this;

    Provider<BusinessSigningRemarkFragment> fragmentProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    Provider<Retrofit> signRetrofitProvider;

    Provider<SigningApi> signingApiProvider;

    Provider<Context> appContextProvider;

    Provider<SigningApiContract> signingApiHelperProvider;

    Provider<WeltaVanV9Toast> weltaVanV9ToastProvider;

    Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    Provider<BusinessSigningRemarkInteractor> interactorProvider;

    Provider<BusinessSigningRemarkContract.Router> routerProvider;

    Provider<BusinessSigningRemarkPresenter> presenterProvider;

    BusinessSigningRemarkComponentImpl(BusinessSigningRemarkModule businessSigningRemarkModuleParam,
        SigningApiModule signingApiModuleParam, MainComponent mainComponentParam,
        BusinessSigningRemarkFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      initialize(businessSigningRemarkModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);

    }

    /**
     * Order matters here: each factory captures the provider objects passed to create. Every
     * provider must therefore be assigned before the line that hands it on; moving the
     * routerProvider line below the presenter line would give the presenter factory a null router
     * provider.
     */
    private void initialize(final BusinessSigningRemarkModule businessSigningRemarkModuleParam,
        final SigningApiModule signingApiModuleParam, final MainComponent mainComponentParam,
        final BusinessSigningRemarkFragment fragmentParam) {
      this.appContextProvider = new BusinessSigningRemarkComponentImpl.AppContextProvider(mainComponentParam) ;
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The dialog builder and toast are uncached, but they are requested only when the router is
      // built, which DoubleCheck limits to once.
      this.alertDialogBuilderProvider = BusinessSigningRemarkModule_AlertDialogBuilderFactory.create(businessSigningRemarkModuleParam);
      this.weltaVanV9ToastProvider = BusinessSigningRemarkModule_WeltaVanV9ToastFactory.create(businessSigningRemarkModuleParam);
      // DoubleCheck memoizes the router with double-checked locking, giving one router per
      // component.
      this.routerProvider = DoubleCheck.provider(BusinessSigningRemarkModule_RouterFactory.create(businessSigningRemarkModuleParam, fragmentProvider, alertDialogBuilderProvider, weltaVanV9ToastProvider));
      // The signing network chain (Retrofit, API, helper, prefs helper) is not wrapped in
      // DoubleCheck; it is first built when the interactor is needed.
      this.signRetrofitProvider = SigningApiModule_SignRetrofitFactory.create(signingApiModuleParam);
      this.signingApiProvider = SigningApiModule_SigningApiFactory.create(signingApiModuleParam, signRetrofitProvider);
      this.signingApiHelperProvider = SigningApiModule_SigningApiHelperFactory.create(signingApiModuleParam, appContextProvider, signingApiProvider);
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      // Caching the interactor means the uncached signing chain behind it is pulled only once per
      // component.
      this.interactorProvider = DoubleCheck.provider(BusinessSigningRemarkModule_InteractorFactory.create(businessSigningRemarkModuleParam, signingApiHelperProvider, signingCompanyPrefsHelperProvider));
      // The presenter gets the application context from MainComponent as its Context, not the
      // fragment.
      this.presenterProvider = DoubleCheck.provider(BusinessSigningRemarkModule_PresenterFactory.create(businessSigningRemarkModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(BusinessSigningRemarkFragment fragment) {
      injectBusinessSigningRemarkFragment(fragment);
    }

    private BusinessSigningRemarkFragment injectBusinessSigningRemarkFragment(BusinessSigningRemarkFragment instance) {
      // The CommonBean is read from MainComponent on every injection. A null value throws
      // NullPointerException here.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The first call triggers creation of the presenter, and through it the router and
      // interactor.
      BusinessSigningRemarkFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private final MainComponent mainComponent;

    /**
     * Reads appContext() from MainComponent at each get() instead of holding a Context, and
     * rejects null.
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

  private static final class Builder implements BusinessSigningRemarkComponent.Builder {
    private BusinessSigningRemarkFragment fragment;

    private MainComponent mainComponent;

    private BusinessSigningRemarkModule businessSigningRemarkModule;

    @Override
    public Builder fragment(BusinessSigningRemarkFragment fragment) {
      // Passing null throws NullPointerException right away. Never calling the setter at all is
      // reported later, by build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }


    @Override
    public Builder plus(BusinessSigningRemarkModule businessSigningRemarkModule) {
      this.businessSigningRemarkModule = Preconditions.checkNotNull(businessSigningRemarkModule);
      return this;
    }

    @Override
    public BusinessSigningRemarkComponent build() {
      // An unset fragment or MainComponent makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, BusinessSigningRemarkFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Without plus(), a default module is created here. A SigningApiModule is always created
      // fresh, since no builder method accepts one.
      if (businessSigningRemarkModule == null) {
        this.businessSigningRemarkModule = new BusinessSigningRemarkModule();
      }
      // Each build() returns a separate component with its own caches, so two builds never share a
      // presenter.
      return new BusinessSigningRemarkComponentImpl(businessSigningRemarkModule, new SigningApiModule(), mainComponent, fragment);
    }
  }
}
