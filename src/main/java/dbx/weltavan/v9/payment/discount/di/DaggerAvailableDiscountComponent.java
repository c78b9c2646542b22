/*
 * Builds the object graph for the available-discount dialog and injects it into an
 * AvailableDiscountDialogFragment. A caller sets the fragment and a MainComponent on the builder,
 * optionally sets a module, calls build(), then calls inject(). build() wires the providers once,
 * and inject() pulls a presenter, a common bean and a toast from them into the fragment. The
 * presenter, router, interactor and share model are each memoized per component, so the presenter
 * and interactor see one router and one share model for the component's lifetime. The app context
 * and common bean are read from the MainComponent on demand, not at build time.
 */
package dbx.weltavan.v9.payment.discount.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.InquireCreditCardApi;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.InquireCreditCardApiModule_InquireCreditCardApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract;
import dbx.weltavan.v9.payment.discount.AvailableDiscountContract;
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment;
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment_MembersInjector;
import dbx.weltavan.v9.payment.discount.AvailableDiscountPresenter;
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;

import retrofit2.Retrofit;

/**
 * Holds only the static entry point; the private constructor keeps it from being instantiated.
 */
public final class DaggerAvailableDiscountComponent {
  private DaggerAvailableDiscountComponent() {
  }

  /**
   * Each call returns a fresh builder, so separate dialogs get separate component graphs and
   * separate memoized presenters.
   */
  public static AvailableDiscountComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three inputs. Each setter returns this for chaining and throws
   * NullPointerException on null right away, not at build time.
   */
  private static final class Builder implements AvailableDiscountComponent.Builder {
    private AvailableDiscountDialogFragment fragment;

    private MainComponent mainComponent;

    private AvailableDiscountModule availableDiscountModule;

    @Override
    public Builder fragment(AvailableDiscountDialogFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(AvailableDiscountModule availableDiscountModule) {
      this.availableDiscountModule = Preconditions.checkNotNull(availableDiscountModule);
      return this;
    }

    @Override
    public AvailableDiscountComponent build() {
      // The fragment and the main component are required: if either setter was skipped,
      // checkBuilderRequirement throws IllegalStateException here before any wiring happens.
      Preconditions.checkBuilderRequirement(fragment, AvailableDiscountDialogFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional. A default AvailableDiscountModule is created when plus() was not
      // called, so callers only need plus() to substitute a different module instance.
      if (availableDiscountModule == null) {
        this.availableDiscountModule = new AvailableDiscountModule();
      }
      // HttpModule and InquireCreditCardApiModule are new instances on every build and cannot be
      // supplied through the builder.
      return new AvailableDiscountComponentImpl(availableDiscountModule, new HttpModule(), new InquireCreditCardApiModule(), mainComponent, fragment);
    }
  }

  /**
   * Holds the provider graph for one dialog. Providers wrapped in DoubleCheck return the same
   * instance for every get() on this component; the others go back to their factory on each call.
   */
  private static final class AvailableDiscountComponentImpl implements AvailableDiscountComponent {
    private final AvailableDiscountComponentImpl availableDiscountComponentImpl = this;

    Provider<Retrofit> retrofitProvider;

    Provider<Context> appContextProvider;

    Provider<InquireCreditCardApi> apiProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider;

    Provider<AvailableDiscountShareModel> shareModelProvider;

    Provider<AvailableDiscountContract.Interactor> interactorProvider;

    Provider<AvailableDiscountDialogFragment> fragmentProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    Provider<AvailableDiscountContract.Router> routerProvider;

    Provider<AvailableDiscountPresenter> presenterProvider;

    private final AvailableDiscountModule availableDiscountModule;

    private final MainComponent mainComponent;

    AvailableDiscountComponentImpl(AvailableDiscountModule availableDiscountModuleParam,
        HttpModule httpModuleParam,
        InquireCreditCardApiModule inquireCreditCardApiModuleParam,
        MainComponent mainComponentParam,
        AvailableDiscountDialogFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.availableDiscountModule = availableDiscountModuleParam;
      // Wiring runs in the constructor, so the providers are ready before any inject() call.
      initialize(availableDiscountModuleParam, httpModuleParam, inquireCreditCardApiModuleParam, mainComponentParam, fragmentParam);

    }

    /**
     * Assignment order matters. Each factory captures the provider fields passed to it when it is
     * created, so a dependency must be assigned before its dependent is built or the dependent
     * would hold null. For example, routerProvider needs fragmentProvider and
     * alertDialogBuilderProvider set first.
     */
    private void initialize(
        AvailableDiscountModule availableDiscountModuleParam, HttpModule httpModuleParam,
        InquireCreditCardApiModule inquireCreditCardApiModuleParam,
        MainComponent mainComponentParam, AvailableDiscountDialogFragment fragmentParam) {
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // Wraps the fragment given to the builder, so the router is bound to that same fragment
      // instance.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.alertDialogBuilderProvider = AvailableDiscountModule_AlertDialogBuilderFactory.create(availableDiscountModuleParam);
      // Memoized: the first get() builds the router from the fragment and a dialog builder, and
      // later calls return that one router.
      this.routerProvider = DoubleCheck.provider(AvailableDiscountModule_RouterFactory.create(availableDiscountModuleParam, fragmentProvider, alertDialogBuilderProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      // The Retrofit, API and helper providers are not memoized. Because the interactor is
      // memoized, this chain is only reached when the interactor is first built.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = InquireCreditCardApiModule_ApiFactory.create(inquireCreditCardApiModuleParam, retrofitProvider);
      this.inquireCreditCardApiHelperProvider = InquireCreditCardApiModule_InquireCreditCardApiHelperFactory.create(inquireCreditCardApiModuleParam, apiProvider);
      // One share model per component. Passing this memoized provider into the interactor means
      // every user of shareModelProvider in this component shares that instance.
      this.shareModelProvider = DoubleCheck.provider(AvailableDiscountModule_ShareModelFactory.create(availableDiscountModuleParam));
      this.interactorProvider = DoubleCheck.provider(AvailableDiscountModule_InteractorFactory.create(availableDiscountModuleParam, getCommonBeanProvider, inquireCreditCardApiHelperProvider, shareModelProvider));
      // The presenter pulls the context, router and interactor on its first get(). That is where
      // the network chain and the MainComponent lookups first run.
      this.presenterProvider = DoubleCheck.provider(AvailableDiscountModule_PresenterFactory.create(availableDiscountModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(AvailableDiscountDialogFragment dialog) {
      injectAvailableDiscountDialogFragment(dialog);
    }

    private AvailableDiscountDialogFragment injectAvailableDiscountDialogFragment(
        AvailableDiscountDialogFragment instance) {
      // The common bean is read straight from the MainComponent on each injection, not through
      // getCommonBeanProvider. A null result throws NullPointerException.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // Injecting the same fragment twice through one component gives it the same presenter
      // instance.
      AvailableDiscountDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The toast is made directly from the module on every injection, with no provider or
      // caching.
      AvailableDiscountDialogFragment_MembersInjector.injectToast(instance, AvailableDiscountModule_OfflineToastFactory.offlineToast(availableDiscountModule));
      return instance;
    }

    /**
     * Defers appContext() until get(), so the MainComponent is not queried while the graph is
     * being wired.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }

    /**
     * Like AppContextProvider, looks up the common bean on each get() and throws
     * NullPointerException if the MainComponent returns null.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }
  }
}
