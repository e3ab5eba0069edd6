package com.selrania.mynumbers;

import com.example.database_and_network.api.UserApi;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the field-injected repository on an adapter. Each injection calls get() again, so any
 * sharing of instances depends on the provider's scope.
 */
public final class MyNumbersAdapter_MembersInjector implements MembersInjector<MyNumbersAdapter> {
  private final Provider<UserApi> repositoryProvider;

  public MyNumbersAdapter_MembersInjector(Provider<UserApi> repositoryProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider surfaces later at get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyNumbersAdapter> create(Provider<UserApi> repositoryProvider) {
    return new MyNumbersAdapter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyNumbersAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
