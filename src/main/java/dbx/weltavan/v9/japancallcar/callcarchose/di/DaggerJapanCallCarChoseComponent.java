/*
 * Assembles the object graph for JapanCallCarChoseFragment. The Builder collects the fragment, a
 * MainComponent and an optional JapanCallCarChoseModule, and build() passes them, together with
 * new HttpModule and DispatchOrderApiModule instances, to JapanCallCarChoseComponentImpl. On
 * inject, the impl sets both CommonBean fields from mainComponent. It then builds a presenter by
 * walking the chain: router, two DispatchOrderApi variants, the DispatchOrderApiContract helper,
 * and finally the interactor. The component caches no value, so each inject call runs the whole
 * factory chain again.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.DispatchOrderApi;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_DispatchOrderApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule_RetrofitWithTimeoutFactory;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseContract;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment_MembersInjector;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseInteractor;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChosePresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerJapanCallCarChoseComponent {
  private DaggerJapanCallCarChoseComponent() {
  }

  public static JapanCallCarChoseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The setters reject null at once through checkNotNull, so a missing value is reported at the
   * setter call rather than later in build.
   */
  private static final class Builder implements JapanCallCarChoseComponent.Builder {
    private JapanCallCarChoseFragment fragment;

    private MainComponent mainComponent;

    private JapanCallCarChoseModule japanCallCarChoseModule;

    @Override
    public Builder fragment(JapanCallCarChoseFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(JapanCallCarChoseModule module) {
      this.japanCallCarChoseModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public JapanCallCarChoseComponent build() {
      // Both fragment and appComponent must be set before build. checkBuilderRequirement throws
      // while either is still null, whereas the module is optional and falls back to a new
      // instance below.
      Preconditions.checkBuilderRequirement(fragment, JapanCallCarChoseFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (japanCallCarChoseModule == null) {
        this.japanCallCarChoseModule = new JapanCallCarChoseModule();
      }
      // HttpModule and DispatchOrderApiModule cannot be supplied through the Builder, so each
      // build creates its own pair.
      return new JapanCallCarChoseComponentImpl(japanCallCarChoseModule, new HttpModule(), new DispatchOrderApiModule(), mainComponent, fragment);
    }
  }

  private static final class JapanCallCarChoseComponentImpl implements JapanCallCarChoseComponent {
    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final JapanCallCarChoseComponentImpl japanCallCarChoseComponentImpl = this;

    private final JapanCallCarChoseFragment fragment;

    private final JapanCallCarChoseModule japanCallCarChoseModule;

    private final DispatchOrderApiModule dispatchOrderApiModule;

    JapanCallCarChoseComponentImpl(JapanCallCarChoseModule japanCallCarChoseModuleParam,
        HttpModule httpModuleParam, DispatchOrderApiModule dispatchOrderApiModuleParam,
        MainComponent mainComponentParam, JapanCallCarChoseFragment fragmentParam) {

      this.mainComponent = mainComponentParam;
      this.japanCallCarChoseModule = japanCallCarChoseModuleParam;
      this.fragment = fragmentParam;
      this.dispatchOrderApiModule = dispatchOrderApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    @Override
    public void inject(JapanCallCarChoseFragment fragment) {
      injectJapanCallCarChoseFragment(fragment);
    }

    JapanCallCarChoseContract.Router router(
        ) {
      // The router uses the fragment given to the Builder, not the one passed to inject. If inject
      // receives a different fragment, its presenter's router is still built from the Builder's
      // fragment.
      return JapanCallCarChoseModule_RouterFactory.router(japanCallCarChoseModule, fragment);
    }

    Retrofit namedRetrofit() {
      // This Retrofit is built by DispatchOrderApiModule with the module's own connectTimeout. It
      // backs namedDispatchOrderApi, while namedDispatchOrderApi2 uses the HttpModule Retrofit
      // instead.
      return DispatchOrderApiModule_RetrofitWithTimeoutFactory.retrofitWithTimeout(dispatchOrderApiModule, dispatchOrderApiModule.connectTimeout());
    }

    DispatchOrderApi namedDispatchOrderApi() {
      return DispatchOrderApiModule_ApiFactory.api(dispatchOrderApiModule, namedRetrofit());
    }

    DispatchOrderApi namedDispatchOrderApi2() {
      return DispatchOrderApiModule_DispatchOrderApiFactory.dispatchOrderApi(dispatchOrderApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    DispatchOrderApiContract dispatchOrderApiContract(
        ) {
      // Both appContext and getCommonBean come from mainComponent and are checked for null. The
      // helper receives the timeout-configured API first and the HttpModule-based API second; the
      // two share a type, so their argument positions alone decide which is which.
      return DispatchOrderApiModule_DispatchOrderApiHelperFactory.dispatchOrderApiHelper(dispatchOrderApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), namedDispatchOrderApi(), namedDispatchOrderApi2());
    }

    JapanCallCarChoseInteractor japanCallCarChoseInteractor(
        ) {
      return JapanCallCarChoseModule_InteractorFactory.interactor(japanCallCarChoseModule, dispatchOrderApiContract());
    }

    JapanCallCarChosePresenter japanCallCarChosePresenter(
        ) {
      // Java evaluates arguments left to right, so router() runs before the interactor chain
      // builds the helper and its APIs.
      return JapanCallCarChoseModule_PresenterFactory.presenter(japanCallCarChoseModule, router(), japanCallCarChoseInteractor());
    }

    private JapanCallCarChoseFragment injectJapanCallCarChoseFragment(
        JapanCallCarChoseFragment instance) {
      // mainComponent.getCommonBean() is called once per field, so whether both fields hold the
      // same object depends on what MainComponent returns.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      JapanCallCarChoseFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      JapanCallCarChoseFragment_MembersInjector.injectPresenter(instance, japanCallCarChosePresenter());
      return instance;
    }
  }
}
