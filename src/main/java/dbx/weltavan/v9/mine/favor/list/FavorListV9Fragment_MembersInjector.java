/*
 * Fills a FavorListV9Fragment's injected fields from two providers. injectMembers first sets the
 * base CommonBean through the base fragment's injector, then sets the list presenter. Each call
 * pulls a value from each provider's get, so whether instances are shared depends only on how
 * those providers were built.
 */
package dbx.weltavan.v9.mine.favor.list;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings("KotlinInternalInJava")
public final class FavorListV9Fragment_MembersInjector implements MembersInjector<FavorListV9Fragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<FavorListV9Presenter> presenterListProvider;

  private FavorListV9Fragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<FavorListV9Presenter> presenterListProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterListProvider = presenterListProvider;
  }

  @Override
  public void injectMembers(FavorListV9Fragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenterList(instance, presenterListProvider.get());
  }

  public static MembersInjector<FavorListV9Fragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<FavorListV9Presenter> presenterListProvider) {
    return new FavorListV9Fragment_MembersInjector(baseCommonBeanProvider, presenterListProvider);
  }

  /**
   * Writes the package-visible field directly, so the fragment's presenterList field must stay
   * non-private and keep this name for this assignment to compile.
   */
  public static void injectPresenterList(FavorListV9Fragment instance,
      FavorListV9Presenter presenterList) {
    instance.presenterList = presenterList;
  }
}
