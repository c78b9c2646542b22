/*
 * Builds the object graph behind the promotion screen and injects it into a PromotionFragment. A
 * caller gives the builder the fragment and a MainComponent, and optionally a PromotionModule.
 * build() then creates PromotionComponentImpl, whose initialize wires one provider per type in
 * dependency order: fragment to router, Retrofit to API to repository to interactor, then router
 * and interactor to presenter. inject() fills the fragment's CommonBean fields from MainComponent
 * and its presenter from that chain.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.PromotionApi;
import dbx.weltavan.v9.ride_settings.promotion.PromotionContract;
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment;
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment_MembersInjector;
import dbx.weltavan.v9.ride_settings.promotion.PromotionInteractor;
import dbx.weltavan.v9.ride_settings.promotion.PromotionPresenter;
import dbx.weltavan.v9.ride_settings.promotion.data.PromotionRepo;

import retrofit2.Retrofit;

public final class DaggerPromotionComponent {
  private DaggerPromotionComponent() {
  }

  public static PromotionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with NullPointerException, and calling a setter twice keeps
   * the last value.
   */
  private static final class Builder implements PromotionComponent.Builder {
    private PromotionFragment fragment;

    private MainComponent mainComponent;

    private PromotionModule promotionModule;

    @Override
    public Builder fragment(PromotionFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(PromotionModule promotionModule) {
      this.promotionModule = Preconditions.checkNotNull(promotionModule);
      return this;
    }

    @Override
    public PromotionComponent build() {
      // A missing fragment or MainComponent fails here with IllegalStateException instead of
      // later, during injection.
      Preconditions.checkBuilderRequirement(fragment, PromotionFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // A default module is built when plus was never called.
      if (promotionModule == null) {
        this.promotionModule = new PromotionModule();
      }
      // A fresh HttpModule is made for every component, and the builder offers no way to supply
      // one.
      return new PromotionComponentImpl(promotionModule, new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class PromotionComponentImpl implements PromotionComponent {
    private final MainComponent mainComponent;

    private final PromotionComponentImpl promotionComponentImpl = this;

    Provider<PromotionFragment> fragmentProvider;

    Provider<PromotionContract.Router> routerProvider;

    Provider<PromotionRepo> repositoryProvider;

    Provider<PromotionApi> apiProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<PromotionInteractor> interactorProvider;

    Provider<PromotionPresenter> presenterProvider;

    PromotionComponentImpl(PromotionModule promotionModule, HttpModule httpModule,
        MainComponent mainComponent, PromotionFragment fragmentParam) {
      this.mainComponent = mainComponent;

      initialize(promotionModule, httpModule, mainComponent, fragmentParam);
    }

    private void initialize(final PromotionModule promotionModule, HttpModule httpModule,
        final MainComponent mainComponent, final PromotionFragment fragmentParam) {
      // InstanceFactory returns the fragment given to the builder on every get().
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Each create call captures the provider fields as they are at that moment, so a provider
      // must be assigned before any factory that uses it; reordering these lines would capture
      // null and fail on the first get(). DoubleCheck builds its value once and then returns that
      // same object, so one component holds a single router, API, repository, interactor and
      // presenter.
      this.routerProvider = DoubleCheck.provider(PromotionModule_RouterFactory.create(promotionModule, fragmentProvider));
      // Retrofit is not wrapped in DoubleCheck, but its only consumer here is the cached
      // apiProvider, so it is requested at most once per component.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModule);
      this.apiProvider = DoubleCheck.provider(PromotionModule_ApiFactory.create(promotionModule, retrofitProvider));
      this.repositoryProvider = DoubleCheck.provider(PromotionModule_RepositoryFactory.create(promotionModule, apiProvider));
      this.interactorProvider = DoubleCheck.provider(PromotionModule_InteractorFactory.create(promotionModule, repositoryProvider));
      this.presenterProvider = DoubleCheck.provider(PromotionModule_PresenterFactory.create(promotionModule, routerProvider, interactorProvider));
    }

    @Override
    public void inject(PromotionFragment fragment) {
      injectPromotionFragment(fragment);
    }

    private PromotionFragment injectPromotionFragment(PromotionFragment instance) {
      // getCommonBean is called once for each of the two fields, and checkNotNullFromComponent
      // throws NullPointerException if MainComponent returns null.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PromotionFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The first inject builds the whole presenter chain, and later injects through this
      // component receive the same presenter.
      PromotionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
