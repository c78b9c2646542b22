/*
 * Assembles the objects the add-credit-card screen needs and injects them into an
 * AddCreditCardFragment. The Builder collects the fragment, the MainComponent and an optional
 * AddCreditCardModule, and build adds fresh HttpModule and LoginApiModule instances. On inject,
 * the presenter is built from the bottom up: Retrofit, LoginApi, LoginApiContract and the
 * interactor on one branch, the dialog builder and router on the other, with the context and
 * CommonBean taken from MainComponent. Nothing is cached, so each call of these methods rebuilds
 * its whole chain.
 */
package dbx.weltavan.v9.payment.addcreditcard.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardFragment;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardFragment_MembersInjector;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardInteractor;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAddCreditCardComponent {
  private DaggerAddCreditCardComponent() {
  }

  // Returns a new Builder on each call, so each component gets its own module instances and
  // fragment.
  public static AddCreditCardComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AddCreditCardComponent.Builder {
    private AddCreditCardFragment fragment;

    private MainComponent mainComponent;

    private AddCreditCardModule addCreditCardModule;

    @Override
    public Builder fragment(AddCreditCardFragment fragment) {
      // A null is refused at once with a NullPointerException, so build only has to catch setters
      // that were never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(AddCreditCardModule addCreditCardModule) {
      this.addCreditCardModule = Preconditions.checkNotNull(addCreditCardModule);
      return this;
    }

    @Override
    public AddCreditCardComponent build() {
      // fragment and mainComponent have no defaults; build throws IllegalStateException if either
      // setter was skipped.
      Preconditions.checkBuilderRequirement(fragment, AddCreditCardFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The screen module may be left out, because a no-argument instance is made in its place.
      if (addCreditCardModule == null) {
        this.addCreditCardModule = new AddCreditCardModule();
      }
      return new AddCreditCardComponentImpl(addCreditCardModule, new HttpModule(), new LoginApiModule(), mainComponent, fragment);
    }
  }

  private static final class AddCreditCardComponentImpl implements AddCreditCardComponent {
    private final MainComponent mainComponent;

    private final AddCreditCardComponentImpl addCreditCardComponentImpl = this;

    private final AddCreditCardModule addCreditCardModule;

    private final AddCreditCardFragment fragment;

    private final LoginApiModule loginApiModule;

    private final HttpModule httpModule;

    AddCreditCardComponentImpl(AddCreditCardModule addCreditCardModuleParam,
        HttpModule httpModuleParam, LoginApiModule loginApiModuleParam,
        MainComponent mainComponentParam, AddCreditCardFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.addCreditCardModule = addCreditCardModuleParam;
      this.fragment = fragmentParam;
      this.loginApiModule = loginApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    AddCreditCardContract.Router router() {
      // The router wraps the fragment captured by the Builder, not the one passed to inject. If a
      // different fragment is injected, its presenter still routes through the builder's fragment.
      return AddCreditCardModule_RouterFactory.router(addCreditCardModule, fragment, AddCreditCardModule_AlertDialogBuilderFactory.alertDialogBuilder(addCreditCardModule));
    }

    LoginApi loginApi() {
      // Each call asks httpModule for a new Retrofit and, with it, a new LoginApi.
      return LoginApiModule_LoginApiFactory.loginApi(loginApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LoginApiContract loginApiContract() {
      // checkNotNullFromComponent throws a NullPointerException if MainComponent returns null for
      // the context or the CommonBean.
      return LoginApiModule_LoginApiHelperFactory.loginApiHelper(loginApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApi());
    }

    AddCreditCardInteractor addCreditCardInteractor() {
      return AddCreditCardModule_InteractorFactory.interactor(addCreditCardModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApiContract());
    }

    AddCreditCardPresenter addCreditCardPresenter() {
      return AddCreditCardModule_PresenterFactory.presenter(addCreditCardModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), addCreditCardInteractor());
    }

    @Override
    public void inject(AddCreditCardFragment addCreditCardFragment) {
      injectAddCreditCardFragment(addCreditCardFragment);
    }

    private AddCreditCardFragment injectAddCreditCardFragment(AddCreditCardFragment instance) {
      // The inherited CommonBean is set before the presenter is built, the same order
      // injectMembers uses. MainComponent.getCommonBean is called here and twice more while the
      // presenter chain is built.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      AddCreditCardFragment_MembersInjector.injectPresenter(instance, addCreditCardPresenter());
      return instance;
    }
  }
}
