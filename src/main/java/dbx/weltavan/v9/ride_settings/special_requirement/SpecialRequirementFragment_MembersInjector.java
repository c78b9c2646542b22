/*
 * Sets the two injectable fields of a SpecialRequirementFragment, commonBean and presenter, from
 * Dagger providers. injectMembers pulls one value from each provider on every call, commonBean
 * first and then presenter. The static inject methods only assign the field, so a component can
 * call them directly with values it already holds instead of building an injector.
 */
package dbx.weltavan.v9.ride_settings.special_requirement;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class SpecialRequirementFragment_MembersInjector implements MembersInjector<SpecialRequirementFragment> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SpecialRequirementPresenter> presenterProvider;

  private SpecialRequirementFragment_MembersInjector(Provider<CommonBean> commonBeanProvider,
      Provider<SpecialRequirementPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SpecialRequirementFragment instance) {
    // Each call asks the providers again, so whether repeated injections share one instance
    // depends only on the providers handed to create.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SpecialRequirementFragment> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<SpecialRequirementPresenter> presenterProvider) {
    return new SpecialRequirementFragment_MembersInjector(commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(SpecialRequirementFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(SpecialRequirementFragment instance,
      SpecialRequirementPresenter presenter) {
    instance.presenter = presenter;
  }
}
