/*
 * The builder collects the fragment and the MainComponent, and build() pairs the MainComponent
 * with new HttpModule and MemberApiModule instances. inject() chains them. A Retrofit from
 * HttpModule yields the MemberApi, and that API, together with the app context and common bean
 * from MainComponent, yields the member API helper stored in the fragment. The common bean is also
 * written to both the base-class field and the fragment's own field.
 */
package dbx.weltavan.v9.login.forgot.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.login.forgot.ForgotPasswordFragment;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

/**
 * The component for ForgotPasswordFragment, in the form Dagger writes it: ForgotPasswordModule
 * only includes the HTTP and member API modules, whose helper is built anew on each inject().
 */
public final class DaggerForgotPasswordComponent implements ForgotPasswordComponent {
  private final MainComponent mainComponent;

  private final MemberApiModule memberApiModule;

  private final HttpModule httpModule;

  private DaggerForgotPasswordComponent(HttpModule httpModuleParam,
      MemberApiModule memberApiModuleParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.memberApiModule = memberApiModuleParam;
    this.httpModule = httpModuleParam;
  }

  public static ForgotPasswordComponent.Builder builder() {
    return new Builder();
  }

  private MemberApi memberApi() {
    // Each call builds a new Retrofit and a new API object; nothing is kept between calls.
    return MemberApiModule_ApiFactory.api(memberApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
  }

  private MemberApiContract.Helper helper() {
    // checkNotNullFromComponent throws if MainComponent returns null for the app context or the
    // common bean.
    return MemberApiModule_ApiHelperFactory.apiHelper(memberApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), memberApi());
  }

  @Override
  public void inject(ForgotPasswordFragment target) {
    injectForgotPasswordFragment(target);
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    // getCommonBean is asked twice, once for the base class and once for the fragment's field.
    // Whether both get the same object depends on MainComponent.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    instance.commonBean = Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean());
    // Each injection gives the fragment its own new helper.
    instance.memberApiHelper = helper();
    return instance;
  }

  private static final class Builder implements ForgotPasswordComponent.Builder {
    private MainComponent mainComponent;

    private ForgotPasswordFragment fragment;

    @Override
    public Builder fragment(ForgotPasswordFragment fragment) {
      // A null fragment is rejected here, at the call, rather than later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The module holds no state, so the one given here adds nothing to the graph.
     */
    @Override
    public Builder plus(ForgotPasswordModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ForgotPasswordComponent build() {
      // build() throws IllegalStateException if fragment() or appComponent() was never called.
      Preconditions.checkBuilderRequirement(fragment, ForgotPasswordFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The fragment is checked but not passed on, since nothing in this graph needs it.
      return new DaggerForgotPasswordComponent(new HttpModule(), new MemberApiModule(), mainComponent);
    }
  }
}
