package com.example.analytics;

/**
 * Every call to b() or provide() invokes source.createTracker() again; nothing is cached.
 */
public final class ProviderFactory implements a.a.a_2 {
  private final AnalyticsProvider source;

  @Override
  public Object b() {
    return provide();
  }

  public ProviderFactory(AnalyticsProvider source) {
    // Checked only when assertions are enabled.
    assert source != null;
    this.source = source;
  }

  public AnalyticsTracker provide() {
    return a.a.b_2.a(source.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.a_2<AnalyticsTracker> create(AnalyticsProvider source) {
    return new ProviderFactory(source);
  }
}
