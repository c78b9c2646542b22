/*
 * Dagger component that injects an AddCreditCardFragment by building its whole dependency chain
 * inline. A call to inject sets the base CommonBean, then builds a presenter from the app context,
 * a router (fragment plus a new dialog builder) and an interactor, which itself needs a
 * LoginApiContract built from a Retrofit instance, a LoginApi and main-component values. No field
 * caches any of these, so each inject call creates a fresh router, dialog builder, Retrofit,
 * LoginApi, helper, interactor and presenter. Values from MainComponent are checked for null and
 * cause a NullPointerException if missing.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardFragment;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardFragment_MembersInjector;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardInteractor;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerAddCreditCardComponent {
  private DaggerAddCreditCardComponent() {
  }

  /**
   * The only way to obtain the component; the fragment and main component must be set on the
   * returned builder before build.
   */
  public static AddCreditCardComponent.Builder builder() {
    return new Builder();
  }

  private static final class AddCreditCardComponentImpl implements AddCreditCardComponent {
    private final AddCreditCardComponentImpl addCreditCardComponentImpl = this;

    /**
     * Supplies the application context and CommonBean to every step that needs them; each use
     * calls the main component again rather than storing the result.
     */
    private final MainComponent mainComponent;

    private final AddCreditCardModule addCreditCardModule;

    private final LoginApiModule loginApiModule;

    private final AddCreditCardFragment fragment;

    private final HttpModule httpModule;

    private AddCreditCardComponentImpl(AddCreditCardModule addCreditCardModuleParam,
        HttpModule httpModuleParam, LoginApiModule loginApiModuleParam,
        MainComponent mainComponentParam, AddCreditCardFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.addCreditCardModule = addCreditCardModuleParam;
      this.fragment = fragmentParam;
      this.loginApiModule = loginApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    private AddCreditCardContract.Router router() {
      // A new AlertDialogBuilder is requested from the module each time a router is built, so
      // routers never share one.
      return AddCreditCardModule_RouterFactory.router(addCreditCardModule, fragment, AddCreditCardModule_AlertDialogBuilderFactory.alertDialogBuilder(addCreditCardModule));
    }

    private LoginApi loginApi() {
      // Creates a new Retrofit from httpModule on every call, so each LoginApi is backed by its
      // own Retrofit instance.
      return LoginApiModule_LoginApiFactory.loginApi(loginApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private LoginApiContract loginApiContract() {
      // Needs appContext, the CommonBean and a newly built LoginApi; either main-component value
      // being null throws before the module is called.
      return LoginApiModule_LoginApiHelperFactory.loginApiHelper(loginApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApi());
    }

    private AddCreditCardInteractor addCreditCardInteractor() {
      // getCommonBean is requested again here, so the interactor and its login helper each receive
      // whatever the main component returns on two separate calls.
      return AddCreditCardModule_InteractorFactory.interactor(addCreditCardModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApiContract());
    }

    private AddCreditCardPresenter addCreditCardPresenter() {
      // Arguments run left to right: app context, then router, then the interactor chain, so a
      // failure in the network setup happens after the router is already built.
      return AddCreditCardModule_PresenterFactory.presenter(addCreditCardModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), addCreditCardInteractor());
    }

    @Override
    public void inject(AddCreditCardFragment addCreditCardFragment) {
      injectAddCreditCardFragment(addCreditCardFragment);
    }

    /**
     * Fills the base field before the presenter, matching the order used by
     * AddCreditCardFragment_MembersInjector, and returns the same fragment it received.
     */
    private AddCreditCardFragment injectAddCreditCardFragment(
        AddCreditCardFragment instance) {
      // A third getCommonBean call per injection; the fragment's field and the interactor's bean
      // are equal only if the main component returns the same object each time.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      AddCreditCardFragment_MembersInjector.injectPresenter(instance, addCreditCardPresenter());
      return instance;
    }
  }

  private static final class Builder implements AddCreditCardComponent.Builder {
    private AddCreditCardModule addCreditCardModule;

    private MainComponent mainComponent;

    private AddCreditCardFragment fragment;

    @Override
    public Builder fragment(AddCreditCardFragment fragment) {
      // checkNotNull rejects null immediately, so a missing fragment is reported here rather than
      // later in build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(AddCreditCardModule addCreditCardModule) {
      this.addCreditCardModule = Preconditions.checkNotNull(addCreditCardModule);
      return this;
    }

    @Override
    public AddCreditCardComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when fragment
      // or the main component was never set.
      Preconditions.checkBuilderRequirement(fragment, AddCreditCardFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional: if plus was not called, a default AddCreditCardModule is created
      // here.
      if (addCreditCardModule == null) {
        this.addCreditCardModule = new AddCreditCardModule();
      }
      // HttpModule and LoginApiModule cannot be supplied through this builder, so each component
      // always gets new default instances of both.
      return new AddCreditCardComponentImpl(addCreditCardModule, new HttpModule(), new LoginApiModule(), mainComponent, fragment);
    }
  }
}
