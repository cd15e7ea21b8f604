/*
 * This is the Room entity behind scan_url_host, which holds one URL per row.
 */
package com.talsalix.authenticator.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is nullable, which matches the column the migration creates without NOT NULL.
 */
@Entity(tableName = "scan_url_host")
data class ScanUrlHostBean(
    @PrimaryKey(autoGenerate = true) var id: Int? = 0,
    @ColumnInfo(name = "url") var url: String? = null
)
