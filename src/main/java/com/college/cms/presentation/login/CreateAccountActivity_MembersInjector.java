/*
 * Fills a CreateAccountActivity's apiService field. The injector keeps an ApiService provider, and
 * on each injectMembers call it fetches one value and assigns it through the static
 * injectApiService.
 */
package com.college.cms.presentation.login;

import com.college.cms.data.remote.ApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private CreateAccountActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new CreateAccountActivity_MembersInjector(apiServiceProvider);
  }

  public static void injectApiService(CreateAccountActivity instance, ApiService apiService) {
    // Writes the field directly, so apiService must be reachable from this package, and it stays
    // unset until injectMembers runs.
    instance.apiService = apiService;
  }
}
