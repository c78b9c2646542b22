/*
 * Builds the dependency graph for the add-credit-card fragment and injects it. A Builder collects
 * the MainComponent, the fragment and an optional module. build() adds fresh HttpModule,
 * LoginApiModule and CreditApiModule instances and hands everything to the component. Nothing is
 * cached: each inject call walks the whole chain again. The chain runs from Retrofit to the login
 * and credit APIs, then their helper contracts, the interactor, the router with its
 * AlertDialogBuilder, and finally the presenter, with the app context and CommonBean read from
 * MainComponent each time.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardContract;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardPresenter;

public final class DaggerSuperAppAddCreditCardComponent {
  private DaggerSuperAppAddCreditCardComponent() {
  }

  public static SuperAppAddCreditCardComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SuperAppAddCreditCardComponent.Builder {
    private SuperAppAddCreditCardModule superAppAddCreditCardModule;

    private MainComponent mainComponent;

    private SuperAppAddCreditCardFragment fragment;

    @Override
    public Builder plus(SuperAppAddCreditCardModule superAppAddCreditCardModule) {
      this.superAppAddCreditCardModule = Preconditions.checkNotNull(superAppAddCreditCardModule);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragment(SuperAppAddCreditCardFragment fragment) {
      // Null is rejected immediately with a NullPointerException, as in the other setters.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SuperAppAddCreditCardComponent build() {
      // Fragment and MainComponent are required; if either is missing, build throws
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(fragment, SuperAppAddCreditCardFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (superAppAddCreditCardModule == null) {
        this.superAppAddCreditCardModule = new SuperAppAddCreditCardModule();
      }
      // The HTTP and API modules cannot be supplied through the builder; every build call makes a
      // new instance of each.
      return new SuperAppAddCreditCardComponentImpl(superAppAddCreditCardModule, new HttpModule(), new LoginApiModule(), new CreditApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Holds the modules and the fragment for the component's lifetime. The private methods below
   * call module methods on demand instead of keeping providers.
   */
  private static final class SuperAppAddCreditCardComponentImpl implements SuperAppAddCreditCardComponent {
    private final LoginApiModule loginApiModule;

    private final HttpModule httpModule;

    private final CreditApiModule creditApiModule;

    private final MainComponent mainComponent;

    private final SuperAppAddCreditCardModule superAppAddCreditCardModule;

    private final SuperAppAddCreditCardFragment fragment;

    private final SuperAppAddCreditCardComponentImpl superAppAddCreditCardComponentImpl = this;

    private SuperAppAddCreditCardComponentImpl(
        SuperAppAddCreditCardModule superAppAddCreditCardModuleParam, HttpModule httpModuleParam,
        LoginApiModule loginApiModuleParam, CreditApiModule creditApiModuleParam,
        MainComponent mainComponentParam, SuperAppAddCreditCardFragment fragmentParam) {
      this.loginApiModule = loginApiModuleParam;
      this.httpModule = httpModuleParam;
      this.creditApiModule = creditApiModuleParam;
      this.mainComponent = mainComponentParam;
      this.superAppAddCreditCardModule = superAppAddCreditCardModuleParam;
      this.fragment = fragmentParam;
    }

    private LoginApiContract loginApiContract() {
      // appContext and getCommonBean come from MainComponent and are null-checked here. A null
      // from there fails with NullPointerException at this point rather than later inside the
      // helper.
      return LoginApiModule_LoginApiHelperFactory.loginApiHelper(loginApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApi());
    }

    private LoginApi loginApi() {
      // A Retrofit instance is requested from HttpModule here and again in api(), so building one
      // presenter calls the Retrofit provider method twice.
      return LoginApiModule_LoginApiFactory.loginApi(loginApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private CreditApiContract creditApiContract() {
      return CreditApiModule_CreditApiHelperFactory.creditApiHelper(creditApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), api());
    }

    private CreditApi api() {
      return CreditApiModule_ApiFactory.api(creditApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private SuperAppAddCreditCardInteractor superAppAddCreditCardInteractor() {
      // Evaluates the login helper first, then the credit helper, and each builds its own API
      // object.
      return SuperAppAddCreditCardModule_InteractorFactory.interactor(superAppAddCreditCardModule, loginApiContract(), creditApiContract());
    }

    private SuperAppAddCreditCardContract.Router router() {
      // The router gets the fragment stored in the component, not the one passed to inject,
      // together with a new AlertDialogBuilder from the module.
      return SuperAppAddCreditCardModule_RouterFactory.router(superAppAddCreditCardModule, fragment, SuperAppAddCreditCardModule_AlertDialogBuilderFactory.alertDialogBuilder(superAppAddCreditCardModule));
    }

    private SuperAppAddCreditCardPresenter superAppAddCreditCardPresenter() {
      // Arguments are built left to right: context, then router, then interactor. A new presenter
      // graph is built on every call.
      return SuperAppAddCreditCardModule_PresenterFactory.presenter(superAppAddCreditCardModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), superAppAddCreditCardInteractor());
    }

    @Override
    public void inject(SuperAppAddCreditCardFragment fragment) {
      injectSuperAppAddCreditCardFragment(fragment);
    }

    private SuperAppAddCreditCardFragment injectSuperAppAddCreditCardFragment(
        SuperAppAddCreditCardFragment instance) {
      // The base field is set first, then a freshly built presenter. Calling inject twice
      // therefore gives the fragment a different presenter the second time.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      SuperAppAddCreditCardFragment_MembersInjector.injectPresenter(instance, superAppAddCreditCardPresenter());
      return instance;
    }
  }
}
