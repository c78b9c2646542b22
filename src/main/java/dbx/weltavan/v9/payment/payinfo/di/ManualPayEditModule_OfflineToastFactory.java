/*
 * Supplies a WeltaVanV9Toast to Dagger by calling offlineToast() on the held module. Each get()
 * calls that method again, so whether one toast is reused depends on the module, not this factory.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class ManualPayEditModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final ManualPayEditModule module;

  public ManualPayEditModule_OfflineToastFactory(ManualPayEditModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static ManualPayEditModule_OfflineToastFactory create(ManualPayEditModule module) {
    return new ManualPayEditModule_OfflineToastFactory(module);
  }

  /**
   * Static entry point that lets callers get the toast from a module instance without building a
   * factory; a null result is rejected.
   */
  public static WeltaVanV9Toast offlineToast(ManualPayEditModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
