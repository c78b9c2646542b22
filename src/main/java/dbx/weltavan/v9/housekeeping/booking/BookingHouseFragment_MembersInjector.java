/*
 * Fills the injectable fields of a BookingHouseFragment: the shared CommonBean through the base
 * fragment's injector, then the presenter field directly.
 */
package dbx.weltavan.v9.housekeeping.booking;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class BookingHouseFragment_MembersInjector implements MembersInjector<BookingHouseFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<BookingHousePresenter> presenterProvider;

  private BookingHouseFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<BookingHousePresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookingHouseFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BookingHousePresenter> presenterProvider) {
    return new BookingHouseFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BookingHouseFragment instance) {
    // The base-class field is set first, so the CommonBean is already in place when the presenter
    // is assigned; each call takes fresh values from both providers.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BookingHouseFragment instance,
      BookingHousePresenter presenter) {
    // This is a plain field assignment, so the presenter field must not be private and must be
    // visible to this package.
    instance.presenter = presenter;
  }
}
