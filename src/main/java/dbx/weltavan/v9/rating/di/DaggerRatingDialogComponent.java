/*
 * Wires the objects for one rating dialog: the fragment passed to the builder, app-wide values
 * read from a MainComponent, and network helpers built from Retrofit. initialize creates the
 * providers in dependency order, and inject pushes the presenter, CommonBean and alert dialog
 * builder into the fragment. Router, interactor and presenter are wrapped in DoubleCheck, so each
 * is made once per component and then shared. The other providers call their source again on each
 * get(). Components come only from builder(), whose build() checks the required inputs.
 */
package dbx.weltavan.v9.rating.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule_DriverInfoApiHelperFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.EvaluateApiModule_EvaluateApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.rating.RatingDialogContract;
import dbx.weltavan.v9.rating.RatingDialogFragment;
import dbx.weltavan.v9.rating.RatingDialogFragment_MembersInjector;
import dbx.weltavan.v9.rating.RatingDialogPresenter;

import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRatingDialogComponent implements RatingDialogComponent {
  private final DaggerRatingDialogComponent ratingDialogComponent = this;

  private final MainComponent mainComponent;

  private final RatingDialogModule ratingDialogModule;

  // Always returns the exact fragment given to the builder, which binds the router to that one
  // dialog.
  private Provider<RatingDialogFragment> fragmentProvider;

  private Provider<Context> appContextProvider;

  private Provider<RatingDialogContract.Router> routerProvider;

  private Provider<CommonBean> getCommonBeanProvider;

  private Provider<DriverInfoApi> driverInfoApiProvider;

  private Provider<EvaluateApi> evaluateApiProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private Provider<RatingDialogContract.Interactor> interactorProvider;

  private Provider<RatingDialogPresenter> presenterProvider;

  // Private: instances come only through Builder.build(), which has already checked the fragment
  // and MainComponent for null.
  private DaggerRatingDialogComponent(RatingDialogModule ratingDialogModuleParam,
      HttpModule httpModuleParam, DriverInfoApiModule driverInfoApiModuleParam,
      EvaluateApiModule evaluateApiModuleParam, MainComponent mainComponent,
      RatingDialogFragment fragmentParam) {
    this.mainComponent = mainComponent;
    this.ratingDialogModule = ratingDialogModuleParam;
    initialize(ratingDialogModuleParam, httpModuleParam, driverInfoApiModuleParam, evaluateApiModuleParam, mainComponent, fragmentParam);
  }

  public static RatingDialogComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RatingDialogModule ratingDialogModuleParam,
      final HttpModule httpModuleParam, final DriverInfoApiModule driverInfoApiModuleParam,
      final EvaluateApiModule evaluateApiModuleParam, final MainComponent mainComponent,
      final RatingDialogFragment fragmentParam) {
    // Each factory's create keeps the provider references it is handed at that moment. Every
    // provider must therefore be assigned before it is passed on. Moving a line below its first
    // use would leave a null dependency that fails only when get() is called.
    this.appContextProvider = new dbx_weltavan_v9_base_di_MainComponent_appContext(mainComponent);
    this.fragmentProvider = InstanceFactory.create(fragmentParam);
    // DoubleCheck builds the router on the first get() and returns that same object afterwards,
    // even across threads.
    this.routerProvider = DoubleCheck.provider(RatingDialogModule_RouterFactory.create(ratingDialogModuleParam, fragmentProvider));
    this.getCommonBeanProvider = new dbx_weltavan_v9_base_di_MainComponent_getCommonBean(mainComponent);
    this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
    this.driverInfoApiProvider = DriverInfoApiModule_ApiFactory.create(driverInfoApiModuleParam, retrofitProvider);
    this.driverInfoApiHelperProvider = DriverInfoApiModule_DriverInfoApiHelperFactory.create(driverInfoApiModuleParam, appContextProvider, driverInfoApiProvider);
    this.evaluateApiProvider = EvaluateApiModule_ApiFactory.create(evaluateApiModuleParam, retrofitProvider);
    this.evaluateApiHelperProvider = EvaluateApiModule_EvaluateApiHelperFactory.create(evaluateApiModuleParam, evaluateApiProvider, appContextProvider);
    // Because it is scoped, the interactor, and the two API helpers it receives, are created at
    // most once per component, when the presenter is first built.
    this.interactorProvider = DoubleCheck.provider(RatingDialogModule_InteractorFactory.create(ratingDialogModuleParam, appContextProvider, getCommonBeanProvider, driverInfoApiHelperProvider, evaluateApiHelperProvider));
    // The presenter receives the same scoped router and interactor and is itself cached, so
    // repeated inject calls hand out one presenter.
    this.presenterProvider = DoubleCheck.provider(RatingDialogModule_PresenterFactory.create(ratingDialogModuleParam, appContextProvider, routerProvider, interactorProvider));
  }

  @Override
  public void inject(RatingDialogFragment mFragment) {
    injectRatingDialogFragment(mFragment);
  }

  private RatingDialogFragment injectRatingDialogFragment(RatingDialogFragment instance) {
    // Reads the CommonBean straight from MainComponent rather than through getCommonBeanProvider.
    // A null result raises NullPointerException before any field is written.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    RatingDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The alert dialog builder is not cached: the module's alertDialogBuilder method runs on every
    // injection.
    RatingDialogFragment_MembersInjector.injectAlertDialogBuilder(instance, RatingDialogModule_AlertDialogBuilderFactory.alertDialogBuilder(ratingDialogModule));
    return instance;
  }

  // Adapts MainComponent.getCommonBean to a Provider. It queries the component again on each get()
  // and rejects null with NullPointerException.
  private static final class dbx_weltavan_v9_base_di_MainComponent_getCommonBean implements Provider<CommonBean> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_getCommonBean(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public CommonBean get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
    }
  }

  // The same kind of adapter for appContext. The interactor and presenter factories and both API
  // helpers read the Context through it.
  private static final class dbx_weltavan_v9_base_di_MainComponent_appContext implements Provider<Context> {
    private final MainComponent mainComponent;

    dbx_weltavan_v9_base_di_MainComponent_appContext(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }

  // Collects the inputs for one component. Its setters reject null at once, and build() treats the
  // module as optional.
  private static final class Builder implements RatingDialogComponent.Builder {
    private MainComponent mainComponent;

    private RatingDialogModule ratingDialogModuleParam;

    private RatingDialogFragment fragmentParam;

    @Override
    public Builder fragment(RatingDialogFragment typeParam) {
      this.fragmentParam = Preconditions.checkNotNull(typeParam);
      return this;
    }

    @Override
    public Builder appComponent(final MainComponent appComponentParam) {
      this.mainComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder plus(RatingDialogModule modulesParam) {
      this.ratingDialogModuleParam = Preconditions.checkNotNull(modulesParam);
      return this;
    }

    @Override
    public RatingDialogComponent build() {
      // Throws IllegalStateException if fragment(...) or appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(this.fragmentParam, RatingDialogFragment.class);
      Preconditions.checkBuilderRequirement(this.mainComponent, MainComponent.class);
      // Without plus(...), a default RatingDialogModule is used. HttpModule, DriverInfoApiModule
      // and EvaluateApiModule are always new instances and cannot be supplied.
      if (this.ratingDialogModuleParam == null) {
        this.ratingDialogModuleParam = new RatingDialogModule();
      }
      return new DaggerRatingDialogComponent(ratingDialogModuleParam, new HttpModule(), new DriverInfoApiModule(), new EvaluateApiModule(), mainComponent, fragmentParam);
    }
  }
}
