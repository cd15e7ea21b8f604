/*
 * Provides MainViewModel_AssistedFactory objects to the dependency graph. get makes a new one from
 * the stored repository provider on each call, and the static create and newInstance do the same
 * construction without needing an instance.
 */
package com.talsalix.authenticator.viewmodels;

import com.talsalix.authenticator.data.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_AssistedFactory_Factory implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<HomeRepository> mRepositoryProvider;

  public MainViewModel_AssistedFactory_Factory(Provider<HomeRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // Handing over the provider rather than a repository postpones resolving HomeRepository until
    // a view model is made.
    return newInstance(mRepositoryProvider);
  }

  public static MainViewModel_AssistedFactory_Factory create(
      Provider<HomeRepository> mRepositoryProvider) {
    return new MainViewModel_AssistedFactory_Factory(mRepositoryProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(Provider<HomeRepository> mRepository) {
    return new MainViewModel_AssistedFactory(mRepository);
  }
}
