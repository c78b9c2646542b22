/*
 * Supplies AutoLoginAPI to the graph by calling NoticeSettingModule.api with a Retrofit taken from
 * its provider. The component uses the instance form; the static api method calls the module
 * directly with the same null check.
 */
package dbx.weltavan.v9.notification.setting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.AutoLoginAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoticeSettingModule_ApiFactory implements Factory<AutoLoginAPI> {
  private final NoticeSettingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NoticeSettingModule_ApiFactory(NoticeSettingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutoLoginAPI get() {
    // There is no caching: each get() asks the provider for Retrofit again and calls the module
    // anew.
    return api(module, retrofitProvider.get());
  }

  public static NoticeSettingModule_ApiFactory create(NoticeSettingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NoticeSettingModule_ApiFactory(module, retrofitProvider);
  }

  public static AutoLoginAPI api(NoticeSettingModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
