/*
 * The builder takes the fragment and the MainComponent, and build() adds new RegisterModule,
 * HttpModule and MemberApiModule instances. On inject(), a Retrofit from HttpModule gives the
 * MemberApi, and the API plus the app context and common bean give the member helper.
 * RegisterModule wraps that helper in the interactor and wraps the builder's fragment in the
 * router. Both then go with the app context into the presenter. The presenter is assigned before
 * the common-bean fields.
 */
package dbx.weltavan.v9.login.register.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.login.register.RegisterFragment;
import dbx.weltavan.v9.login.register.RegisterInteractor;
import dbx.weltavan.v9.login.register.RegisterPresenter;
import dbx.weltavan.v9.login.register.RegisterRouter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

/**
 * The component for RegisterFragment, in the form Dagger writes it: nothing is cached, so each
 * inject() builds a new presenter graph around the fragment given to the builder.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  private final MainComponent mainComponent;

  private final RegisterModule registerModule;

  private final MemberApiModule memberApiModule;

  private final HttpModule httpModule;

  private final RegisterFragment fragment;

  private DaggerRegisterComponent(RegisterModule registerModuleParam, HttpModule httpModuleParam,
      MemberApiModule memberApiModuleParam, MainComponent mainComponentParam,
      RegisterFragment fragmentParam) {
    this.mainComponent = mainComponentParam;
    this.registerModule = registerModuleParam;
    this.memberApiModule = memberApiModuleParam;
    this.httpModule = httpModuleParam;
    this.fragment = fragmentParam;
  }

  public static RegisterComponent.Builder builder() {
    return new Builder();
  }

  private MemberApi memberApi() {
    // A new Retrofit and API object are built on every call.
    return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MemberApiContract.Helper helper() {
    // Throws if MainComponent returns null for the app context or the common bean.
    return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), memberApi());
  }

  private RegisterInteractor registerInteractor() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(registerModule.interactor(helper()));
  }

  private RegisterRouter registerRouter() {
    // The router wraps the fragment given to the builder, not the instance later passed to
    // inject().
    return Preconditions.checkNotNullFromProvides(registerModule.router(fragment));
  }

  private RegisterPresenter registerPresenter() {
    // Each call builds a fresh interactor, helper and router beneath the presenter.
    return Preconditions.checkNotNullFromProvides(registerModule.presenter(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), registerInteractor(), registerRouter()));
  }

  @Override
  public void inject(RegisterFragment target) {
    injectRegisterFragment(target);
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    // A new presenter is built on each inject(), so injecting twice replaces it with a separate
    // graph.
    instance.presenter = registerPresenter();
    instance.commonBean = Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
    return instance;
  }

  private static final class Builder implements RegisterComponent.Builder {
    private RegisterFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder fragment(RegisterFragment fragment) {
      // A null fragment fails here, at the call.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RegisterComponent build() {
      // build() throws IllegalStateException if either builder method was never called.
      Preconditions.checkBuilderRequirement(fragment, RegisterFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The three modules are created here, so callers cannot supply their own.
      return new DaggerRegisterComponent(new RegisterModule(), new HttpModule(), new MemberApiModule(), mainComponent, fragment);
    }
  }
}
