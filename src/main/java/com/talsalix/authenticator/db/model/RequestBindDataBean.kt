/*
 * This is the Room entity behind request_bind_data, where every column except id may be null.
 */
package com.talsalix.authenticator.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "request_bind_data")
data class RequestBindDataBean(
    @PrimaryKey(autoGenerate = true)  var id: Int = 0,
    @ColumnInfo(name = "uuid") var uuid : String? = null,
    @ColumnInfo(name = "site_url") var siteUrl : String? = null,
    @ColumnInfo(name = "tenent") var tenent : String? = null,
    @ColumnInfo(name = "user_name") var username : String? = null,
    @ColumnInfo(name = "secret") var secret : String? = null
)
