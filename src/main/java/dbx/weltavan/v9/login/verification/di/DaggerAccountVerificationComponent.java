/*
 * Builds and injects the object graph for AccountVerificationFragment. A Builder takes the
 * fragment and a MainComponent, then creates fresh AccountVerificationModule, HttpModule and
 * MemberApiModule instances. inject calls injectAccountVerificationFragment, which sets the base
 * CommonBean and then builds the presenter. The presenter's interactor goes through helper,
 * memberApi and a Retrofit from HttpModule, and its router gets the builder's fragment. No field
 * caches a built object, so each injection rebuilds the whole chain.
 */
package dbx.weltavan.v9.login.verification.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.login.verification.AccountVerificationFragment;
import dbx.weltavan.v9.login.verification.AccountVerificationFragment_MembersInjector;
import dbx.weltavan.v9.login.verification.AccountVerificationInteractor;
import dbx.weltavan.v9.login.verification.AccountVerificationPresenter;
import dbx.weltavan.v9.login.verification.AccountVerificationRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerAccountVerificationComponent implements AccountVerificationComponent {
  private final DaggerAccountVerificationComponent accountVerificationComponent = this;

  /**
   * Supplies the app Context and CommonBean. Each use calls it again and null-checks the result.
   */
  private final MainComponent mainComponent;

  private final AccountVerificationModule accountVerificationModule;

  private final MemberApiModule memberApiModule;

  private final HttpModule httpModule;

  /**
   * The fragment given to the builder. This one goes to the router, not the instance passed to
   * inject.
   */
  private final AccountVerificationFragment fragment;

  /**
   * Private, so instances come only from Builder.build, which has already checked that fragment
   * and mainComponent are non-null.
   */
  private DaggerAccountVerificationComponent(AccountVerificationModule accountVerificationModuleParam,
      HttpModule httpModuleParam, MemberApiModule memberApiModuleParam,
      MainComponent mainComponentParam, AccountVerificationFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    this.accountVerificationModule = accountVerificationModuleParam;
    this.memberApiModule = memberApiModuleParam;
    this.httpModule = httpModuleParam;
    this.fragment = fragmentParam;
  }

  public static AccountVerificationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks HttpModule for a Retrofit and MemberApiModule for a new MemberApi, because
   * nothing here stores the result.
   */
  private MemberApi memberApi() {
    return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MemberApiContract.Helper helper() {
    // The helper gets the app Context and CommonBean from MainComponent plus a fresh MemberApi.
    // checkNotNullFromComponent throws if MainComponent returns null for either.
    return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), memberApi());
  }

  private AccountVerificationInteractor accountVerificationInteractor() {
    return AccountVerificationModule_InteractorFactory.interactor(accountVerificationModule, helper());
  }

  private AccountVerificationRouter accountVerificationRouter() {
    // Uses the builder's fragment field, not the one later passed to inject.
    return AccountVerificationModule_RouterFactory.router(accountVerificationModule, fragment);
  }

  private AccountVerificationPresenter accountVerificationPresenter() {
    // Arguments are evaluated left to right: Context, CommonBean, then the interactor chain
    // (helper, MemberApi, Retrofit), then the router. A null at any step aborts before the
    // presenter exists.
    return AccountVerificationModule_PresenterFactory.presenter(accountVerificationModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), accountVerificationInteractor(), accountVerificationRouter());
  }

  @Override
  public void inject(AccountVerificationFragment fragment) {
    injectAccountVerificationFragment(fragment);
  }

  private AccountVerificationFragment injectAccountVerificationFragment(
      AccountVerificationFragment instance) {
    // getCommonBean is called here and again inside the presenter and helper chains. Whether these
    // are the same object depends on MainComponent.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // A new presenter, with its own interactor and router, is built for every inject call.
    AccountVerificationFragment_MembersInjector.injectPresenter(instance, accountVerificationPresenter());
    return instance;
  }

  /**
   * Both setters must be called before build. Each setter rejects null at once, and build fails
   * with IllegalStateException if either was never set.
   */
  private static final class Builder implements AccountVerificationComponent.Builder {
    private AccountVerificationFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(AccountVerificationFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public AccountVerificationComponent build() {
      Preconditions.checkBuilderRequirement(fragment, AccountVerificationFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Module instances are created with their no-arg constructors, so every built component has
      // its own modules.
      return new DaggerAccountVerificationComponent(new AccountVerificationModule(), new HttpModule(), new MemberApiModule(), mainComponent, fragment);
    }
  }
}
