package com.selrania.news;

import com.example.database_and_network.api.UserApi;
import com.selrania.drawer.DrawerActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * This activity declares no injected fields of its own. Only the base drawer's UserApi is set,
 * through DrawerActivityMembersInjector.
 */
public final class SystemStatusActivity_MembersInjector implements MembersInjector<SystemStatusActivity> {
  private final Provider<UserApi> repositoryProvider;

  public SystemStatusActivity_MembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SystemStatusActivity> create(Provider<UserApi> repositoryProvider) {
    return new SystemStatusActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SystemStatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
  }
}
