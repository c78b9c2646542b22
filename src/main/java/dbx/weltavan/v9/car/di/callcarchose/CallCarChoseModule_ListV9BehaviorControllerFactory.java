/*
 * Produces the AddressListBehaviorController that CallCarChoseFragment receives, needing nothing
 * but the module itself. Both get() and the static method call listV9BehaviorController on the
 * module each time, with no caching in this class.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

public final class CallCarChoseModule_ListV9BehaviorControllerFactory implements Factory<AddressListBehaviorController> {
  private final CallCarChoseModule module;

  private CallCarChoseModule_ListV9BehaviorControllerFactory(CallCarChoseModule module) {
    this.module = module;
  }

  @Override
  public AddressListBehaviorController get() {
    return listV9BehaviorController(module);
  }

  public static CallCarChoseModule_ListV9BehaviorControllerFactory create(
      CallCarChoseModule module) {
    return new CallCarChoseModule_ListV9BehaviorControllerFactory(module);
  }

  public static AddressListBehaviorController listV9BehaviorController(CallCarChoseModule instance) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.listV9BehaviorController());
  }
}
