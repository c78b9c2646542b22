/*
 * Supplies the offline WeltaVanV9Toast by calling the PushMessageModule's offlineToast method on
 * each get, failing through checkNotNullFromProvides if the module returns null; no instance is
 * kept, so sharing must come from a wrapping provider.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class PushMessageModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final PushMessageModule module;

  private PushMessageModule_OfflineToastFactory(PushMessageModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static PushMessageModule_OfflineToastFactory create(PushMessageModule module) {
    return new PushMessageModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(PushMessageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
