/*
 * Supplies an AddressListBehaviorController by calling the module's no-argument
 * listV9BehaviorController method on each get; it needs no other dependency and keeps no instance.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

public final class ChangeTripV9Module_ListV9BehaviorControllerFactory implements Factory<AddressListBehaviorController> {
  private final ChangeTripV9Module module;

  private ChangeTripV9Module_ListV9BehaviorControllerFactory(ChangeTripV9Module module) {
    this.module = module;
  }

  @Override
  public AddressListBehaviorController get() {
    return listV9BehaviorController(module);
  }

  public static ChangeTripV9Module_ListV9BehaviorControllerFactory create(
      ChangeTripV9Module module) {
    return new ChangeTripV9Module_ListV9BehaviorControllerFactory(module);
  }

  public static AddressListBehaviorController listV9BehaviorController(ChangeTripV9Module instance) {
    // Throws NullPointerException when the module returns null, so callers never receive a missing
    // controller.
    return Preconditions.checkNotNullFromProvides(instance.listV9BehaviorController());
  }
}
