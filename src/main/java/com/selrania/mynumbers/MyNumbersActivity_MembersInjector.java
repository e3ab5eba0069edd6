package com.selrania.mynumbers;

import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.network.ApiService;
import com.selrania.drawer.DrawerActivityMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * repositoryProvider feeds the base drawer's injection through DrawerActivityMembersInjector, and
 * presenterProvider supplies the ApiService that is stored in numberService.
 */
public final class MyNumbersActivity_MembersInjector implements MembersInjector<MyNumbersActivity> {
  private final Provider<UserApi> repositoryProvider;

  private final Provider<ApiService> presenterProvider;

  public MyNumbersActivity_MembersInjector(
      Provider<UserApi> repositoryProvider,
      Provider<ApiService> presenterProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyNumbersActivity> create(
      Provider<UserApi> repositoryProvider,
      Provider<ApiService> presenterProvider) {
    return new MyNumbersActivity_MembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyNumbersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, then this class's own field.
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    instance.numberService = presenterProvider.get();
  }
}
