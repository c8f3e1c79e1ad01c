/*
 * Builds LoginViewModel instances for Dagger from three providers: a LoginUseCase, an
 * AuthRepository and a SessionManager. create only stores the providers. Each get() call resolves
 * all three and passes them to newInstance, which calls the constructor, so every call yields a
 * new view model.
 */
package com.college.cms.presentation.login;

import com.college.cms.domain.repository.AuthRepository;
import com.college.cms.domain.usecase.LoginUseCase;
import com.college.cms.util.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments are fetched in constructor order. Whether each dependency is shared or fresh
    // depends on how its provider is scoped.
    return newInstance(loginUseCaseProvider.get(), repositoryProvider.get(), sessionManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, repositoryProvider, sessionManagerProvider);
  }

  /**
   * Lets callers build a LoginViewModel directly when they already hold the three dependencies.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase, AuthRepository repository,
      SessionManager sessionManager) {
    return new LoginViewModel(loginUseCase, repository, sessionManager);
  }
}
