/*
 * Assembles the objects behind a NoticeAnnounceListFragment. A builder collects the fragment and a
 * MainComponent, then build creates the component with fresh NoticeAnnounceListModule, HttpModule
 * and AnnouncementApiModule instances. The constructor wires every provider once, in dependency
 * order, so each factory receives providers that already exist. Bindings from the list module are
 * wrapped in DoubleCheck and built at most once per component, while the Retrofit and API
 * providers are not cached. Injection writes a CommonBean from the MainComponent and the cached
 * presenter into the fragment.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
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
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListContract;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment_MembersInjector;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListInteractor;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListPresenter;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerNoticeAnnounceListComponent {
  private DaggerNoticeAnnounceListComponent() {
  }

  public static NoticeAnnounceListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build. Each rejects null at once, and a second call
   * replaces the earlier value.
   */
  private static final class Builder implements NoticeAnnounceListComponent.Builder {
    private NoticeAnnounceListFragment fragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(NoticeAnnounceListFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public NoticeAnnounceListComponent build() {
      // These checks make a missing setter call fail right away with an exception naming the
      // absent type, instead of causing a null failure later.
      Preconditions.checkBuilderRequirement(fragment, NoticeAnnounceListFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // Every build call creates new module objects, so components from separate builders share
      // nothing created here; only what they were handed may be shared.
      return new NoticeAnnounceListComponentImpl(new NoticeAnnounceListModule(), new HttpModule(), new AnnouncementApiModule(), mainComponent, fragment);
    }
  }

  private static final class NoticeAnnounceListComponentImpl implements NoticeAnnounceListComponent {
    private final NoticeAnnounceListComponentImpl noticeAnnounceListComponentImpl = this;

    private final MainComponent mainComponent;

    private Provider<Context> appContextProvider;

    private Provider<Retrofit> announcementRetrofitProvider;

    private Provider<AnnouncementApi> announcementApiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AnnouncementApi> notificationApiProvider;

    private Provider<AnnouncementApiContract> apiHelperProvider;

    private Provider<CommonBean> getCommonBeanProvider;

    private Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

    private Provider<NoticeAnnounceListInteractor> interactorProvider;

    private Provider<AppActionIntent> appActionIntentProvider;

    private Provider<WeltaVanV9Toast> offlineToastProvider;

    private Provider<NotificationCTAIntent> notificationCTAIntentProvider;

    private Provider<NoticeAnnounceListFragment> fragmentProvider;

    private Provider<NoticeAnnounceListContract.Router> routerProvider;

    private Provider<NoticeAnnounceListPresenter> presenterProvider;

    private NoticeAnnounceListComponentImpl(NoticeAnnounceListModule noticeAnnounceListModuleParam,
        HttpModule httpModuleParam, AnnouncementApiModule announcementApiModuleParam,
        MainComponent mainComponentParam, NoticeAnnounceListFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      // initialize must finish before any inject call, since every provider field stays null until
      // it has run.
      initialize(noticeAnnounceListModuleParam, httpModuleParam, announcementApiModuleParam, mainComponentParam, fragmentParam);

    }

    private void initialize(final NoticeAnnounceListModule noticeAnnounceListModuleParam,
        final HttpModule httpModuleParam, final AnnouncementApiModule announcementApiModuleParam,
        final MainComponent mainComponentParam, final NoticeAnnounceListFragment fragmentParam) {

      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // The fragment is exposed as a provider that always returns the very instance given to the
      // builder.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck makes this intent, and each DoubleCheck-wrapped binding below, a single
      // instance for the life of the component, so the router and presenter see the same objects.
      this.appActionIntentProvider = DoubleCheck.provider(NoticeAnnounceListModule_AppActionIntentFactory.create(noticeAnnounceListModuleParam));


      this.offlineToastProvider = DoubleCheck.provider(NoticeAnnounceListModule_OfflineToastFactory.create(noticeAnnounceListModuleParam));


      // Built from the two cached providers above, which must already be assigned; creating it
      // earlier would capture null providers.
      this.notificationCTAIntentProvider = DoubleCheck.provider(NoticeAnnounceListModule_NotificationCTAIntentFactory.create(noticeAnnounceListModuleParam, appActionIntentProvider, offlineToastProvider));


      // The router depends on both the fragment and the CTA intent, so it is wired after them.
      this.routerProvider = DoubleCheck.provider(NoticeAnnounceListModule_RouterFactory.create(noticeAnnounceListModuleParam, fragmentProvider, notificationCTAIntentProvider));



      // These network providers are not cached, so each get on apiHelperProvider calls the module
      // methods again. In practice that happens once, because the interactor that consumes the
      // helper is cached.
      this.announcementRetrofitProvider = AnnouncementApiModule_AnnouncementRetrofitFactory.create(announcementApiModuleParam);
      this.announcementApiProvider = AnnouncementApiModule_AnnouncementApiFactory.create(announcementApiModuleParam, announcementRetrofitProvider);
      // Two Retrofit chains feed the helper: AnnouncementApiModule's own for
      // announcementApiProvider, and HttpModule's for notificationApiProvider, both of
      // AnnouncementApi type.
      this.retrofitProvider = HttpModule_RetrofitFactory.create(httpModuleParam);
      this.notificationApiProvider = AnnouncementApiModule_NotificationApiFactory.create(announcementApiModuleParam, retrofitProvider);
      this.apiHelperProvider = AnnouncementApiModule_ApiHelperFactory.create(announcementApiModuleParam, appContextProvider, announcementApiProvider, notificationApiProvider);

      this.getCommonBeanProvider = new GetCommonBeanProvider(mainComponentParam);
      this.pushListPrefsHelperProvider = DoubleCheck.provider(NoticeAnnounceListModule_PushListPrefsHelperFactory.create(noticeAnnounceListModuleParam));
      // The interactor captures apiHelperProvider, getCommonBeanProvider and the cached prefs
      // helper, so all three must be assigned before this line.
      this.interactorProvider = DoubleCheck.provider(NoticeAnnounceListModule_InteractorFactory.create(noticeAnnounceListModuleParam, apiHelperProvider, getCommonBeanProvider, pushListPrefsHelperProvider));
      // The presenter is wired last because it needs the context, router and interactor providers.
      // Since it is cached, every fragment injected through this component receives the same
      // presenter.
      this.presenterProvider = DoubleCheck.provider(NoticeAnnounceListModule_PresenterFactory.create(noticeAnnounceListModuleParam, appContextProvider, routerProvider, interactorProvider));


    }




    @Override
    public void inject(NoticeAnnounceListFragment fragment) {
      injectNoticeAnnounceListFragment(fragment);

    }

    private NoticeAnnounceListFragment injectNoticeAnnounceListFragment(
        NoticeAnnounceListFragment instance) {
      // The CommonBean is taken from the MainComponent directly, not through
      // getCommonBeanProvider. A null from that component raises an exception before the presenter
      // is set.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NoticeAnnounceListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts MainComponent.appContext to a provider, reading it lazily on each get and failing if
     * the parent component returns null.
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
     * The same lazy adapter for MainComponent.getCommonBean, used by the interactor's factory.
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
