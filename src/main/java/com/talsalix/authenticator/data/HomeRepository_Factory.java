/*
 * Builds a HomeRepository around a KeysDao fetched from the provider, with a new repository on
 * every get call.
 */
package com.talsalix.authenticator.data;

import com.talsalix.authenticator.db.dao.KeysDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<KeysDao> homeDaoProvider;

  public HomeRepository_Factory(Provider<KeysDao> homeDaoProvider) {
    this.homeDaoProvider = homeDaoProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(homeDaoProvider.get());
  }

  public static HomeRepository_Factory create(Provider<KeysDao> homeDaoProvider) {
    return new HomeRepository_Factory(homeDaoProvider);
  }

  public static HomeRepository newInstance(KeysDao homeDao) {
    return new HomeRepository(homeDao);
  }
}
