package com.selrania.results;

import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.network.ApiService;
import com.selrania.drawer.DrawerActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * repositoryProvider feeds the base drawer's injection through DrawerActivityMembersInjector, and
 * configProvider supplies the ApiService that is stored in numberService.
 */
public final class ResultActivityMembersInjector implements MembersInjector<ResultActivity> {
  private final Provider<UserApi> repositoryProvider;

  private final Provider<ApiService> configProvider;

  public ResultActivityMembersInjector(
      Provider<UserApi> repositoryProvider,
      Provider<ApiService> configProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<ResultActivity> create(
      Provider<UserApi> repositoryProvider,
      Provider<ApiService> configProvider) {
    return new ResultActivityMembersInjector(repositoryProvider, configProvider);
  }

  @Override
  public void injectMembers(ResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, then this class's own field.
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    instance.numberService = configProvider.get();
  }
}
