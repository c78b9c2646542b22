/*
 * Supplies SuperAppGuideInteractor objects through Dagger's Factory interface. The instance form
 * holds the module plus providers for the common bean and the API helper. On each get it takes one
 * value from each provider and passes them to the static interactor method. The guide component
 * skips the providers and calls that static method directly with values it has just built.
 */
package dbx.weltavan.v9.mine.super_app_guide.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuperAppGuideModule_InteractorFactory implements Factory<SuperAppGuideInteractor> {
  private final SuperAppGuideModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SuperAppApiContract> superAppApiHelperProvider;

  public SuperAppGuideModule_InteractorFactory(SuperAppGuideModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<SuperAppApiContract> superAppApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.superAppApiHelperProvider = superAppApiHelperProvider;
  }

  @Override
  public SuperAppGuideInteractor get() {
    // Both providers are queried on every call, left to right, so nothing is shared between calls
    // unless the providers themselves return shared objects.
    return interactor(module, commonBeanProvider.get(), superAppApiHelperProvider.get());
  }

  public static SuperAppGuideModule_InteractorFactory create(SuperAppGuideModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<SuperAppApiContract> superAppApiHelperProvider) {
    return new SuperAppGuideModule_InteractorFactory(module, commonBeanProvider, superAppApiHelperProvider);
  }

  public static SuperAppGuideInteractor interactor(SuperAppGuideModule instance,
      CommonBean commonBean, SuperAppApiContract api) {
    // If the module returns null, this throws instead of handing back a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, api));
  }
}
