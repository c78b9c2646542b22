/*
 * Supplies the AddressListBehaviorController that FavorMapModule provides. get and the static
 * addressListBehaviorController both ask the module on every call. The result passes through
 * checkNotNullFromProvides, which throws if the module returns null. DaggerFavorMapComponent calls
 * the static method directly.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_AddressListBehaviorControllerFactory implements Factory<AddressListBehaviorController> {
  private final FavorMapModule module;

  private FavorMapModule_AddressListBehaviorControllerFactory(FavorMapModule module) {
    this.module = module;
  }

  @Override
  public AddressListBehaviorController get() {
    return addressListBehaviorController(module);
  }

  public static FavorMapModule_AddressListBehaviorControllerFactory create(FavorMapModule module) {
    return new FavorMapModule_AddressListBehaviorControllerFactory(module);
  }

  public static AddressListBehaviorController addressListBehaviorController(FavorMapModule module) {
    return Preconditions.checkNotNullFromProvides(module.addressListBehaviorController());
  }
}
