/*
 * Sets the rxServerService field of an UpdateInitialConfigService from an ApiService provider. It
 * is the only injector here that uses ApiService instead of UserApi.
 */
package com.selrania;

import com.example.database_and_network.network.ApiService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateInitialConfigServiceMembersInjector
    implements MembersInjector<UpdateInitialConfigService> {
  private final Provider<ApiService> configProvider;

  public UpdateInitialConfigServiceMembersInjector(Provider<ApiService> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<UpdateInitialConfigService> create(
      Provider<ApiService> configProvider) {
    return new UpdateInitialConfigServiceMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(UpdateInitialConfigService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called once per injection, so each service instance gets the result of its own get() on the
    // config provider.
    instance.rxServerService = configProvider.get();
  }
}
