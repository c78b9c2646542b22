/*
 * Wires the feedback screen's object graph for one FeedbackV9Fragment and draws the app context
 * and common bean from a MainComponent. The Builder collects the fragment, the app component and
 * an optional FeedbackV9Module; build() then creates the component. The component's initialize()
 * chains providers in dependency order: Retrofit feeds the two API providers, those feed their
 * helper providers, and the helpers, context and common bean feed the interactor. The interactor,
 * together with the router, feeds the presenter. inject() then fills the fragment's fields from
 * these providers.
 */
package dbx.weltavan.v9.mine.feedback.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.CustInfoSuggestApi;
import dbx.weltavan.v9.base.network.api.SuggestionMsgTypeListApi;
import dbx.weltavan.v9.base.network.di.CustInfoSuggestApiModule;
import dbx.weltavan.v9.base.network.di.CustInfoSuggestApiModule_CustInfoSuggestApiFactory;
import dbx.weltavan.v9.base.network.di.CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SuggestionMsgTypeListApiModule;
import dbx.weltavan.v9.base.network.di.SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory;
import dbx.weltavan.v9.base.network.di.SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract;
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Contract;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Fragment;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Interactor;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Presenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerFeedbackV9Component {
  private DaggerFeedbackV9Component() {
  }

  /**
   * Each call returns a fresh Builder. A setter called twice keeps only the last value.
   */
  public static FeedbackV9Component.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FeedbackV9Component.Builder {
    private FeedbackV9Fragment fragment;

    private MainComponent appComponent;

    private FeedbackV9Module feedbackV9Module;

    private Builder() {
    }

    @Override
    public Builder fragment(FeedbackV9Fragment fragment) {
      // A null fragment throws here, at the setter, rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * plus() is the only way to supply a custom FeedbackV9Module; if it is never called, build()
     * creates a default one.
     */
    @Override
    public Builder plus(FeedbackV9Module feedbackV9Module) {
      this.feedbackV9Module = Preconditions.checkNotNull(feedbackV9Module);
      return this;
    }

    @Override
    public FeedbackV9Component build() {
      // Fragment and appComponent are required, and build() throws an exception naming the missing
      // class if either setter was skipped. HttpModule and the two API modules are always created
      // fresh here and cannot be supplied by the caller.
      Preconditions.checkBuilderRequirement(fragment, FeedbackV9Fragment.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      if (feedbackV9Module == null) {
        this.feedbackV9Module = new FeedbackV9Module();
      }
      return new FeedbackV9ComponentImpl(feedbackV9Module, new HttpModule(), new SuggestionMsgTypeListApiModule(),
          new CustInfoSuggestApiModule(), appComponent, fragment);
    }
  }

  private static final class FeedbackV9ComponentImpl implements FeedbackV9Component {
    private final FeedbackV9ComponentImpl feedbackV9ComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<FeedbackV9Fragment> fragmentProvider;

    private Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    private Provider<FeedbackV9Contract.Router> routerProvider;

    private Provider<Context> appContextProvider;

    private Provider<SuggestionMsgTypeListApi> suggestionMsgTypeListApiProvider;

    private Provider<SuggestionMsgTypeListApiContract> suggestionMsgTypeListApiHelperProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private Provider<CustInfoSuggestApi> custInfoSuggestApiProvider;

    private Provider<CustInfoSuggestApiContract> custInfoSuggestApiHelperProvider;

    private Provider<FeedbackV9Interactor> interactorProvider;

    private Provider<FeedbackV9Presenter> presenterProvider;

    /**
     * Both values are kept past initialize() because injectFeedbackV9Fragment reads them directly
     * rather than through providers.
     */
    private final MainComponent appComponent;

    private final FeedbackV9Module feedbackV9Module;

    private FeedbackV9ComponentImpl(FeedbackV9Module feedbackV9ModuleParam,
        HttpModule httpModuleParam, SuggestionMsgTypeListApiModule suggestionMsgTypeListApiModuleParam,
        CustInfoSuggestApiModule custInfoSuggestApiModuleParam,
        MainComponent appComponentParam, FeedbackV9Fragment fragmentParam) {
      this.appComponent = appComponentParam;
      this.feedbackV9Module = feedbackV9ModuleParam;
      initialize(feedbackV9ModuleParam, httpModuleParam, suggestionMsgTypeListApiModuleParam,
          custInfoSuggestApiModuleParam, appComponentParam, fragmentParam);
    }

    /**
     * Order matters because each factory captures the provider references it is given at create
     * time. Assigning a provider below the factory that consumes it would hand that factory a
     * null.
     */
    private void initialize(final FeedbackV9Module feedbackV9ModuleParam,
        final HttpModule httpModuleParam,
        final SuggestionMsgTypeListApiModule suggestionMsgTypeListApiModuleParam,
        final CustInfoSuggestApiModule custInfoSuggestApiModuleParam,
        final MainComponent appComponentParam, final FeedbackV9Fragment fragmentParam) {
      // Retrofit, the API providers and the helper providers are unscoped, so each get() builds
      // anew. In this component only the interactor consumes the helpers, and it does so once.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.alertDialogBuilderProvider = FeedbackV9Module_AlertDialogBuilderFactory.create(feedbackV9ModuleParam);
      // DoubleCheck makes the router, interactor and presenter single instances within this
      // component: the first get() builds the value and every later call, from any thread, returns
      // that same value.
      this.routerProvider = DoubleCheck.provider(FeedbackV9Module_RouterFactory.create(feedbackV9ModuleParam, fragmentProvider, alertDialogBuilderProvider));
      // Context and CommonBean come from the parent MainComponent through the adapter classes
      // below. The adapters query the parent on every get() and throw if it returns null.
      this.appContextProvider = new com_dbx_weltavan_v9_base_di_MainComponent_appContext(appComponentParam);
      this.suggestionMsgTypeListApiProvider = SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiFactory.create(suggestionMsgTypeListApiModuleParam, retrofitProvider);
      this.suggestionMsgTypeListApiHelperProvider = SuggestionMsgTypeListApiModule_SuggestionMsgTypeListApiHelperFactory.create(suggestionMsgTypeListApiModuleParam, suggestionMsgTypeListApiProvider, appContextProvider);
      this.getCommonBeanProvider = new com_dbx_weltavan_v9_base_di_MainComponent_getCommonBean(appComponentParam);
      this.custInfoSuggestApiProvider = CustInfoSuggestApiModule_CustInfoSuggestApiFactory.create(custInfoSuggestApiModuleParam, retrofitProvider);
      this.custInfoSuggestApiHelperProvider = CustInfoSuggestApiModule_CustInfoSuggestApiHelperFactory.create(custInfoSuggestApiModuleParam, custInfoSuggestApiProvider, appContextProvider);
      this.interactorProvider = DoubleCheck.provider(FeedbackV9Module_InteractorFactory.create(feedbackV9ModuleParam, appContextProvider, getCommonBeanProvider, suggestionMsgTypeListApiHelperProvider, custInfoSuggestApiHelperProvider));
      this.presenterProvider = DoubleCheck.provider(FeedbackV9Module_PresenterFactory.create(feedbackV9ModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(FeedbackV9Fragment fragment) {
      injectFeedbackV9Fragment(fragment);
    }

    private FeedbackV9Fragment injectFeedbackV9Fragment(FeedbackV9Fragment instance) {
      // The common bean is read from appComponent directly, with the same null check. The
      // permission dialog is made by the module on every inject call and is not cached, while the
      // presenter is the component's single instance.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(appComponent.getCommonBean()));
      FeedbackV9Fragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      FeedbackV9Fragment_MembersInjector.injectPermissionDialog(instance, FeedbackV9Module_PermissionDialogFactory.permissionDialog(feedbackV9Module));
      return instance;
    }
  }

  /**
   * Adapts MainComponent.appContext() to a Provider so that module factories can depend on it. It
   * caches nothing, so the parent decides whether the context is shared.
   */
  private static final class com_dbx_weltavan_v9_base_di_MainComponent_appContext implements Provider<Context> {
    private final MainComponent appComponent;

    com_dbx_weltavan_v9_base_di_MainComponent_appContext(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appContext());
    }
  }

  /**
   * A null from getCommonBean() raises an exception naming that component method instead of
   * reaching the interactor.
   */
  private static final class com_dbx_weltavan_v9_base_di_MainComponent_getCommonBean implements Provider<CommonBean> {
    private final MainComponent appComponent;

    com_dbx_weltavan_v9_base_di_MainComponent_getCommonBean(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonBean get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCommonBean());
    }
  }
}
