/*
 * Wires a LifeFragment from a builder that takes the fragment and a MainComponent. inject runs a
 * chain of private methods: a Retrofit instance from HttpModule becomes a LifeApi, then a
 * LifeApiContract, a LifeInteractor and a LifeRouter, and finally a LifePresenter that is set on
 * the fragment. Nothing is cached. Each inject call runs every module method in the chain again,
 * and fetches the app Context and CommonBean from MainComponent again.
 */
package dbx.weltavan.v9.life.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LifeApi;
import dbx.weltavan.v9.base.network.di.LifeApiModule;
import dbx.weltavan.v9.base.network.di.LifeApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.LifeApiModule_LifeApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract;
import dbx.weltavan.v9.life.LifeFragment;
import dbx.weltavan.v9.life.LifeFragment_MembersInjector;
import dbx.weltavan.v9.life.LifeInteractor;
import dbx.weltavan.v9.life.LifePresenter;
import dbx.weltavan.v9.life.LifeRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerLifeComponent implements LifeComponent {
  private final DaggerLifeComponent lifeComponent = this;

  private final LifeModule lifeModule;

  private final LifeApiModule lifeApiModule;

  private final HttpModule httpModule;

  private final MainComponent mainComponent;

  /**
   * Fragment from the builder, used only to build the LifeRouter; inject may be handed a different
   * LifeFragment instance, which would then get a router for this one.
   */
  private final LifeFragment fragment;

  private DaggerLifeComponent(LifeModule lifeModuleParam, HttpModule httpModuleParam,
      LifeApiModule lifeApiModuleParam, MainComponent mainComponentParam,
      LifeFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    this.lifeModule = lifeModuleParam;
    this.lifeApiModule = lifeApiModuleParam;
    this.httpModule = httpModuleParam;
    this.fragment = fragmentParam;
  }

  public static LifeComponent.Builder builder() {
    return new Builder();
  }

  private LifeApi lifeApi() {
    // Calls the Retrofit provision on every call, so each LifeApi is made from whatever
    // HttpModule.retrofit returns at that moment.
    return LifeApiModule_ApiFactory.api(lifeApiModule, HttpModule_RetrofitFactory.retrofit(httpModule)
        );
  }

  private LifeApiContract lifeApiContract() {
    // checkNotNullFromComponent throws a NullPointerException if MainComponent returns a null
    // Context, so null never reaches the module method.
    return LifeApiModule_LifeApiHelperFactory.lifeApiHelper(lifeApiModule, lifeApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
  }

  private LifeInteractor lifeInteractor() {
    return LifeModule_InteractorFactory.interactor(lifeModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), lifeApiContract());
  }

  private LifeRouter lifeRouter() {
    return LifeModule_RouterFactory.router(lifeModule, fragment);
  }

  private LifePresenter lifePresenter() {
    // The Context is fetched separately here and for the interactor, both times from
    // mainComponent.appContext.
    return LifeModule_PresenterFactory.presenter(lifeModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), lifeInteractor(), lifeRouter());
  }

  @Override
  public void inject(LifeFragment homeFragment) {
    injectLifeFragment(homeFragment);
  }

  private LifeFragment injectLifeFragment(LifeFragment instance) {
    // The CommonBean is set before the presenter is built, and a null CommonBean from
    // MainComponent throws at this point.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    LifeFragment_MembersInjector.injectPresenter(instance, lifePresenter());
    return instance;
  }

  private static final class Builder implements LifeComponent.Builder {
    private LifeFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(LifeFragment fragment) {
      // Null is rejected in the setter, so build only has to catch a setter that was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public LifeComponent build() {
      // Each check throws an IllegalStateException naming the missing type if fragment or
      // appComponent was never supplied.
      Preconditions.checkBuilderRequirement(fragment, LifeFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The three modules are built with no-arg constructors, so callers cannot supply their own
      // LifeModule, HttpModule or LifeApiModule.
      return new DaggerLifeComponent(new LifeModule(), new HttpModule(), new LifeApiModule(), mainComponent, fragment);
    }
  }
}
