/*
 * Sets the apiService field of a RegisterActivity from a UserApi provider. It does no drawer
 * injection, unlike the profile and terms screens.
 */
package com.selrania;

import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserApi> repositoryProvider;

  public RegisterActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<UserApi> repositoryProvider) {
    return new RegisterActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The only field filled. A null instance fails with NullPointerException before the provider
    // is asked for anything.
    instance.apiService = repositoryProvider.get();
  }
}
