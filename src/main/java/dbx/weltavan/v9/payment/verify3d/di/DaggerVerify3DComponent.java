/*
 * Assembles the 3-D verification screen's objects and injects them into a Verify3DFragment. The
 * builder collects the fragment and MainComponent, both required, plus an optional Verify3DModule,
 * and passes them with new HttpModule, NCPMApiModule, LoginApiModule and ServiceApiModule
 * instances to the component. On inject the component builds the presenter from a router and an
 * interactor; the interactor needs three API helpers, each on its own API object made from
 * HttpModule's Retrofit. Nothing is cached, so each injection rebuilds this chain, taking
 * CommonBean and the app context from MainComponent every time they are needed.
 */
package dbx.weltavan.v9.payment.verify3d.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceApiModule_ServiceApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.verify3d.Verify3DContract;
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment;
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment_MembersInjector;
import dbx.weltavan.v9.payment.verify3d.Verify3DInteractor;
import dbx.weltavan.v9.payment.verify3d.Verify3DPresenter;

public final class DaggerVerify3DComponent {
  private DaggerVerify3DComponent() {
  }

  public static Verify3DComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter null-checks its argument, so a null passed to fragment, appComponent or plus fails
   * at that call rather than at build.
   */
  private static final class Builder implements Verify3DComponent.Builder {
    private Verify3DFragment fragment;

    private MainComponent mainComponent;

    private Verify3DModule verify3DModule;

    @Override
    public Verify3DComponent.Builder fragment(Verify3DFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Verify3DComponent.Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Verify3DComponent.Builder plus(Verify3DModule verify3DModule) {
      this.verify3DModule = Preconditions.checkNotNull(verify3DModule);
      return this;
    }

    @Override
    public Verify3DComponent build() {
      // build throws if fragment or appComponent was never set, while Verify3DModule falls back to
      // a new instance, making plus optional.
      Preconditions.checkBuilderRequirement(fragment, Verify3DFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (verify3DModule == null) {
        this.verify3DModule = new Verify3DModule();
      }
      // The four network modules are always created here and never taken from the builder; one
      // component keeps the same module instances for every injection it performs.
      return new Verify3DComponentImpl(verify3DModule, new HttpModule(), new NCPMApiModule(), new LoginApiModule(), new ServiceApiModule(), mainComponent, fragment);
    }
  }

  private static final class Verify3DComponentImpl implements Verify3DComponent {
    private final Verify3DComponentImpl verify3DComponentImpl = this;

    private final MainComponent mainComponent;

    private final Verify3DModule verify3DModule;

    private final Verify3DFragment fragment;

    private final NCPMApiModule nCPMApiModule;

    private final HttpModule httpModule;

    private final LoginApiModule loginApiModule;

    private final ServiceApiModule serviceApiModule;

    Verify3DComponentImpl(Verify3DModule verify3DModuleParam, HttpModule httpModuleParam,
        NCPMApiModule nCPMApiModuleParam, LoginApiModule loginApiModuleParam,
        ServiceApiModule serviceApiModuleParam, MainComponent mainComponentParam,
        Verify3DFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.verify3DModule = verify3DModuleParam;
      this.fragment = fragmentParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.httpModule = httpModuleParam;
      this.loginApiModule = loginApiModuleParam;
      this.serviceApiModule = serviceApiModuleParam;
    }

    Verify3DContract.Router router() {
      // The module creates the AlertDialogBuilder anew for each router call, and it is handed only
      // to this router.
      return Verify3DModule_RouterFactory.router(verify3DModule, fragment, Verify3DModule_AlertDialogBuilderFactory.alertDialogBuilder(verify3DModule));
    }

    NCPMApiContract.Body body() {
      // checkNotNullFromComponent throws if MainComponent returns null for the CommonBean or the
      // context, so both must be available before inject is called.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi ncpmApi() {
      // Each API method asks HttpModule for Retrofit separately; whether the NCPM, login and
      // service APIs share one Retrofit depends on that module.
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract ncpmApiContract() {
      // Builds a new body and a new NCPM API on every call, so each helper has its own copies.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), ncpmApi());
    }

    LoginApi loginApi() {
      return LoginApiModule_LoginApiFactory.loginApi(loginApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LoginApiContract loginApiContract() {
      return LoginApiModule_LoginApiHelperFactory.loginApiHelper(loginApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), loginApi());
    }

    ServiceApi serviceApi() {
      return ServiceApiModule_ApiFactory.api(serviceApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ServiceApiContract serviceApiContract() {
      return ServiceApiModule_ServiceApiHelperFactory.serviceApiHelper(serviceApiModule, serviceApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    Verify3DInteractor verify3DInteractor() {
      // One call builds three separate helper chains, so two interactors share only the values
      // MainComponent returns.
      return Verify3DModule_InteractorFactory.interactor(verify3DModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), ncpmApiContract(), loginApiContract(), serviceApiContract());
    }

    Verify3DPresenter verify3DPresenter() {
      // The router wraps the fragment stored by the builder, not the instance later passed to
      // inject; the two match only if the caller injects that same fragment.
      return Verify3DModule_PresenterFactory.presenter(verify3DModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), verify3DInteractor());
    }

    @Override
    public void inject(Verify3DFragment fragment) {
      injectVerify3DFragment(fragment);
    }

    private Verify3DFragment injectVerify3DFragment(Verify3DFragment instance) {
      // CommonBean is set before the presenter chain is built, so if building the presenter
      // throws, the base field has already been filled.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      Verify3DFragment_MembersInjector.injectPresenter(instance, verify3DPresenter());
      return instance;
    }
  }
}
