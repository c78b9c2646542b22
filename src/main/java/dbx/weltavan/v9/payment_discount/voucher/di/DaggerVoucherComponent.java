/*
 * Builds the object graph for one VoucherFragment and injects it. Builder collects the fragment,
 * the MainComponent and an optional VoucherModule. build() checks that the first two are set,
 * fills in a default VoucherModule and creates fresh HttpModule and API modules.
 * VoucherComponentImpl keeps no built objects: each accessor calls the module factory methods
 * directly, so every inject call builds a new presenter, interactor, router and three API helpers.
 * CommonBean and Context always come from MainComponent.
 */
package dbx.weltavan.v9.payment_discount.voucher.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.api.PaymentTikListApi;
import dbx.weltavan.v9.base.network.api.TikReferApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule;
import dbx.weltavan.v9.base.network.di.TikListApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TicketRetrofitFactory;
import dbx.weltavan.v9.base.network.di.TikListApiModule_TikListApiHelperFactory;
import dbx.weltavan.v9.base.network.di.TikReferApiModule;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_TikReferApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment;
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.voucher.VoucherInteractor;
import dbx.weltavan.v9.payment_discount.voucher.VoucherPresenter;
import dbx.weltavan.v9.payment_discount.voucher.VoucherRouter;

public final class DaggerVoucherComponent {
  private DaggerVoucherComponent() {
  }

  public static VoucherComponent.Builder builder() {
    return new Builder();
  }

  private static final class VoucherComponentImpl implements VoucherComponent {
    private final VoucherModule voucherModule;

    private final VoucherComponentImpl voucherComponentImpl = this;

    private final HttpModule httpModule;

    private final TikReferApiModule tikReferApiModule;

    private final MainComponent mainComponent;

    private final TikListApiModule tikListApiModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    /**
     * voucherRouter() reads this stored builder fragment, not the argument passed to inject, so
     * the router is bound to the fragment given at build time.
     */
    private final VoucherFragment fragment;

    VoucherComponentImpl(VoucherModule voucherModuleParam, HttpModule httpModuleParam,
        TikReferApiModule tikReferApiModuleParam, TikListApiModule tikListApiModuleParam,
        HouseKeepingApiModule houseKeepingApiModuleParam, MainComponent mainComponentParam,
        VoucherFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.voucherModule = voucherModuleParam;
      this.tikReferApiModule = tikReferApiModuleParam;
      this.httpModule = httpModuleParam;
      this.tikListApiModule = tikListApiModuleParam;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.fragment = fragmentParam;
    }

    TikReferApi tikReferApi() {
      // Asks HttpModule for a Retrofit on every call and keeps nothing here, so each TikReferApi
      // is created from its own lookup.
      return TikReferApiModule_ApiFactory.api(tikReferApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    TikReferApiContract tikReferApiContract() {
      // checkNotNullFromComponent throws if MainComponent yields a null CommonBean, so a missing
      // bean fails during injection rather than later inside the helper.
      return TikReferApiModule_TikReferApiHelperFactory.tikReferApiHelper(tikReferApiModule, tikReferApi(), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    }

    PaymentTikListApi paymentTikListApi() {
      // Unlike the other two APIs, this one takes its Retrofit from TikListApiModule's own ticket
      // factory instead of HttpModule.
      return TikListApiModule_ApiFactory.api(tikListApiModule, TikListApiModule_TicketRetrofitFactory.ticketRetrofit(tikListApiModule));
    }

    TikListApiContract tikListApiContract() {
      // The argument order (CommonBean, then API) follows this factory's signature and is the
      // reverse of tikReferApiContract's; swapping them would not compile.
      return TikListApiModule_TikListApiHelperFactory.tikListApiHelper(tikListApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), paymentTikListApi());
    }

    HousekeepingApi housekeepingApi() {
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    HousekeepingApiContract housekeepingApiContract() {
      // The housekeeping helper receives the application Context from MainComponent instead of
      // CommonBean.
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    VoucherInteractor voucherInteractor() {
      // The three helpers are built in turn, each through its own API lookup. A null return from
      // VoucherModule.interactor is turned into an exception by the factory's null check.
      return VoucherModule_InteractorFactory.interactor(voucherModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), tikReferApiContract(), tikListApiContract(), housekeepingApiContract());
    }

    VoucherRouter voucherRouter() {
      return VoucherModule_RouterFactory.router(voucherModule, fragment);
    }

    VoucherPresenter voucherPresenter() {
      // The presenter gets the application Context, a freshly built interactor and a router tied
      // to the stored fragment.
      return VoucherModule_PresenterFactory.presenter(voucherModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), voucherInteractor(), voucherRouter());
    }

    @Override
    public void inject(VoucherFragment fragment) {
      // The returned instance is ignored; injection works by mutating the fragment in place.
      injectVoucherFragment(fragment);
    }

    private VoucherFragment injectVoucherFragment(VoucherFragment instance) {
      // Same order as VoucherFragment_MembersInjector.injectMembers: the base-class CommonBean
      // first, then the presenter, but with values built inline instead of read from providers.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      VoucherFragment_MembersInjector.injectPresenter(instance, voucherPresenter());
      return instance;
    }
  }

  /**
   * Each setter rejects null at once via checkNotNull, so a null argument fails at the call site
   * instead of at build().
   */
  private static final class Builder implements VoucherComponent.Builder {
    private VoucherModule voucherModule;

    private MainComponent mainComponent;

    private VoucherFragment fragment;

    @Override
    public Builder fragment(VoucherFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(VoucherModule voucherModule) {
      this.voucherModule = Preconditions.checkNotNull(voucherModule);
      return this;
    }

    @Override
    public VoucherComponent build() {
      // fragment and MainComponent are mandatory; checkBuilderRequirement throws naming the
      // missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(fragment, VoucherFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // VoucherModule is optional, so plus() is needed only to supply a specific instance.
      if (voucherModule == null) {
        this.voucherModule = new VoucherModule();
      }
      // The HTTP and API modules are always new default instances, because the builder offers no
      // way to pass them in.
      return new VoucherComponentImpl(voucherModule, new HttpModule(), new TikReferApiModule(), new TikListApiModule(), new HouseKeepingApiModule(), mainComponent, fragment);
    }
  }
}
