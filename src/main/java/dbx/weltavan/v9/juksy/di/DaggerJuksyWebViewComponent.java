/*
 * Builds the object graph for the Juksy web view screen and injects it into a fragment. The
 * Builder collects a fragment and a MainComponent, both required, plus an optional
 * JuksyWebViewModule, then creates the component with new HttpModule and JuksyWebViewApiModule
 * instances. At injection time the presenter is assembled from the bottom up: Retrofit from
 * HttpModule, then the API, the API helper, the interactor, the router with an AlertDialogBuilder,
 * and finally the presenter with the application context from MainComponent. None of these objects
 * is cached, so each inject call builds a complete new chain.
 */
package dbx.weltavan.v9.juksy.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.JuksyWebViewApi;
import dbx.weltavan.v9.base.network.di.JuksyWebViewApiModule;
import dbx.weltavan.v9.base.network.di.JuksyWebViewApiModule_JuksyWebViewApiFactory;
import dbx.weltavan.v9.base.network.di.JuksyWebViewApiModule_JuksyWebViewApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract;
import dbx.weltavan.v9.juksy.JuksyWebViewContract;
import dbx.weltavan.v9.juksy.JuksyWebViewFragment;
import dbx.weltavan.v9.juksy.JuksyWebViewFragment_MembersInjector;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerJuksyWebViewComponent {
  private DaggerJuksyWebViewComponent() {
  }

  public static JuksyWebViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The setters may be called in any order and overwrite earlier values. Each one rejects null at
   * once with a NullPointerException.
   */
  private static final class Builder implements JuksyWebViewComponent.Builder {
    private JuksyWebViewModule juksyWebViewModule;

    private JuksyWebViewFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder plus(JuksyWebViewModule module) {
      this.juksyWebViewModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder fragment(JuksyWebViewFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public JuksyWebViewComponent build() {
      // The module is optional: if plus was never called, a default JuksyWebViewModule is created
      // here.
      if (juksyWebViewModule == null) {
        this.juksyWebViewModule = new JuksyWebViewModule();
      }
      // A missing fragment or MainComponent fails here with an IllegalStateException naming the
      // class, before any object is built.
      Preconditions.checkBuilderRequirement(fragment, JuksyWebViewFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The builder cannot set HttpModule or JuksyWebViewApiModule, so every built component gets
      // its own new instances of both.
      return new JuksyWebViewComponentImpl(juksyWebViewModule, new HttpModule(), new JuksyWebViewApiModule(), mainComponent, fragment);
    }
  }

  private static final class JuksyWebViewComponentImpl implements JuksyWebViewComponent {
    private final JuksyWebViewApiModule juksyWebViewApiModule;

    private final JuksyWebViewComponentImpl juksyWebViewComponentImpl = this;

    private final JuksyWebViewModule juksyWebViewModule;

    private final MainComponent mainComponent;

    private final HttpModule httpModule;

    private final JuksyWebViewFragment fragment;

    private JuksyWebViewComponentImpl(JuksyWebViewModule juksyWebViewModuleParam,
        HttpModule httpModuleParam, JuksyWebViewApiModule juksyWebViewApiModuleParam,
        MainComponent mainComponentParam, JuksyWebViewFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.juksyWebViewModule = juksyWebViewModuleParam;
      this.juksyWebViewApiModule = juksyWebViewApiModuleParam;
      this.httpModule = httpModuleParam;
      this.fragment = fragmentParam;
    }

    private JuksyWebViewApi juksyWebViewApi() {
      // HttpModule_RetrofitFactory.retrofit is called each time, so each API instance is backed by
      // a newly provided Retrofit.
      return JuksyWebViewApiModule_JuksyWebViewApiFactory.juksyWebViewApi(juksyWebViewApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    private JuksyWebViewApiContract juksyWebViewApiContract() {
      return JuksyWebViewApiModule_JuksyWebViewApiHelperFactory.juksyWebViewApiHelper(juksyWebViewApiModule, juksyWebViewApi());
    }

    private JuksyWebViewContract.Interactor interactor() {
      return JuksyWebViewModule_InteractorFactory.interactor(juksyWebViewModule, juksyWebViewApiContract());
    }

    private JuksyWebViewContract.Router router() {
      // The router receives the fragment bound in the builder, not the argument passed to inject,
      // so the two should be the same instance.
      return JuksyWebViewModule_RouterFactory.router(juksyWebViewModule, fragment, JuksyWebViewModule_AlertDialogBuilderFactory.alertDialogBuilder(juksyWebViewModule));
    }

    private JuksyWebViewContract.Presenter presenter() {
      // checkNotNullFromComponent throws a NullPointerException if MainComponent returns a null
      // application context.
      return JuksyWebViewModule_PresenterFactory.presenter(juksyWebViewModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), interactor(), router());
    }

    @Override
    public void inject(JuksyWebViewFragment juksyWebViewFragment) {
      injectJuksyWebViewFragment(juksyWebViewFragment);
    }

    private JuksyWebViewFragment injectJuksyWebViewFragment(
        JuksyWebViewFragment instance) {
      // Follows the same order as JuksyWebViewFragment_MembersInjector: the CommonBean from
      // MainComponent is set first, then the presenter built just for this call.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      JuksyWebViewFragment_MembersInjector.injectPresenter(instance, presenter());
      return instance;
    }
  }
}
