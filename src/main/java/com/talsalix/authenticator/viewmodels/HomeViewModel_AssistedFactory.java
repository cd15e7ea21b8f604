/*
 * Creates HomeViewModel instances on request, supplying each with a HomeRepository fetched from
 * the injected provider when create runs.
 */
package com.talsalix.authenticator.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.talsalix.authenticator.data.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeViewModel_AssistedFactory implements ViewModelAssistedFactory<HomeViewModel> {
  private final Provider<HomeRepository> mHomeRepository;

  @Inject
  HomeViewModel_AssistedFactory(Provider<HomeRepository> mHomeRepository) {
    this.mHomeRepository = mHomeRepository;
  }

  @Override
  public HomeViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle is ignored here, and each call asks the provider for a repository
    // again.
    return new HomeViewModel(mHomeRepository.get());
  }
}
