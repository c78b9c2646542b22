/*
 * Dagger component that holds the application object and a single lazily built Retrofit instance.
 * The nested builder collects the module and context and fills in a default AppModule when none
 * was given. It passes both to the private constructor, which stores the context and wraps the
 * Retrofit factory in DoubleCheck. The first retrofit() call builds the instance, and later calls
 * return that same one.
 */
package dbx.weltavan.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dbx.weltavan.WeltaVan;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private final WeltaVan context;

  private Provider<Retrofit> retorfitProvider;

  private DaggerAppComponent(AppModule plusProvider, WeltaVan contextProvider) {

    this.context = contextProvider;
    initialize(plusProvider, contextProvider);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule plusProvider, final WeltaVan contextProvider) {
    // DoubleCheck memoises the factory, so AppModule.retorfit() runs at most once per component.
    this.retorfitProvider = DoubleCheck.provider(AppModule_RetorfitFactory.create(plusProvider));
  }

  @Override
  public void inject(WeltaVan weltaVan) {
  }

  @Override
  public WeltaVan app() {
    return this.context;
  }

  @Override
  public Retrofit retrofit() {
    return retorfitProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private WeltaVan context;

    @Override
    public Builder plus(AppModule plusProvider) {
      this.appModule = Preconditions.checkNotNull(plusProvider);
      return this;
    }

    @Override
    public Builder context(WeltaVan contextProvider) {
      this.context = Preconditions.checkNotNull(contextProvider);
      return this;
    }

    @Override
    public AppComponent build() {
      // context is required: build() throws IllegalStateException if context() was never called.
      Preconditions.checkBuilderRequirement(context, WeltaVan.class);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(appModule, context);
    }
  }
}
