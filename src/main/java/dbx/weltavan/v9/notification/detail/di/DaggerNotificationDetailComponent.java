/*
 * Builds the object graph for the notification detail screen and injects a
 * NotificationDetailFragment from it. Builder collects the fragment, a MainComponent and an
 * optional NotificationDetailModule. build() then creates NotificationDetailComponentImpl, whose
 * initialize wires providers from the app context and the module up through the router, prefs
 * helper, API helper, interactor and presenter. inject writes the results into the fragment
 * through the members injectors' static setters. The router, prefs helper, interactor and
 * presenter are wrapped in DoubleCheck, so each is created once per component; the other providers
 * build again on every request.
 */
package dbx.weltavan.v9.notification.detail.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.AnnouncementApi;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_AnnouncementApiFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_AnnouncementRetrofitFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule_NotificationApiFactory;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.notification.detail.NotificationDetailContract;
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment;
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment_MembersInjector;
import dbx.weltavan.v9.notification.detail.NotificationDetailInteractor;
import dbx.weltavan.v9.notification.detail.NotificationDetailPresenter;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerNotificationDetailComponent {
  private DaggerNotificationDetailComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so state set for one fragment never leaks into another
   * component.
   */
  public static NotificationDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NotificationDetailComponent.Builder {
    private NotificationDetailFragment fragment;

    private MainComponent mainComponent;

    private NotificationDetailModule notificationDetailModule;

    @Override
    public Builder fragment(NotificationDetailFragment fragment) {
      // Passing null throws here. Never calling this method at all fails later, in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(NotificationDetailModule notificationDetailModule) {
      this.notificationDetailModule = Preconditions.checkNotNull(notificationDetailModule);
      return this;
    }

    @Override
    public NotificationDetailComponent build() {
      // The fragment and the MainComponent are mandatory: checkBuilderRequirement throws
      // IllegalStateException when either setter was skipped.
      Preconditions.checkBuilderRequirement(fragment, NotificationDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional. If plus was not called, a default NotificationDetailModule is
      // created with its no-argument constructor.
      if (notificationDetailModule == null) {
        this.notificationDetailModule = new NotificationDetailModule();
      }
      // Callers cannot supply HttpModule or AnnouncementApiModule; build() creates new ones, so
      // every component gets its own pair.
      return new NotificationDetailComponentImpl(notificationDetailModule, new HttpModule(), new AnnouncementApiModule(), mainComponent, fragment);
    }
  }

  private static final class NotificationDetailComponentImpl implements NotificationDetailComponent {
    private final NotificationDetailModule notificationDetailModule;

    private final MainComponent mainComponent;

    private final NotificationDetailComponentImpl notificationDetailComponentImpl = this;

    /**
     * These provider fields are assigned once in initialize and only read afterwards, by inject
     * and by the providers that depend on them.
     */
    Provider<Context> appContextProvider;

    Provider<NotificationDetailFragment> fragmentProvider;

    Provider<AppActionIntent> appIntentProvider;

    Provider<WeltaVanV9Toast> offlineToastProvider;

    Provider<NotificationCTAIntent> notificationCTAIntentProvider;

    Provider<NotificationDetailContract.Router> routerProvider;

    Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

    Provider<Retrofit> announcementRetrofitProvider;

    Provider<AnnouncementApi> announcementApiProvider;

    Provider<Retrofit> retrofitProvider;

    Provider<AnnouncementApi> notificationApiProvider;

    Provider<AnnouncementApiContract> apiHelperProvider;

    Provider<NotificationDetailInteractor> interactorProvider;

    Provider<NotificationDetailPresenter> presenterProvider;

    NotificationDetailComponentImpl(NotificationDetailModule notificationDetailModuleParam,
        HttpModule httpModuleParam, AnnouncementApiModule announcementApiModuleParam,
        MainComponent mainComponentParam, NotificationDetailFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.notificationDetailModule = notificationDetailModuleParam;
      initialize(notificationDetailModuleParam, httpModuleParam, announcementApiModuleParam, mainComponentParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationDetailModule notificationDetailModuleParam,
        final HttpModule httpModuleParam, final AnnouncementApiModule announcementApiModuleParam,
        final MainComponent mainComponentParam, final NotificationDetailFragment fragmentParam) {
      // The app context is read from MainComponent on each get(), not captured once.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // Wraps the fragment this component was built for as a constant provider, so the router
      // factory can receive it.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.appIntentProvider = NotificationDetailModule_AppIntentFactory.create(notificationDetailModuleParam);
      this.offlineToastProvider = NotificationDetailModule_OfflineToastFactory.create(notificationDetailModuleParam);
      // Providers are created after the providers they are given, because each factory keeps the
      // references passed to create. The CTA intent takes the unscoped app-intent and toast
      // providers, so each new CTA intent gets its own of both.
      this.notificationCTAIntentProvider = NotificationDetailModule_NotificationCTAIntentFactory.create(notificationDetailModuleParam, appIntentProvider, offlineToastProvider);
      // DoubleCheck caches the first router it builds. That router, together with the fragment and
      // CTA intent it was built with, is then shared by every later get() on this component.
      this.routerProvider = DoubleCheck.provider(NotificationDetailModule_RouterFactory.create(notificationDetailModuleParam, fragmentProvider, notificationCTAIntentProvider));
      this.pushListPrefsHelperProvider = DoubleCheck.provider(NotificationDetailModule_PushListPrefsHelperFactory.create(notificationDetailModuleParam));
      // Two Retrofit sources feed the API helper: AnnouncementApiModule's own for
      // announcementApiProvider, and HttpModule's for notificationApiProvider. Neither is cached,
      // so a Retrofit is requested every time either API is built.
      this.announcementRetrofitProvider = AnnouncementApiModule_AnnouncementRetrofitFactory.create(announcementApiModuleParam);
      this.announcementApiProvider = AnnouncementApiModule_AnnouncementApiFactory.create(announcementApiModuleParam, announcementRetrofitProvider);
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.notificationApiProvider = AnnouncementApiModule_NotificationApiFactory.create(announcementApiModuleParam, retrofitProvider);
      // The API helper is unscoped, but the interactor that consumes it is cached, so here it is
      // built when the interactor is first requested.
      this.apiHelperProvider = AnnouncementApiModule_ApiHelperFactory.create(announcementApiModuleParam, appContextProvider, announcementApiProvider, notificationApiProvider);
      this.interactorProvider = DoubleCheck.provider(NotificationDetailModule_InteractorFactory.create(notificationDetailModuleParam, appContextProvider, pushListPrefsHelperProvider, apiHelperProvider));
      // The presenter is cached. Its first get() pulls the context, the cached router and the
      // cached interactor, so the whole chain is built lazily at that moment.
      this.presenterProvider = DoubleCheck.provider(NotificationDetailModule_PresenterFactory.create(notificationDetailModuleParam, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(NotificationDetailFragment fragment) {
      injectNotificationDetailFragment(fragment);
    }

    private NotificationDetailFragment injectNotificationDetailFragment(
        NotificationDetailFragment instance) {
      // Mirrors NotificationDetailFragment_MembersInjector.injectMembers but uses its static
      // setters. CommonBean is fetched from MainComponent twice, once for the base-class field and
      // once for the fragment's own field, and each result must be non-null.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NotificationDetailFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The toast and dialog builder come straight from the module on every inject call, bypassing
      // offlineToastProvider. The fragment's toast therefore comes from a different module call
      // than the one handed to the CTA intent.
      NotificationDetailFragment_MembersInjector.injectOfflineToast(instance, NotificationDetailModule_OfflineToastFactory.offlineToast(notificationDetailModule));
      NotificationDetailFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NotificationDetailFragment_MembersInjector.injectAlertPopupBuilder(instance, NotificationDetailModule_AlertDialogBuilderFactory.alertDialogBuilder(notificationDetailModule));
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to a Provider.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException if the parent component returns a
        // null context.
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
