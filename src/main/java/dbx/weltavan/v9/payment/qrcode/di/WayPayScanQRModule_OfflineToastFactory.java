package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

/**
 * DaggerWayPayScanQRComponent calls the static offlineToast() directly rather than holding this
 * factory, so each injection gets a new toast.
 */
public final class WayPayScanQRModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final WayPayScanQRModule module;

  private WayPayScanQRModule_OfflineToastFactory(WayPayScanQRModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static WayPayScanQRModule_OfflineToastFactory create(WayPayScanQRModule module) {
    return new WayPayScanQRModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(WayPayScanQRModule instance) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
