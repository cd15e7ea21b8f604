/*
 * Supplies KeysDao by handing the AppDatabase from its provider to DatabaseModule.provideDao and
 * failing on null. It links DatabaseModule_ProvideDBFactory to HomeRepository_Factory.
 */
package com.talsalix.authenticator.data;

import com.talsalix.authenticator.db.AppDatabase;
import com.talsalix.authenticator.db.dao.KeysDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDaoFactory implements Factory<KeysDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public KeysDao get() {
    // The database is requested only at call time, so constructing this factory does not build it.
    return provideDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDaoFactory(module, appDatabaseProvider);
  }

  /**
   * The static form lets callers that already hold an AppDatabase bypass the provider while
   * keeping the same null check.
   */
  public static KeysDao provideDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.provideDao(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
