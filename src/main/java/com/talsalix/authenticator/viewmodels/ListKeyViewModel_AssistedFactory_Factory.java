/*
 * Hands ListKeyViewModel_AssistedFactory objects to the dependency graph. get wraps the stored
 * repository provider in a new factory on every call, and the static create and newInstance
 * perform the same construction for callers that have no instance of this class.
 */
package com.talsalix.authenticator.viewmodels;

import com.talsalix.authenticator.data.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKeyViewModel_AssistedFactory_Factory implements Factory<ListKeyViewModel_AssistedFactory> {
  private final Provider<HomeRepository> mHomeRepositoryProvider;

  public ListKeyViewModel_AssistedFactory_Factory(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    this.mHomeRepositoryProvider = mHomeRepositoryProvider;
  }

  @Override
  public ListKeyViewModel_AssistedFactory get() {
    // The provider is forwarded unresolved, so obtaining a HomeRepository waits until a
    // ListKeyViewModel is created.
    return newInstance(mHomeRepositoryProvider);
  }

  public static ListKeyViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new ListKeyViewModel_AssistedFactory_Factory(mHomeRepositoryProvider);
  }

  public static ListKeyViewModel_AssistedFactory newInstance(
      Provider<HomeRepository> mHomeRepository) {
    return new ListKeyViewModel_AssistedFactory(mHomeRepository);
  }
}
