/*
 * Builds AddViewModel instances on request, each with a HomeRepository drawn from the injected
 * provider at the moment the view model is made.
 */
package com.talsalix.authenticator.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.talsalix.authenticator.data.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AddViewModel_AssistedFactory implements ViewModelAssistedFactory<AddViewModel> {
  private final Provider<HomeRepository> mHomeRepository;

  @Inject
  AddViewModel_AssistedFactory(Provider<HomeRepository> mHomeRepository) {
    this.mHomeRepository = mHomeRepository;
  }

  @Override
  public AddViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument is not passed on, and the provider is asked for a repository
    // on every call.
    return new AddViewModel(mHomeRepository.get());
  }
}
