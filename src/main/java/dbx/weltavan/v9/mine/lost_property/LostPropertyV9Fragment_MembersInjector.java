/*
 * Fills the two injectable fields of a LostPropertyV9Fragment: first the base common bean through
 * the base fragment's injector, then the presenter through injectPresenter. Providers are held and
 * only asked for values when injectMembers runs.
 */
package dbx.weltavan.v9.mine.lost_property;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class LostPropertyV9Fragment_MembersInjector implements MembersInjector<LostPropertyV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<LostPropertyV9Presenter> presenterProvider;

  private LostPropertyV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<LostPropertyV9Presenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LostPropertyV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<LostPropertyV9Presenter> presenterProvider) {
    return new LostPropertyV9Fragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LostPropertyV9Fragment instance) {
    // Each call asks both providers again, so whether a shared or a new object arrives depends on
    // the provider; the base field is always set before the presenter.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LostPropertyV9Fragment instance,
      LostPropertyV9Presenter presenter) {
    // Plain field write with no null check, so the presenter field must stay visible from this
    // package.
    instance.presenter = presenter;
  }
}
