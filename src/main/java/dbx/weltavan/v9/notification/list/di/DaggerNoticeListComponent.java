/*
 * Assembles the notice-list dependency graph and injects it into a NoticeListFragment. The builder
 * collects the fragment, the app-wide MainComponent and an optional NoticeListModule; build fails
 * if either of the first two is missing and makes a default module otherwise. The component then
 * wires providers in dependency order: context and fragment first, then router and preferences
 * helper, then the interactor that needs the helper, and last the presenter that needs the rest.
 * Router, helper, interactor and presenter are wrapped in DoubleCheck, so each is created once per
 * component instance and reused on later inject calls.
 */
package dbx.weltavan.v9.notification.list.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.notification.list.NoticeListContract;
import dbx.weltavan.v9.notification.list.NoticeListFragment;
import dbx.weltavan.v9.notification.list.NoticeListFragment_MembersInjector;
import dbx.weltavan.v9.notification.list.NoticeListInteractor;
import dbx.weltavan.v9.notification.list.NoticeListPresenter;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerNoticeListComponent {
  private DaggerNoticeListComponent() {
  }

  public static NoticeListComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NoticeListComponent.Builder {
    private NoticeListModule noticeListModule;

    private MainComponent mainComponent;

    private NoticeListFragment fragment;

    @Override
    public Builder fragment(NoticeListFragment fragment) {
      // A null argument is rejected at once with NullPointerException, instead of surfacing later
      // in build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder plus(NoticeListModule noticeListModule) {
      this.noticeListModule = Preconditions.checkNotNull(noticeListModule);
      return this;
    }

    @Override
    public NoticeListComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when fragment
      // or appComponent was never set.
      Preconditions.checkBuilderRequirement(fragment, NoticeListFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional: when plus was not called, a new NoticeListModule from its
      // no-argument constructor is used.
      if (noticeListModule == null) {
        this.noticeListModule = new NoticeListModule();
      }
      return new NoticeListComponentImpl(noticeListModule, mainComponent, fragment);
    }
  }

  private static final class NoticeListComponentImpl implements NoticeListComponent {
    private final NoticeListComponentImpl noticeListComponentImpl = this;

    private Provider<NoticeListFragment> fragmentProvider;

    private Provider<Context> appContextProvider;

    private Provider<NoticeListContract.Router> routerProvider;

    private Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

    private Provider<NoticeListInteractor> interactorProvider;

    private Provider<NoticeListPresenter> presenterProvider;

    NoticeListComponentImpl(NoticeListModule noticeListModule, MainComponent mainComponent,
        NoticeListFragment fragmentParam) {
      // Stored before initialize runs so that injectNoticeListFragment can later read the common
      // bean from it.
      this.mainComponent = mainComponent;
      initialize(noticeListModule, mainComponent, fragmentParam);

    }

    private void initialize(final NoticeListModule noticeListModule,
        final MainComponent mainComponent, final NoticeListFragment fragmentParam) {
      // Not wrapped in DoubleCheck, so each get asks mainComponent for the app context again.
      this.appContextProvider = new AppContextProvider(mainComponent);
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Order matters here: each provider must be assigned before a later factory captures it, or
      // that factory would hold null and fail when its get runs.
      this.routerProvider = DoubleCheck.provider(NoticeListModule_RouterFactory.create(noticeListModule, fragmentProvider));
      this.pushListPrefsHelperProvider = DoubleCheck.provider(NoticeListModule_PushListPrefsHelperFactory.create(noticeListModule));
      this.interactorProvider = DoubleCheck.provider(NoticeListModule_InteractorFactory.create(noticeListModule, pushListPrefsHelperProvider));
      this.presenterProvider = DoubleCheck.provider(NoticeListModule_PresenterFactory.create(noticeListModule, appContextProvider, routerProvider, interactorProvider));
    }

    @Override
    public void inject(NoticeListFragment fragment) {
      injectNoticeListFragment(fragment);
    }

    private NoticeListFragment injectNoticeListFragment(NoticeListFragment instance) {
      // The base-class field is filled before the presenter; a null common bean from MainComponent
      // throws NullPointerException here and the presenter is never injected.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      // presenterProvider is DoubleCheck-wrapped, so every inject through this component hands
      // over the same presenter, whose router was built from the fragment given to the builder
      // rather than the one passed to inject.
      NoticeListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
    private final MainComponent mainComponent;

    /**
     * Adapts MainComponent.appContext into a Provider so the presenter factory can take the
     * context like any other dependency.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        // Throws NullPointerException if the parent component returns a null context.
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
