/*
 * Defines the Room queries for keys_table, request_bind_data and scan_url_host. Most reads come as
 * LiveData, which re-emits when the table changes. The "2" variants return a Single that emits
 * once. Inserts use REPLACE, so a row whose id already exists is overwritten instead of failing.
 */
package com.talsalix.authenticator.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.db.model.ScanUrlHostBean
import io.reactivex.rxjava3.core.Single
import javax.annotation.Nonnull

@Dao
interface KeysDao {

    /**
     * When the id is 0, Room generates a new id. When the id is one already stored, REPLACE
     * deletes that row and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKey(keyModel: KeysBean)

    /**
     * This changes only the row whose id matches. If no row has that id, nothing is changed.
     */
    @Update
    fun updateKey(keyModel: KeysBean)

    @Delete
    fun deleteKey(keyModel: KeysBean)

    @Query("SELECT * FROM keys_table")
    fun getKeysList(): LiveData<List<KeysBean>>

    @Query("SELECT * FROM keys_table")
    fun getKeysList2(): Single<List<KeysBean>>

    /**
     * The parameter is compared with user_name, not with account.
     */
    @Query("SELECT * FROM keys_table WHERE :account = user_name")
    fun getKeyData(@Nonnull account: String): LiveData<KeysBean>

    //    如果有相同的邮箱账号则返回true
    @Query(value = "SELECT EXISTS(SELECT * FROM keys_table WHERE account = :account)")
    fun sameAccount(account: String): LiveData<Boolean>

    /**
     * This returns true if at least one row has exactly that account string.
     */
    @Query(value = "SELECT EXISTS(SELECT * FROM keys_table WHERE account = :account)")
    fun sameAccount2(account: String): Single<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(keyModel: List<KeysBean>)

    /**
     * If several rows share the account, one of them is emitted. If none does, the value is null.
     */
    @Query("SELECT * FROM keys_table WHERE account = :mKey")
    fun showKey(mKey: String): LiveData<KeysBean>

    @Query("SELECT * FROM keys_table WHERE tag = :mTag")
    fun showAccount(mTag: String): LiveData<KeysBean>

    /**
     * There is no WHERE clause, so this sets the same tag on every row.
     */
    @Query("UPDATE keys_table SET tag = :mNoTag")
    fun setNullTag(mNoTag: String)

    @Query("SELECT * FROM request_bind_data")
    fun getRequestBindDate() : LiveData<List<RequestBindDataBean>>

    @Query("SELECT * FROM request_bind_data WHERE uuid = :mUuid")
    fun getRequestBindByUuid(mUuid: String) : LiveData<List<RequestBindDataBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRequestBind(bean: RequestBindDataBean)

    @Update
    fun updateRequestBind(bean: RequestBindDataBean)

    @Delete
    fun deleteRequestBind(bean: RequestBindDataBean)

    /**
     * With LIMIT 1 and no ORDER BY, which row comes back is not fixed when several rows exist.
     */
    @Query("SELECT * FROM scan_url_host LIMIT 1")
    fun getScanDataUrl() : LiveData<ScanUrlHostBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScanUrl(bean: ScanUrlHostBean)

    @Update
    fun updateScanUrl(bean: ScanUrlHostBean)

    @Delete
    fun deleteScanUrl(bean: ScanUrlHostBean)

}
