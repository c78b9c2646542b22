/*
 * Exposes the Context supplied by a MainModule. get() forwards to the static provideAppContext,
 * which calls the module method each time and throws if it returns null. DaggerMainComponent wraps
 * this factory in DoubleCheck, so the call happens once per component.
 */
package dbx.weltavan.v9.base.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("PMD")
public final class MainModule_ProvideAppContextFactory implements Factory<Context> {
  private final MainModule module;

  private MainModule_ProvideAppContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static MainModule_ProvideAppContextFactory create(MainModule module) {
    return new MainModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
