/*
 * Declares one method for injecting dependencies into a given LoginActivity.
 */
package com.college.cms.presentation.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
