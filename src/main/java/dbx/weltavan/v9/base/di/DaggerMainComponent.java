/*
 * Builds the application-level Dagger component from a MainModule. initialize wraps each factory
 * in DoubleCheck, so the common bean, the app context and both repositories are each created once
 * per component and then reused by every accessor and by inject. The repositories are built on
 * those wrapped providers, so they share the same context and common bean that callers of
 * appContext and getCommonBean receive. build() requires that a MainModule was supplied through
 * plus.
 */
package dbx.weltavan.v9.base.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.WeltaVanApplication;
import dbx.weltavan.v9.WeltaVanApplication_MembersInjector;
import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.repository.PolygonDataRepository;
import dbx.weltavan.v9.base.repository.PolygonDataRepository_Factory;
import dbx.weltavan.v9.base.repository.PromotionBannerRepository;
import dbx.weltavan.v9.base.repository.PromotionBannerRepository_Factory;

public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  private static final class MainComponentImpl implements MainComponent {
    private Provider<CommonBean> provideCommonBeanProvider;

    private Provider<Context> provideAppContextProvider;

    private Provider<PromotionBannerRepository> promotionBannerRepositoryProvider;

    private Provider<PolygonDataRepository> polygonDataRepositoryProvider;

    private final MainComponentImpl mainComponentImpl = this;

    MainComponentImpl(MainModule mainModuleParam) {

      initialize(mainModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModuleParam) {
      // The two module providers must be assigned before the repository providers. The repository
      // factories capture these fields when they are created and would otherwise hold null.
      this.provideCommonBeanProvider = DoubleCheck.provider(MainModule_ProvideCommonBeanFactory.create(mainModuleParam));
      this.provideAppContextProvider = DoubleCheck.provider(MainModule_ProvideAppContextFactory.create(mainModuleParam));
      this.promotionBannerRepositoryProvider = DoubleCheck.provider(PromotionBannerRepository_Factory.create(provideAppContextProvider));
      this.polygonDataRepositoryProvider = DoubleCheck.provider(PolygonDataRepository_Factory.create(provideCommonBeanProvider));
    }

    @Override
    public void inject(WeltaVanApplication app) {
      injectWeltaVanApplication(app);
    }

    @Override
    public CommonBean getCommonBean() {
      return provideCommonBeanProvider.get();
    }

    @Override
    public Context appContext() {
      return provideAppContextProvider.get();
    }

    @Override
    public PromotionBannerRepository promotionBannerRepository() {
      return promotionBannerRepositoryProvider.get();
    }

    @Override
    public PolygonDataRepository polygonDataRepository() {
      return polygonDataRepositoryProvider.get();
    }

    private WeltaVanApplication injectWeltaVanApplication(WeltaVanApplication instance) {
      // The application receives the same cached CommonBean that getCommonBean returns, so both
      // paths see one shared object per component.
      WeltaVanApplication_MembersInjector.injectCommonBean(instance, provideCommonBeanProvider.get());
      return instance;
    }
  }

  private static final class Builder implements MainComponent.Builder {
    private MainModule mainModule;

    @Override
    public Builder plus(MainModule mainModuleParam) {
      this.mainModule = Preconditions.checkNotNull(mainModuleParam);
      return this;
    }

    @Override
    public MainComponent build() {
      // Unlike the announcement builder, this builder creates no default module, so calling
      // build() without plus throws IllegalStateException.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      return new MainComponentImpl(mainModule);
    }
  }
}
