/*
 * Wires the change-trip screen's object graph: a builder collects a Fragment and a MainComponent,
 * makes fresh module instances and hands everything to the component implementation, whose
 * initialize links factories into providers. Injecting a ChangeTripV9Fragment then pulls a
 * CommonBean, a presenter and a list behavior controller out of that graph. The app Context and
 * CommonBean are read from the MainComponent on each request, while the fragment is fixed at build
 * time. DoubleCheck-wrapped providers keep one instance per component, and the others call their
 * module again on every get.
 */
package dbx.weltavan.v9.quotation.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.ChangeTripApi;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter;
import dbx.weltavan.v9.car.di.callcarchose.AddressEditorModule;
import dbx.weltavan.v9.car.di.callcarchose.AddressEditorModule_RouterFactory;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment;
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment_MembersInjector;
import dbx.weltavan.v9.quotation.ChangeTripV9Interactor;
import dbx.weltavan.v9.quotation.ChangeTripV9Presenter;
import dbx.weltavan.v9.quotation.ChangeTripV9Router;
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

import retrofit2.Retrofit;

public final class DaggerChangeTripV9Component {
  private DaggerChangeTripV9Component() {
  }

  /**
   * Each call returns a new builder, and both fragment and appComponent must be set before build.
   */
  public static ChangeTripV9Component.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChangeTripV9Component.Builder {
    private Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(Fragment fragment) {
      // Null is refused here at once with a NullPointerException, before build is reached.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public ChangeTripV9Component build() {
      // Throws IllegalStateException naming the missing type if a value was never set; for
      // example, calling build after only fragment(...) fails on MainComponent.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every build gets its own module objects, so two components share no module state.
      return new ChangeTripV9ComponentImpl(new ChangeTripV9Module(), new HttpModule(), new ChangeTripV9ApiModule(), new AddressEditorModule(), new LandmarksApiModule(), mainComponent, fragment);
    }
  }

  private static final class ChangeTripV9ComponentImpl implements ChangeTripV9Component {
    private final MainComponent mainComponent;

    private final ChangeTripV9ComponentImpl changeTripV9ComponentImpl = this;

    Provider<Context> appContextProvider;

    /**
     * 把內部的fragment，設定給router使用.
     */
    Provider<Fragment> fragmentProvider;

    Provider<AddressEditorRouter> routerProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    Provider<ChangeTripV9Router> changeTripV9RouterProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<ChangeTripApi> apiProvider;

    Provider<ChangeTripHelper.Repo> repositoryProvider;

    Provider<ChangeTripHelper.Api> helperApiProvider;

    Provider<LandmarksApi> landmarksApiProvider;

    Provider<LandmarksApiContract> landmarksApiHelperProvider;

    Provider<ChangeTripV9Interactor> interactorProvider;

    Provider<ChangeTripV9Presenter> presenterProvider;

    Provider<AddressListBehaviorController> listV9BehaviorControllerProvider;

    ChangeTripV9ComponentImpl(ChangeTripV9Module changeTripV9ModuleParam,
        HttpModule httpModuleParam, ChangeTripV9ApiModule changeTripV9ApiModuleParam,
        AddressEditorModule addressEditorModuleParam,
        LandmarksApiModule landmarksApiModuleParam, MainComponent mainComponentParam,
        Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;

      initialize(changeTripV9ModuleParam, httpModuleParam, changeTripV9ApiModuleParam, addressEditorModuleParam, landmarksApiModuleParam, mainComponentParam, fragmentParam);
    }

    private void initialize(final ChangeTripV9Module changeTripV9ModuleParam,
        final HttpModule httpModuleParam, final ChangeTripV9ApiModule changeTripV9ApiModuleParam,
        final AddressEditorModule addressEditorModuleParam,
        final LandmarksApiModule landmarksApiModuleParam, final MainComponent mainComponentParam,
        final Fragment fragmentParam) {
      // Order matters: each factory captures the provider fields it is given when it is created,
      // so a provider must be assigned before any later line passes it on. Moving the repository
      // line above the api line, for example, would hand it a null api provider.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // Every request returns the same fragment that was passed to build.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Not wrapped in DoubleCheck, so each request calls the module's router method again.
      this.routerProvider = AddressEditorModule_RouterFactory.create(addressEditorModuleParam, fragmentProvider);
      // DoubleCheck keeps the first result, giving one AlertDialogBuilder per component, which the
      // router below also receives.
      this.alertDialogBuilderProvider = DoubleCheck.provider(ChangeTripV9Module_AlertDialogBuilderFactory.create(changeTripV9ModuleParam));
      this.changeTripV9RouterProvider = DoubleCheck.provider(ChangeTripV9Module_ChangeTripV9RouterFactory.create(changeTripV9ModuleParam, fragmentProvider, alertDialogBuilderProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      // Retrofit is not wrapped in DoubleCheck here, and both the ChangeTripApi and LandmarksApi
      // factories draw from this provider.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = ChangeTripV9ApiModule_ApiFactory.create(changeTripV9ApiModuleParam, retrofitProvider);
      this.repositoryProvider = ChangeTripV9ApiModule_RepositoryFactory.create(changeTripV9ApiModuleParam, apiProvider);
      // This provider and the interactor both read the unscoped repositoryProvider, so resolving
      // the interactor calls the module's repository method twice: once for the helper Api and
      // once for the Repo passed directly.
      this.helperApiProvider = ChangeTripV9ApiModule_HelperApiFactory.create(changeTripV9ApiModuleParam, getCommonBeanProvider, repositoryProvider);
      this.landmarksApiProvider = LandmarksApiModule_LandmarksApiFactory.create(landmarksApiModuleParam, retrofitProvider);
      this.landmarksApiHelperProvider = LandmarksApiModule_LandmarksApiHelperFactory.create(landmarksApiModuleParam, landmarksApiProvider, appContextProvider);
      // Because it is memoized, the interactor's chain of api, repo and landmarks objects is built
      // once, on first request, and reused afterwards.
      this.interactorProvider = DoubleCheck.provider(ChangeTripV9Module_InteractorFactory.create(changeTripV9ModuleParam, getCommonBeanProvider, helperApiProvider, repositoryProvider, landmarksApiHelperProvider));
      // The presenter is memoized too, so repeated injections from one component share one
      // presenter and, through it, one interactor and one ChangeTripV9Router.
      this.presenterProvider = DoubleCheck.provider(ChangeTripV9Module_PresenterFactory.create(changeTripV9ModuleParam, appContextProvider, routerProvider, changeTripV9RouterProvider, interactorProvider));
      this.listV9BehaviorControllerProvider = DoubleCheck.provider(ChangeTripV9Module_ListV9BehaviorControllerFactory.create(changeTripV9ModuleParam));
    }

    @Override
    public void inject(ChangeTripV9Fragment fragmentParam) {
      injectChangeTripV9Fragment(fragmentParam);
    }

    /**
     * Fields are filled in order: the base CommonBean first, then the presenter, then the list
     * controller. A null CommonBean stops injection before the presenter is built, and the first
     * presenter request builds the memoized graph.
     */
    private ChangeTripV9Fragment injectChangeTripV9Fragment(ChangeTripV9Fragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      ChangeTripV9Fragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      ChangeTripV9Fragment_MembersInjector.injectListBehaviorController(instance, listV9BehaviorControllerProvider.get());
      return instance;
    }

    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent mainComponent;

      GetCommonBeanProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CommonBean get() {
        // No value is cached here; each get asks the MainComponent again and throws
        // NullPointerException on null.
        return Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
      }
    }

    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        // Returns the appContext the MainComponent exposes at each call and rejects null with a
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
