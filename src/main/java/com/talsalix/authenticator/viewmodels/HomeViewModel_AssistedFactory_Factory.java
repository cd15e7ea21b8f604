/*
 * Supplies HomeViewModel_AssistedFactory objects to the dependency graph. get constructs a new one
 * around the held repository provider each time it is called, while the static create and
 * newInstance expose the same steps to callers that hold no instance.
 */
package com.talsalix.authenticator.viewmodels;

import com.talsalix.authenticator.data.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_AssistedFactory_Factory implements Factory<HomeViewModel_AssistedFactory> {
  private final Provider<HomeRepository> mHomeRepositoryProvider;

  public HomeViewModel_AssistedFactory_Factory(Provider<HomeRepository> mHomeRepositoryProvider) {
    this.mHomeRepositoryProvider = mHomeRepositoryProvider;
  }

  @Override
  public HomeViewModel_AssistedFactory get() {
    // Passing the provider instead of a resolved repository defers the repository lookup until a
    // view model is built.
    return newInstance(mHomeRepositoryProvider);
  }

  public static HomeViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new HomeViewModel_AssistedFactory_Factory(mHomeRepositoryProvider);
  }

  public static HomeViewModel_AssistedFactory newInstance(
      Provider<HomeRepository> mHomeRepository) {
    return new HomeViewModel_AssistedFactory(mHomeRepository);
  }
}
