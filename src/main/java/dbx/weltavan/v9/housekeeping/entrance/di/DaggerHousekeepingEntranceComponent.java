/*
 * Builds the object graph for the housekeeping entrance screen and fills the fields of a
 * HousekeepingEntranceFragment. A caller gets a Builder from builder(), supplies the fragment and
 * a MainComponent (optionally a HousekeepingEntranceModule), then calls build() and inject(). The
 * component caches nothing. Each request goes from Retrofit to HousekeepingApi, then
 * HousekeepingApiContract, then the interactor, and the interactor is paired with a router and the
 * app Context to make the presenter. The app Context and the common bean both come from
 * MainComponent.
 */
package dbx.weltavan.v9.housekeeping.entrance.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiFactory;
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule_HousekeepingApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment_MembersInjector;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceInteractor;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntrancePresenter;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerHousekeepingEntranceComponent {
  private DaggerHousekeepingEntranceComponent() {
  }

  /**
   * Returns a new, empty Builder, so no builder state is shared between calls.
   */
  public static HousekeepingEntranceComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HousekeepingEntranceComponent.Builder {
    private HousekeepingEntranceFragment fragment;

    private MainComponent mainComponent;

    private HousekeepingEntranceModule housekeepingEntranceModule;

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build(). The same
     * check guards appComponent() and plus().
     */
    @Override
    public Builder fragment(HousekeepingEntranceFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(HousekeepingEntranceModule module) {
      this.housekeepingEntranceModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * fragment and appComponent are required: checkBuilderRequirement throws IllegalStateException
     * naming the missing type if either was never set. The entrance module is optional and
     * defaults to a new instance. HouseKeepingApiModule and HttpModule are always created here, so
     * each built component owns its own module objects.
     */
    @Override
    public HousekeepingEntranceComponent build() {
      Preconditions.checkBuilderRequirement(fragment, HousekeepingEntranceFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (housekeepingEntranceModule == null) {
        this.housekeepingEntranceModule = new HousekeepingEntranceModule();
      }
      return new HousekeepingEntranceComponentImpl(housekeepingEntranceModule, new HouseKeepingApiModule(), new HttpModule(), mainComponent, fragment);
    }
  }

  private static final class HousekeepingEntranceComponentImpl implements HousekeepingEntranceComponent {
    private final HousekeepingEntranceModule housekeepingEntranceModule;

    private final HouseKeepingApiModule houseKeepingApiModule;

    private final HttpModule httpModule;

    private final MainComponent mainComponent;

    private final HousekeepingEntranceComponentImpl housekeepingEntranceComponentImpl = this;

    private final HousekeepingEntranceFragment fragment;

    HousekeepingEntranceComponentImpl(HousekeepingEntranceModule housekeepingEntranceModuleParam, HouseKeepingApiModule houseKeepingApiModuleParam, HttpModule httpModuleParam, MainComponent mainComponentParam, HousekeepingEntranceFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.housekeepingEntranceModule = housekeepingEntranceModuleParam;
      this.houseKeepingApiModule = houseKeepingApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    /**
     * Asks HttpModule for a Retrofit and passes it to the API module on every call. Nothing is
     * memoised in the component.
     */
    HousekeepingApi housekeepingApi() {
      return HouseKeepingApiModule_HousekeepingApiFactory.housekeepingApi(houseKeepingApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * Pairs a newly resolved HousekeepingApi with the app Context. checkNotNullFromComponent
     * throws NullPointerException if MainComponent.appContext() returns null.
     */
    HousekeepingApiContract housekeepingApiContract() {
      return HouseKeepingApiModule_HousekeepingApiHelperFactory.housekeepingApiHelper(houseKeepingApiModule, housekeepingApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    HousekeepingEntranceInteractor housekeepingEntranceInteractor() {
      return HousekeepingEntranceModule_InteractorFactory.interactor(housekeepingEntranceModule, housekeepingApiContract());
    }

    /**
     * The router receives the fragment given to the Builder, not the instance later passed to
     * inject().
     */
    HousekeepingEntranceRouter housekeepingEntranceRouter() {
      return HousekeepingEntranceModule_RouterFactory.router(housekeepingEntranceModule, fragment);
    }

    /**
     * Arguments go in the order context, interactor, router. Each call resolves the whole
     * interactor chain and the router again.
     */
    HousekeepingEntrancePresenter housekeepingEntrancePresenter() {
      return HousekeepingEntranceModule_PresenterFactory.presenter(housekeepingEntranceModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), housekeepingEntranceInteractor(), housekeepingEntranceRouter());
    }

    @Override
    public void inject(HousekeepingEntranceFragment fragment) {
      injectHousekeepingEntranceFragment(fragment);
    }

    /**
     * Sets the common bean declared by the base fragment class first, then the fragment's own
     * alert builder, common bean and presenter. getCommonBean() is queried separately for each
     * common bean field, and a null from it throws NullPointerException.
     */
    private HousekeepingEntranceFragment injectHousekeepingEntranceFragment(HousekeepingEntranceFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HousekeepingEntranceFragment_MembersInjector.injectAlertPopupBuilder(instance, HousekeepingEntranceModule_AlertPopupBuilderFactory.alertPopupBuilder(housekeepingEntranceModule));
      HousekeepingEntranceFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      HousekeepingEntranceFragment_MembersInjector.injectPresenter(instance, housekeepingEntrancePresenter());
      return instance;
    }
  }
}
