/*
 * Builds the app's single Room database and hands its keys DAO to Dagger. It also registers a
 * migration from schema version 1 to 2. That migration adds the request_bind_data and
 * scan_url_host tables. It then rebuilds keys_table so it has two extra nullable columns,
 * data_type and user_name. provideDB must create the database before provideDao can read keysDao
 * from it.
 */
package com.talsalix.authenticator.data

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talsalix.authenticator.db.AppDatabase
import com.talsalix.authenticator.db.DATABASE_NAME
import com.talsalix.authenticator.db.dao.KeysDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * Room runs this only when it opens a version 1 file with version 2 code. The tables it leaves
     * behind must match the entity definitions, or Room rejects the schema when it opens the
     * database.
     */
    val MIGRATION = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            //数据库创建表请求地址和密钥
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `request_bind_data` (`id` INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "`site_url` TEXT, " +
                        "`tenent` TEXT, " +
                        "`user_name` TEXT, " +
                        "`secret` TEXT)"
            )
            // The id here is not declared NOT NULL, which matches the nullable id in
            // ScanUrlHostBean.
            database.execSQL("CREATE TABLE IF NOT EXISTS scan_url_host (id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT)")
            //关于keytable表增加data_type，user_name两个字段
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `keys_table_new` (`id` INTEGER  NOT NULL, `account` TEXT  NOT NULL, `key` TEXT  NOT NULL, " +
                        "`save_date` INTEGER  NOT NULL, `tag` TEXT  NOT NULL, `data_type` INTEGER, `user_name` TEXT, PRIMARY KEY(`id`))"
            )
            // Only the five old columns are copied, so every migrated row gets NULL for data_type
            // and user_name. The copy has to run before the drop, or the rows are lost.
            database.execSQL("INSERT INTO keys_table_new (id, account, key, save_date, tag) SELECT id, account, key, save_date, tag FROM keys_table")
            database.execSQL("DROP TABLE IF EXISTS keys_table")
            // The rename works only after the old table is dropped, because until then the name is
            // still taken.
            database.execSQL("ALTER TABLE keys_table_new RENAME TO keys_table")
        }
    }


    @Provides
    @Singleton
    fun provideDB(application: Application): AppDatabase {
        // Because of @Singleton, one database instance is built and shared by everything Dagger
        // injects.
        return Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION)
            .allowMainThreadQueries()
            .build()
    }

    //    Dao for keys home
    @Provides
    @Singleton
    fun provideDao(appDatabase: AppDatabase): KeysDao {
        // The DAO comes from the same singleton database, so all its queries go to one open file.
        return appDatabase.keysDao
    }
}
