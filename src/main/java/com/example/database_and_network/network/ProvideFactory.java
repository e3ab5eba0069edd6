package com.example.database_and_network.network;

/**
 * Each call to get() or provide() goes back to the module. This factory keeps no instance.
 */
public final class ProvideFactory implements dagger.internal.Factory<ApiService> {
    private final ApiServiceFactory module;

    public ProvideFactory(ApiServiceFactory module) {
        // Java evaluates this assert only when assertions are enabled. Otherwise a null module
        // passes.
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiService get() {
        return this.provide();
    }

    public ApiService provide() {
        return dagger.internal.Preconditions.checkNotNull(this.module.createApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ApiService> create(ApiServiceFactory module) {
        return new ProvideFactory(module);
    }
}
