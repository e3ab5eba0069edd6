/*
 * Fills the injected fields of an AdministratorActivity from one UserApi provider. The drawer base
 * fields are set first through DrawerActivityMembersInjector, then dataServiceInterface is
 * assigned.
 */
package com.selrania;

import com.selrania.drawer.DrawerActivityMembersInjector;
import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AdministratorActivityMembersInjector
    implements MembersInjector<AdministratorActivity> {
  private final Provider<UserApi> repositoryProvider;

  public AdministratorActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AdministratorActivity> create(
      Provider<UserApi> repositoryProvider) {
    return new AdministratorActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AdministratorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    // A separate get() from the call used for the drawer fields. Whether this is the same UserApi
    // instance is up to the provider passed to create.
    instance.dataServiceInterface = repositoryProvider.get();
  }
}
