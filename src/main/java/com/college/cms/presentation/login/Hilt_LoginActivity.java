package com.college.cms.presentation.login;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.college.cms.CmsApp;

/**
 * Base class of LoginActivity, in the form that Hilt generates: injects before onCreate, and
 * makes the component's factory the default one, so that by viewModels() gets the injected
 * view models.
 */
public abstract class Hilt_LoginActivity extends ComponentActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CmsApp) getApplication()).getComponent()
          .injectLoginActivity((LoginActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ((CmsApp) getApplication()).getComponent().viewModelFactory();
  }
}
