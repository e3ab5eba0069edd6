package com.example.config;

/**
 * Every call to b() or provide() invokes source.createFeatureFlags() again; nothing is cached.
 */
public final class ProviderFactory implements a.a.a_2 {
  private final RemoteConfigProvider source;

  @Override
  public Object b() {
    return provide();
  }

  public ProviderFactory(RemoteConfigProvider source) {
    // Checked only when assertions are enabled.
    assert source != null;
    this.source = source;
  }

  public FeatureFlags provide() {
    return a.a.b_2.a(source.createFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.a_2<FeatureFlags> create(RemoteConfigProvider source) {
    return new ProviderFactory(source);
  }
}
