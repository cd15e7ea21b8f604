/*
 * Hosts the navigation graph, forcing home_keys as the start screen, and keeps bindsDataAr,
 * scanUrlHostBean and urlList in step with LiveData from MainViewModel. Login or verification
 * requests reach the activity three ways: a TIMPushManager listener that parses JSON extras, an
 * EventBus NotificationMessage that makes refleshNoti poll every bound site, and a QR result
 * returned from CodeActivity. Every path drops requests whose masgTs is 60 seconds old or more.
 * Surviving requests go to showCheckVerifyDialog, which needs a bound record with the same uuid
 * before showVerifyDialogUI shows or updates the one dialog tagged "checkVerify". The dialog's
 * submit signs its parameters with that record's secret through paramsSignature before sending
 * them, and mProgressDialog is shown and hidden around these network calls.
 */
package com.talsalix.authenticator

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import cn.jiguang.privates.common.global.JGlobal
import cn.jiguang.privates.core.api.JCorePrivatesApi
import cn.jiguang.privates.push.api.NotificationMessage
import com.talsalix.authenticator.activity.BaseActivity
import com.talsalix.authenticator.activity.CodeActivity
import com.talsalix.authenticator.app.GateApplication
import com.talsalix.authenticator.bean.BindBean
import com.talsalix.authenticator.bean.RequestCheckLoginBean
import com.talsalix.authenticator.databinding.ActivityMainBinding
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.db.model.RequestBindDataBean
import com.talsalix.authenticator.db.model.ScanUrlHostBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.DynamicToken
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.RSAEncryption
import com.talsalix.authenticator.utils.SharedPreferencesManager
import com.talsalix.authenticator.utils.SystemUtils
import com.talsalix.authenticator.utils.ToastUtils
import com.talsalix.authenticator.viewmodels.AddViewModel
import com.talsalix.authenticator.viewmodels.MainViewModel
import com.talsalix.authenticator.widget.AuthenticatorLoginDialog
import com.talsalix.authenticator.widget.DeleteDialog
import com.talsalix.authenticator.widget.DoMoreDialog
import com.talsalix.authenticator.widget.HomeCountPopupWindow
import com.talsalix.authenticator.widget.ProgressDialog
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates Hilt_MainActivity as the direct superclass and places BaseActivity above it, so
 * BaseActivity hooks such as getLayoutId and haveCameraPermission are overridden here.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Holds at most one progress dialog: null when none is showing, created by loading and cleared
     * by loadDismiss.
     */
    var mProgressDialog: ProgressDialog? = null
    lateinit var navController: NavController
    /**
     * Filled only by the bindDataBeanLocal observer, so it is null until the first emission
     * arrives. loginGetAuthCheck walks it by index, and the lookup methods match its entries by
     * uuid.
     */
    var bindsDataAr: List<RequestBindDataBean>? = null //当前数据库中所有RequestBindDataBean数据
    /**
     * Only its nullness is read, to choose between inserting and updating the stored scan URL.
     */
    private var scanUrlHostBean: ScanUrlHostBean? = null
    /**
     * Time of the last unconfirmed back press, in epoch milliseconds. Reset to 0 on every
     * destination change, so after navigating the user has to press back twice again.
     */
    private var timeNow = 0L
    private var counts = 0

    private var doMoreDialog: DoMoreDialog? = null
    private var countWindow: HomeCountPopupWindow? = null
    private var checkVerifyDialog: AuthenticatorLoginDialog? = null
    private var goSettingDialog: DeleteDialog? = null

    /**
     * Mirrors mViewModel.urlList; it is cleared and refilled in place rather than replaced, so
     * anyone holding this list sees the new contents.
     */
    val urlList = arrayListOf<String>()

    val mViewModel: MainViewModel by viewModels()
    val viewModel: AddViewModel by viewModels()
    private var keysBeans: ArrayList<KeysBean> = arrayListOf()
    /**
     * Sent as the appVersion request parameter; onCreate overwrites it before any request is
     * built.
     */
    private var appVersion = "2.0.12"
    private var login = "/api/validator/auth"
    /**
     * A scanned URL that contains this path is treated as a bind request, and any other URL as a
     * login request.
     */
    private var bind = "/api/validator/bind"
    private var isAsked = false
    /**
     * Token read from shared preferences under "finger_token" in onCreate and passed as the first
     * argument of every view-model network call.
     */
    private var heads = ""
    private var authSeq: String? = null
    /**
     * Kept so onDestroy can remove the same listener instance that was added.
     */
    private var pushListener: TIMPushListener? = null
    private lateinit var binding: ActivityMainBinding
    var isShowNoAccoutTip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before requestPermission and every observer registration, so all requests carry
        // this value.
        appVersion = "2.0.15"

        requestPermission()
        val mContext = this
        // An absent preference yields the default "", so heads is never null.
        heads = SharedPreferencesManager.getInstance(mContext).getString("finger_token", "").toString()
        intent.getBooleanExtra("have_date", false)
        // The layout must contain R.id.nav_host_fragment, otherwise the non-null assertion on the
        // next statement throws.
        val navHostFragment: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        /**关联相关 fragment*/
        navController = navHostFragment!!.findNavController()

        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_head_gate_logo)
        val drawable = BitmapDrawable(resources, bitmap)
        drawable.setBounds(0, 0, BaseUtils.dp2px(mContext, 105f), BaseUtils.dp2px(mContext, 44f))
        //获取 导航配置 --》 设置默认方式
        val navController1 = navHostFragment.navController
        // The graph is inflated by hand so the start destination and its arguments can be set
        // before setGraph.
        val inflater1 = navController1.navInflater
        val graph = inflater1.inflate(R.navigation.navigation)
        graph.setStartDestination(R.id.home_keys)

        //传递参数
        val args = Bundle()
        // Delivered as the start destination's arguments together with the graph.
        args.putBoolean("is_first_to_add", true)

        //与NavController 关联起来
        navController1.setGraph(graph, args)
        navController.addOnDestinationChangedListener { _, _, _ ->
            timeNow = 0L
        }

        // Loads domain data in the view model; the observers registered next receive its LiveData
        // results.
        mViewModel.getDomainsDatas(mContext)

        // These observers use the activity as lifecycle owner, so they deliver only while it is at
        // least started and are removed on destroy.
        initDoMore()
        getScanUrl()
        getBindData()
        errorMessage()

        // Enables onEvent, which runs on the main thread; onDestroy unregisters it to balance this
        // call.
        EventBus.getDefault().register(this@MainActivity)

        //设置push消息的监听处理方式，若用户在前台，不展示通知
        TIMPushManager.getInstance().disablePostNotificationInForeground(true)
        // Requests are only turned into a dialog here; if the uuid matches no bound record,
        // showCheckVerifyDialog shows a toast instead.
        TIMPushManager.getInstance().addPushListener(object : TIMPushListener() {
            override fun onRecvPushMessage(mesBean: TIMPushMessage?) {
                super.onRecvPushMessage(mesBean)
                Log.e("dev", "收到推送消息$mesBean")
                //如果消息不为空且验证时间在1分钟内
                var mlist: Map<String, Any>? = null
                // A push without ext carries no request, so it is ignored.
                if (mesBean?.ext != null) {
                    val gson = Gson()
                    val jsonData = mesBean.ext
                    // Gson reads untyped JSON numbers as Double, so masgTs passes the toLongOrNull
                    // check below only when it arrives as a string of digits.
                    mlist = gson.fromJson(jsonData, MutableMap::class.java) as Map<String, Any>
                    // Resets the view model's index before checkHostDatas walks the pushed
                    // domains. A missing or non-list "domains" entry throws, and the catch
                    // swallows it, so the request is still processed.
                    try {
                        mViewModel.checkIndex = 0
                        mViewModel.checkHostDatas((mlist["domains"] as ArrayList<String>))
                    } catch (e: Exception) {
                    }
                } else {
                    return
                }

                // Missing keys give null fields; the safe casts also give null when numGroup1 or
                // numGroup2 is absent or not a list.
                val checkLoginInfo =
                    RequestCheckLoginBean(
                        mlist["authSeq"]?.toString(), mlist["application"]?.toString(), mlist["location"]?.toString(), mlist["authType"]?.toString(),
                        mlist["masgTs"]?.toString(), mlist["uuid"]?.toString(), mlist["numGroup1"] as? ArrayList<String>, mlist["numGroup2"] as? ArrayList<String>
                    )
                // Without authSeq the request cannot be answered, so it is dropped.
                if (checkLoginInfo.authSeq == null) return
                //验证时间不超过1分钟
                val timeLast = checkLoginInfo.masgTs?.toLongOrNull() ?: return
                // This local shadows the back-press field timeNow, which stays untouched.
                val timeNow = System.currentTimeMillis()
                val timeCha = (timeNow - timeLast)
                // Integer seconds of age: a message 59,999 ms old gives 59 and is shown, while
                // 60,000 ms gives 60 and is dropped. A masgTs in the future gives a negative age
                // and is shown.
                if ((timeCha / 1000) < 60) showCheckVerifyDialog(NotificationMessage().also {
                    // The dialog reads these keys; showCheckVerifyDialog itself reads only "uuid".
                    val nbundle = Bundle()
                    nbundle.putString("authSeq", checkLoginInfo.authSeq)
                    nbundle.putString("url", "")
                    nbundle.putString("type", checkLoginInfo.authType)
                    nbundle.putString("uuid", checkLoginInfo.uuid)
                    nbundle.putString("title", "Auth Message")
                    //响应数据
                    nbundle.putString("authType", checkLoginInfo.authType)
                    nbundle.putString("application", checkLoginInfo.application)
                    nbundle.putString("location", checkLoginInfo.location)
                    nbundle.putStringArrayList("numGroup1", checkLoginInfo.numGroup1)
                    nbundle.putStringArrayList("numGroup2", checkLoginInfo.numGroup2)
                    it.extras = nbundle
                })
            }
        }.also { pushListener = it })

        // Polls every bound site once after 1.5 s. If the observer has not filled bindsDataAr by
        // then, nothing is polled.
        Handler().postDelayed({ refleshNoti() }, 1500L)
    }

    /** 校验密钥后添加账号*/
    fun afterInputRight(textKey: String, textAccount: String) {
        try {
            // DynamicToken derives the current code from the key. A key it cannot use either
            // throws, which is caught below, or yields a code that is not 6 characters, and both
            // cases show the invalid-key toast.
            val mOTPKey = DynamicToken(textKey)
            val inputCode = mOTPKey.dynamicCode
            if (inputCode.isEmpty() || inputCode.length != 6) {
                ToastUtils.show(this, getString(R.string.invalid_key), Toast.LENGTH_SHORT)
                return
            }
            viewModel.setNullTag()
            // The current time in epoch milliseconds is stored with the account name and key.
            viewModel.insertKey(textAccount, textKey, System.currentTimeMillis(), "show", "", 0)

            ToastUtils.show(this, getString(R.string.add_success), Toast.LENGTH_LONG)
        } catch (e: Exception) {
            ToastUtils.show(this, getString(R.string.invalid_key), Toast.LENGTH_SHORT)
        }
    }

    fun refleshNoti() {
        // Sends one status request per bound record. Several pending requests all go to the same
        // "checkVerify" dialog, which is updated rather than duplicated.
        bindsDataAr?.forEach {
            checkLoginInfo(it)
        }
    }

    /** 添加账号后检测当前信息*/
    private fun checkLoginInfo(bindData: RequestBindDataBean?) {
        if (bindData == null) return
        val params = HashMap<String, Any>()
        // Uses the registration id held by GateApplication and falls back to JCorePrivatesApi when
        // that is null.
        val registrationID = GateApplication.txRegistrationID ?: JCorePrivatesApi.getRegistrationId(this)//tx的id
        params["registrationId"] = registrationID
        params["uuid"] = bindData.uuid.toString()
        params["appVersion"] = appVersion
        params["appType"] = "android"
        // The callback applies the same checks as the push path: a response needs authSeq and a
        // numeric masgTs less than 60 seconds old.
        mViewModel.checkCurrentIsLogin(
            heads, bindData.siteUrl.toString(), params, this
        ) { checkloginData: RequestCheckLoginBean? ->
            if (checkloginData == null) return@checkCurrentIsLogin
            if (checkloginData.authSeq == null) return@checkCurrentIsLogin
            val timeLast = checkloginData.masgTs?.toLongOrNull() ?: return@checkCurrentIsLogin
            val timeNow = System.currentTimeMillis()
            val timeCha = (timeNow - timeLast)
            if ((timeCha / 1000) < 60) showCheckVerifyDialog(NotificationMessage().also {
                val nbundle = Bundle()
                nbundle.putString("authSeq", checkloginData.authSeq)
                nbundle.putString("url", "")
                nbundle.putString("type", checkloginData.authType)
                nbundle.putString("uuid", checkloginData.uuid)
                nbundle.putString("title", "Auth Message")
                //响应数据
                nbundle.putString("authType", checkloginData.authType)
                nbundle.putString("application", checkloginData.application)
                nbundle.putString("location", checkloginData.location)
                nbundle.putStringArrayList("numGroup1", checkloginData.numGroup1)
                nbundle.putStringArrayList("numGroup2", checkloginData.numGroup2)
                it.extras = nbundle
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers the bind-data observer again on every resume.
        getBindData()

        //延迟消失
        Handler().postDelayed({
            // Hides any progress dialog still showing 2 s after resume.
            loadDismiss()
        }, 2000)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**请求相关权限*/
    private fun requestPermission() {
        // Only CAMERA is requested, and the request result callback ignores the outcome.
        // PermissionX shows its explain dialog for denied permissions and its settings dialog for
        // permanently denied ones.
        lifecycleScope.launch {
            val permissionList = ArrayList<String>()
            permissionList.add(Manifest.permission.CAMERA)
            if (permissionList.isNotEmpty()) {
                PermissionX.init(this@MainActivity).permissions(permissionList).onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, "authenticator需要您同意以下权限才能正常使用", "Allow", "Deny")
                }.onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, "您需要在设置中手动允许必要的权限", "Allow", "Deny")
                }.request { _, _, _ -> }
            }
        }
    }

    private fun errorMessage() {
        // Two exact server messages map to localized strings, and any other non-empty text is
        // shown as received. Every emission, including an empty one, dismisses the progress
        // dialog.
        mViewModel.errorMessage.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "your authenticator is already bound") {
                    ToastUtils.show(this, getString(R.string.fail_tip) + getString(R.string.authenticator_is_already_bound), Toast.LENGTH_SHORT)
                } else if (it == "request too many times, please try later") {
                    ToastUtils.show(this, getString(R.string.fail_tip) + getString(R.string.request_too_many_times), Toast.LENGTH_SHORT)
                } else {
                    ToastUtils.show(this, getString(R.string.fail_tip) + it, Toast.LENGTH_SHORT)
                }
            }
            loadDismiss()
        }
    }

    /** 处理消息的具体内容*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotificationMessage) {
        // A missing "domains" array makes the non-null assertion throw, and the catch swallows it
        // so polling below still runs.
        try {
            mViewModel.checkIndex = 0
            val extras = event.extras
            val domains = extras.getStringArray("domains")
            mViewModel.checkHostDatas(ArrayList(domains!!.toList()))
        } catch (e: Exception) {
        }
        // With bound records already loaded, polling starts at once; otherwise it waits 1.5 s for
        // the observer to fill bindsDataAr.
        if (bindsDataAr != null) {
            if (bindsDataAr!!.isNotEmpty()) {
                refleshNoti()
                return
            }
        }
        //延迟获取
        Handler().postDelayed({ refleshNoti() }, 1500L)
    }

    private fun getBindData() {
        // A null emission leaves the previous list in place, while an empty list replaces it.
        mViewModel.bindDataBeanLocal.observe(this) {
            if (it != null) {
                bindsDataAr = it
                if (it.isNotEmpty()) {
                    LogUtils.e("dbg", "获取当前数据库中RequestBindDataBean数据： ${Gson().toJson(it)}")
                }
            }
        }
    }

    fun deleteBindData(uuid: String) {
        // Deletes only the first record with this uuid and does nothing when none matches.
        val bindbean = bindsDataAr?.firstOrNull {
            it.uuid == uuid
        } ?: return
        mViewModel.delBindData(bindbean)
    }

    private fun getScanUrl() {
        // Stores whatever is emitted, including null, which makes the next scan insert instead of
        // update.
        mViewModel.getScanLocalUrl.observe(this) {
            LogUtils.e("dbg", "-------------------getScanLocalUrl  $it ")
            scanUrlHostBean = it
        }
    }

    private fun initDoMore() {
        // A null emission keeps the previous contents.
        mViewModel.urlList.observe(this) {
            if (it != null) {
                urlList.clear()
                urlList.addAll(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialogs with state loss allowed, because state may already be saved at
        // this point in the activity's lifecycle.
        countWindow?.dismiss()
        countWindow = null
        doMoreDialog?.dismissAllowingStateLoss()
        checkVerifyDialog?.dismissAllowingStateLoss()
        goSettingDialog?.dismissAllowingStateLoss()
        EventBus.getDefault().unregister(this@MainActivity)
        // Removes the listener added in onCreate so it no longer calls into this destroyed
        // activity.
        TIMPushManager.getInstance().removePushListener(pushListener)
        loadDismiss()
    }

    /**更新备注信息*/
    fun updateBindNickName(uuid: String, name: String) {
        // Renames the first record with this uuid in place inside bindsDataAr and then persists
        // it; nothing happens when none matches.
        val bindBean = bindsDataAr?.firstOrNull {
            it.uuid == uuid
        } ?: return

        bindBean.username = name

        mViewModel.upDataBindData(bindBean)

    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            loadDismiss()
            // A cancelled or failed scan only dismisses the progress dialog.
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                navController.navigate(R.id.home_keys)
                val data: Intent? = result.data
                // CodeActivity returns either "code_url", a server URL, or "code_call", a
                // two-element array of key and account name.
                val ss = data?.getStringExtra("code_url")
                LogUtils.e("--dev-->", "打印扫描到的数据ss:" + ss)
                if (ss == null) {
                    val stringArrayExtra = data?.getStringArrayExtra("code_call")
                    LogUtils.e("------stringArrayExtra-ss为空----", stringArrayExtra.toString())
                    // Exactly two elements are needed: index 0 is the key and index 1 is the
                    // account name.
                    if (stringArrayExtra == null || stringArrayExtra.size != 2) return@registerForActivityResult
                    val key = stringArrayExtra[0]
                    val keyName = stringArrayExtra[1]
                    LogUtils.e("TAG", "当前key:" + key + " 当前name:" + keyName)
                    afterInputRight(key, keyName)
                    return@registerForActivityResult
                } else {
                    LogUtils.e("dbg", "ss 不为空 someActivityResultLauncher " + ss + " ")
                }

                // Keeps a single stored scan URL, inserting it the first time and updating it
                // afterwards.
                if (scanUrlHostBean == null) { //数据库无数据插入数据
                    val mScanBean = ScanUrlHostBean()
                    mScanBean.url = ss
                    mViewModel.insertScanUrl(mScanBean)
                    LogUtils.e("dev-->", "往列表插入数据")
                } else { //刷新数据
                    val mScanBean = ScanUrlHostBean()
                    mScanBean.url = ss
                    mViewModel.upDataScanUrl(mScanBean)
                    LogUtils.e("dev-->", "刷新列表数据")
                }
                //绑定authenticator
                if (ss.contains(bind)) {
                    // Bind branch: sends device info and the registration id to the scanned URL. A
                    // successful response is stored as a new bound record, and sites are polled 1
                    // s later.
                    loading(true)
                    val params1 = HashMap<String, Any>()
                    val registrationID = GateApplication.txRegistrationID ?: JCorePrivatesApi.getRegistrationId(this)//tx的id
                    // Throws when neither source supplies a registration id.
                    params1["registrationId"] = registrationID!!
                    params1["deviceInfo"] = SystemUtils.getDeviceInfo(this)
                    params1["appVersion"] = appVersion
                    params1["appType"] = "android"
                    LogUtils.e("dev-->", "ss.contains(bind) 请求后台数据，包含bind" + params1["registrationId"])
                    mViewModel.getRequestBind(heads, ss, params1, this) {
                        loadDismiss()
                        if (it != null) {
                            mViewModel.insertBindData(it)
                            // Uses JGlobal.context rather than the activity for the toast.
                            ToastUtils.show(JGlobal.context, getString(R.string.get_binding_data_successfully), Toast.LENGTH_LONG)
                            Handler().postDelayed({ refleshNoti() }, 1000L)
                        }

                    }
                } else {//登录

                    // Restarts the walk of bindsDataAr at the first record.
                    checkIndex = 0
                    // Login URLs must carry a query containing signStr=; anything else is rejected
                    // with a toast.
                    if (ss.contains("?") && ss.contains("signStr=")) {
                        loginGetAuthCheck(ss)
                    } else {
                        ToastUtils.show(this, getString(R.string.scan_code_error), Toast.LENGTH_SHORT)
                        return@registerForActivityResult
                    }
                }
            }
        }

    /**
     * Called by BaseActivity once camera permission is available; the scan result comes back
     * through someActivityResultLauncher.
     */
    override fun haveCameraPermission() {
        super.haveCameraPermission()
        val intent = Intent(this, CodeActivity::class.java)
        someActivityResultLauncher.launch(intent)
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Scanner results arrive through the launcher, not here; this override only logs and
        // dismisses the progress dialog.
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("------code_url 请求码：-----", requestCode.toString())
        loadDismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.e("TAG", "当前keyCode" + keyCode + " 当前事件：" + event?.keyCode + " ")
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val mTime = System.currentTimeMillis()
        if (mTime - timeNow <= 2500) super.onBackPressed()
        else {
            timeNow = mTime
            ToastUtils.show(this, getString(R.string.more_once_exit), 2)
        }
    }

    /**
     * For "a/b?signStr=X", url1 is "a/b" and signStr is "signStr=X"; only the text between the
     * first and second "?" is searched. The check passes when that query text contains the short
     * signature of "url=a/b&pubKey=<key>".
     */
    private fun urlSignCheck(publicK: String, url: String): Boolean {
        if (!url.contains("?")) return false
        val url1 = url.split("?")[0]
        val signStr = url.split("?")[1]//获取当前请求内容
        val params = "url=$url1&pubKey=$publicK"//两次参数对比，如果不对，则使用下一个
        var res = SortTool.generateShortSignature(params)
        return signStr.contains(res)
    }

    /**
     * This activity's own scan-walk index, separate from mViewModel.checkIndex used for domains.
     */
    private var checkIndex = 0
    /**
     * Tries each bound record's secret in list order until one verifies the URL signature. With
     * three records where only the second matches, index 0 fails, index 1 sends the request with
     * record 1's uuid, and the walk stops. If none match, the index reaches the list size and the
     * not-found toast is shown. Recursion depth equals the number of records tried.
     */
    private fun loginGetAuthCheck(url: String) {
        if (bindsDataAr == null || bindsDataAr!!.isEmpty()) {
            //未绑定。
            ToastUtils.show(this, getString(R.string.unbound), Toast.LENGTH_LONG)
            return
        }
        if (checkIndex > bindsDataAr!!.size - 1) {
            ToastUtils.show(this, getString(R.string.not_found_authenticator), Toast.LENGTH_LONG)
            return
        }
        val data = bindsDataAr!![checkIndex]
        // A record without a secret throws here.
        val pubSecret = data.secret!!
        val res = urlSignCheck(pubSecret, url)
        if (res) {
            val params = HashMap<String, Any>()
            params["appType"] = "android"
            params["appVersion"] = appVersion
            params["uuid"] = data.uuid!!
            // Signs appType, appVersion and uuid with the matching secret and adds signStr to
            // params.
            paramsSignature(params, pubSecret)
            mViewModel.loginGetAuth(heads, url, params, this) { checkloginData: RequestCheckLoginBean? ->
                if (checkloginData == null) return@loginGetAuth
                if (checkloginData.authSeq == null) return@loginGetAuth
                val timeLast = checkloginData.masgTs?.toLongOrNull() ?: return@loginGetAuth
                val timeNow = System.currentTimeMillis()
                val timeCha = (timeNow - timeLast)
                if ((timeCha / 1000) < 60) showCheckVerifyDialog(NotificationMessage().also {
                    val nbundle = Bundle()
                    nbundle.putString("authSeq", checkloginData.authSeq)
                    nbundle.putString("url", "")
                    nbundle.putString("type", checkloginData.authType)
                    nbundle.putString("uuid", checkloginData.uuid)
                    nbundle.putString("title", "Auth Message")
                    //响应数据
                    nbundle.putString("authType", checkloginData.authType)
                    nbundle.putString("application", checkloginData.application)
                    nbundle.putString("location", checkloginData.location)
                    nbundle.putStringArrayList("numGroup1", checkloginData.numGroup1)
                    nbundle.putStringArrayList("numGroup2", checkloginData.numGroup2)
                    it.extras = nbundle
                })
            }

            return
        }
        checkIndex += 1
        loginGetAuthCheck(url)
    }

    /**
     * Signs the sorted form of every entry present at call time, so all other parameters must be
     * set first. signStr is added afterwards, is not covered by the signature, and the same map is
     * returned.
     */
    private fun paramsSignature(params: HashMap<String, Any>, publc: String): HashMap<String, Any> {
        val publickStr = SortTool.sortJson(params)
        val sour = "params=$publickStr&pubKey=$publc"
        var result = SortTool.generateShortSignature(sour)
        params["signStr"] = result//添加签名字符串的参数
        return params
    }

    /** 弹窗校验Authentication数据*/
    private fun showCheckVerifyDialog(notiData: NotificationMessage) {
        // A missing uuid is treated as "".
        val uuid = notiData.extras.getString("uuid") ?: ""

        // While bindsDataAr is still null the request is dropped without any message.
        if (bindsDataAr != null) {
            val bindDataBean = bindsDataAr!!.firstOrNull {
                it.uuid == uuid
            }
            if (bindDataBean != null) {
                showVerifyDialogUI(notiData, bindDataBean)
            } else {
                ToastUtils.show(this, getString(R.string.not_found_authenticator), Toast.LENGTH_LONG)
            }
        }
    }

    /** 显示或更新登录校验弹窗*/
    private fun showVerifyDialogUI(data: NotificationMessage, bindDataBean: RequestBindDataBean) {
        // Looking up the tag lets repeated requests replace the data in the open dialog instead of
        // stacking a second dialog.
        val checkDialog = supportFragmentManager.findFragmentByTag("checkVerify")
        if (checkDialog == null) {
            checkVerifyDialog = AuthenticatorLoginDialog()
            checkVerifyDialog?.setData(data, bindDataBean)
                ?.setOutCancel(false)
                ?.setRightCallBack(object : CustomInterface<BindBean> {
                    override fun callBack(t: BindBean) {
                        Log.e("dev", "提交的 code" + t.code)
                        loading(true)
                        LogUtils.e("dbg", "......showCheckVerifyDialog....t 提交的数据：..... $t")
                        val bindData = bindDataBean
                        //响应消息
                        val prams: HashMap<String, Any?> = HashMap<String, Any?>()
                        // The dialog's auth value is sent back as authSeq, and the user always
                        // allows the request here.
                        prams["authSeq"] = t.auth.toString()
                        prams["uuid"] = t.uuid.toString()
                        prams["isAllow"] = true
                        prams["appType"] = "android"
                        prams["appVersion"] = appVersion
                        val registrationID = GateApplication.txRegistrationID
                            ?: JCorePrivatesApi.getRegistrationId(this@MainActivity)//tx的id
                        prams["registrationId"] = registrationID
                        var code: String? = null
                        // verifyCode is the dialog code encrypted with the record's secret. When
                        // either is null, code stays null and its toString() sends the text
                        // "null".
                        if (t.code != null && bindData.secret != null) {
                            code = t.code?.let {
                                bindData.secret?.let { it1 ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) RSAEncryption.encrypt(it, it1)
                                    else TODO("VERSION.SDK_INT < O")
                                }
                            }
                        }
                        prams["verifyCode"] = code.toString()
                        LogUtils.e("dbg", ".........siteUrl..authType." + t.authType + "...  " + bindData.siteUrl)
                        LogUtils.e("dbg", ".....verifyCode....checkCurrentLogin......  $prams")
                        if (t.authType != null) {
                            // "login" answers go to checkCurrentLogin, and any other authType goes
                            // to checkVerifyCode. Both are signed first, over everything set
                            // above, including registrationId.
                            if (t.authType == "login") {//登录需再次请求数据
                                val pubSecret = bindData.secret!!
                                paramsSignature(prams as HashMap<String, Any>, pubSecret)
                                mViewModel.checkCurrentLogin(
                                    heads, bindData.siteUrl.toString(), prams, this@MainActivity
                                ) {
                                    loadDismiss()
                                    // Only success closes the dialog and returns to the keys
                                    // screen; a failure keeps it open so the user can retry.
                                    if (it) {
                                        checkVerifyDialog?.dismissAllowingStateLoss()
                                        checkVerifyDialog = null
                                        ToastUtils.show(this@MainActivity, resources.getString(R.string.login_successful_tip), Toast.LENGTH_LONG)

                                        navController.navigate(R.id.home_keys)
                                    } else {
                                        ToastUtils.show(this@MainActivity, resources.getString(R.string.dialog_code_error), Toast.LENGTH_SHORT)
                                    }
                                }
                            } else {
                                val pubSecret = bindData.secret!!
                                paramsSignature(prams as HashMap<String, Any>, pubSecret)
                                mViewModel.checkVerifyCode(
                                    heads, bindData.siteUrl.toString(), prams, this@MainActivity
                                ) {
                                    loadDismiss()
                                    if (it) {
                                        checkVerifyDialog?.dismissAllowingStateLoss()
                                        checkVerifyDialog = null
                                        ToastUtils.show(this@MainActivity, getString(R.string.add_success), Toast.LENGTH_LONG)
                                    } else {
                                        ToastUtils.show(this@MainActivity, resources.getString(R.string.wrong_verification_code_selection), Toast.LENGTH_SHORT)
                                    }
                                }
                            }
                            loadDismiss()
                        }
                    }
                })?.setOnCancelListen(object : CustomInterface<Boolean> {
                    // Clears the reference on cancel, so the next request creates a new dialog.
                    override fun callBack(t: Boolean) {
                        checkVerifyDialog?.dismissAllowingStateLoss()
                        checkVerifyDialog = null
                    }
                })
            // Shown under the same tag that the lookup at the top of this method searches for.
            checkVerifyDialog?.showAllowingStateLoss(supportFragmentManager, "checkVerify")
        } else {
            (checkDialog as AuthenticatorLoginDialog).onChangeData(data, bindDataBean)
        }
    }

    /**隐藏系统键盘*/
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Shows a progress dialog when none exists. If one already exists, the call dismisses it
     * instead, so two calls in a row leave nothing showing.
     */
    private fun loading(isCanClick: Boolean?) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.newInstance(true, false)
            if (!mProgressDialog!!.isAdded) {
                mProgressDialog!!.showAllowingStateLoss(supportFragmentManager, "load2")
            }
        } else {
            loadDismiss()
        }
    }

    fun loadDismiss() {
        // Acts only once the fragment has created its Dialog; before that, mProgressDialog stays
        // set and is not dismissed.
        if (mProgressDialog != null && mProgressDialog!!.dialog != null) {
            mProgressDialog!!.dialog?.hide()
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    private fun showSettingDialog() {
    }

}
