/*
 * Keeps one process-wide Room AppDatabase named "gate_key_db", built on the first getInstance call
 * with DatabaseModule's migration added.
 */
package com.talsalix.authenticator.db

import android.content.Context
import androidx.room.Room
import com.talsalix.authenticator.data.DatabaseModule

class RoomDbUtil {
    companion object {
        @Volatile  // Ensures visibility across threads
        private var instance: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "gate_key_db").addMigrations(DatabaseModule().MIGRATION).build()
        }

        // Thread-safe lazy initialization
        fun getInstance(context: Context): AppDatabase {
            // The second null check inside the lock stops two racing threads from each building a
            // database; only the first caller's context is used.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }


}
