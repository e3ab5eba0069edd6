/*
 * Sets the userService field of a LoginActivity from a UserApi provider. It does no drawer
 * injection, because only this one field is filled.
 */
package com.selrania;

import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserApi> repositoryProvider;

  public LoginActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<UserApi> repositoryProvider) {
    return new LoginActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injectMembers call, so each injected activity gets whatever
    // that get() returns.
    instance.userService = repositoryProvider.get();
  }
}
