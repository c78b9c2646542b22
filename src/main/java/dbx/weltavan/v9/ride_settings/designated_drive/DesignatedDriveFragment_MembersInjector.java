/*
 * Fills the injectable fields of a DesignatedDriveFragment from three Dagger providers: the
 * base-class CommonBean, the presenter and the fragment's own CommonBean. A component either
 * builds this injector through create and calls injectMembers, or calls the static inject methods
 * itself with values it has already built.
 */
package dbx.weltavan.v9.ride_settings.designated_drive;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DesignatedDriveFragment_MembersInjector
    implements MembersInjector<DesignatedDriveFragment> {
  /**
   * Feeds the CommonBean field declared by the base fragment class, which is set through
   * BaseV9Fragment_MembersInjector rather than here.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<DesignatedDrivePresenter> presenterProvider;

  /**
   * Kept apart from baseCommonBeanProvider, so the two fields hold the same object only if both
   * providers return it.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private DesignatedDriveFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<DesignatedDrivePresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  /**
   * Writes the base field first, then presenter, then commonBean, asking each provider again on
   * every call.
   */
  @Override
  public void injectMembers(DesignatedDriveFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
  }

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<DesignatedDriveFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<DesignatedDrivePresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new DesignatedDriveFragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider, commonBeanProvider);
  }

  /**
   * Assigns the field directly, so presenter must be visible from this package; no null check is
   * made here.
   */
  public static void injectPresenter(DesignatedDriveFragment instance,
      DesignatedDrivePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCommonBean(DesignatedDriveFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }
}
