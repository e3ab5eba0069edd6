package com.example.analytics;

/**
 * Every call to get() or provide() invokes source.createTracker() again; nothing is cached.
 */
public final class ProviderFactory implements dagger.internal.Factory {
  private final AnalyticsProvider source;

  @Override
  public Object get() {
    return provide();
  }

  public ProviderFactory(AnalyticsProvider source) {
    // Checked only when assertions are enabled.
    assert source != null;
    this.source = source;
  }

  public AnalyticsTracker provide() {
    return dagger.internal.Preconditions.checkNotNull(source.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AnalyticsTracker> create(AnalyticsProvider source) {
    return new ProviderFactory(source);
  }
}
