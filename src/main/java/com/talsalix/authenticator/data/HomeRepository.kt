/*
 * Passes calls straight through from callers to KeysDao, covering the keys, request/bind and scan
 * URL tables. It holds no state of its own beyond the DAO. Reads return LiveData or RxJava Single,
 * and Room runs those queries when they are observed or subscribed. Writes call the DAO directly,
 * so they run on whatever thread calls them.
 */
package com.talsalix.authenticator.data

import androidx.lifecycle.LiveData
import com.talsalix.authenticator.db.dao.KeysDao
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.db.model.ScanUrlHostBean
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeRepository @Inject constructor(private val homeDao: KeysDao) {

    fun refreshKeyBean(keyModel: KeysBean) {
        homeDao.updateKey(keyModel)
    }

    /**
     * The id stays 0, so Room generates a new one. dataType stays 0 and userName stays "", which
     * are the KeysBean defaults.
     */
    fun createKey(account: String, key: String, mDate: Long, mTag: String) {
        val keysBean = KeysBean().apply {
            this.account = account
            this.key = key
            this.saveDate = mDate
            this.tag = mTag
        }
        homeDao.insertKey(keysBean)
    }

    /**
     * This is the same as the four-argument version, but it also fills user_name and data_type.
     */
    fun createKey(account: String, key: String, mDate: Long, mTag: String, userName: String, dataType: Int) {
        val keysBean = KeysBean().apply {
            this.account = account
            this.key = key
            this.saveDate = mDate
            this.tag = mTag
            this.userName = userName
            this.dataType = dataType
        }
        homeDao.insertKey(keysBean)
    }


    fun removeKey(keyModel: KeysBean) {
        homeDao.deleteKey(keyModel)
    }

    /**
     * This matches the account column, not the key column. For example, queryKey("a@b") returns
     * the row whose account is "a@b".
     */
    fun queryKey(key: String): LiveData<KeysBean> {
        return homeDao.showKey(key)
    }

    fun getShowAccount(mTag: String): LiveData<KeysBean> {
        return homeDao.showAccount(mTag)
    }

    /**
     * This writes "" into the tag of every row in keys_table, so a later getShowAccount("")
     * matches all of them.
     */
    fun setNullTag() {
        homeDao.setNullTag("")
    }

    fun isSameAccount(account: String): LiveData<Boolean> {
        return homeDao.sameAccount(account)
    }

    /**
     * The Single emits one true or false from a single query and does not watch for later changes.
     */
    fun isSameAccount2(account: String): Single<Boolean> {
        return homeDao.sameAccount2(account)
    }

    fun getListKeysBean(): LiveData<List<KeysBean>> {
        return homeDao.getKeysList()
    }

    /**
     * This returns a one-time snapshot of every row, unlike the LiveData version, which updates
     * when the table changes.
     */
    fun getListKeysBean2(): Single<List<KeysBean>> {
        return homeDao.getKeysList2()
    }

//    Request and bind data in room
    //查询保存的请求地址和密钥数据
    fun getRequestBindData() : LiveData<List<RequestBindDataBean>> {
        return homeDao.getRequestBindDate()
    }
    //保存请求地址和密钥数据
    fun insertRequestBindData(bean: RequestBindDataBean) {
        homeDao.insertRequestBind(bean)
    }
    //查询指定uuid数据
    fun queryRequestBindDataByUuid(mUuid: String) : LiveData<List<RequestBindDataBean>> {
        return homeDao.getRequestBindByUuid(mUuid)
    }
    //更新指定tenent数据
    fun upDataRequestBindData(bean: RequestBindDataBean) {
         // Room's @Update matches on the primary key id, not on tenent.
         homeDao.updateRequestBind(bean)
    }
    //删除指定tenent数据
    fun delRequestBindData(bean: RequestBindDataBean) {
        // Room's @Delete also matches on id, not on tenent.
        homeDao.deleteRequestBind(bean)
    }
//  Scan url history in room
    fun getScanUrl(): LiveData<ScanUrlHostBean> {
        // This returns a single row from scan_url_host, because the query has LIMIT 1.
        return homeDao.getScanDataUrl()
    }

    fun insertScanUrl(bean: ScanUrlHostBean) {
        homeDao.insertScanUrl(bean)
    }

    fun upDataScanUrl(bean: ScanUrlHostBean) {
        homeDao.updateScanUrl(bean)
    }

    fun delScanUrl(bean: ScanUrlHostBean) {
        homeDao.deleteScanUrl(bean)
    }
}
