/*
 * Supplies a SessionManager to Dagger. Each get() call asks appProvider for the Application,
 * passes it to NetworkModule's provideSessionManager and returns the result only after a non-null
 * check.
 */
package com.college.cms.di;

import android.app.Application;

import com.college.cms.util.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Application> appProvider;

  private NetworkModule_ProvideSessionManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(appProvider.get());
  }

  public static NetworkModule_ProvideSessionManagerFactory create(Provider<Application> appProvider) {
    return new NetworkModule_ProvideSessionManagerFactory(appProvider);
  }

  public static SessionManager provideSessionManager(Application app) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null SessionManager.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSessionManager(app));
  }
}
