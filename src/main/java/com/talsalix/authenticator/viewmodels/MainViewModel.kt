package com.talsalix.authenticator.viewmodels

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talsalix.authenticator.bean.RequestCheckLoginBean
import com.talsalix.authenticator.bean.StartCheckLoginBean
import com.talsalix.authenticator.data.HomeRepository
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.db.model.ScanUrlHostBean
import com.talsalix.authenticator.retrofit.Child_NetworkRequest
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MainViewModel constructor(private val mRepository: HomeRepository) : ViewModel() {
    var mContext: Context? = null
    var baseUrl: String? = null
    val urlList = MutableLiveData<ArrayList<String>>()
    val keysBeans: LiveData<List<KeysBean>> = mRepository.listKeysBean
    val bindDataBeanLocal: LiveData<List<RequestBindDataBean>> = mRepository.requestBindData
    val startCheckCurrentLogin = MutableLiveData<StartCheckLoginBean>()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    var getScanLocalUrl : LiveData<ScanUrlHostBean> = mRepository.getScanUrl()

    fun setStartCheckCurrentLogin(uuid:StartCheckLoginBean){
        startCheckCurrentLogin.value = uuid
    }
    fun insertScanUrl(bean: ScanUrlHostBean){
        mRepository.insertScanUrl(bean)
    }

    fun upDataScanUrl(bean: ScanUrlHostBean){
        mRepository.upDataScanUrl(bean)
    }

    fun insertBindData(bean: RequestBindDataBean){
        mRepository.insertRequestBindData(bean)
    }

    fun searchRequestBindDataBeanByUuid(mUuid:String):LiveData<List<RequestBindDataBean>>{
        return mRepository.queryRequestBindDataByUuid(mUuid)
    }


    fun upDataBindData(bean: RequestBindDataBean){
        mRepository.upDataRequestBindData(bean)
    }

    fun delBindData(bean: RequestBindDataBean){
        mRepository.delRequestBindData(bean)
    }

    fun insertKey(account: String, key: String, date: Long, mTag: String, userName: String, dataType: Int) {
        mRepository.createKey(account, key, date, mTag, userName, dataType)
    }

    fun queryByKey(account: String): LiveData<Boolean>? {
        return mRepository.isSameAccount(account)
    }
    fun refreshKey(keyModel: KeysBean) {
        mRepository.refreshKeyBean(keyModel)
    }

    var checkIndex = 0

    fun checkCurrentIsLogin(header:String, host:String, map:HashMap<String,Any>, activity: Activity, callback: (RequestCheckLoginBean) -> Unit){
        var mUrl = "https://$host/api/validator/auth"
        if(baseUrl!=null){
            if(baseUrl!!.isNotEmpty()){
                mUrl = "https://" + baseUrl + "/api/validator/auth"
            }
        }
        Log.e("han" ,"请求数据" + map)
        Child_NetworkRequest.post(mUrl, header,
            map, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorMessage.postValue(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    activity.runOnUiThread {
                        val gson = Gson()
                        val mBean =
                            gson.fromJson(
                                response.body?.charStream(),
                                Map::class.java
                            ) as MutableMap<*, *>

                        val code = mBean["code"]
                        Log.e("han" ,"进入这里啦啦啦" + mBean)
                        if (code == "200") {
                            if(mBean["data"] is Map<*, *>){
                                val mMapData = mBean["data"] as Map<*, *>
                                try {
                                    checkIndex = 0
                                    val domains = mMapData["domains"] as ArrayList<String>
                                    checkHostDatas(domains)
                                }catch (e:Exception){}

                                try{
                                    val authSeq = mMapData["authSeq"].toString()
                                    val application = mMapData["application"].toString()
                                    val location = mMapData["location"].toString()
                                    val authType = mMapData["authType"].toString()
                                    val masgTs = mMapData["masgTs"].toString()
                                    val uuid = mMapData["uuid"].toString()
                                    val numGroup1 = mMapData["numGroup1"] as java.util.ArrayList<String>
                                    val numGroup2 = mMapData["numGroup2"] as java.util.ArrayList<String>
                                    val mResult =
                                        RequestCheckLoginBean(
                                            authSeq,
                                            application,
                                            location,
                                            authType,
                                            masgTs,
                                            uuid,
                                            numGroup1,
                                            numGroup2
                                        )
                                    callback.invoke(mResult)
                                }catch (e:Exception){}
                            }
                        } else {
                            val msg = mBean["message"]
                            errorMessage.postValue(msg.toString())
                        }
                    }
                }
            })
    }

    fun getDomainsDatas(context: Context){
        mContext = context

        val share = context.getSharedPreferences("USER_DOMAINS",
            Context.MODE_PRIVATE)
        try{
            val mData = share.getString("data","")
            val dataAr = Gson().fromJson(mData, ArrayList::class.java) as ArrayList<String>?
            if(!dataAr.isNullOrEmpty()){
                checkIndex = 0
                checkHostDatas(dataAr)
            }
        }catch (e:Exception){}

    }


    fun refleshDomains(dataAr: ArrayList<String>){
        val share = mContext?.getSharedPreferences("USER_DOMAINS",
            Context.MODE_PRIVATE)

        val editor = share?.edit()

        val mData = Gson().toJson(dataAr)

        editor?.putString("data",mData)
        editor?.commit()

    }

    fun ping(domain : String,callback: (Boolean) -> Unit) {
        Child_NetworkRequest.get("https://$domain", object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                callback.invoke(false)
            }
            override fun onResponse(call: Call, response: Response) {
                if(response.code == 200){
                    callback.invoke(true)
                }else{
                    callback.invoke(false)
                }

            }
        })
    }

    // Tries the domains one after another from checkIndex and keeps the first reachable one.
    fun checkHostDatas(dataAr: ArrayList<String>) {
        if (dataAr.isNullOrEmpty() || checkIndex  >= dataAr.size)return
        val host = dataAr[checkIndex]
        ping(host){
            if(it){
                baseUrl = host
                refleshDomains(dataAr)
            }else{
                checkIndex++
                checkHostDatas(dataAr)
            }
        }
    }


    fun checkVerifyCode(header:String, host:String, map:HashMap<String,Any>, activity: Activity, callback: (Boolean) -> Unit){
        var mUrl = "https://$host/api/validator/bind/checkVerifyCode"
        if(baseUrl!=null){
            if(baseUrl!!.isNotEmpty()){
                mUrl = "https://" + baseUrl + "/api/validator/bind/checkVerifyCode"
            }
        }
        Child_NetworkRequest.post(mUrl, header,
            map, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorMessage.postValue(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    activity.runOnUiThread {
                        val gson = Gson()
                        val mBean =
                            gson.fromJson(response.body?.charStream(), Map::class.java) as MutableMap<*, *>

                        val code = mBean["code"]

                        Log.e("han" ,"进入这里啦啦啦" + mBean)

                        if (code == "200") {
                            if(mBean["data"] is Map<*, *>){
                                val mMapData = mBean["data"] as Map<*, *>
                                val isSuccess = mMapData["checkSuccess"].toString()
                                callback.invoke(isSuccess == "true")
                            }else{
                                callback.invoke(false)
                            }

                        } else {
                            val msg = mBean["message"]
                            errorMessage.postValue(msg.toString())
                        }
                    }
                }
            })
    }



    fun checkCurrentLogin(header:String, host:String, map:HashMap<String,Any>, activity: Activity, callback: (Boolean) -> Unit) {
        var mUrl = "https://$host/api/validator/auth/checkVerifyCode"
        if(baseUrl!=null){
            if(baseUrl!!.isNotEmpty()){
                mUrl = "https://" + baseUrl + "/api/validator/auth/checkVerifyCode"
            }
        }
        Log.e("han" ,"请求数据" + map)
        Child_NetworkRequest.post(mUrl, header,
            map, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorMessage.postValue(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    activity.runOnUiThread {
                        val gson = Gson()
                        val mBean =
                            gson.fromJson(response.body?.charStream(), Map::class.java) as MutableMap<*, *>

                        val code = mBean["code"]
                        if (code == "200") {
                            if (mBean["data"] is Map<*, *>) {
                                val mMapData = mBean["data"] as Map<*, *>
                                val isSuccess = mMapData["checkSuccess"].toString()
                                callback.invoke(isSuccess == "true")
                            }else{
                                callback.invoke(false)
                            }
                        } else {
                            val msg = mBean["message"]
                            errorMessage.postValue(msg.toString())
                        }
                    }
                }
            })
    }



    fun loginGetAuth(header: String, host: String,
                     map:HashMap<String,Any>, activity: Activity, callback: (RequestCheckLoginBean) -> Unit){
        Log.e("han" ,"开始请求啦啦==$host===$map")

        Child_NetworkRequest.post(host, header,
            map, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorMessage.postValue(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    activity.runOnUiThread {
                        val gson = Gson()
                        val mBean =
                            gson.fromJson(
                                response.body?.charStream(),
                                Map::class.java
                            ) as MutableMap<*, *>

                        val code = mBean["code"]
                        if (code == "200") {

                            if(mBean["data"] is Map<*,*>){
                                try {
                                    val mMapData = mBean["data"] as Map<*, *>
                                    try {
                                        checkIndex =0
                                        val domains = mMapData["domains"] as ArrayList<String>
                                        checkHostDatas(domains)
                                    }catch (e:Exception){}

                                    val authSeq = mMapData["authSeq"].toString()
                                    val application = mMapData["application"].toString()
                                    val location = mMapData["location"].toString()
                                    val authType = mMapData["authType"].toString()
                                    val masgTs = mMapData["masgTs"].toString()
                                    val uuid = mMapData["uuid"].toString()
                                    val numGroup1 = mMapData["numGroup1"] as java.util.ArrayList<String>
                                    val numGroup2 = mMapData["numGroup2"] as java.util.ArrayList<String>
                                    val mResult =
                                        RequestCheckLoginBean(
                                            authSeq,
                                            application,
                                            location,
                                            authType,
                                            masgTs,
                                            uuid,
                                            numGroup1,
                                            numGroup2
                                        )
                                    callback.invoke(mResult)
                                }catch (e:Exception){}
                            }
                        } else {
                            val msg = mBean["message"]
                            errorMessage.postValue(msg.toString())
                        }
                    }
                }
            })
    }


    fun getRequestBind(header: String, url: String,
                       map:HashMap<String,Any>, activity: Activity,
                       callback: (RequestBindDataBean) -> Unit){
        Log.e("han" ,"扫码绑定请求的数据==$map")
        Child_NetworkRequest.post(url, header,
            map, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorMessage.postValue(e.message)
                }
                override fun onResponse(call: Call, response: Response) {
                    activity.runOnUiThread {
                        val gson = Gson()
                        val mBean =
                            gson.fromJson(
                                response.body?.charStream(),
                                Map::class.java
                            ) as MutableMap<*, *>

                        val code = mBean["code"]
                        if (code == "200") {

                            if (mBean["data"] is Map<*, *>) {
                                try {
                                    val mMapData = mBean["data"] as Map<*, *>
                                    try {
                                        checkIndex = 0
                                        val domains = mMapData["domains"] as ArrayList<String>
                                        checkHostDatas(domains)
                                    }catch (e:Exception){}
                                    val bindDataBean = RequestBindDataBean()

                                    bindDataBean.uuid = mMapData["uuid"].toString()
                                    bindDataBean.username = mMapData["username"].toString()
                                    bindDataBean.secret = mMapData["secret"].toString()
                                    bindDataBean.tenent = mMapData["tenent"].toString()
                                    bindDataBean.siteUrl = mMapData["siteUrl"].toString()
                                    insertKey(
                                            bindDataBean.tenent.toString()  //Tenent,用户标识
                                            ,bindDataBean.uuid.toString()//发来的数据，入库
                                            ,System.currentTimeMillis() //时间戳
                                            ,"show"
                                            ,bindDataBean.username.toString() //用户名字
                                            ,1
                                    )
                                    callback.invoke(bindDataBean)
                                } catch (e: Exception) {}
                            }

                        } else {
                            val msg = mBean["message"]
                            errorMessage.postValue(msg.toString())
                        }
                    }
                }
            })
    }
}
