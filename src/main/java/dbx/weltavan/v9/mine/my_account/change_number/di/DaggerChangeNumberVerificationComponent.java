/*
 * Wires the objects behind one ChangeNumberVerificationFragment. The Builder takes the fragment
 * and a MainComponent, and build creates new ChangeNumberVerificationModule, HttpModule and
 * MemberApiModule instances. inject sets the CommonBean and then a presenter. Building that
 * presenter runs the whole chain again: Retrofit from HttpModule, then MemberApi, then the member
 * API helper (using the app context and CommonBean from MainComponent), then the interactor, the
 * router and finally the presenter. Nothing is cached between calls, so each inject yields new
 * instances.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment_MembersInjector;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationInteractor;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationPresenter;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerChangeNumberVerificationComponent implements ChangeNumberVerificationComponent {
  private final DaggerChangeNumberVerificationComponent changeNumberVerificationComponent = this;

  private final MainComponent mainComponent;

  private final ChangeNumberVerificationModule changeNumberVerificationModule;

  private final MemberApiModule memberApiModule;

  private final HttpModule httpModule;

  /**
   * This is the fragment given to the builder. Only the router uses it, not the instance passed to
   * inject, so the two should be the same object.
   */
  private final ChangeNumberVerificationFragment fragment;

  private DaggerChangeNumberVerificationComponent(
      ChangeNumberVerificationModule changeNumberVerificationModuleParam,
      HttpModule httpModuleParam, MemberApiModule memberApiModuleParam,
      MainComponent mainComponentParam, ChangeNumberVerificationFragment fragmentParam) {

    this.mainComponent = mainComponentParam;
    this.changeNumberVerificationModule = changeNumberVerificationModuleParam;
    this.memberApiModule = memberApiModuleParam;
    this.httpModule = httpModuleParam;
    this.fragment = fragmentParam;
  }

  public static ChangeNumberVerificationComponent.Builder builder() {
    return new Builder();
  }

  private MemberApi memberApi() {
    // A new Retrofit instance is requested from HttpModule on every call, because this component
    // keeps no field holding one.
    return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MemberApiContract.Helper helper() {
    // Values taken from MainComponent go through checkNotNullFromComponent, which throws if the
    // parent component returns null.
    return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), memberApi());
  }

  private ChangeNumberVerificationInteractor changeNumberVerificationInteractor() {
    return ChangeNumberVerificationModule_InteractorFactory.interactor(changeNumberVerificationModule, helper());
  }

  private ChangeNumberVerificationRouter changeNumberVerificationRouter() {
    return ChangeNumberVerificationModule_RouterFactory.router(changeNumberVerificationModule, fragment);
  }

  private ChangeNumberVerificationPresenter changeNumberVerificationPresenter() {
    // Arguments follow the module's parameter order: context, CommonBean, interactor, router. The
    // interactor call builds a new helper and MemberApi each time.
    return ChangeNumberVerificationModule_PresenterFactory.presenter(changeNumberVerificationModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), changeNumberVerificationInteractor(), changeNumberVerificationRouter());
  }

  @Override
  public void inject(ChangeNumberVerificationFragment fragment) {
    injectChangeNumberVerificationFragment(fragment);
  }

  private ChangeNumberVerificationFragment injectChangeNumberVerificationFragment(
      ChangeNumberVerificationFragment instance) {
    // The CommonBean is set before the presenter is built, in the same order as
    // ChangeNumberVerificationFragment_MembersInjector.injectMembers.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    ChangeNumberVerificationFragment_MembersInjector.injectPresenter(instance, changeNumberVerificationPresenter());
    return instance;
  }

  private static final class Builder implements ChangeNumberVerificationComponent.Builder {
    private ChangeNumberVerificationFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(ChangeNumberVerificationFragment fragment) {
      // A null argument fails here with a NullPointerException, before build is reached.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChangeNumberVerificationComponent build() {
      // build throws an IllegalStateException if fragment or appComponent was never called, so
      // both setters must run before it.
      Preconditions.checkBuilderRequirement(fragment, ChangeNumberVerificationFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The three modules are created with no-argument constructors, so no caller can supply them
      // or their configuration.
      return new DaggerChangeNumberVerificationComponent(new ChangeNumberVerificationModule(),  new HttpModule(),  new MemberApiModule(), mainComponent, fragment);
    }
  }
}
