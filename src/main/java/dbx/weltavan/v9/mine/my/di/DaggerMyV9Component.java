/*
 * Wires one MyV9Fragment to its presenter and to every object beneath it. A caller sets the
 * fragment and a MainComponent on the builder, then build() creates new modules, and inject()
 * fills the fragment's fields. Objects are resolved bottom-up on each inject. A Retrofit from
 * HttpModule feeds the share-route, member and super-app APIs, and each API is wrapped in a
 * helper. The three helpers, the app context and the common bean make the interactor, and the
 * router and interactor make the presenter. Nothing is cached between calls, so every inject asks
 * the modules and MainComponent again.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.api.ShareRouteApi;
import dbx.weltavan.v9.base.network.api.SuperAppApi;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_RepositoryFactory;
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule_ShareRouteApiHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningAccountPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SigningApiModule_SigningCompanyPrefsHelperFactory;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.SuperAppApiModule_SuperAppApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract;
import dbx.weltavan.v9.mine.my.MyV9Contract;
import dbx.weltavan.v9.mine.my.MyV9Fragment;
import dbx.weltavan.v9.mine.my.MyV9Fragment_MembersInjector;
import dbx.weltavan.v9.mine.my.MyV9Interactor;
import dbx.weltavan.v9.mine.my.MyV9Presenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class DaggerMyV9Component implements MyV9Component {
  private final ShareRouteApiModule shareRouteApiModule;

  private final SuperAppApiModule superAppApiModule;

  private final MyV9Module myV9Module;

  /**
   * Source of the app context and the common bean. Each lookup is wrapped in
   * checkNotNullFromComponent, so a null from it throws NullPointerException during inject instead
   * of reaching the fragment.
   */
  private final MainComponent mainComponent;

  private final SigningApiModule signingApiModule;

  private final HttpModule httpModule;

  private final MemberApiModule memberApiModule;

  /**
   * The fragment given to the builder, which is passed to the router. It is not necessarily the
   * same instance that is later handed to inject().
   */
  private final MyV9Fragment fragment;

  private final DaggerMyV9Component myV9Component = this;

  /**
   * Only stores what build() supplies and does no other work; every dependency is resolved later,
   * inside inject.
   */
  private DaggerMyV9Component(MyV9Module myV9ModuleParam, HttpModule httpModuleParam,
      SigningApiModule signingApiModuleParam, MemberApiModule memberApiModuleParam,
      SuperAppApiModule superAppApiModuleParam, ShareRouteApiModule shareRouteApiModuleParam,
      MainComponent mainComponentParam, MyV9Fragment fragmentParam) {

    this.mainComponent = mainComponentParam;
    this.myV9Module = myV9ModuleParam;
    this.fragment = fragmentParam;
    this.signingApiModule = signingApiModuleParam;
    this.shareRouteApiModule = shareRouteApiModuleParam;
    this.httpModule = httpModuleParam;
    this.memberApiModule = memberApiModuleParam;
    this.superAppApiModule = superAppApiModuleParam;
  }

  /**
   * Both fragment(...) and appComponent(...) must be set before build(), or build() throws.
   */
  public static MyV9Component.Builder builder() {
    return new Builder();
  }

  private SigningCompanyPrefsHelper signingCompanyPrefsHelper() {
    return SigningApiModule_SigningCompanyPrefsHelperFactory.signingCompanyPrefsHelper(signingApiModule);
  }

  private MyV9Contract.Router router() {
    // The alert dialog builder and the signing-account helper are fetched inline here, while the
    // company helper comes from its own method. All three, plus the stored fragment, go to the
    // module's router method.
    return MyV9Module_RouterFactory.router(myV9Module, fragment, MyV9Module_AlertDialogBuilderFactory.alertDialogBuilder(myV9Module), SigningApiModule_SigningAccountPrefsHelperFactory.signingAccountPrefsHelper(signingApiModule), signingCompanyPrefsHelper());
  }

  private ShareRouteApi shareRouteApi() {
    // Each API method gets its Retrofit from HttpModule again, so one inject makes three Retrofit
    // lookups: one each for the share-route, member and super-app APIs.
    return ShareRouteApiModule_ApiFactory.api(shareRouteApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private ShareRouteContractor.ShareRouteApiHelperRepo shareRouteApiHelperRepo() {
    return ShareRouteApiModule_RepositoryFactory.repository(shareRouteApiModule, shareRouteApi());
  }

  private ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper() {
    // Needs the app context and the common bean from mainComponent, plus a repository built over
    // the share-route API.
    return ShareRouteApiModule_ShareRouteApiHelperFactory.shareRouteApiHelper(shareRouteApiModule, Preconditions.checkNotNullFromComponent(
            mainComponent.appContext()), Preconditions.checkNotNullFromComponent(
            mainComponent.getCommonBean()), shareRouteApiHelperRepo());
  }

  private MemberApi memberApi() {
    return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MemberApiContract.Helper helper() {
    return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(
            mainComponent.appContext()), Preconditions.checkNotNullFromComponent(
            mainComponent.getCommonBean()), memberApi());
  }

  private SuperAppApi superAppApi() {
    return SuperAppApiModule_ApiFactory.api(superAppApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private SuperAppApiContract superAppApiContract() {
    // Unlike the other two helpers, this one takes no common bean, only the API and then the app
    // context.
    return SuperAppApiModule_SuperAppApiHelperFactory.superAppApiHelper(superAppApiModule, superAppApi(), Preconditions.checkNotNullFromComponent(
            mainComponent.appContext()));
  }

  private MyV9Interactor myV9Interactor() {
    // Each helper call here rebuilds its whole chain, down to its Retrofit lookup.
    return MyV9Module_InteractorFactory.interactor(myV9Module, Preconditions.checkNotNullFromComponent(
            mainComponent.appContext()), Preconditions.checkNotNullFromComponent(
            mainComponent.getCommonBean()), shareRouteApiHelper(), helper(), superAppApiContract());
  }

  private MyV9Presenter myV9Presenter() {
    // The router is passed before the interactor, matching the order of the module's presenter
    // parameters.
    return MyV9Module_PresenterFactory.presenter(myV9Module, Preconditions.checkNotNullFromComponent(
            mainComponent.appContext()), router(), myV9Interactor());
  }

  @Override
  public void inject(MyV9Fragment fragment) {
    injectMyV9Fragment(fragment);
  }

  /**
   * The base-class field and this fragment's own field each get the common bean from a separate
   * getCommonBean() call. The presenter is injected last, only after the whole graph beneath it
   * has been built.
   */
  private MyV9Fragment injectMyV9Fragment(MyV9Fragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(
            mainComponent.getCommonBean()));
    MyV9Fragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(
            mainComponent.getCommonBean()));
    MyV9Fragment_MembersInjector.injectPresenter(instance, myV9Presenter());
    return instance;
  }

  private static final class Builder implements MyV9Component.Builder {
    private MyV9Fragment fragment;

    private MainComponent mainComponent;

    @Override
    public DaggerMyV9Component.Builder fragment(MyV9Fragment fragmentParam) {
      // A null argument fails here at once with NullPointerException, so the check in build() only
      // fires when this setter was never called.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public DaggerMyV9Component.Builder appComponent(MainComponent mainComponentParam) {
      this.mainComponent = Preconditions.checkNotNull(mainComponentParam);
      return this;
    }

    @Override
    public MyV9Component build() {
      // Throws IllegalStateException naming the missing type if fragment or appComponent was never
      // set.
      Preconditions.checkBuilderRequirement(fragment, MyV9Fragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // All six modules are created here with no-argument constructors, so callers cannot supply
      // their own, and each build gets new module instances.
      return new DaggerMyV9Component(new MyV9Module(), new HttpModule(), new SigningApiModule(), new MemberApiModule(), new SuperAppApiModule(), new ShareRouteApiModule(), mainComponent, fragment);
    }
  }
}
