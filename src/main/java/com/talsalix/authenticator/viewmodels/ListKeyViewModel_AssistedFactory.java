/*
 * Makes ListKeyViewModel instances on demand, giving each a HomeRepository that is taken from the
 * injected provider only at creation time.
 */
package com.talsalix.authenticator.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.talsalix.authenticator.data.HomeRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ListKeyViewModel_AssistedFactory implements ViewModelAssistedFactory<ListKeyViewModel> {
  private final Provider<HomeRepository> mHomeRepository;

  @Inject
  ListKeyViewModel_AssistedFactory(Provider<HomeRepository> mHomeRepository) {
    this.mHomeRepository = mHomeRepository;
  }

  @Override
  public ListKeyViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle argument goes unused, and the provider is queried for a repository on
    // each call.
    return new ListKeyViewModel(mHomeRepository.get());
  }
}
