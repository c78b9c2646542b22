/*
 * Builds the Dagger object graph for the notice settings screen and fills in a
 * NoticeSettingFragment's injected fields. Callers get a Builder from builder(), supply the
 * fragment and the app-wide MainComponent (and optionally a NoticeSettingModule), then call
 * build() and inject(fragment). The presenter depends on the app context, a router built from the
 * fragment, and an interactor. The interactor is built from a DataKeeperApiContract helper that
 * needs the shared CommonBean and an AutoLoginAPI made from Retrofit. Router, interactor,
 * presenter and permission dialog are cached per component, so every inject on one component
 * receives the same instances.
 */
package dbx.weltavan.v9.notification.setting.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule;
import dbx.weltavan.v9.base.network.di.DataKeeperApiModule_DataKeeperApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;
import dbx.weltavan.v9.notification.setting.NoticeSettingContract;
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment;
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment_MembersInjector;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNoticeSettingComponent {
  // Private, so instances are only obtained through builder().
  private DaggerNoticeSettingComponent() {
  }

  public static NoticeSettingComponent.Builder builder() {
    return new Builder();
  }

  // Collects the inputs for one component; each setter overwrites any earlier value and returns
  // the builder for chaining.
  private static final class Builder implements NoticeSettingComponent.Builder {
    private NoticeSettingModule noticeSettingModule;

    private NoticeSettingFragment fragment;

    private MainComponent appComponent;

    @Override
    public Builder fragment(NoticeSettingFragment fragment) {
      // A null argument is rejected here with a NullPointerException instead of failing later in
      // build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(NoticeSettingModule module) {
      this.noticeSettingModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NoticeSettingComponent build() {
      // The fragment and appComponent are required: build() throws IllegalStateException if either
      // setter was never called.
      Preconditions.checkBuilderRequirement(fragment, NoticeSettingFragment.class);
      Preconditions.checkBuilderRequirement(appComponent, MainComponent.class);
      // The module is optional; without plus(...) a default NoticeSettingModule is used.
      if (noticeSettingModule == null) {
        this.noticeSettingModule = new NoticeSettingModule();
      }
      // HttpModule and DataKeeperApiModule cannot be supplied through the builder, so each
      // component gets fresh default instances.
      return new NoticeSettingComponentImpl(noticeSettingModule, new HttpModule(), new DataKeeperApiModule(), appComponent, fragment);
    }
  }

  // Holds the wired providers for one fragment; the provider fields are assigned once in
  // initialize and then read by inject.
  private static final class NoticeSettingComponentImpl implements NoticeSettingComponent {
    /**
     * Kept so inject can read the CommonBean directly from the app component.
     */
    private final MainComponent mainComponent;

    private final NoticeSettingComponentImpl noticeSettingComponentImpl = this;

    private Provider<NoticeSettingFragment> fragmentProvider;

    private Provider<Context> appContextProvider;

    private Provider<NoticeSettingContract.Router> routerProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AutoLoginAPI> apiProvider;

    private Provider<DataKeeperApiContract> dataKeeperApiHelperProvider;

    private Provider<NoticeSettingContract.Interactor> interactorProvider;

    private Provider<NoticeSettingContract.Presenter> presenterProvider;

    private Provider<PermissionDialog> permissionDialogProvider;

    private NoticeSettingComponentImpl(NoticeSettingModule noticeSettingModuleParam,
        HttpModule httpModuleParam, DataKeeperApiModule dataKeeperApiModuleParam,
        MainComponent appComponentParam, NoticeSettingFragment fragmentParam) {
      this.mainComponent = appComponentParam;
      initialize(noticeSettingModuleParam, httpModuleParam, dataKeeperApiModuleParam, appComponentParam, fragmentParam);
    }

    private void initialize(final NoticeSettingModule noticeSettingModuleParam,
        final HttpModule httpModuleParam, final DataKeeperApiModule dataKeeperApiModuleParam,
        final MainComponent appComponentParam, final NoticeSettingFragment fragmentParam) {
      // Providers are assigned in dependency order because each factory captures the provider
      // objects passed to create. A field that is still null at that point would be captured as
      // null and fail on the first get().
      this.appContextProvider = new AppContextProvider(appComponentParam);
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck memoizes: the first get() builds the router from the fragment, and later calls
      // return that same instance.
      this.routerProvider = DoubleCheck.provider(NoticeSettingModule_RouterFactory.create(noticeSettingModuleParam, fragmentProvider));
      this.getCommonBeanProvider = new GetCommonBeanProvider(appComponentParam);
      // The Retrofit, API and helper providers are not memoized here; they are only pulled when
      // the cached interactor is first built.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.apiProvider = NoticeSettingModule_ApiFactory.create(noticeSettingModuleParam, retrofitProvider);
      this.dataKeeperApiHelperProvider = DataKeeperApiModule_DataKeeperApiHelperFactory.create(dataKeeperApiModuleParam, getCommonBeanProvider, apiProvider);
      this.interactorProvider = DoubleCheck.provider(NoticeSettingModule_InteractorFactory.create(noticeSettingModuleParam, dataKeeperApiHelperProvider));
      // Requesting the presenter for the first time triggers construction of the router and the
      // whole interactor chain.
      this.presenterProvider = DoubleCheck.provider(NoticeSettingModule_PresenterFactory.create(noticeSettingModuleParam, appContextProvider, routerProvider, interactorProvider));
      this.permissionDialogProvider = DoubleCheck.provider(NoticeSettingModule_PermissionDialogFactory.create(noticeSettingModuleParam));
    }

    @Override
    public void inject(NoticeSettingFragment fragment) {
      injectNoticeSettingFragment(fragment);
    }

    /**
     * The base-class CommonBean is set first, then the presenter and the dialog. The CommonBean is
     * read from mainComponent on every call, while the presenter and dialog come from cached
     * providers.
     */
    private NoticeSettingFragment injectNoticeSettingFragment(NoticeSettingFragment instance) {
      // checkNotNullFromComponent throws NullPointerException if the app component returns null.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NoticeSettingFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      NoticeSettingFragment_MembersInjector.injectPermissionDialog(instance, permissionDialogProvider.get());
      return instance;
    }

    /**
     * Defers the appContext() call until the presenter is first built; a null context fails with
     * NullPointerException.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent appComponent;

      AppContextProvider(MainComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appContext());
      }
    }

    /**
     * Uses the same lazy pattern for the CommonBean that feeds the DataKeeperApiContract helper.
     */
    private static final class GetCommonBeanProvider implements Provider<CommonBean> {
      private final MainComponent appComponent;

      GetCommonBeanProvider(MainComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CommonBean get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonBean());
      }
    }
  }
}
