/*
 * Dagger factory for UserApi: get and provideApi both call NetworkModule.createApi anew and keep
 * no instance. A null result is rejected with a NullPointerException carrying the message shown.
 */
package com.example.database_and_network.remote;

import com.example.database_and_network.api.UserApi;

public final class NetworkModuleProvideFactory implements dagger.internal.Factory<UserApi> {
    private final NetworkModule module;

    public NetworkModuleProvideFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserApi get() {
        return this.provideApi();
    }

    public UserApi provideApi() {
        return dagger.internal.Preconditions.checkNotNull(this.module.createApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<UserApi> create(NetworkModule module) {
        return new NetworkModuleProvideFactory(module);
    }
}
