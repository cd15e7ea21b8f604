/*
 * Creates SplashViewModel instances on demand, each given a HomeRepository pulled from the
 * injected provider at the time the view model is made.
 */
package com.talsalix.authenticator.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.talsalix.authenticator.data.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SplashViewModel_AssistedFactory implements ViewModelAssistedFactory<SplashViewModel> {
  private final Provider<HomeRepository> mHomeRepository;

  @Inject
  SplashViewModel_AssistedFactory(Provider<HomeRepository> mHomeRepository) {
    this.mHomeRepository = mHomeRepository;
  }

  @Override
  public SplashViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument is unused, and the provider is asked for a repository again on
    // each call.
    return new SplashViewModel(mHomeRepository.get());
  }
}
