/*
 * Declares one method for injecting dependencies into a given CreateAccountActivity.
 */
package com.college.cms.presentation.login;

public interface CreateAccountActivity_GeneratedInjector {
  void injectCreateAccountActivity(CreateAccountActivity createAccountActivity);
}
