/*
 * Builds the dependencies for a NotificationDetailWebFragment and injects them into it. A caller
 * gets a Builder from builder(), must set both the fragment and a MainComponent, and then calls
 * build(), which creates a new HttpModule and a new AnnouncementApiModule. The resulting component
 * caches nothing. Each inject call builds two AnnouncementApi objects from two different Retrofit
 * sources and combines them with the app context into a new AnnouncementApiContract. The common
 * bean is read from the MainComponent.
 */
package dbx.weltavan.v9.notification.detail.webview.di;

import dagger.internal.Preconditions;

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
import dbx.weltavan.v9.notification.detail.webview.NotificationDetailWebFragment;
import dbx.weltavan.v9.notification.detail.webview.NotificationDetailWebFragment_MembersInjector;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNotificationDetailWebComponent {
  private DaggerNotificationDetailWebComponent() {
  }

  // Each call returns a new, empty Builder, so components built from separate builders share no
  // state.
  public static NotificationDetailWebComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NotificationDetailWebComponent.Builder {
    private NotificationDetailWebFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(NotificationDetailWebFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public NotificationDetailWebComponent build() {
      // The setters throw right away when given null. A setter that was never called instead makes
      // build fail here, before any module is created.
      Preconditions.checkBuilderRequirement(fragment, NotificationDetailWebFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Both modules come from their no-argument constructors, so the builder offers no way to
      // pass configured modules. The fragment is handed on, but the constructor does not keep it;
      // injection acts on whatever fragment is later passed to inject.
      return new NotificationDetailWebComponentImpl(new HttpModule(), new AnnouncementApiModule(), mainComponent, fragment);
    }
  }

  private static final class NotificationDetailWebComponentImpl implements NotificationDetailWebComponent {
    private final HttpModule httpModule;

    private final AnnouncementApiModule announcementApiModule;

    private final NotificationDetailWebComponentImpl notificationDetailWebComponentImpl = this;

    private final MainComponent mainComponent;

    NotificationDetailWebComponentImpl(HttpModule httpModuleParam,
        AnnouncementApiModule announcementApiModuleParam, MainComponent mainComponentParam,
        NotificationDetailWebFragment fragment) {
      this.mainComponent = mainComponentParam;
      this.announcementApiModule = announcementApiModuleParam;
      this.httpModule = httpModuleParam;
    }

    /**
     * Uses the Retrofit instance that the announcement module creates itself. Nothing is cached,
     * so every call makes a new Retrofit and a new API object.
     */
    AnnouncementApi announcementApi() {
      return AnnouncementApiModule_AnnouncementApiFactory.announcementApi(announcementApiModule, AnnouncementApiModule_AnnouncementRetrofitFactory.announcementRetrofit(announcementApiModule));
    }

    /**
     * Unlike announcementApi, this binding is built on HttpModule's Retrofit instance. As a result
     * the two AnnouncementApi values passed to apiHelper can come from differently configured
     * clients.
     */
    AnnouncementApi notificationApi() {
      return AnnouncementApiModule_NotificationApiFactory.notificationApi(announcementApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    AnnouncementApiContract announcementApiContract() {
      // Throws NullPointerException if the MainComponent returns a null app context, so a broken
      // parent component surfaces at injection time rather than later.
      return AnnouncementApiModule_ApiHelperFactory.apiHelper(announcementApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), announcementApi(), notificationApi());
    }

    @Override
    public void inject(NotificationDetailWebFragment fragment) {
      injectNotificationDetailWebFragment(fragment);
    }

    private NotificationDetailWebFragment injectNotificationDetailWebFragment(
        NotificationDetailWebFragment instance) {
      // The common bean is fetched fresh from the MainComponent on each injection and must not be
      // null. The helper is written second, following the same base-first order as
      // NotificationDetailWebFragment_MembersInjector.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NotificationDetailWebFragment_MembersInjector.injectApiHelper(instance, announcementApiContract());
      return instance;
    }
  }
}
