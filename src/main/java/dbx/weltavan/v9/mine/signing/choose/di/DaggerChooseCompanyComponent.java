/*
 * Wires the choose-company screen. The builder collects the fragment, the main component and an
 * optional ChooseCompanyModule, and build() creates the component. Its initialize method links the
 * router, prefs helper, interactor and presenter providers into one chain. inject then sets the
 * fragment's common bean from the main component and its presenter from that chain. Router,
 * interactor and presenter are each wrapped in DoubleCheck, so one component hands out a single
 * instance of each however often inject runs.
 */
package dbx.weltavan.v9.mine.signing.choose.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyContract;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment_MembersInjector;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class DaggerChooseCompanyComponent {
  private DaggerChooseCompanyComponent() {
  }

  public static ChooseCompanyComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChooseCompanyComponent.Builder {
    private ChooseCompanyModule chooseCompanyModule;

    private ChooseCompanyFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(ChooseCompanyFragment fragment) {
      // Setters reject null at once with a NullPointerException. Calling one twice keeps the last
      // value.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(ChooseCompanyModule module) {
      this.chooseCompanyModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ChooseCompanyComponent build() {
      // Fragment and main component are required, and a missing one throws IllegalStateException
      // naming its class. The module may be left out, in which case a default one is made here. A
      // new SigningApiModule is always created.
      Preconditions.checkBuilderRequirement(fragment, ChooseCompanyFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (chooseCompanyModule == null) {
        chooseCompanyModule = new ChooseCompanyModule();
      }
      return new ChooseCompanyComponentImpl(chooseCompanyModule, new SigningApiModule(), mainComponent, fragment);
    }
  }

  private static final class ChooseCompanyComponentImpl implements ChooseCompanyComponent {
    private final MainComponent mainComponent;

    private final ChooseCompanyComponentImpl chooseCompanyComponentImpl = this;

    Provider<Context> appContextProvider;

    Provider<ChooseCompanyFragment> fragmentProvider;

    Provider<ChooseCompanyContract.Router> routerProvider;

    Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

    Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

    Provider<ChooseCompanyContract.Interactor> interactorProvider;

    Provider<ChooseCompanyPresenter> presenterProvider;

    ChooseCompanyComponentImpl(ChooseCompanyModule chooseCompanyModuleParam, SigningApiModule signingApiModuleParam, MainComponent mainComponentParam, ChooseCompanyFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      initialize(chooseCompanyModuleParam, signingApiModuleParam, mainComponentParam, fragmentParam);
    }

    private void initialize(final ChooseCompanyModule chooseCompanyModuleParam,
        final SigningApiModule signingApiModuleParam, final MainComponent mainComponentParam,
        final ChooseCompanyFragment fragmentParam) {
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Order matters: each factory captures the provider fields it is given at this moment, so a
      // provider must be assigned before any line that passes it on. Moving presenterProvider
      // above routerProvider or interactorProvider would hand it null providers.
      this.routerProvider = DoubleCheck.provider(ChooseCompanyModule_RouterFactory.create(chooseCompanyModuleParam, fragmentProvider));
      // The prefs helper providers are not wrapped in DoubleCheck. They are only read when the
      // cached interactor is first built, so each is called once per component.
      this.signingCompanyPrefsHelperProvider = SigningApiModule_SigningCompanyPrefsHelperFactory.create(signingApiModuleParam);
      this.signingAccountPrefsHelperProvider = SigningApiModule_SigningAccountPrefsHelperFactory.create(signingApiModuleParam);
      this.interactorProvider = DoubleCheck.provider(ChooseCompanyModule_InteractorFactory.create(chooseCompanyModuleParam, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider));
      this.presenterProvider = DoubleCheck.provider(ChooseCompanyModule_PresenterFactory.create(chooseCompanyModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(ChooseCompanyFragment fragment) {
      injectChooseCompanyFragment(fragment);
    }

    private ChooseCompanyFragment injectChooseCompanyFragment(ChooseCompanyFragment instance) {
      // The base-class field is set before the presenter, and getCommonBean is null-checked on
      // each injection. The first presenterProvider.get() builds the presenter, which in turn
      // builds the router and interactor.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      ChooseCompanyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        // Asks the main component on every get() and throws NullPointerException if it returns
        // null.
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
