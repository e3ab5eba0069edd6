/*
 * Second dependency container that wires a UserApi provider from a NetworkModule and an ApiService
 * provider from an ApiServiceFactory into injectors for the my-numbers, result and system status
 * screens and the initial-config service. The network module is required. The config module falls
 * back to a new ApiServiceFactory when unset. Some injectors take both providers, so initialize
 * creates both providers before those injectors.
 */
package com.selrania.di;

import com.example.analytics.AnalyticsProvider;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.remote.NetworkModule;
import com.example.database_and_network.remote.NetworkModuleProvideFactory;
import com.example.database_and_network.network.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ProvideFactory;
import com.selrania.UpdateInitialConfigService;
import com.selrania.UpdateInitialConfigServiceMembersInjector;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.mynumbers.MyNumbersActivity_MembersInjector;
import com.selrania.news.SystemStatusActivity;
import com.selrania.news.SystemStatusActivity_MembersInjector;
import com.selrania.results.ResultActivity;
import com.selrania.results.ResultActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServicesComponent implements ActivityVisitor {
  private Provider<UserApi> repositoryProvider;
  private MembersInjector<SystemStatusActivity> systemStatusActivityMembersInjector;
  /**
   * Built from the config module. It feeds the my-numbers and result injectors together with the
   * repository provider, and the config service injector alone.
   */
  private Provider<ApiService> configProvider;
  private MembersInjector<MyNumbersActivity> myNumbersActivityMembersInjector;
  private MembersInjector<ResultActivity> resultActivityMembersInjector;
  private MembersInjector<UpdateInitialConfigService> updateInitialConfigServiceMembersInjector;

  private ServicesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    // Created first, because the system status injector on the next line needs only this provider.
    repositoryProvider = NetworkModuleProvideFactory.create(builder.networkModule);
    systemStatusActivityMembersInjector =
        SystemStatusActivity_MembersInjector.create(repositoryProvider);
    // Must exist before the next two injectors, which take both this and the repository provider.
    configProvider = ProvideFactory.create(builder.configModule);
    myNumbersActivityMembersInjector =
        MyNumbersActivity_MembersInjector.create(repositoryProvider, configProvider);
    resultActivityMembersInjector =
        ResultActivityMembersInjector.create(repositoryProvider, configProvider);
    updateInitialConfigServiceMembersInjector =
        UpdateInitialConfigServiceMembersInjector.create(configProvider);
  }

  @Override
  public void inject(MyNumbersActivity activity) {
    myNumbersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResultActivity activity) {
    resultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdateInitialConfigService service) {
    updateInitialConfigServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private ApiServiceFactory configModule;

    private Builder() {}

    /**
     * Requires the network module but defaults the config module. The default is written back into
     * the builder, so a second build reuses the same factory.
     */
    public ActivityVisitor build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        configModule = new ApiServiceFactory();
      }
      return new ServicesComponent(this);
    }

    public Builder setRepositoryModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional. When it is never called, build supplies a new ApiServiceFactory. A null argument
     * fails immediately.
     */
    public Builder setConfigModule(ApiServiceFactory configParameters) {
      configModule = Preconditions.checkNotNull(configParameters);
      return this;
    }

    @Deprecated
    public Builder setLegacyModule(AnalyticsProvider analyticsProvider) {
      Preconditions.checkNotNull(analyticsProvider);
      return this;
    }
  }
}
