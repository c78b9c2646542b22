/*
 * Builds the add-payment screen's object graph by calling module factory methods directly rather
 * than keeping providers. A caller gets a Builder, must supply the fragment and the MainComponent,
 * may supply a SuperAppAddPaymentModule, and then calls build. inject sets the fragment's common
 * bean and presenter. No binding is cached, so each inject call rebuilds the router, dialog
 * builder, API helpers, interactor and presenter. Only the objects returned by MainComponent can
 * be shared between injections.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.CreditApiModule;
import dbx.weltavan.v9.base.network.di.CreditApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CreditApiModule_CreditApiHelperFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentContract;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentPresenter;

public final class DaggerSuperAppAddPaymentComponent {
  private DaggerSuperAppAddPaymentComponent() {}

  public static SuperAppAddPaymentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the pieces given before build; the three setters may be called in any order and return
   * this for chaining.
   */
  private static final class Builder implements SuperAppAddPaymentComponent.Builder {
    private SuperAppAddPaymentModule superAppAddPaymentModule;

    private MainComponent mainComponent;

    private SuperAppAddPaymentFragment fragment;

    @Override
    public Builder fragment(SuperAppAddPaymentFragment fragment) {
      // checkNotNull rejects a null argument at once, so build's requirement checks only fail when
      // a setter was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(SuperAppAddPaymentModule module){
      // Optional: when plus is never called, build substitutes a default module.
      this.superAppAddPaymentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SuperAppAddPaymentComponent build() {
      // Throws if fragment or appComponent was not supplied, before anything is constructed.
      Preconditions.checkBuilderRequirement(fragment, SuperAppAddPaymentFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (superAppAddPaymentModule == null) {
        superAppAddPaymentModule = new SuperAppAddPaymentModule();
      }
      return new SuperAppAddPaymentComponentImpl(
              superAppAddPaymentModule,
          new HttpModule(),
          new NCPMApiModule(),
          new CreditApiModule(),
          mainComponent,
          fragment);
    }
  }

  /**
   * Keeps the modules and the fragment for its lifetime; each factory method below derives a fresh
   * object from them on every call.
   */
  private static final class SuperAppAddPaymentComponentImpl
      implements SuperAppAddPaymentComponent {
    private final SuperAppAddPaymentModule superAppAddPaymentModule;
    private final SuperAppAddPaymentFragment fragment;
    private final HttpModule httpModule;
    private final CreditApiModule creditApiModule;
    private final NCPMApiModule nCPMApiModule;
    private final MainComponent mainComponent;
    private final SuperAppAddPaymentComponentImpl superAppAddPaymentComponentImpl = this;

    SuperAppAddPaymentComponentImpl(
        SuperAppAddPaymentModule superAppAddPaymentModuleParam,
        HttpModule httpModuleParam,
        NCPMApiModule nCPMApiModuleParam,
        CreditApiModule creditApiModuleParam,
        MainComponent mainComponentParam,
        SuperAppAddPaymentFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.superAppAddPaymentModule = superAppAddPaymentModuleParam;
      this.fragment = fragmentParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.httpModule = httpModuleParam;
      this.creditApiModule = creditApiModuleParam;
    }

    SuperAppAddPaymentContract.Router router() {
      // The dialog builder is made anew for each router, and the router gets the same fragment
      // that was passed to the builder.
      return SuperAppAddPaymentModule_RouterFactory.router(
              superAppAddPaymentModule, fragment,
              SuperAppAddPaymentModule_AlertDialogBuilderFactory.alertDialogBuilder(superAppAddPaymentModule)
      );
    }

    NCPMApiContract.Body body() {
      // checkNotNullFromComponent throws a NullPointerException if MainComponent returns null for
      // the common bean or the context.
      return NCPMApiModule_BodyFactory.body(nCPMApiModule,
              Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()),
              Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      // Goes through HttpModule's retrofit factory again on each call; nCPMApi and creditApi each
      // do this, since no result is kept here.
      return NCPMApiModule_ApiFactory.api(nCPMApiModule,
              HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    NCPMApiContract nCPMApiContract() {
      // Builds body() and nCPMApi() in the argument list, so one call constructs the whole NCPM
      // helper chain.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(),
              Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
              nCPMApi());
    }

    CreditApi creditApi() {
      return CreditApiModule_ApiFactory.api(creditApiModule,
              HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    CreditApiContract creditApiContract() {
      return CreditApiModule_CreditApiHelperFactory.creditApiHelper(creditApiModule,
              Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
              Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()),
              creditApi());
    }

    SuperAppAddPaymentInteractor superAppAddPaymentInteractor() {
      // The NCPM helper is built before the credit helper because Java evaluates arguments left to
      // right.
      return SuperAppAddPaymentModule_InteractorFactory.interactor(
              superAppAddPaymentModule, nCPMApiContract(), creditApiContract()
      );
    }

    SuperAppAddPaymentPresenter superAppAddPaymentPresenter() {
      // router() and superAppAddPaymentInteractor() are both evaluated inside this argument list,
      // so one presenter call constructs every screen-specific dependency.
      return SuperAppAddPaymentModule_PresenterFactory.presenter(
              superAppAddPaymentModule,
              Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
              Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()),
              router(),
              superAppAddPaymentInteractor()
      );
    }

    @Override
    public void inject(SuperAppAddPaymentFragment fragmentParam) {
      injectSuperAppAddPaymentFragment(fragmentParam);
    }

    /**
     * The common bean is set before the presenter, matching
     * SuperAppAddPaymentFragment_MembersInjector.injectMembers; the returned instance is ignored
     * by inject.
     */
    private SuperAppAddPaymentFragment injectSuperAppAddPaymentFragment(SuperAppAddPaymentFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance,
              Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      SuperAppAddPaymentFragment_MembersInjector.injectPresenter(instance,
              superAppAddPaymentPresenter());
      return instance;
    }
  }
}
