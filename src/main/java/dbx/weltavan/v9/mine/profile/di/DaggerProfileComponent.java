/*
 * Wires the profile screen's object graph. A Builder gathers the fragment, the MainComponent and
 * an optional ProfileModule, and build() hands them, with fresh network modules, to the component.
 * initialize() links the providers so that Retrofit feeds four API services, each wrapped by a
 * helper that also takes the app context and CommonBean from MainComponent; those helpers feed the
 * interactor, which together with the router feeds the presenter. The router, interactor,
 * presenter, permission dialog, intent utility and dialog builder are cached once per component,
 * while the Retrofit, API and helper providers build anew on each request.
 */
package dbx.weltavan.v9.mine.profile.di;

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
import dbx.weltavan.v9.base.network.api.CustPortraitApi;
import dbx.weltavan.v9.base.network.api.LoginApi;
import dbx.weltavan.v9.base.network.api.MemberApi;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule_CustPortraitApiHelperFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiFactory;
import dbx.weltavan.v9.base.network.di.LoginApiModule_LoginApiHelperFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.MemberApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;
import dbx.weltavan.v9.mine.profile.ProfileContract;
import dbx.weltavan.v9.mine.profile.ProfileFragment;
import dbx.weltavan.v9.mine.profile.ProfileFragment_MembersInjector;
import dbx.weltavan.v9.mine.profile.ProfileInteractor;
import dbx.weltavan.v9.mine.profile.ProfilePresenter;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract;
import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule_UpdateUserApiFactory;
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule_UpdateUserApiHelperFactory;
import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  public static ProfileComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ProfileComponent.Builder {
    private ProfileFragment fragment;

    private MainComponent mainComponent;

    private ProfileModule profileModule;

    @Override
    public ProfileComponent.Builder fragment(ProfileFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ProfileComponent.Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ProfileComponent.Builder plus(ProfileModule module) {
      // Optional: if it is never called, build() falls back to a default ProfileModule. A null
      // argument throws NullPointerException immediately.
      this.profileModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // The fragment and MainComponent are required, and a missing one throws
      // IllegalStateException. Only ProfileModule can be supplied; HttpModule and the four API
      // modules are always newly constructed here, so they cannot be replaced through the builder.
      Preconditions.checkBuilderRequirement(fragment, ProfileFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      return new ProfileComponentImpl(profileModule, new HttpModule(), new UpdateUserApiModule(), new CustPortraitApiModule(), new LoginApiModule(), new MemberApiModule(), mainComponent, fragment);
    }
  }

  private static final class ProfileComponentImpl implements ProfileComponent {
    private final ProfileComponentImpl profileComponentImpl = this;

    /**
     * Provider fields are assigned once in initialize() and then only read. The DoubleCheck
     * wrappers create their value on the first get() and return that same object afterwards.
     */
    Provider<MainPageIntent> intentUtilsProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    Provider<ProfileContract.Router> routerProvider;

    Provider<Context> appContextProvider;

    Provider<UpdateUserApiContract> updateUserApiHelperProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<UpdateUserApi> updateUserApiProvider;

    Provider<CommonBean> getCommonBeanProvider;

    Provider<CustPortraitApiContract> custPortraitApiHelperProvider;

    Provider<CustPortraitApi> custPortraitApiProvider;

    Provider<LoginApiContract> loginApiHelperProvider;

    Provider<LoginApi> loginApiProvider;

    Provider<MemberApiContract.Helper> memberApiHelperProvider;

    Provider<MemberApi> memberApiProvider;

    Provider<ProfileInteractor> interactorProvider;

    Provider<ProfileFragment> fragmentProvider;

    Provider<ProfilePresenter> presenterProvider;

    Provider<PermissionDialog> permissionDialogProvider;

    /**
     * Kept for injectProfileFragment, which reads the CommonBean straight from MainComponent
     * instead of through getCommonBeanProvider.
     */
    private final MainComponent mainComponent;

    ProfileComponentImpl(ProfileModule profileModuleParam, HttpModule httpModuleParam,
        UpdateUserApiModule updateUserApiModuleParam,
        CustPortraitApiModule custPortraitApiModuleParam, LoginApiModule loginApiModuleParam,
        MemberApiModule memberApiModuleParam, MainComponent mainComponentParam,
        ProfileFragment fragmentParam) {
      this.mainComponent = mainComponentParam;

      // All provider wiring happens in the constructor, so the graph is complete before inject can
      // be called.
      initialize(profileModuleParam, httpModuleParam, updateUserApiModuleParam, custPortraitApiModuleParam, loginApiModuleParam, memberApiModuleParam, mainComponentParam, fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(ProfileModule profileModuleParam, HttpModule httpModuleParam,
        UpdateUserApiModule updateUserApiModuleParam,
        CustPortraitApiModule custPortraitApiModuleParam, LoginApiModule loginApiModuleParam,
        MemberApiModule memberApiModuleParam, MainComponent mainComponentParam,
        ProfileFragment fragmentParam) {
      // Order matters here. Each factory stores the provider references it receives at creation,
      // so every provider must be assigned before a later line passes it on; moving a line below
      // its first use would hand a null provider to that factory and fail on the first get().
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // InstanceFactory returns the fragment given to the builder on every get(), so the router is
      // tied to that one fragment.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.intentUtilsProvider = DoubleCheck.provider(ProfileModule_IntentUtilsFactory.create(profileModuleParam));
      this.alertDialogBuilderProvider = DoubleCheck.provider(ProfileModule_AlertDialogBuilderFactory.create(profileModuleParam));
      // Wrapped in DoubleCheck, so the fragment, intent utility and dialog builder are resolved
      // when the router is first requested, and that router is reused afterwards.
      this.routerProvider = DoubleCheck.provider(ProfileModule_RouterFactory.create(profileModuleParam, fragmentProvider, intentUtilsProvider, alertDialogBuilderProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      // Not cached: each get() asks HttpModule for a Retrofit again, and the same holds for the
      // API and helper providers below. Only the DoubleCheck-wrapped providers keep a single
      // instance.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.updateUserApiProvider = UpdateUserApiModule_UpdateUserApiFactory.create(updateUserApiModuleParam, retrofitProvider);
      this.updateUserApiHelperProvider = UpdateUserApiModule_UpdateUserApiHelperFactory.create(updateUserApiModuleParam, updateUserApiProvider, getCommonBeanProvider, appContextProvider);
      this.custPortraitApiProvider = CustPortraitApiModule_ApiFactory.create(custPortraitApiModuleParam, retrofitProvider);
      this.custPortraitApiHelperProvider = CustPortraitApiModule_CustPortraitApiHelperFactory.create(custPortraitApiModuleParam, custPortraitApiProvider, appContextProvider, getCommonBeanProvider);
      this.loginApiProvider = LoginApiModule_LoginApiFactory.create(loginApiModuleParam, retrofitProvider);
      this.loginApiHelperProvider = LoginApiModule_LoginApiHelperFactory.create(loginApiModuleParam, appContextProvider, getCommonBeanProvider, loginApiProvider);
      this.memberApiProvider = MemberApiModule_ApiFactory.create(memberApiModuleParam, retrofitProvider);
      this.memberApiHelperProvider = MemberApiModule_ApiHelperFactory.create(memberApiModuleParam, appContextProvider, getCommonBeanProvider, memberApiProvider);
      // Caching the interactor means its factory runs once per component, so the uncached helper,
      // API and Retrofit providers behind it are used only when the interactor is first built.
      this.interactorProvider = DoubleCheck.provider(ProfileModule_InteractorFactory.create(profileModuleParam, appContextProvider, getCommonBeanProvider, updateUserApiHelperProvider, custPortraitApiHelperProvider, loginApiHelperProvider, memberApiHelperProvider));
      // The presenter receives the same cached router and interactor. A second inject into another
      // fragment through this component would receive this same presenter, whose router still
      // holds the original fragment.
      this.presenterProvider = DoubleCheck.provider(ProfileModule_PresenterFactory.create(profileModuleParam, appContextProvider, routerProvider, interactorProvider));
      this.permissionDialogProvider = DoubleCheck.provider(ProfileModule_PermissionDialogFactory.create(profileModuleParam));
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    /**
     * Sets the base-class CommonBean first, then the cached presenter and permission dialog, and
     * returns the instance it was given.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      ProfileFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      ProfileFragment_MembersInjector.injectPermissionDialog(instance, permissionDialogProvider.get());
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to a Provider. It reads the context on every get() and
     * throws NullPointerException if MainComponent returns null.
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
     * Same adapter for the CommonBean. Because it reads MainComponent each time, uncached
     * consumers see whatever MainComponent returns at that moment.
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
