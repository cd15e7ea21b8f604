/*
 * Delivers SplashViewModel_AssistedFactory objects to the dependency graph. get builds a fresh one
 * around the held repository provider on every call, while the static create and newInstance give
 * callers without an instance the same construction.
 */
package com.talsalix.authenticator.viewmodels;

import com.talsalix.authenticator.data.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_AssistedFactory_Factory implements Factory<SplashViewModel_AssistedFactory> {
  private final Provider<HomeRepository> mHomeRepositoryProvider;

  public SplashViewModel_AssistedFactory_Factory(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    this.mHomeRepositoryProvider = mHomeRepositoryProvider;
  }

  @Override
  public SplashViewModel_AssistedFactory get() {
    // The provider is passed along unresolved, so no HomeRepository is fetched until a
    // SplashViewModel is created.
    return newInstance(mHomeRepositoryProvider);
  }

  public static SplashViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new SplashViewModel_AssistedFactory_Factory(mHomeRepositoryProvider);
  }

  public static SplashViewModel_AssistedFactory newInstance(
      Provider<HomeRepository> mHomeRepository) {
    return new SplashViewModel_AssistedFactory(mHomeRepository);
  }
}
