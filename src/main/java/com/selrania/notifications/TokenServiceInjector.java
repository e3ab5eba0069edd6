package com.selrania.notifications;

import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects MyFirebaseInstanceIDService.userApi from the shared UserApi provider.
 */
public final class TokenServiceInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<UserApi> repositoryProvider;

  public TokenServiceInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(
      Provider<UserApi> repositoryProvider) {
    return new TokenServiceInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userApi = repositoryProvider.get();
  }
}
