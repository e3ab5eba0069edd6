/*
 * Fills a ProfileActivity from one UserApi provider. The drawer base fields are set through the
 * shared static helper first, and the subclass apiService field is set afterwards.
 */
package com.selrania;

import com.selrania.drawer.DrawerActivityMembersInjector;
import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects ProfileActivity. The drawer base fields are set first, then apiService, each from a
 * separate get() on the same UserApi provider.
 */
public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * Handed to both the drawer helper and the direct get() below. It is kept as a provider so each
   * call can ask for its own value.
   */
  private final Provider<UserApi> repositoryProvider;

  public ProfileActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<UserApi> repositoryProvider) {
    return new ProfileActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates the base-class fields to the drawer injector's static method rather than
    // duplicating them here. It has to run before the subclass assignment to keep
    // base-then-subclass order.
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    instance.apiService = repositoryProvider.get();
  }
}
