/*
 * Sets two fields on a SuperAppSpecialRequirementFragment: a CommonBean and a
 * SpecialRequirementPresenter, each taken from its own provider when injectMembers runs. Both
 * fields are written by this class's own static helpers, commonBean first and then presenter. The
 * helpers are public and static, so the same assignments can be made with values obtained
 * elsewhere.
 */
package dbx.weltavan.v9.ride_settings.special_requirement;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class SuperAppSpecialRequirementFragment_MembersInjector implements MembersInjector<SuperAppSpecialRequirementFragment> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SpecialRequirementPresenter> presenterProvider;

  public SuperAppSpecialRequirementFragment_MembersInjector(
      Provider<CommonBean> commonBeanProvider,
      Provider<SpecialRequirementPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuperAppSpecialRequirementFragment> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<SpecialRequirementPresenter> presenterProvider) {
    return new SuperAppSpecialRequirementFragment_MembersInjector(commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuperAppSpecialRequirementFragment instance) {
    // get() is called on each provider once per injection, so a fragment injected twice receives
    // whatever the providers return at that time.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // This is a plain field assignment with no null check, so a null from the provider is stored as
  // is.
  public static void injectCommonBean(SuperAppSpecialRequirementFragment instance,
      CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(SuperAppSpecialRequirementFragment instance,
      SpecialRequirementPresenter presenter) {
    instance.presenter = presenter;
  }
}
