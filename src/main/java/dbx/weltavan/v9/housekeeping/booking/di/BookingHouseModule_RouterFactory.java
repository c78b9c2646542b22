/*
 * Provides a BookingHouseRouter built by BookingHouseModule.router from a BookingHouseFragment.
 * DaggerBookingHouseComponent passes its stored fragment to the static router method, so the
 * router is tied to the fragment that component was built with.
 */
package dbx.weltavan.v9.housekeeping.booking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseRouter;

public final class BookingHouseModule_RouterFactory implements Factory<BookingHouseRouter> {
  private final BookingHouseModule module;

  private final Provider<BookingHouseFragment> fragmentProvider;

  private BookingHouseModule_RouterFactory(BookingHouseModule module,
      Provider<BookingHouseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BookingHouseRouter get() {
    // The fragment is looked up on every call, and no router is cached between calls.
    return router(module, fragmentProvider.get());
  }

  public static BookingHouseModule_RouterFactory create(BookingHouseModule module,
      Provider<BookingHouseFragment> fragmentProvider) {
    return new BookingHouseModule_RouterFactory(module, fragmentProvider);
  }

  public static BookingHouseRouter router(BookingHouseModule instance,
      BookingHouseFragment fragment) {
    // An exception is thrown here when the module returns no router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
