/*
 * Wires the call-car-chose screen: a Builder collects the hosting Fragment and a MainComponent,
 * and build() creates new module instances and a component that injects CallCarChoseFragment.
 * Injection builds the presenter through a chain of Retrofit from HttpModule, then LandmarksApi,
 * then LandmarksApiContract with the app context from MainComponent, then the interactor, plus two
 * routers built from the builder's fragment. Nothing is scoped or cached, so every inject call
 * constructs the whole chain again, including a new Retrofit.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.LandmarksApi;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiFactory;
import dbx.weltavan.v9.base.network.di.LandmarksApiModule_LandmarksApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment_MembersInjector;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseInteractor;
import dbx.weltavan.v9.car.call_car_chose.CallCarChosePresenter;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerCallCarChoseComponent {
  private DaggerCallCarChoseComponent() {
  }

  public static CallCarChoseComponent.Builder builder() {
    return new Builder();
  }

  private static final class CallCarChoseComponentImpl implements CallCarChoseComponent {
    private final CallCarChoseComponentImpl callCarChoseComponentImpl = this;

    private final MainComponent mainComponent;

    private final CallCarChoseModule callCarChoseModule;

    private final LandmarksApiModule landmarksApiModule;

    private final HttpModule httpModule;

    private final AddressEditorModule addressEditorModule;

    /**
     * This is the Fragment given to the builder; both routers are built from it, not from the
     * fragment passed to inject.
     */
    private final Fragment fragment;

    CallCarChoseComponentImpl(CallCarChoseModule callCarChoseModuleParam,
        HttpModule httpModuleParam, LandmarksApiModule landmarksApiModuleParam,
        AddressEditorModule addressEditorModuleParam, MainComponent mainComponentParam,
        Fragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.callCarChoseModule = callCarChoseModuleParam;
      this.landmarksApiModule = landmarksApiModuleParam;
      this.httpModule = httpModuleParam;
      this.addressEditorModule = addressEditorModuleParam;
      this.fragment = fragmentParam;
    }

    LandmarksApi landmarksApi() {
      // A new Retrofit is obtained from HttpModule on each call, since no instance is stored.
      return LandmarksApiModule_LandmarksApiFactory.landmarksApi(landmarksApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    LandmarksApiContract landmarksApiContract() {
      // checkNotNullFromComponent throws NullPointerException if MainComponent.appContext()
      // returns null, so a missing context fails during injection rather than inside the API
      // helper.
      return LandmarksApiModule_LandmarksApiHelperFactory.landmarksApiHelper(landmarksApiModule, landmarksApi(), Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    CallCarChoseInteractor callCarChoseInteractor() {
      return CallCarChoseModule_InteractorFactory.interactor(callCarChoseModule, landmarksApiContract());
    }

    AddressEditorRouter addressEditorRouter() {
      return AddressEditorModule_RouterFactory.router(addressEditorModule, fragment);
    }

    CallCarChoseRouter callCarChoseRouter() {
      return CallCarChoseModule_RouterFactory.router(callCarChoseModule, fragment);
    }

    CallCarChosePresenter callCarChosePresenter() {
      // Arguments are evaluated left to right, so the network chain and interactor are built
      // before the address editor router and then the call car chose router.
      return CallCarChoseModule_PresenterFactory.presenter(callCarChoseModule, callCarChoseInteractor(), addressEditorRouter(), callCarChoseRouter());
    }

    @Override
    public void inject(CallCarChoseFragment fragment) {
      injectCallCarChoseFragment(fragment);
    }

    private CallCarChoseFragment injectCallCarChoseFragment(CallCarChoseFragment instance) {
      // The base class field is set first, then the subclass fields. getCommonBean() is called
      // once here and again below for the fragment's own field, and each result must be non-null.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      CallCarChoseFragment_MembersInjector.injectPresenter(instance, callCarChosePresenter());
      CallCarChoseFragment_MembersInjector.injectListBehaviorController(instance, CallCarChoseModule_ListV9BehaviorControllerFactory.listV9BehaviorController(callCarChoseModule));
      CallCarChoseFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }
  }

  /**
   * Both setters reject null immediately via checkNotNull; build() then throws
   * IllegalStateException if either setter was never called.
   */
  private static final class Builder implements CallCarChoseComponent.Builder {
    private Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public CallCarChoseComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Modules are created anew for each build, so separate components share no module state;
      // only the passed-in MainComponent is shared.
      return new CallCarChoseComponentImpl(new CallCarChoseModule(), new HttpModule(), new LandmarksApiModule(), new AddressEditorModule(), mainComponent, fragment);
    }
  }
}
