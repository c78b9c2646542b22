/*
 * Fills a FavorEditFragment's injected fields from two providers: injectMembers() sets the
 * base-class CommonBean through BaseV9Fragment_MembersInjector, then sets the presenter. The
 * static injectPresenter() assigns the field directly, which requires presenter to be visible from
 * this package. DaggerFavorEditComponent calls it with a presenter it built itself instead of
 * going through the providers.
 */
package dbx.weltavan.v9.mine.favor.edit;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class FavorEditFragment_MembersInjector implements MembersInjector<FavorEditFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<FavorEditPresenter> presenterProvider;

  private FavorEditFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<FavorEditPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavorEditFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<FavorEditPresenter> presenterProvider) {
    return new FavorEditFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavorEditFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FavorEditFragment instance,
      FavorEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
