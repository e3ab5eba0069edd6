/*
 * Fills a TermsAndConditionsActivity from one UserApi provider. It follows the same two-step
 * pattern as the profile screen: base fields via the drawer helper, then the subclass field.
 */
package com.selrania;

import com.selrania.drawer.DrawerActivityMembersInjector;
import com.example.database_and_network.api.UserApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects TermsAndConditionsActivity. The drawer base fields go through
 * DrawerActivityMembersInjector, then apiService is set, all from one UserApi provider.
 */
public final class TermsAndConditionsActivityMembersInjector
    implements MembersInjector<TermsAndConditionsActivity> {
  /**
   * The single source for both the drawer fields and apiService. It is captured once in the
   * constructor and reused on every injectMembers call.
   */
  private final Provider<UserApi> repositoryProvider;

  public TermsAndConditionsActivityMembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<UserApi> repositoryProvider) {
    return new TermsAndConditionsActivityMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must come before the subclass assignment. The helper receives the provider itself, not a
    // resolved UserApi, so it makes its own get() call.
    DrawerActivityMembersInjector.injectApiService(instance, repositoryProvider);
    instance.apiService = repositoryProvider.get();
  }
}
