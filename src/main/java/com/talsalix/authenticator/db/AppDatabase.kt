/*
 * Declares the Room database with four entity tables at schema version 2. It exposes a DAO for
 * keys, request/bind data and scan URLs, and a separate DAO for the show_account table.
 */
package com.talsalix.authenticator.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talsalix.authenticator.db.dao.KeysDao
import com.talsalix.authenticator.db.dao.ShowDao
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.db.model.ScanUrlHostBean
import com.talsalix.authenticator.db.model.ShowBean

/**
 * DatabaseModule uses this as the file name. If it changes, Room opens a new, empty database.
 */
const val DATABASE_NAME = "gate_key_db"

/**
 * Version 2 must match the Migration(1, 2) registered in DatabaseModule. A higher version needs
 * its own migration added there.
 */
@Database(
    entities =
    [KeysBean::class,
        ShowBean::class,
        RequestBindDataBean::class,
        ScanUrlHostBean::class], version = 2
)
abstract class AppDatabase : RoomDatabase() {
    abstract val keysDao: KeysDao
    abstract val showsDao: ShowDao
}
