/*
 * Supplies LifeInteractor instances by calling LifeModule.interactor with a Context and a
 * LifeApiContract. get pulls both inputs from providers for graphs that work with Provider
 * objects. The static interactor method takes the values directly, and DaggerLifeComponent uses it
 * that way.
 */
package dbx.weltavan.v9.life.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.life.LifeApiContract;
import dbx.weltavan.v9.life.LifeInteractor;

import javax.inject.Provider;

public final class LifeModule_InteractorFactory implements Factory<LifeInteractor> {
  private final LifeModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<LifeApiContract> lifeApiHelperProvider;

  public LifeModule_InteractorFactory(LifeModule module, Provider<Context> provideContextProvider,
      Provider<LifeApiContract> lifeApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.lifeApiHelperProvider = lifeApiHelperProvider;
  }

  @Override
  public LifeInteractor get() {
    return interactor(module, provideContextProvider.get(), lifeApiHelperProvider.get());
  }

  public static LifeModule_InteractorFactory create(LifeModule module,
      Provider<Context> provideContextProvider, Provider<LifeApiContract> lifeApiHelperProvider) {
    return new LifeModule_InteractorFactory(module, provideContextProvider, lifeApiHelperProvider);
  }

  public static LifeInteractor interactor(LifeModule instance, Context context,
      LifeApiContract lifeApiHelper) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, lifeApiHelper));
  }
}
