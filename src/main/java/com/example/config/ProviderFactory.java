package com.example.config;

/**
 * Every call to get() or provide() invokes source.createFeatureFlags() again; nothing is cached.
 */
public final class ProviderFactory implements dagger.internal.Factory {
  private final RemoteConfigProvider source;

  @Override
  public Object get() {
    return provide();
  }

  public ProviderFactory(RemoteConfigProvider source) {
    // Checked only when assertions are enabled.
    assert source != null;
    this.source = source;
  }

  public FeatureFlags provide() {
    return dagger.internal.Preconditions.checkNotNull(source.createFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FeatureFlags> create(RemoteConfigProvider source) {
    return new ProviderFactory(source);
  }
}
