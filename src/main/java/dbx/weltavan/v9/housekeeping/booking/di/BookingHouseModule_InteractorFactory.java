/*
 * Creates the BookingHouseInteractor by passing a HousekeepingApiContract to
 * BookingHouseModule.interactor. A factory from create looks the contract up from its provider on
 * every get. The static interactor method lets a component pass an instance it built itself, as
 * DaggerBookingHouseComponent does.
 */
package dbx.weltavan.v9.housekeeping.booking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseInteractor;

public final class BookingHouseModule_InteractorFactory implements Factory<BookingHouseInteractor> {
  private final BookingHouseModule module;

  /**
   * The field is typed to the contract interface, so any implementation bound to
   * HousekeepingApiContract is accepted.
   */
  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  private BookingHouseModule_InteractorFactory(BookingHouseModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.module = module;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  @Override
  public BookingHouseInteractor get() {
    return interactor(module, housekeepingApiHelperProvider.get());
  }

  public static BookingHouseModule_InteractorFactory create(BookingHouseModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new BookingHouseModule_InteractorFactory(module, housekeepingApiHelperProvider);
  }

  public static BookingHouseInteractor interactor(BookingHouseModule instance,
      HousekeepingApiContract housekeepingApiHelper) {
    // checkNotNullFromProvides turns a null result from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
  }
}
