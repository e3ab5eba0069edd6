package com.example.database_and_network.network;

/**
 * Each call to b() or provide() goes back to the module. This factory keeps no instance.
 */
public final class ProvideFactory implements a.a.a_2<ApiService> {
    private final ApiServiceFactory module;

    public ProvideFactory(ApiServiceFactory module) {
        // Java evaluates this assert only when assertions are enabled. Otherwise a null module
        // passes.
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiService b() {
        return this.provide();
    }

    public ApiService provide() {
        return a.a.b_2.a(this.module.createApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.a_2<ApiService> create(ApiServiceFactory module) {
        return new ProvideFactory(module);
    }
}
