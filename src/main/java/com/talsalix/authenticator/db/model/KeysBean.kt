/*
 * This is the Room entity behind keys_table, whose column names match the table the migration
 * builds.
 */
package com.talsalix.authenticator.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dataType and userName are nullable because rows carried over by the migration hold NULL in those
 * columns.
 */
@Entity(tableName = "keys_table")
data class  KeysBean (
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "account") var account: String = "",
    @ColumnInfo(name = "key") var key: String = "",
    @ColumnInfo(name = "save_date") var saveDate: Long = 0,
    @ColumnInfo(name = "tag") var tag: String = "",
    @ColumnInfo(name = "data_type") var dataType: Int? = 0,
    @ColumnInfo(name = "user_name") var userName: String? = ""
)
