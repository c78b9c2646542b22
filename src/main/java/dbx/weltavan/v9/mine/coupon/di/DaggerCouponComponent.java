/*
 * Assembles the coupon screen's objects for one CouponFragment. builder collects the fragment and
 * a MainComponent, build checks that both were set and creates new CouponModule, HttpModule and
 * TikReferApiModule instances, and inject then fills the fragment's common bean and presenter. The
 * presenter is built on demand along this chain: HttpModule gives a Retrofit, TikReferApiModule
 * turns it into a TikReferApi, and the API plus the main component's common bean become a
 * TikReferApiContract. That contract yields a CouponInteractor, which is joined by the app context
 * and a router for the held fragment. No result is stored, so each inject builds the chain anew.
 */
package dbx.weltavan.v9.mine.coupon.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.TikReferApi;
import dbx.weltavan.v9.base.network.di.TikReferApiModule;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_TikReferApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.mine.coupon.CouponFragment;
import dbx.weltavan.v9.mine.coupon.CouponFragment_MembersInjector;
import dbx.weltavan.v9.mine.coupon.CouponInteractor;
import dbx.weltavan.v9.mine.coupon.CouponPresenter;
import dbx.weltavan.v9.mine.coupon.CouponRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerCouponComponent {
  private DaggerCouponComponent() {
  }

  /**
   * Both fragment and appComponent must be set before build, in either order.
   */
  public static CouponComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CouponComponent.Builder {
    private CouponFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(CouponFragment fragment) {
      // The setters reject null at once, so a missing value in build can only mean its setter was
      // never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public CouponComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a required
      // value is absent.
      Preconditions.checkBuilderRequirement(fragment, CouponFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Each component gets its own module instances, created with no-argument constructors.
      return new CouponComponentImpl(new CouponModule(), new HttpModule(), new TikReferApiModule(), mainComponent, fragment);
    }
  }

  private static final class CouponComponentImpl implements CouponComponent {
    private final CouponModule couponModule;

    private final MainComponent mainComponent;

    private final TikReferApiModule tikReferApiModule;

    private final HttpModule httpModule;

    private final CouponFragment fragment;

    private final CouponComponentImpl couponComponentImpl = this;

    CouponComponentImpl(CouponModule couponModule, HttpModule httpModule,
        TikReferApiModule tikReferApiModule, MainComponent mainComponent,
        CouponFragment fragment) {

      this.mainComponent = mainComponent;
      this.couponModule = couponModule;
      this.tikReferApiModule = tikReferApiModule;
      this.httpModule = httpModule;
      this.fragment = fragment;
    }

    TikReferApi tikReferApi() {
      // This method stores neither result, so every call asks HttpModule for a Retrofit and
      // TikReferApiModule for an API again.
      return TikReferApiModule_ApiFactory.api(tikReferApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    TikReferApiContract tikReferApiContract() {
      // checkNotNullFromComponent throws NullPointerException if the main component returns a null
      // common bean.
      return TikReferApiModule_TikReferApiHelperFactory.tikReferApiHelper(tikReferApiModule, tikReferApi(), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    }

    CouponInteractor couponInteractor() {
      return CouponModule_InteractorFactory.interactor(couponModule, tikReferApiContract());
    }

    CouponRouter couponRouter() {
      // The router is built for the fragment given to the builder, not for the one passed to
      // inject.
      return CouponModule_RouterFactory.router(couponModule, fragment);
    }

    CouponPresenter couponPresenter() {
      return CouponModule_PresenterFactory.presenter(couponModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), couponInteractor(), couponRouter());
    }

    @Override
    public void inject(CouponFragment fragment) {
      injectCouponFragment(fragment);
    }

    private CouponFragment injectCouponFragment(CouponFragment instance) {
      // The common bean is fetched from the main component again here, separately from the fetch
      // inside tikReferApiContract.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // couponPresenter builds a fresh interactor, contract and router for this injection.
      CouponFragment_MembersInjector.injectPresenter(instance, couponPresenter());
      return instance;
    }
  }
}
