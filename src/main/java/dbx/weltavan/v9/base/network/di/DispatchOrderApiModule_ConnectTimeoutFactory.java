/*
 * Exposes DispatchOrderApiModule.connectTimeout as a Long binding, reading the value from the
 * module on every get().
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;

public final class DispatchOrderApiModule_ConnectTimeoutFactory implements Factory<Long> {
  private final DispatchOrderApiModule module;

  private DispatchOrderApiModule_ConnectTimeoutFactory(DispatchOrderApiModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return connectTimeout(module);
  }

  public static DispatchOrderApiModule_ConnectTimeoutFactory create(DispatchOrderApiModule module) {
    return new DispatchOrderApiModule_ConnectTimeoutFactory(module);
  }

  /**
   * Returns a primitive long, which get() boxes into a Long. A primitive cannot be null, so no
   * null check is applied here, unlike the other factories.
   */
  public static long connectTimeout(DispatchOrderApiModule instance) {
    return instance.connectTimeout();
  }
}
