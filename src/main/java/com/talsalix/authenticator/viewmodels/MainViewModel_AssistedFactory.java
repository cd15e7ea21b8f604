/*
 * Builds MainViewModel instances on request, passing each one a HomeRepository obtained from the
 * injected provider when create is called.
 */
package com.talsalix.authenticator.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.talsalix.authenticator.data.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
  private final Provider<HomeRepository> mRepository;

  @Inject
  MainViewModel_AssistedFactory(Provider<HomeRepository> mRepository) {
    this.mRepository = mRepository;
  }

  @Override
  public MainViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle is not forwarded, and a repository is requested from the provider on
    // every call.
    return new MainViewModel(mRepository.get());
  }
}
