package droids.wmwh.com.payments.services;

import com.example.analytics.AnalyticsProvider;
import com.example.database_and_network.network.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ProvideFactory;
import com.example.database_and_network.remote.NetworkModule;

import dagger.internal.Preconditions;
import droids.wmwh.com.payments.AddSubscriptionWorker;
import javax.inject.Provider;

/**
 * Hand-wired component for AddSubscriptionWorker. The builder takes the modules behind
 * ServiceContainer's services; the worker is given the ApiService from the ApiServiceFactory, and
 * the other two modules are only null-checked.
 */
public final class ServiceComponent {
  private Provider<ApiService> apiServiceProvider;

  private ServiceComponent(Builder builder) {
    assert builder != null;
    apiServiceProvider = ProvideFactory.create(builder.apiServiceFactory);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(AddSubscriptionWorker worker) {
    if (worker == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    worker.apiService = apiServiceProvider.get();
  }

  public static final class Builder {
    private ApiServiceFactory apiServiceFactory;

    private Builder() {}

    /**
     * apiServiceFactory is required; without it build throws IllegalStateException.
     */
    public ServiceComponent build() {
      if (apiServiceFactory == null) {
        throw new IllegalStateException(ApiServiceFactory.class.getCanonicalName() + " must be set");
      }
      return new ServiceComponent(this);
    }

    public Builder apiServiceFactory(ApiServiceFactory apiServiceFactory) {
      this.apiServiceFactory = Preconditions.checkNotNull(apiServiceFactory);
      return this;
    }

    /**
     * The argument is null-checked and then discarded: the worker needs nothing from it.
     */
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The argument is null-checked and then discarded: the worker needs nothing from it.
     */
    public Builder analyticsProvider(AnalyticsProvider analyticsProvider) {
      Preconditions.checkNotNull(analyticsProvider);
      return this;
    }
  }
}
