/*
 * Fills the injected fields of an AddNumberActivity from one UserApi provider. The drawer base
 * fields are set first through DrawerActivityMembersInjector, then userService is assigned from a
 * separate get() call.
 */
package com.selrania;

import com.selrania.drawer.DrawerActivityMembersInjector;
import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddNumberActivityMembersInjector implements MembersInjector<AddNumberActivity> {
  private final Provider<UserApi> repositoryProvider;

  public AddNumberActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddNumberActivity> create(
      Provider<UserApi> repositoryProvider) {
    return new AddNumberActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AddNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    // Runs after the drawer injection, so base fields are set before this subclass field. Whether
    // both get() calls return the same UserApi depends on the provider.
    instance.userService = repositoryProvider.get();
  }
}
