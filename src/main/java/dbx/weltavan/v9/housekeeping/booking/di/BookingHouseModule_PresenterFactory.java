/*
 * Produces a BookingHousePresenter from a Context, a BookingHouseInteractor and a
 * BookingHouseRouter by calling BookingHouseModule.presenter. The three providers are queried on
 * each get, so the presenter receives whatever interactor and router those providers hand out at
 * that moment. The static presenter method is the shared entry point that the component calls with
 * values it resolves itself.
 */
package dbx.weltavan.v9.housekeeping.booking.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.booking.BookingHouseInteractor;
import dbx.weltavan.v9.housekeeping.booking.BookingHousePresenter;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseRouter;

public final class BookingHouseModule_PresenterFactory implements Factory<BookingHousePresenter> {
  private final BookingHouseModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<BookingHouseInteractor> interactorProvider;

  private final Provider<BookingHouseRouter> routerProvider;

  private BookingHouseModule_PresenterFactory(BookingHouseModule module,
      Provider<Context> provideContextProvider,
      Provider<BookingHouseInteractor> interactorProvider,
      Provider<BookingHouseRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BookingHousePresenter get() {
    // The argument order follows the module method: context first, then interactor, then router.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static BookingHouseModule_PresenterFactory create(BookingHouseModule module,
      Provider<Context> provideContextProvider,
      Provider<BookingHouseInteractor> interactorProvider,
      Provider<BookingHouseRouter> routerProvider) {
    return new BookingHouseModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static BookingHousePresenter presenter(BookingHouseModule instance, Context context,
      BookingHouseInteractor interactor, BookingHouseRouter router) {
    // Fails fast with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
