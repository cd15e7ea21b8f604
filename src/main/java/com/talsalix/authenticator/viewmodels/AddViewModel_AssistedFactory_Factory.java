/*
 * Produces AddViewModel_AssistedFactory objects for the dependency graph. get builds a fresh one
 * from the stored repository provider, and the static create and newInstance offer the same
 * construction without an existing instance of this class.
 */
package com.talsalix.authenticator.viewmodels;

import com.talsalix.authenticator.data.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddViewModel_AssistedFactory_Factory implements Factory<AddViewModel_AssistedFactory> {
  private final Provider<HomeRepository> mHomeRepositoryProvider;

  public AddViewModel_AssistedFactory_Factory(Provider<HomeRepository> mHomeRepositoryProvider) {
    this.mHomeRepositoryProvider = mHomeRepositoryProvider;
  }

  @Override
  public AddViewModel_AssistedFactory get() {
    // The provider itself is handed over rather than a repository, so no HomeRepository is
    // resolved until a view model is actually created.
    return newInstance(mHomeRepositoryProvider);
  }

  public static AddViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new AddViewModel_AssistedFactory_Factory(mHomeRepositoryProvider);
  }

  public static AddViewModel_AssistedFactory newInstance(
      Provider<HomeRepository> mHomeRepository) {
    return new AddViewModel_AssistedFactory(mHomeRepository);
  }
}
