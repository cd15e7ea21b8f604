/*
 * This is the Room entity behind show_account, which has a single column.
 */
package com.talsalix.authenticator.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The account string is the primary key, so a REPLACE insert with the same string overwrites that
 * row.
 */
@Entity(tableName = "show_account")
class ShowBean(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "show_account") var showAccount: String = ""
)
