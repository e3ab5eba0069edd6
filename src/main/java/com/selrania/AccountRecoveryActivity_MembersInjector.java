/*
 * Dagger members injector for AccountRecoveryActivity. create wraps a UserApi provider.
 * injectMembers rejects a null activity with a NullPointerException, then sets the activity's
 * userService field to a new provider.get() result on every call.
 */
package com.selrania;

import com.example.database_and_network.api.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRecoveryActivity_MembersInjector
    implements MembersInjector<AccountRecoveryActivity> {
  private final Provider<UserApi> apiServiceProvider;

  public AccountRecoveryActivity_MembersInjector(
      Provider<UserApi> apiServiceProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails when injectMembers calls get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AccountRecoveryActivity> create(
      Provider<UserApi> apiServiceProvider) {
    return new AccountRecoveryActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(AccountRecoveryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = apiServiceProvider.get();
  }
}
