/*
 * Sets the userService field of a ChangePasswordActivity from a UserApi provider. Unlike the
 * drawer-based screens, there are no base-class fields to fill.
 */
package com.selrania;

import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<UserApi> repositoryProvider;

  public ChangePasswordActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<UserApi> repositoryProvider) {
    return new ChangePasswordActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The only injected field. A null instance is rejected above, before the provider is touched.
    instance.userService = repositoryProvider.get();
  }
}
