/*
 * Wires the add-payment fragment's object graph. The builder collects a fragment and a
 * MainComponent, both required, and an optional AddPaymentModule. The component then injects the
 * fragment on demand. Each inject call builds the whole chain anew. Retrofit feeds the NCPM API
 * and the add-payment API, and those feed the helper contract and the repository. The helper and
 * repository form the interactor. The interactor and a router form the presenter. Nothing is held
 * between injections except the modules, the fragment and the main component.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.AddPaymentApi;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentContract;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentFragment;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentFragment_MembersInjector;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentInteractor;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentPresenter;
import dbx.weltavan.v9.payment.addpay.fragment.data.AddPaymentRepo;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

/**
 * Dagger implementation of AddPaymentComponent.
 */
public final class DaggerAddPaymentComponent {
  private DaggerAddPaymentComponent() {
  }

  /**
   * Each call returns a new builder, so separate builds share no state.
   */
  public static AddPaymentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AddPaymentComponent.Builder {
    private AddPaymentModule addPaymentModule;

    private MainComponent mainComponent;

    private AddPaymentFragment fragment;

    @Override
    public Builder fragment(AddPaymentFragment fragment) {
      // Null arguments are rejected at once with a NullPointerException, not at build time.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(AddPaymentModule module) {
      this.addPaymentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AddPaymentComponent build() {
      // A missing fragment or main component throws an IllegalStateException naming the absent
      // class. The module, by contrast, is created on demand.
      Preconditions.checkBuilderRequirement(fragment, AddPaymentFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // If plus() was never called, a default AddPaymentModule is created here.
      if (addPaymentModule == null) {
        this.addPaymentModule = new AddPaymentModule();
      }
      // HttpModule and NCPMApiModule are always created here and cannot be supplied through the
      // builder.
      return new AddPaymentComponentImpl(addPaymentModule, new HttpModule(), new NCPMApiModule(), mainComponent, fragment);
    }
  }

  private static final class AddPaymentComponentImpl implements AddPaymentComponent {
    private final MainComponent mainComponent;

    private final AddPaymentModule addPaymentModule;

    private final HttpModule httpModule;

    private final NCPMApiModule nCPMApiModule;

    private final AddPaymentFragment fragment;

    private final AddPaymentComponentImpl addPaymentComponentImpl = this;

    private AddPaymentComponentImpl(AddPaymentModule addPaymentModule, HttpModule httpModule,
        NCPMApiModule nCPMApiModule, MainComponent mainComponentParam,
        AddPaymentFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.addPaymentModule = addPaymentModule;
      this.fragment = fragmentParam;
      this.nCPMApiModule = nCPMApiModule;
      this.httpModule = httpModule;
    }

    /**
     * The request body is built from the main component's CommonBean and app context; a null from
     * either throws a NullPointerException.
     */
    private NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    private NCPMApi nCPMApi() {
      // HttpModule_RetrofitFactory.retrofit is called here and again in addPaymentApi(), so one
      // injection asks the HttpModule for Retrofit twice.
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private NCPMApiContract nCPMApiContract() {
      // The body and the NCPM API are built fresh for each helper, and the app context is fetched
      // again from the main component.
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    private AddPaymentApi addPaymentApi() {
      // The API gets its own Retrofit from the HttpModule, separate from the one used for the NCPM
      // API.
      return AddPaymentModule_ApiFactory.api(addPaymentModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private AddPaymentRepo addPaymentRepo() {
      return AddPaymentModule_RepositoryFactory.repository(addPaymentModule, addPaymentApi());
    }

    private AddPaymentInteractor addPaymentInteractor() {
      return AddPaymentModule_InteractorFactory.interactor(addPaymentModule, nCPMApiContract(), addPaymentRepo());
    }

    private AddPaymentContract.Router router() {
      // The router uses the fragment stored by the builder, not the instance passed to inject(),
      // together with a new dialog builder from the module.
      return AddPaymentModule_RouterFactory.router(addPaymentModule, fragment, AddPaymentModule_AlertDialogBuilderFactory.alertDialogBuilder(addPaymentModule));
    }

    private AddPaymentPresenter addPaymentPresenter() {
      // The arguments are evaluated left to right, so the router is built before the interactor
      // and its network chain.
      return AddPaymentModule_PresenterFactory.presenter(addPaymentModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), router(), addPaymentInteractor());
    }

    @Override
    public void inject(AddPaymentFragment fragment) {
      // Every call builds a new presenter graph, so injecting the same fragment twice replaces its
      // presenter with a second, independent one.
      injectAddPaymentFragment(fragment);
    }

    private AddPaymentFragment injectAddPaymentFragment(AddPaymentFragment instance) {
      // The base fragment's CommonBean is set before the presenter. Both come through null checks
      // that throw a NullPointerException on a missing value.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      AddPaymentFragment_MembersInjector.injectPresenter(instance, addPaymentPresenter());
      return instance;
    }
  }
}
