/*
 * Builds the Dagger object graph for the disable-QR-code screen. A caller gives the builder a
 * DisableQRCodeFragment and a MainComponent, and optionally a DisableQRCodeModule, then calls
 * build. The component's constructor wires providers in dependency order: the signing prefs helper
 * feeds the interactor, and the fragment feeds the router. The app context, interactor and router
 * then feed the presenter. inject writes the CommonBean from MainComponent and the cached
 * presenter into the fragment.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeContract;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment_MembersInjector;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodePresenter;

public final class DaggerDisableQRCodeComponent {
  private DaggerDisableQRCodeComponent() {
  }

  public static DisableQRCodeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DisableQRCodeComponent.Builder {
    private DisableQRCodeFragment fragment;

    private MainComponent mainComponent;

    private DisableQRCodeModule disableQRCodeModule;

    @Override
    public Builder fragment(DisableQRCodeFragment fragment) {
      // checkNotNull throws NullPointerException at once on a null argument, so a bad value fails
      // here rather than at build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(DisableQRCodeModule module) {
      this.disableQRCodeModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DisableQRCodeComponent build() {
      // build throws IllegalStateException if fragment or appComponent was never called, because
      // both are required.
      Preconditions.checkBuilderRequirement(fragment, DisableQRCodeFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional: if plus was not called, a default DisableQRCodeModule is used. A
      // new SigningApiModule is made on every build.
      if (disableQRCodeModule == null) {
        this.disableQRCodeModule = new DisableQRCodeModule();
      }
      return new DisableQRCodeComponentImpl(disableQRCodeModule, new SigningApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Reads the application context from MainComponent on each get rather than once. It throws
   * NullPointerException if MainComponent returns null.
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

  private static final class DisableQRCodeComponentImpl implements DisableQRCodeComponent {
    private final DisableQRCodeComponentImpl disableQRCodeComponentImpl = this;

    Provider<Context> appContextProvider;

    Provider<DisableQRCodePresenter> presenterProvider;

    Provider<DisableQRCodeContract.Interactor> interactorProvider;

    Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    Provider<DisableQRCodeContract.Router> routerProvider;

    Provider<DisableQRCodeFragment> fragmentProvider;

    private final MainComponent mainComponent;

    DisableQRCodeComponentImpl(DisableQRCodeModule disableQRCodeModuleParam,
        SigningApiModule signingApiModuleParam, MainComponent mainComponentParam,
        DisableQRCodeFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      initialize(disableQRCodeModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);
    }

    /**
     * DoubleCheck makes the interactor, router and presenter lazy and memoized, so each component
     * creates at most one of each. The prefs helper provider is not wrapped, but it is read only
     * when the cached interactor is first built. Each provider is assigned before any factory that
     * takes it.
     */
    private void initialize(final DisableQRCodeModule disableQRCodeModuleParam,
        final SigningApiModule signingApiModuleParam, final MainComponent mainComponentParam,
        final DisableQRCodeFragment fragmentParam) {
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      this.interactorProvider = DoubleCheck.provider(DisableQRCodeModule_InteractorFactory.create(disableQRCodeModuleParam, signingCompanyPrefsHelperProvider));
      // The fragment given to the builder becomes a provider that always returns that same
      // instance, and the router is created with it.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.routerProvider = DoubleCheck.provider(DisableQRCodeModule_RouterFactory.create(disableQRCodeModuleParam, fragmentProvider));
      this.presenterProvider = DoubleCheck.provider(DisableQRCodeModule_PresenterFactory.create(disableQRCodeModuleParam, appContextProvider, interactorProvider, routerProvider));
    }

    @Override
    public void inject(DisableQRCodeFragment fragment) {
      injectDisableQRCodeFragment(fragment);
    }

    private DisableQRCodeFragment injectDisableQRCodeFragment(DisableQRCodeFragment instance) {
      // The CommonBean comes straight from MainComponent on every injection, with no caching in
      // this component. A null result throws NullPointerException.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // Repeated injections get the same presenter because presenterProvider is memoized.
      DisableQRCodeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
