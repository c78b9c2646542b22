/*
 * Supplies the special requirement Interactor by calling SpecialRequirementModule.interactor with
 * a CommonBean taken from the given provider. get fetches a CommonBean and builds a new Interactor
 * on each call, and caching is left to the caller; the component wraps this factory in
 * DoubleCheck.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementContract;

public final class SpecialRequirementModule_InteractorFactory implements Factory<SpecialRequirementContract.Interactor> {
  private final SpecialRequirementModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private SpecialRequirementModule_InteractorFactory(SpecialRequirementModule module,
      Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public SpecialRequirementContract.Interactor get() {
    return interactor(module, commonBeanProvider.get());
  }

  public static SpecialRequirementModule_InteractorFactory create(SpecialRequirementModule module,
      Provider<CommonBean> commonBeanProvider) {
    return new SpecialRequirementModule_InteractorFactory(module, commonBeanProvider);
  }

  public static SpecialRequirementContract.Interactor interactor(SpecialRequirementModule instance,
      CommonBean commonBean) {
    // A null return from the module method throws NullPointerException instead of being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean));
  }
}
