/*
 * Exposes the module's weltaVanV9Toast() as a Dagger Factory so the router factory can depend on a
 * toast provider. The static weltaVanV9Toast method lets callers skip the factory object.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

/**
 * Uncached. Each get() calls the module's weltaVanV9Toast() again.
 */
public final class BusinessSigningRemarkModule_WeltaVanV9ToastFactory implements Factory<WeltaVanV9Toast> {
  private final BusinessSigningRemarkModule module;

  private BusinessSigningRemarkModule_WeltaVanV9ToastFactory(
      BusinessSigningRemarkModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return weltaVanV9Toast(module);
  }

  public static BusinessSigningRemarkModule_WeltaVanV9ToastFactory create(
      BusinessSigningRemarkModule module) {
    return new BusinessSigningRemarkModule_WeltaVanV9ToastFactory(module);
  }

  public static WeltaVanV9Toast weltaVanV9Toast(BusinessSigningRemarkModule module) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.weltaVanV9Toast());
  }
}
