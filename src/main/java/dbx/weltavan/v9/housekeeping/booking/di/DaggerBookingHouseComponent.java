/*
 * Assembles the object graph for the booking screen and injects it into a BookingHouseFragment. A
 * caller gets a Builder from builder, supplies the fragment and the MainComponent (both required)
 * and optionally a BookingHouseModule, then calls build. The resulting component creates objects
 * on demand by chaining the static methods of the module factories: Retrofit, then the
 * housekeeping API and its contract, then the interactor, router and presenter. No provided object
 * is held in a field, so each inject call runs the whole chain again.
 */
package dbx.weltavan.v9.housekeeping.booking.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseInteractor;
import dbx.weltavan.v9.housekeeping.booking.BookingHousePresenter;
import dbx.weltavan.v9.housekeeping.booking.BookingHouseRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerBookingHouseComponent {
  private DaggerBookingHouseComponent() {
  }

  public static BookingHouseComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BookingHouseComponent.Builder {
    private BookingHouseFragment fragment;

    private MainComponent mainComponent;

    private BookingHouseModule bookingHouseModule;

    @Override
    public Builder fragment(BookingHouseFragment fragment) {
      // Null arguments are rejected at the setter, so build only needs to check that each required
      // value was set.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(BookingHouseModule bookingHouseModule) {
      this.bookingHouseModule = Preconditions.checkNotNull(bookingHouseModule);
      return this;
    }

    @Override
    public BookingHouseComponent build() {
      // A missing fragment or MainComponent makes build throw; the module is optional and falls
      // back to a default instance.
      Preconditions.checkBuilderRequirement(fragment, BookingHouseFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (bookingHouseModule == null) {
        this.bookingHouseModule = new BookingHouseModule();
      }
      // HouseKeepingApiModule and HttpModule are always created here because the builder offers no
      // way to pass them in.
      return new BookingHouseComponentImpl(bookingHouseModule, new HouseKeepingApiModule(), new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class BookingHouseComponentImpl implements BookingHouseComponent {
    private final BookingHouseModule bookingHouseModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final BookingHouseComponentImpl bookingHouseComponentImpl = this;

    private final BookingHouseFragment fragment;

    BookingHouseComponentImpl(BookingHouseModule bookingHouseModule,
        HouseKeepingApiModule houseKeepingApiModule, HttpModule httpModule,
        MainComponent mainComponent, BookingHouseFragment fragment) {
      this.mainComponent = mainComponent;
      this.bookingHouseModule = bookingHouseModule;
      this.houseKeepingApiModule = houseKeepingApiModule;
      this.httpModule = httpModule;
      this.fragment = fragment;

    }

    HousekeepingApi housekeepingApi() {
      // Obtains a Retrofit from HttpModule on each call and turns it into the housekeeping API; no
      // instance is kept between calls.
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      // The contract needs the API plus the application context from MainComponent;
      // checkNotNullFromComponent throws if MainComponent returns a null context.
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    BookingHouseInteractor bookingHouseInteractor() {
      return BookingHouseModule_InteractorFactory.interactor(bookingHouseModule, housekeepingApiContract());
    }

    BookingHouseRouter bookingHouseRouter() {
      return BookingHouseModule_RouterFactory.router(bookingHouseModule, fragment);
    }

    BookingHousePresenter bookingHousePresenter() {
      // The presenter gets the same app-context lookup as the API contract, while the interactor
      // and router come from fresh runs of their chains for this call.
      return BookingHouseModule_PresenterFactory.presenter(bookingHouseModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), bookingHouseInteractor(), bookingHouseRouter());
    }

    @Override
    public void inject(BookingHouseFragment fragment) {
      injectBookingHouseFragment(fragment);
    }

    private BookingHouseFragment injectBookingHouseFragment(BookingHouseFragment instance) {
      // The CommonBean is set before the presenter, the same order as
      // BookingHouseFragment_MembersInjector, but both values come from MainComponent or this
      // graph rather than from providers.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      BookingHouseFragment_MembersInjector.injectPresenter(instance, bookingHousePresenter());
      return instance;
    }
  }
}
