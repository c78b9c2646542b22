/*
 * Dagger factory for the Retrofit instance from AppModule: get() and the static retorfit helper
 * both call module.retorfit() and throw a NullPointerException with the @Provides message if it
 * returns null.
 */
package dbx.weltavan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_RetorfitFactory implements Factory<Retrofit> {
  private final AppModule module;

  public AppModule_RetorfitFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return retorfit(module);
  }

  public static AppModule_RetorfitFactory create(AppModule module) {
    return new AppModule_RetorfitFactory(module);
  }

  public static Retrofit retorfit(AppModule instance) {
    return Preconditions.checkNotNull(instance.retorfit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
