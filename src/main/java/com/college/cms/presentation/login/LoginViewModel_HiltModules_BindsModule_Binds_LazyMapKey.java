/*
 * Holds, as a string, the LoginViewModel class name that serves as the lazy key for BindsModule's
 * binds entry.
 */
package com.college.cms.presentation.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.college.cms.presentation.login.LoginViewModel";
}
