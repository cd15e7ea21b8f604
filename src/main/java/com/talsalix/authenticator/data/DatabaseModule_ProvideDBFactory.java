/*
 * Supplies AppDatabase by passing the Application from its provider to DatabaseModule.provideDB
 * and rejecting a null result.
 */
package com.talsalix.authenticator.data;

import android.app.Application;

import com.talsalix.authenticator.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDBFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideDBFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // The Application is fetched and the module called on every get, so this factory itself caches
    // nothing.
    return provideDB(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideDBFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideDBFactory(module, applicationProvider);
  }

  public static AppDatabase provideDB(DatabaseModule instance, Application application) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // KeysDao creation.
    return Preconditions.checkNotNull(instance.provideDB(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
