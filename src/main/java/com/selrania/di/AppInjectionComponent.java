package com.selrania.di;

import com.selrania.AccountRecoveryActivity;
import com.selrania.AddNumberActivity;
import com.selrania.AdministratorActivity;
import com.selrania.ChangePasswordActivity;
import com.selrania.LoginActivity;
import com.selrania.ProfileActivity;
import com.selrania.RegisterActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.drawer.BaseDrawerActivity;
import com.selrania.mynumbers.MyNumbersAdapter;
import com.selrania.notifications.MyFirebaseInstanceIDService;
import com.selrania.results.ResultsListFragment;

/**
 * The inject methods that AppComponent implements, one per injected type.
 */
public interface AppInjectionComponent {
  void inject(LoginActivity activity);

  void inject(TermsAndConditionsActivity activity);

  void inject(RegisterActivity activity);

  void inject(MyFirebaseInstanceIDService service);

  void inject(AddNumberActivity activity);

  void inject(MyNumbersAdapter adapter);

  void inject(ChangePasswordActivity activity);

  void inject(ProfileActivity activity);

  void inject(AccountRecoveryActivity activity);

  void inject(ResultsListFragment fragment);

  void inject(BaseDrawerActivity activity);

  void inject(AdministratorActivity activity);
}
