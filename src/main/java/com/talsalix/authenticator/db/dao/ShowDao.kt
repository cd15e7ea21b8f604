/*
 * Reads and writes the show_account table, which holds only account strings keyed by the string
 * itself.
 */
package com.talsalix.authenticator.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsalix.authenticator.db.model.ShowBean

@Dao
interface ShowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(mShowBean: ShowBean)

    /**
     * This emits null when the table is empty.
     */
    @Query("SELECT * FROM show_account LIMIT 1")
    fun getAccount() : LiveData<ShowBean>
}
