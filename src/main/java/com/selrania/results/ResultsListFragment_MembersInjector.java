package com.selrania.results;

import com.example.database_and_network.api.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the repository field of a ResultsListFragment. The provider is asked again on every
 * injectMembers call, so the provider decides whether instances are shared.
 */
public final class ResultsListFragment_MembersInjector implements MembersInjector<ResultsListFragment> {
  private final Provider<UserApi> repositoryProvider;

  public ResultsListFragment_MembersInjector(Provider<UserApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ResultsListFragment> create(
      Provider<UserApi> repositoryProvider) {
    return new ResultsListFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ResultsListFragment instance) {
    // A null target fails immediately with a message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
