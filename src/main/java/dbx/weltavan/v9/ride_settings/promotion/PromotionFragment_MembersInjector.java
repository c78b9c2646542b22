/*
 * Sets the dependencies of a PromotionFragment. injectMembers takes one value from each of its
 * three providers and writes them into the fragment in a fixed order: first the base dialog's
 * CommonBean through the base dialog's injector, then the fragment's own CommonBean, then its
 * presenter. The static inject methods write ready values without an instance of this class, which
 * is how DaggerPromotionComponent fills the fragment.
 */
package dbx.weltavan.v9.ride_settings.promotion;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;

public final class PromotionFragment_MembersInjector implements MembersInjector<PromotionFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PromotionPresenter> presenterProvider;

  /**
   * The two CommonBean providers are kept separate, so the base field and the fragment's own field
   * each get their own get() call and hold the same object only if the providers return one.
   */
  private PromotionFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<PromotionPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromotionFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<PromotionPresenter> presenterProvider) {
    return new PromotionFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PromotionFragment instance) {
    // Superclass fields are set before the subclass fields, the same order
    // DaggerPromotionComponent follows.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(PromotionFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(PromotionFragment instance, PromotionPresenter presenter) {
    instance.presenter = presenter;
  }
}
