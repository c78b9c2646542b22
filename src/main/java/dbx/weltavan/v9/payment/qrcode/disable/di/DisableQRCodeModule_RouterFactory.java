/*
 * Supplies the disable-QR-code router by passing the fragment from a provider to
 * DisableQRCodeModule.router. In the component, that provider always returns the fragment given to
 * the builder.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeContract;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment;

public final class DisableQRCodeModule_RouterFactory implements Factory<DisableQRCodeContract.Router> {
  private final DisableQRCodeModule module;

  private final Provider<DisableQRCodeFragment> fragmentProvider;

  private DisableQRCodeModule_RouterFactory(DisableQRCodeModule module,
      Provider<DisableQRCodeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DisableQRCodeContract.Router get() {
    // No caching here: each get calls the module again, and the component adds memoization with
    // DoubleCheck.
    return router(module, fragmentProvider.get());
  }

  public static DisableQRCodeModule_RouterFactory create(DisableQRCodeModule module,
      Provider<DisableQRCodeFragment> fragmentProvider) {
    return new DisableQRCodeModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static DisableQRCodeContract.Router router(DisableQRCodeModule instance,
      DisableQRCodeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
