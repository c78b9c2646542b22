/*
 * Builds the dependencies for a NotificationBottomSheetFragment and injects them into it. The
 * builder requires the fragment and a MainComponent; the NotificationBottomSheetModule is optional
 * and defaults to a new instance. When the component is constructed, initialize wires its
 * providers in dependency order. The fragment feeds the router, the prefs helper feeds the
 * interactor, and the app context, router and interactor feed the presenter. Every module-backed
 * binding is wrapped in DoubleCheck, so each value is created at most once per component and
 * reused by later inject calls.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetContract;
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment;
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment_MembersInjector;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNotificationBottomSheetComponent {
  private DaggerNotificationBottomSheetComponent() {
  }

  public static NotificationBottomSheetComponent.Builder builder() {
    return new Builder();
  }

  // Holds the inputs until build() is called. Each setter returns the same Builder so calls can be
  // chained in any order.
  private static final class Builder implements NotificationBottomSheetComponent.Builder {
    private NotificationBottomSheetFragment fragment;

    private MainComponent mainComponent;

    private NotificationBottomSheetModule notificationBottomSheetModule;

    @Override
    public Builder fragment(NotificationBottomSheetFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(NotificationBottomSheetModule module) {
      // Unlike the other two inputs, the module may be left unset. build() substitutes a default
      // module in that case.
      this.notificationBottomSheetModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NotificationBottomSheetComponent build() {
      Preconditions.checkBuilderRequirement(fragment, NotificationBottomSheetFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // A new NotificationBottomSheetModule is created only when plus() was never called. A module
      // passed through plus() is used as given.
      if (notificationBottomSheetModule == null) {
        this.notificationBottomSheetModule = new NotificationBottomSheetModule();
      }
      return new NotificationBottomSheetComponentImpl(notificationBottomSheetModule, mainComponent, fragment);
    }
  }

  private static final class NotificationBottomSheetComponentImpl implements NotificationBottomSheetComponent {
    private final NotificationBottomSheetComponentImpl notificationBottomSheetComponentImpl = this;

    private final MainComponent mainComponent;

    /**
     * These fields are non-final and start as null. They are set once by initialize(), in the
     * order that later factories need them.
     */
    Provider<Context> appContextProvider;

    Provider<NotificationBottomSheetFragment> fragmentProvider;

    Provider<NotificationBottomSheetContract.Router> routerProvider;

    Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

    Provider<NotificationBottomSheetContract.Interactor> interactorProvider;

    Provider<NotificationBottomSheetContract.Presenter> presenterProvider;

    Provider<WeltaVanV9Toast> offlineToastProvider;

    Provider<AlertDialogBuilder> alertDialogBuilderProvider;

    NotificationBottomSheetComponentImpl(NotificationBottomSheetModule notificationBottomSheetModuleParam,
        MainComponent mainComponentParam, NotificationBottomSheetFragment fragment) {
      this.mainComponent = mainComponentParam;
      // All providers are wired here, once, so repeat inject calls on the same component reuse the
      // same provider objects and the values they have cached.
      initialize(notificationBottomSheetModuleParam, mainComponentParam, fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationBottomSheetModule notificationBottomSheetModuleParam,
        final MainComponent mainComponentParam, final NotificationBottomSheetFragment fragment) {
      // Wraps the MainComponent so the app context is looked up only when the presenter is first
      // built.
      this.appContextProvider = new AppContextProvider(mainComponentParam);
      // Binds the fragment that was given to the builder. The router is therefore tied to that
      // fragment, even if inject is later called with a different one.
      this.fragmentProvider = InstanceFactory.create(fragment);
      this.routerProvider = DoubleCheck.provider(NotificationBottomSheetModule_RouterFactory.create(notificationBottomSheetModuleParam, fragmentProvider));
      this.pushListPrefsHelperProvider = DoubleCheck.provider(NotificationBottomSheetModule_PushListPrefsHelperFactory.create(notificationBottomSheetModuleParam));
      this.interactorProvider = DoubleCheck.provider(NotificationBottomSheetModule_InteractorFactory.create(notificationBottomSheetModuleParam, pushListPrefsHelperProvider));
      // Must come after the router and interactor providers are set, for the same reason. Because
      // of DoubleCheck, the first get() builds the presenter and every later get() on this
      // component returns that same presenter.
      this.presenterProvider = DoubleCheck.provider(NotificationBottomSheetModule_PresenterFactory.create(notificationBottomSheetModuleParam, appContextProvider, routerProvider, interactorProvider));
      this.offlineToastProvider = DoubleCheck.provider(NotificationBottomSheetModule_OfflineToastFactory.create(notificationBottomSheetModuleParam));
      this.alertDialogBuilderProvider = DoubleCheck.provider(NotificationBottomSheetModule_AlertDialogBuilderFactory.create(notificationBottomSheetModuleParam));
    }

    @Override
    public void inject(NotificationBottomSheetFragment fragment) {
      injectNotificationBottomSheetFragment(fragment);
    }

    private NotificationBottomSheetFragment injectNotificationBottomSheetFragment(
        NotificationBottomSheetFragment instance) {
      // The common bean is not cached. It is read from the MainComponent on every injection, and
      // injection fails with NullPointerException if it is null.
      WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      NotificationBottomSheetFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      NotificationBottomSheetFragment_MembersInjector.injectOfflineToast(instance, offlineToastProvider.get());
      NotificationBottomSheetFragment_MembersInjector.injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
      return instance;
    }

    /**
     * Adapts MainComponent.appContext() to the Provider interface so it can be passed to the
     * presenter factory.
     */
    private static final class AppContextProvider implements Provider<Context> {
      private final MainComponent mainComponent;

      AppContextProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public Context get() {
        // Called each time get() runs. Because the presenter is memoized, this normally happens
        // once per component.
        return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
      }
    }
  }
}
