/*
 * Builds the app's object graph by hand in Dagger's generated style. The constructor creates one
 * provider per binding and chains them, so the login view model's factory draws on a use case, a
 * repository and the session store, while the API and session providers keep their first object.
 * CmsApp creates the component lazily, and the activity base classes reach it through CmsApp both
 * for member injection and as their default ViewModel factory.
 */
package com.college.cms;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.college.cms.data.remote.ApiService;
import com.college.cms.di.NetworkModule;
import com.college.cms.di.NetworkModule_ProvideSessionManagerFactory;
import com.college.cms.domain.repository.AuthRepository;
import com.college.cms.domain.usecase.LoginUseCase;
import com.college.cms.presentation.login.CreateAccountActivity;
import com.college.cms.presentation.login.CreateAccountActivity_GeneratedInjector;
import com.college.cms.presentation.login.CreateAccountActivity_MembersInjector;
import com.college.cms.presentation.login.LoginActivity;
import com.college.cms.presentation.login.LoginActivity_GeneratedInjector;
import com.college.cms.presentation.login.LoginViewModel;
import com.college.cms.presentation.login.LoginViewModel_Factory;
import com.college.cms.presentation.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.college.cms.util.SessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * The singleton component, written in the form that Dagger generates. SessionManager and ApiService
 * are built once; each LoginViewModel is new.
 */
public final class DaggerCmsApp_HiltComponents_SingletonC
    implements LoginActivity_GeneratedInjector, CreateAccountActivity_GeneratedInjector {
  private final Provider<SessionManager> provideSessionManagerProvider;

  private final Provider<ApiService> provideApiServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Keyed by class name, as LoginViewModel_HiltModules' LazyClassKey map is.
   */
  private final Map<String, Provider<? extends ViewModel>> viewModelProviders;

  /**
   * Fields are assigned in dependency order: the final factory call reads the repository and
   * session provider fields at once, while the lambdas read theirs only when first asked.
   */
  private DaggerCmsApp_HiltComponents_SingletonC(Application app) {
    Provider<Application> appProvider = InstanceFactory.create(app);
    // DoubleCheck keeps the first SessionManager and returns it on every later get.
    this.provideSessionManagerProvider =
        DoubleCheck.provider(NetworkModule_ProvideSessionManagerFactory.create(appProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(
        (Provider<ApiService>) () -> NetworkModule.INSTANCE.provideApiService(appProvider.get()));
    // Not memoised: each get wraps the one shared ApiService in a new AuthRepository, so two gets
    // give two repositories over the same API.
    this.authRepositoryProvider = () -> new AuthRepository(provideApiServiceProvider.get());
    Provider<LoginUseCase> loginUseCaseProvider = () -> new LoginUseCase(authRepositoryProvider.get());
    // The map holds this one entry only, so viewModelFactory can create just the view model
    // registered under this key.
    this.viewModelProviders = Collections.singletonMap(
        LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
        LoginViewModel_Factory.create(loginUseCaseProvider, authRepositoryProvider,
            provideSessionManagerProvider));
  }

  /**
   * CmsApp calls this from its lazy component property, so the graph is built on first access.
   */
  public static DaggerCmsApp_HiltComponents_SingletonC create(Application app) {
    return new DaggerCmsApp_HiltComponents_SingletonC(app);
  }

  public ApiService apiService() {
    return provideApiServiceProvider.get();
  }

  /**
   * The default ViewModel factory of the Hilt_ activities.
   */
  public ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // Looks the provider up by the requested class's binary name and casts the fresh view
        // model to that class; a class with no entry finds null, and the get call then throws
        // NullPointerException.
        return modelClass.cast(viewModelProviders.get(modelClass.getName()).get());
      }
    };
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    // LoginActivity has no injected fields; its view model comes from viewModelFactory().
  }

  @Override
  public void injectCreateAccountActivity(CreateAccountActivity createAccountActivity) {
    // A new injector on each call, but it is handed the memoised provider, so the activity gets
    // the same ApiService that apiService() returns.
    CreateAccountActivity_MembersInjector.create(provideApiServiceProvider)
        .injectMembers(createAccountActivity);
  }
}
