/*
 * Builds the Dagger component that injects an AnnouncementV9DialogFragment. The Builder collects
 * the fragment, a MainComponent and an optional AnnouncementV9Module. build() then creates fresh
 * AnnouncementApiModule and HttpModule instances and passes all of them to
 * AnnouncementV9ComponentImpl. At inject time each dependency is assembled on demand: the common
 * bean and the app context come from the MainComponent, the dialog builder from the announcement
 * module, and the API helper from two AnnouncementApi instances built on separate Retrofit
 * objects. This component caches nothing, so every inject call runs the module provider methods
 * again.
 */
package dbx.weltavan.v9.announcement.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.announcement.AnnouncementV9DialogFragment;
import dbx.weltavan.v9.announcement.AnnouncementV9DialogFragment_MembersInjector;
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

public final class DaggerAnnouncementV9Component {
  private DaggerAnnouncementV9Component() {
  }

  public static AnnouncementV9Component.Builder builder() {
    return new Builder();
  }

  private static final class AnnouncementV9ComponentImpl implements AnnouncementV9Component {
    private final AnnouncementV9ComponentImpl announcementV9ComponentImpl = this;

    private final MainComponent mainComponent;

    private final AnnouncementV9Module announcementV9Module;

    private final AnnouncementApiModule announcementApiModule;

    private final HttpModule httpModule;

    AnnouncementV9ComponentImpl(
        AnnouncementV9Module announcementV9ModuleParam,
        AnnouncementApiModule announcementApiModuleParam, HttpModule httpModuleParam,
        MainComponent mainComponentParam, AnnouncementV9DialogFragment fragmentParam) {
      this.mainComponent = mainComponentParam;
      this.announcementV9Module = announcementV9ModuleParam;
      this.announcementApiModule = announcementApiModuleParam;
      this.httpModule = httpModuleParam;

    }

    /**
     * The first API is built from the Retrofit that announcementRetrofit returns on the
     * announcement module.
     */
    AnnouncementApi namedAnnouncementApi() {
      return AnnouncementApiModule_AnnouncementApiFactory
          .announcementApi(announcementApiModule,
          AnnouncementApiModule_AnnouncementRetrofitFactory
              .announcementRetrofit(announcementApiModule));
    }

    /**
     * The second API comes from notificationApi, applied to the HttpModule's Retrofit. The two
     * APIs can therefore target different Retrofit setups.
     */
    AnnouncementApi namedAnnouncementApi2() {
      return AnnouncementApiModule_NotificationApiFactory
          .notificationApi(announcementApiModule, HttpModule_RetrofitFactory
              .retrofit(httpModule));
    }

    /**
     * Combines the application Context from MainComponent with both APIs.
     * checkNotNullFromComponent throws if the parent component returns a null context.
     */
    AnnouncementApiContract announcementApiContract() {
      return AnnouncementApiModule_ApiHelperFactory.apiHelper(
          announcementApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()),
          namedAnnouncementApi(), namedAnnouncementApi2());
    }

    @Override
    public void inject(AnnouncementV9DialogFragment fragment) {
      injectAnnouncementV9DialogFragment(fragment);
    }

    /**
     * Sets the three fields in order, and each call rebuilds its dependency, including both
     * Retrofit-backed APIs. Injecting the same fragment twice replaces its fields with newly
     * obtained objects.
     */
    private AnnouncementV9DialogFragment injectAnnouncementV9DialogFragment(
        AnnouncementV9DialogFragment instance) {
      AnnouncementV9DialogFragment_MembersInjector.injectCommonBean(
          instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      AnnouncementV9DialogFragment_MembersInjector.injectAlertPopupBuilder(
          instance, AnnouncementV9Module_AlertDialogBuilderFactory
              .alertDialogBuilder(announcementV9Module));
      AnnouncementV9DialogFragment_MembersInjector.injectAnnouncementApiHelper(instance,
          announcementApiContract());
      return instance;
    }
  }

  private static final class Builder implements AnnouncementV9Component.Builder {
    private AnnouncementV9Module announcementV9Module;

    private MainComponent mainComponent;

    private AnnouncementV9DialogFragment fragment;

    @Override
    public Builder fragment(AnnouncementV9DialogFragment fragmentParam) {
      // Preconditions.checkNotNull throws at once on null, so a missing value shows up at this
      // call rather than inside build().
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponentParam) {
      this.mainComponent = Preconditions.checkNotNull(mainComponentParam);
      return this;
    }

    @Override
    public Builder plus(AnnouncementV9Module announcementV9ModuleParam) {
      this.announcementV9Module = Preconditions.checkNotNull(announcementV9ModuleParam);
      return this;
    }

    @Override
    public AnnouncementV9Component build() {
      // fragment and mainComponent are required, and checkBuilderRequirement throws
      // IllegalStateException naming the missing class. The module is optional and defaults to a
      // new instance.
      Preconditions.checkBuilderRequirement(fragment, AnnouncementV9DialogFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (announcementV9Module == null) {
        this.announcementV9Module = new AnnouncementV9Module();
      }
      // Each build() creates new AnnouncementApiModule and HttpModule objects, so separate
      // components never share these modules.
      return new AnnouncementV9ComponentImpl(announcementV9Module,
          new AnnouncementApiModule(),
          new HttpModule(), mainComponent, fragment);
    }
  }
}
