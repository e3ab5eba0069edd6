/*
 * Dagger members injector for BaseDrawerActivity. Both injectMembers and the static
 * injectApiService assign apiService from the provider's get(), which works because that field is
 * package-private. injectMembers rejects a null activity with a NullPointerException;
 * injectApiService makes no such check.
 */
package com.selrania.drawer;

import com.example.database_and_network.api.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerActivityMembersInjector
        implements MembersInjector<BaseDrawerActivity> {
    private final Provider<UserApi> apiServiceProvider;

    public DrawerActivityMembersInjector(Provider<UserApi> apiServiceProvider) {
        // The assert only fires when assertions are enabled.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<BaseDrawerActivity> create(
            Provider<UserApi> apiServiceProvider) {
        return new DrawerActivityMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(BaseDrawerActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectApiService(BaseDrawerActivity instance, Provider<UserApi> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
