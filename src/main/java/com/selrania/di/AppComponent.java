/*
 * Dependency container that builds one UserApi provider from a NetworkModule and hands it to a
 * members injector for each supported activity, service, adapter and fragment. Callers get it
 * through builder(), must call setRepositoryModule before build(), and then call the inject
 * overload matching the object's type. Each overload delegates to the injector created in
 * initialize. Every injector receives the same provider, so every injected UserApi comes from one
 * factory.
 */
package com.selrania.di;

import com.example.analytics.AnalyticsProvider;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.remote.NetworkModule;
import com.example.database_and_network.remote.NetworkModuleProvideFactory;
import com.selrania.AccountRecoveryActivity;
import com.selrania.AccountRecoveryActivity_MembersInjector;
import com.selrania.AddNumberActivity;
import com.selrania.AddNumberActivityMembersInjector;
import com.selrania.AdministratorActivity;
import com.selrania.AdministratorActivityMembersInjector;
import com.selrania.ChangePasswordActivity;
import com.selrania.ChangePasswordActivityMembersInjector;
import com.selrania.LoginActivity;
import com.selrania.LoginActivityMembersInjector;
import com.selrania.ProfileActivity;
import com.selrania.ProfileActivityMembersInjector;
import com.selrania.RegisterActivity;
import com.selrania.RegisterActivityMembersInjector;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.TermsAndConditionsActivityMembersInjector;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.drawer.DrawerActivityMembersInjector;
import com.selrania.mynumbers.MyNumbersAdapter;
import com.selrania.mynumbers.MyNumbersAdapter_MembersInjector;
import com.selrania.notifications.MyFirebaseInstanceIDService;
import com.selrania.notifications.TokenServiceInjector;
import com.selrania.results.ResultsListFragment;
import com.selrania.results.ResultsListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponent implements AppInjectionComponent {
  /**
   * Shared by every injector below. Each create call captures this reference, so it is assigned
   * first in initialize.
   */
  private Provider<UserApi> repositoryProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<TermsAndConditionsActivity> termsAndConditionsActivityMembersInjector;
  private MembersInjector<RegisterActivity> registerActivityMembersInjector;
  private MembersInjector<MyFirebaseInstanceIDService> tokenServiceMembersInjector;
  private MembersInjector<AddNumberActivity> addNumberActivityMembersInjector;
  private MembersInjector<MyNumbersAdapter> myNumbersAdapterMembersInjector;
  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;
  private MembersInjector<ProfileActivity> profileActivityMembersInjector;
  private MembersInjector<AccountRecoveryActivity> accountRecoveryActivityMembersInjector;
  private MembersInjector<ResultsListFragment> resultsListFragmentMembersInjector;
  private MembersInjector<BaseDrawerActivity> baseDrawerActivityMembersInjector;
  private MembersInjector<AdministratorActivity> administratorActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already verified the network
   * module.
   */
  private AppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    // Must run before the create calls that follow, since each one takes this provider as its only
    // argument.
    repositoryProvider = NetworkModuleProvideFactory.create(builder.networkModule);
    loginActivityMembersInjector = LoginActivityMembersInjector.create(repositoryProvider);
    termsAndConditionsActivityMembersInjector =
        TermsAndConditionsActivityMembersInjector.create(repositoryProvider);
    registerActivityMembersInjector = RegisterActivityMembersInjector.create(repositoryProvider);
    // The MyFirebaseInstanceIDService injector is built from TokenServiceInjector with the same
    // UserApi provider.
    tokenServiceMembersInjector = TokenServiceInjector.create(repositoryProvider);
    addNumberActivityMembersInjector = AddNumberActivityMembersInjector.create(repositoryProvider);
    myNumbersAdapterMembersInjector = MyNumbersAdapter_MembersInjector.create(repositoryProvider);
    changePasswordActivityMembersInjector =
        ChangePasswordActivityMembersInjector.create(repositoryProvider);
    profileActivityMembersInjector = ProfileActivityMembersInjector.create(repositoryProvider);
    accountRecoveryActivityMembersInjector =
        AccountRecoveryActivity_MembersInjector.create(repositoryProvider);
    resultsListFragmentMembersInjector =
        ResultsListFragment_MembersInjector.create(repositoryProvider);
    // BaseDrawerActivity gets its own injector. Subclass injectors instead call its static
    // injectApiService for their base fields.
    baseDrawerActivityMembersInjector = DrawerActivityMembersInjector.create(repositoryProvider);
    administratorActivityMembersInjector =
        AdministratorActivityMembersInjector.create(repositoryProvider);
  }

  /**
   * Overloads resolve on the argument's static type. An activity passed as a different declared
   * type reaches a different injector.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TermsAndConditionsActivity activity) {
    termsAndConditionsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFirebaseInstanceIDService service) {
    tokenServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(AddNumberActivity activity) {
    addNumberActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyNumbersAdapter adapter) {
    myNumbersAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    changePasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    profileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountRecoveryActivity activity) {
    accountRecoveryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResultsListFragment fragment) {
    resultsListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * A drawer subclass passed through this overload gets only the base drawer fields, not its own
   * injected fields.
   */
  @Override
  public void inject(BaseDrawerActivity activity) {
    baseDrawerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AdministratorActivity activity) {
    administratorActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Fails fast when the network module was never set, because initialize needs it to create the
     * shared provider.
     */
    public AppInjectionComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }

    /**
     * A null argument fails here in checkNotNull, not later in build. Calling this again replaces
     * the earlier module.
     */
    public Builder setRepositoryModule(NetworkModule testRepositoryModule) {
      networkModule = Preconditions.checkNotNull(testRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder setLegacyModule(AnalyticsProvider analyticsProvider) {
      Preconditions.checkNotNull(analyticsProvider);
      return this;
    }
  }
}
