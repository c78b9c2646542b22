/*
 * Wires the promo-code registration screen and injects it into a RegisterPromoCodeFragment.
 * Callers take a Builder from builder(), give it the fragment and the MainComponent, call build(),
 * then call inject. On each inject the CommonBean is read from MainComponent, and a
 * TikReferApiContract is put together by calling the module factory methods in sequence: Retrofit,
 * then TikReferApi, then the helper. No provider fields hold instances here, so every injection
 * calls the modules again.
 */
package dbx.weltavan.v9.login.register.promo.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.TikReferApi;
import dbx.weltavan.v9.base.network.di.TikReferApiModule;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.TikReferApiModule_TikReferApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeFragment;
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeFragment_MembersInjector;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerRegisterPromoCodeComponent implements RegisterPromoCodeComponent {
  /**
   * Self-reference kept in a field; no member in this class reads it.
   */
  private final DaggerRegisterPromoCodeComponent registerPromoCodeComponent = this;

  private final MainComponent mainComponent;

  private final HttpModule httpModule;

  private final TikReferApiModule tikReferApiModule;

  private DaggerRegisterPromoCodeComponent(HttpModule httpModuleParam,
      TikReferApiModule tikReferApiModuleParam, MainComponent mainComponentParam,
      RegisterPromoCodeFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    this.tikReferApiModule = tikReferApiModuleParam;
    this.httpModule = httpModuleParam;

  }

  public static RegisterPromoCodeComponent.Builder builder() {
    return new DaggerRegisterPromoCodeComponent.Builder();
  }

  /**
   * Feeds HttpModule's Retrofit into TikReferApiModule's api method; the chain is rebuilt on each
   * call.
   */
  private TikReferApi tikReferApi() {
    return TikReferApiModule_ApiFactory.api(tikReferApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private TikReferApiContract tikReferApiContract() {
    // The CommonBean comes from the parent component, and checkNotNullFromComponent throws a
    // NullPointerException if MainComponent returns null.
    return TikReferApiModule_TikReferApiHelperFactory.tikReferApiHelper(tikReferApiModule, tikReferApi(), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
  }

  @Override
  public void inject(RegisterPromoCodeFragment fragment) {
    injectRegisterPromoCodeFragment(fragment);
  }

  private RegisterPromoCodeFragment injectRegisterPromoCodeFragment(
      RegisterPromoCodeFragment instance) {
    // The base-class CommonBean is injected before the screen-specific helper, in superclass-first
    // order.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    RegisterPromoCodeFragment_MembersInjector.injectTikReferApiHelper(instance, tikReferApiContract());
    return instance;
  }

  private static final class Builder implements RegisterPromoCodeComponent.Builder {
    private RegisterPromoCodeFragment fragment;

    private MainComponent mainComponent;

    @Override
    public DaggerRegisterPromoCodeComponent.Builder fragment(RegisterPromoCodeFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DaggerRegisterPromoCodeComponent.Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Deprecated
    @Override
    public DaggerRegisterPromoCodeComponent.Builder plus(RegisterPromoCodeModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RegisterPromoCodeComponent build() {
      // Both fragment and mainComponent must have been set; otherwise checkBuilderRequirement
      // throws an IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(fragment, RegisterPromoCodeFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Both modules are created with no-arg constructors; the builder has no setter for supplying
      // either of them.
      return new DaggerRegisterPromoCodeComponent(new HttpModule(), new TikReferApiModule(), mainComponent, fragment);
    }
  }
}
