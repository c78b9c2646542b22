/*
 * Builds the object graph for the ride option screen: the builder collects the fragment, the outer
 * MainComponent and an optional RideOptionModule, and build hands them to the component, which
 * wires its providers in dependency order. Retrofit feeds the API, the API feeds the repository,
 * and the repository plus the shared CommonBean feed the interactor. The interactor plus a
 * fragment-backed router then feed the presenter. Router, API, repository, interactor and
 * presenter are each created at most once per component and reused, and inject writes the
 * CommonBean and the presenter into the fragment.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.RideOptionApi;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionContract;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionInteractor;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionPresenter;
import dbx.weltavan.v9.ride_settings.ride_option.data.RideOptionRepo;

import retrofit2.Retrofit;

public final class DaggerRideOptionComponent {
  private DaggerRideOptionComponent() {
  }

  public static RideOptionComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RideOptionComponent.Builder {
    private RideOptionFragment fragment;

    private MainComponent mainComponent;

    private RideOptionModule rideOptionModule;

    @Override
    public Builder fragment(RideOptionFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(RideOptionModule rideOptionModule) {
      this.rideOptionModule = Preconditions.checkNotNull(rideOptionModule);
      return this;
    }

    @Override
    public RideOptionComponent build() {
      // A missing fragment or appComponent makes build throw IllegalStateException; only the
      // module may be left out, in which case a default RideOptionModule is created.
      Preconditions.checkBuilderRequirement(fragment, RideOptionFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (rideOptionModule == null) {
        this.rideOptionModule = new RideOptionModule();
      }
      // A new HttpModule is made on every build, and the builder has no method for supplying one.
      return new RideOptionComponentImpl(rideOptionModule, new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class RideOptionComponentImpl implements RideOptionComponent {
    private final MainComponent mainComponent;

    private final RideOptionComponentImpl rideOptionComponentImpl = this;

    Provider<RideOptionContract.Router> routerProvider;

    Provider<RideOptionRepo> repositoryProvider;

    Provider<RideOptionInteractor> interactorProvider;

    Provider<RideOptionPresenter> presenterProvider;

    Provider<RideOptionFragment> fragmentProvider;

    Provider<RideOptionApi> apiProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<CommonBean> getCommonBeanProvider;

    RideOptionComponentImpl(RideOptionModule rideOptionModuleParam,
        HttpModule httpModuleParam, MainComponent mainComponentParam,
        RideOptionFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      initialize(rideOptionModuleParam, httpModuleParam, mainComponentParam, fragmentParam);

    }

    private void initialize(final RideOptionModule rideOptionModuleParam,
        final HttpModule httpModuleParam, final MainComponent mainComponentParam,
        final RideOptionFragment fragmentParam) {
      // Each provider is assigned before the next factory captures it, because the factories store
      // the Provider reference at create time; reordering these lines would hand them a null field
      // that fails on the first get.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.routerProvider = DoubleCheck.provider(RideOptionModule_RouterFactory.create(rideOptionModuleParam, fragmentProvider));
      // Retrofit is not cached here, but the API provider below is, so Retrofit is only requested
      // when the API is first built.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = DoubleCheck.provider(RideOptionModule_ApiFactory.create(rideOptionModuleParam, retrofitProvider));
      this.repositoryProvider = DoubleCheck.provider(RideOptionModule_RepositoryFactory.create(rideOptionModuleParam, apiProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      // The CommonBean is fetched from the outer component whenever it is requested; only the
      // resulting interactor is cached.
      this.interactorProvider = DoubleCheck.provider(RideOptionModule_InteractorFactory.create(rideOptionModuleParam, repositoryProvider, getCommonBeanProvider));
      this.presenterProvider = DoubleCheck.provider(RideOptionModule_PresenterFactory.create(rideOptionModuleParam, routerProvider, interactorProvider));
    }

    @Override
    public void inject(RideOptionFragment rideOptionFragment) {
      injectRideOptionFragment(rideOptionFragment);
    }

    private RideOptionFragment injectRideOptionFragment(RideOptionFragment instance) {
      // The fragment's CommonBean is read straight from MainComponent rather than through
      // getCommonBeanProvider, and a null return throws NullPointerException. The first
      // presenterProvider.get() builds the whole chain, for example presenter from
      // router(fragment) and interactor, interactor from repository, repository from api, api from
      // retrofit; later injections reuse the cached presenter.
      RideOptionFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      RideOptionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        // Delegates to MainComponent on every call without caching, rejecting a null result.
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }
  }
}
