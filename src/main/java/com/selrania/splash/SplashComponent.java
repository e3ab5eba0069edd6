/*
 * Turns the modules passed to its Builder into three providers and, in inject, copies one value
 * from each into SplashActivity's rxServerService, analyticsTracker and licenseProvider fields.
 * The setters reject null, but build checks nothing and passes whatever the fields hold to the
 * factories, so callers set all three modules before build. Providers are made once in the
 * constructor, and each inject asks them again through get.
 */
package com.selrania.splash;

import com.example.analytics.AnalyticsProvider;
import com.example.analytics.AnalyticsTracker;
import com.example.config.FeatureFlags;
import com.example.config.RemoteConfigProvider;
import com.example.database_and_network.network.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ProvideFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hand-wired component for SplashActivity. Each provider is built from the module given to the
 * builder, and inject sets the activity's three fields from them.
 */
public final class SplashComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<FeatureFlags> featureFlagsProvider;

  private SplashComponent(Builder builder) {
    apiServiceProvider = ProvideFactory.create(builder.apiServiceFactory);
    // Two classes named ProviderFactory are used, so both are written with their full package: the
    // analytics one wraps the AnalyticsProvider, the config one the RemoteConfigProvider.
    analyticsTrackerProvider = com.example.analytics.ProviderFactory.create(builder.analyticsProvider);
    featureFlagsProvider = com.example.config.ProviderFactory.create(builder.remoteConfigProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Whether a second inject gets new objects or the same ones depends on the providers' get, not
   * on this component.
   */
  public void inject(SplashActivity activity) {
    activity.rxServerService = apiServiceProvider.get();
    activity.analyticsTracker = analyticsTrackerProvider.get();
    // The activity's licenseProvider field receives the FeatureFlags value.
    activity.licenseProvider = featureFlagsProvider.get();
  }

  public static final class Builder {
    private AnalyticsProvider analyticsProvider;
    private ApiServiceFactory apiServiceFactory;
    private RemoteConfigProvider remoteConfigProvider;

    private Builder() {}

    public SplashComponent build() {
      return new SplashComponent(this);
    }

    public Builder analyticsProvider(AnalyticsProvider analyticsProvider) {
      this.analyticsProvider = Preconditions.checkNotNull(analyticsProvider);
      return this;
    }

    public Builder apiServiceFactory(ApiServiceFactory apiServiceFactory) {
      this.apiServiceFactory = Preconditions.checkNotNull(apiServiceFactory);
      return this;
    }

    public Builder remoteConfigProvider(RemoteConfigProvider remoteConfigProvider) {
      this.remoteConfigProvider = Preconditions.checkNotNull(remoteConfigProvider);
      return this;
    }
  }
}
