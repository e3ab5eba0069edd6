package com.ixtavia.com.news;

import com.example.database_and_network.network.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ProvideFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hand-wired component for NewsFragment. Its ApiService comes from the module given to the
 * builder.
 */
public final class NewsComponent {
  private Provider<ApiService> apiServiceProvider;

  private NewsComponent(Builder builder) {
    assert builder != null;
    apiServiceProvider = ProvideFactory.create(builder.module);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NewsFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.rxServerService = apiServiceProvider.get();
  }

  public static final class Builder {
    private ApiServiceFactory module;

    private Builder() {}

    /**
     * module is required; without it build throws IllegalStateException.
     */
    public NewsComponent build() {
      if (module == null) {
        throw new IllegalStateException(ApiServiceFactory.class.getCanonicalName() + " must be set");
      }
      return new NewsComponent(this);
    }

    public Builder module(ApiServiceFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
