/*
 * Builds the object graph for MyFragment. The Builder collects the fragment and a MainComponent,
 * build() creates fresh module instances, and inject() assigns the fragment's fields. No binding
 * here is cached, so every call to myPresenter() rebuilds the whole chain: the router, the
 * interactor, the five API helpers and their service objects, with each service calling
 * HttpModule's retrofit factory again. Context and CommonBean come from MainComponent and are
 * null-checked at each use, so a MainComponent that returns null makes injection throw rather than
 * pass null into the graph.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.InsuranceApi;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.ShareRouteApi;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.InsuranceApiModule_InsuranceApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_RepositoryFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ShareRouteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.mine.my.MyContract;
import dbx.weltavan.v9.mine.my.MyFragment;
import dbx.weltavan.v9.mine.my.MyFragment_MembersInjector;
import dbx.weltavan.v9.mine.my.MyInteractor;
import dbx.weltavan.v9.mine.my.MyPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerMyComponent {
  private DaggerMyComponent() {
  }

  /**
   * Callers must set both fragment and appComponent on the returned builder before calling
   * build().
   */
  public static MyComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules and the two external inputs for one fragment. Each provision method below
   * calls its factory's static method directly instead of going through Provider objects, so every
   * call builds its value again.
   */
  private static final class MyComponentImpl implements MyComponent {
    private final InsuranceApiModule insuranceApiModule;

    private final MyModule myModule;

    private final MainComponent mainComponent;

    /**
     * The fragment passed to the builder; it reaches the graph only through router(), which hands
     * it to MyModule_RouterFactory.
     */
    private final MyFragment fragment;

    private final ShareRouteApiModule shareRouteApiModule;

    private final SigningApiModule signingApiModule;

    private final HttpModule httpModule;

    private final MemberApiModule memberApiModule;

    private final LoginApiModule loginApiModule;

    private final NCPMApiModule nCPMApiModule;

    private final MyComponentImpl myComponentImpl = this;

    MyComponentImpl(MyModule myModuleParam, HttpModule httpModuleParam,
        SigningApiModule signingApiModuleParam, MemberApiModule memberApiModuleParam,
        LoginApiModule loginApiModuleParam, NCPMApiModule nCPMApiModuleParam,
        InsuranceApiModule insuranceApiModuleParam, ShareRouteApiModule shareRouteApiModuleParam,
        MainComponent mainComponentParam, MyFragment fragmentParam) {
      this.insuranceApiModule = insuranceApiModuleParam;
      this.mainComponent = mainComponentParam;
      this.myModule = myModuleParam;
      this.fragment = fragmentParam;
      this.signingApiModule = signingApiModuleParam;
      this.shareRouteApiModule = shareRouteApiModuleParam;
      this.httpModule = httpModuleParam;
      this.memberApiModule = memberApiModuleParam;
      this.loginApiModule = loginApiModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
    }

    /**
     * Each API method calls HttpModule_RetrofitFactory.retrofit again, so the services share one
     * Retrofit instance only if HttpModule returns the same one on every call.
     */
    InsuranceApi insuranceApi() {
      return InsuranceApiModule_ApiFactory.api(insuranceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    InsuranceApiContract insuranceApiContract() {
      return InsuranceApiModule_InsuranceApiHelperFactory.insuranceApiHelper(insuranceApiModule, insuranceApi());
    }

    /**
     * Building the presenter triggers router() and myInteractor(), which in turn build all five
     * API helpers. A null appContext from MainComponent throws here, before any of that work is
     * done.
     */
    MyPresenter myPresenter() {
      return MyModule_PresenterFactory.presenter(myModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), myInteractor());
    }

    MyInteractor myInteractor() {
      // The argument order must match MyModule_InteractorFactory.interactor: CommonBean,
      // share-route helper, member helper, login, NCPM, then insurance.
      return MyModule_InteractorFactory.interactor(myModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), shareRouteApiHelper(), helper(), loginApiContract(), nCPMApiContract(), insuranceApiContract());
    }

    /**
     * The repository wraps the share-route service, and it is itself passed into
     * shareRouteApiHelper() as that helper's last argument.
     */
    ShareRouteContractor.ShareRouteApiHelperRepo shareRouteApiHelperRepo() {
      return ShareRouteApiModule_RepositoryFactory.repository(shareRouteApiModule, shareRouteApi());
    }

    MemberApi memberApi() {
      return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    MemberApiContract.Helper helper() {
      return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), memberApi());
    }

    LoginApiContract loginApiContract() {
      return LoginApiModule_LoginApiHelperFactory.loginApiHelper(loginApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApi());
    }

    NCPMApiContract nCPMApiContract() {
      // The NCPM helper needs a Body built before the context and the service. body() takes
      // CommonBean first and context second, the reverse of the order the other helpers use.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    LoginApi loginApi() {
      return LoginApiModule_LoginApiFactory.loginApi(loginApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    MyContract.Router router() {
      // The router receives the fragment, a dialog builder and two signing prefs helpers, and each
      // of the last three is requested from its module on every call.
      return MyModule_RouterFactory.router(myModule, fragment, MyModule_AlertDialogBuilderFactory.alertDialogBuilder(myModule), SigningApiModule_SigningAccountPrefsHelperFactory.signingAccountPrefsHelper(signingApiModule), SigningApiModule_SigningCompanyPrefsHelperFactory.signingCompanyPrefsHelper(signingApiModule));
    }

    ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper() {
      return ShareRouteApiModule_ShareRouteApiHelperFactory.shareRouteApiHelper(shareRouteApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), shareRouteApiHelperRepo());
    }

    ShareRouteApi shareRouteApi() {
      return ShareRouteApiModule_ApiFactory.api(shareRouteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    @Override
    public void inject(MyFragment myFragment) {
      injectMyFragment(myFragment);
    }

    private MyFragment injectMyFragment(MyFragment instance) {
      // getCommonBean() is called separately for the base field and for the fragment's own field.
      // Both fields receive the same object only if MainComponent returns the same one each time.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      MyFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // The presenter is injected last. If any module method returns null while it is being built,
      // a NullPointerException is thrown and the two CommonBean fields stay set.
      MyFragment_MembersInjector.injectPresenter(instance, myPresenter());
      return instance;
    }
  }

  /**
   * Collects the two required inputs. Both setters reject null immediately, and build() rejects
   * any input that was never set.
   */
  private static final class Builder implements MyComponent.Builder {
    private MainComponent mainComponent;

    private MyFragment fragment;

    @Override
    public Builder fragment(MyFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public MyComponent build() {
      // checkBuilderRequirement throws IllegalStateException for a missing input. For example,
      // calling build() without fragment(...) fails on MyFragment before MainComponent is even
      // checked.
      Preconditions.checkBuilderRequirement(fragment, MyFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Modules are created here with their no-argument constructors, so each built component owns
      // its own module instances and none can be supplied from outside.
      return new MyComponentImpl(new MyModule(), new HttpModule(), new SigningApiModule(), new MemberApiModule(), new LoginApiModule(), new NCPMApiModule(), new InsuranceApiModule(), new ShareRouteApiModule(), mainComponent, fragment);
    }
  }
}
