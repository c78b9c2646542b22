/*
 * Wraps AccountVerificationModule.interactor as a Dagger Factory. get() pulls a
 * MemberApiContract.Helper from its provider and passes it to the static interactor method, which
 * calls the module and rejects a null result. DaggerAccountVerificationComponent calls that static
 * method directly with a helper it has already built, without creating this factory.
 */
package dbx.weltavan.v9.login.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.login.verification.AccountVerificationInteractor;

import javax.inject.Provider;

public final class AccountVerificationModule_InteractorFactory implements Factory<AccountVerificationInteractor> {
  private final AccountVerificationModule module;

  private final Provider<MemberApiContract.Helper> memberApiHelperProvider;

  public AccountVerificationModule_InteractorFactory(AccountVerificationModule module,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    this.module = module;
    this.memberApiHelperProvider = memberApiHelperProvider;
  }

  @Override
  public AccountVerificationInteractor get() {
    // Nothing is cached here, so every get() asks the helper provider again and calls
    // module.interactor again.
    return interactor(module, memberApiHelperProvider.get());
  }

  public static AccountVerificationModule_InteractorFactory create(
      AccountVerificationModule module,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    return new AccountVerificationModule_InteractorFactory(module, memberApiHelperProvider);
  }

  public static AccountVerificationInteractor interactor(AccountVerificationModule instance,
      MemberApiContract.Helper memberApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(memberApiHelper));
  }
}
