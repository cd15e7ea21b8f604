/*
 * Shows the stored account keys as a searchable list whose rows can be dragged up and down, and
 * handles adding, renaming, deleting and copying entries. The shared `listData` list is the
 * adapter's backing list. Each `ListKeyViewModel.keysBeans` observer clears it, refills it and
 * calls `notifyDataSetChanged`. Adding goes from `AddAccountDialog` through `afterInputRight`,
 * which checks the key and looks for a duplicate name before `AddViewModel.insertKey`. Renames go
 * from `EditDialog` through `querySameAccount` to `SameAccountObserver`. Every dialog is looked up
 * by tag in `childFragmentManager` first, so at most one of each kind is shown.
 */
package com.talsalix.authenticator.fragment.newver

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.R
import com.talsalix.authenticator.adapter.AccountKeyListAdapter
import com.talsalix.authenticator.databinding.FragmentAccountKeyListBinding
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.utils.BaseUtils
import com.talsalix.authenticator.utils.ClickUtils
import com.talsalix.authenticator.utils.DynamicToken
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.SharedPreferencesManager
import com.talsalix.authenticator.utils.SystemUtils
import com.talsalix.authenticator.utils.ToastUtils
import com.talsalix.authenticator.viewmodels.AddViewModel
import com.talsalix.authenticator.viewmodels.ListKeyViewModel
import com.talsalix.authenticator.widget.AddAccountDialog
import com.talsalix.authenticator.widget.DeleteDialog
import com.talsalix.authenticator.widget.EditDialog
import com.talsalix.authenticator.widget.MenuPopupWindow
import com.talsalix.authenticator.widget.NewbieTutorialDialog
import com.talsalix.authenticator.widget.NoAccountTipDialog
import com.talsalix.authenticator.widget.TimerTextView
import com.talsalix.authenticator.widget.boxshadowlayout.BoxShadowLayout
import com.talsalix.authenticator.fragment.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * 设置密钥列表
 */
@AndroidEntryPoint(BaseFragment::class)
class AccountKeyListFragment : Hilt_AccountKeyListFragment(), OnItemDragListener {
    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so callbacks that arrive after the
     * view is gone reach null and do nothing through the `?.` chains.
     */
    private var _binding: FragmentAccountKeyListBinding? = null
    private var popWindow: MenuPopupWindow? = null
    internal val mViewModel: ListKeyViewModel by viewModels()
    private val viewModel: AddViewModel by viewModels()
    private var forceEditText: EditText? = null
    private var deleteDialog: DeleteDialog? = null
    var editDialog: EditDialog? = null
    private var addAccountDailog: AddAccountDialog? = null
    /**
     * The adapter is built around this same instance, so every update changes it in place and then
     * notifies the adapter rather than replacing it.
     */
    private val listData = ArrayList<KeysBean>()
    private var myAdapter: AccountKeyListAdapter? = null
    /**
     * Maps each bound entry's uuid to its secret. It is filled from the activity's
     * `bindDataBeanLocal` and handed to the adapter.
     */
    private var secretDataMap: HashMap<String, String> = HashMap()
    /**
     * Time in ms of the last pull-to-refresh attempt. It is updated whether or not the refresh was
     * allowed.
     */
    private var mTochTime: Long = 0
    /**
     * Minimum gap in ms between accepted refreshes.
     */
    private val mWaitTime = 5000L
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout? {
        _binding = FragmentAccountKeyListBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * The dialogs and popup are closed before the binding is dropped. `dismissAllowingStateLoss`
     * still works after the instance state has been saved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deleteDialog?.dismissAllowingStateLoss()
        editDialog?.dismissAllowingStateLoss()
        popWindow?.dismiss()
        _binding = null
    }


    /**
     * Called by the add dialog's success callback. A key is accepted only if `DynamicToken` builds
     * from it and gives a 6-character code. A shorter or empty code, or any exception from the
     * token code, shows the invalid-key toast and leaves the add dialog open.
     */
    fun afterInputRight(textKey: String, textAccount: String) {
        if (_binding == null) return
        try {
            val dynamicToken = DynamicToken(textKey)
            val stringCode: String = dynamicToken.dynamicCode
            if (stringCode.isNotEmpty() && stringCode.length == 6) {
                val liveData =
                    viewModel.queryHadAccount(textAccount)
                // queryHadAccount returns a live query, and the insert below can change its
                // result. The observer is removed after its first answer, so neither the new row
                // nor later changes trigger the duplicate-name toast again.
                liveData.observe(
                    viewLifecycleOwner
                ) { nameExist ->
                    if (nameExist) {
                        liveData.removeObservers(viewLifecycleOwner)
                        activity?.let {
                            ToastUtils.show(
                                it,
                                getString(R.string.have_same_account),
                                0
                            )
                        }
                    } else {
                        // Follows the same order as the item-click path: `setNullTag` first, then
                        // the new row is stored with tag "show".
                        viewModel.setNullTag()
                        liveData.removeObservers(viewLifecycleOwner)
                        // The third argument is the current time in ms at insert.
                        viewModel.insertKey(
                            textAccount,
                            textKey,
                            System.currentTimeMillis(),
                            "show",
                            "",
                            0
                        )
                        activity?.let {
                            ToastUtils.show(
                                it,
                                getString(R.string.add_success),
                                1
                            )
                        }
                        // The add dialog closes only on this success branch, so a duplicate name
                        // or a bad key leaves it open for correction.
                        addAccountDailog?.dismiss()
                    }
                }
            } else {
                activity?.let {
                    ToastUtils.show(
                        it,
                        getString(R.string.invalid_key),
                        0
                    )
                }
            }
        } catch (e: Exception) {
            activity?.let {
                ToastUtils.show(
                    it,
                    getString(R.string.invalid_key),
                    0
                )
            }
        }

    }

    /**
     * Wires every listener and observer on the list screen. The cast to `MainActivity` throws if
     * the fragment is hosted by any other activity.
     */
    override fun initView() {
        super.initView()

        val mActivity = activity as MainActivity
        mActivity.setStatusBar(R.color.white)
        // `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` exists from API 23, so older devices keep their
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }


        // When the adapter's callback reports true, the refresh is posted to the RecyclerView's
        // queue, so it runs after the adapter's current call returns rather than inside it.
        myAdapter = AccountKeyListAdapter(listData, object : CustomInterface<Boolean> {
            override fun callBack(t: Boolean) {
                if (t) {
                    _binding?.keyRv?.post {
                        myAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })

        // The map is cleared first so that entries removed from the bound data do not linger. On
        // null or empty data the adapter is not notified.
        mActivity.mViewModel.bindDataBeanLocal.observe(this) { data ->
            secretDataMap.clear()
            if (data == null || data.isEmpty()) return@observe
            for (bean in data) {
                secretDataMap[bean.uuid.toString()] = bean.secret.toString()
            }
            // The `!!` holds because `myAdapter` is assigned above, before this observer is
            // registered.
            myAdapter!!.secretDataMap = secretDataMap
            myAdapter!!.notifyDataSetChanged()
        }

        // 添加
        _binding?.imgAddAccount?.setOnClickListener {
            // The add button only reveals the menu overlay. Tapping the overlay or either menu
            // item hides it again.
            _binding?.showMenuBg?.visibility = View.VISIBLE
        }
        _binding?.icJumpTutorial?.setOnClickListener {
            activity?.let {
                SystemUtils.openWebInApp(
                    it as MainActivity,
                    "https://www.exchange.example/zh/help/guide/security-settings/16445"
                )
            }
        }

        _binding?.showMenuBg?.setOnClickListener {
            it?.visibility = View.GONE
        }

        _binding?.addAccountBtn?.setOnClickListener {
            _binding?.showMenuBg?.visibility = View.GONE
            showAddAccount()
        }

        // Only proceeds when `ClickUtils.canClick()` allows it, then hands scanning over to the
        // activity.
        _binding?.scanBtn?.setOnClickListener {
            if (ClickUtils.canClick()) {
                _binding?.showMenuBg?.visibility = View.GONE
                val mActivity = activity as MainActivity
                mActivity.toRequiresTwoPermission()
            }
        }

        // 下拉刷新
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            // A refresh is accepted only if at least `mWaitTime` ms have passed since the previous
            // pull. For example, pulls at 0 and 3000 ms give a refresh and then a toast; a pull at
            // 6000 ms is also refused, because 3000 ms earlier was recorded as the last attempt.
            val mActivity = activity as MainActivity
            val nowTime = System.currentTimeMillis()
            if (nowTime - mTochTime >= mWaitTime) {
                mActivity.refleshNoti()
                // The indicator closes 2000 ms after an accepted refresh, but straight away when a
                // refresh is refused.
                _binding?.swipeRefreshLayout?.finishRefresh(2 * 1000)
            } else {
                ToastUtils.show(mActivity, getString(R.string.refresh_too_frequently), 0)
                _binding?.swipeRefreshLayout?.finishRefresh()
            }
            mTochTime = nowTime // 更新上一次点击的时间
        }
        // 搜索取消
        _binding?.cancleBtn?.setOnClickListener {
            // Clearing focus makes the focus listener restore the toolbar, and clearing the text
            // makes `afterTextChanged` run `startSearch("")`. The explicit call that follows also
            // resets the list.
            _binding?.mEt?.clearFocus()
            _binding?.mEt?.text?.clear()
            _binding?.cancleBtn?.visibility = View.GONE
            startSearch("")
            activity?.let { hideKeyboard(it, _binding!!.mEt) }
        }
        // 搜索焦点改变
        _binding?.mEt?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // While the search field has focus, the toolbar and spacer are hidden and the
                    // cancel button is shown.
                    _binding?.cancleBtn?.visibility = View.VISIBLE
                    _binding?.normalToolbar?.visibility = View.GONE
                    _binding?.searchPace?.visibility = View.GONE
                    _binding?.constraintEt?.isSelected = true
                } else {
                    _binding?.cancleBtn?.visibility = View.GONE
                    _binding?.normalToolbar?.visibility = View.VISIBLE
                    _binding?.searchPace?.visibility = View.VISIBLE
                    _binding?.constraintEt?.isSelected = false
                }
            }

        // 搜索删除
        _binding?.imgEditDel?.setOnClickListener { _binding?.mEt?.text?.clear() }

        // 搜索内容变化监听
        _binding?.mEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Only toggles the clear icon. A length of 0 hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 0) {
                        _binding?.imgEditDel?.visibility = View.VISIBLE
                    } else {
                        _binding?.imgEditDel?.visibility = View.GONE
                    }
                }
            }

            // Runs the search on every edit, including clears, so an empty field shows the full
            // list again.
            override fun afterTextChanged(s: Editable?) {
                val s1 = _binding?.mEt?.text.toString()
                startSearch(s1)
            }
        })

        // 键盘点击搜索
        _binding?.mEt?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = _binding?.mEt?.text.toString()
                startSearch(s)
            }
            false
        }

        // 列表渲染
        _binding?.keyRv?.layoutManager = LinearLayoutManager(activity)
        _binding?.keyRv?.adapter = myAdapter
        // Keeps up to 100 off-screen rows without rebinding them.
        _binding?.keyRv?.setItemViewCacheSize(100)
        // Besides refilling the list, this observer switches between the list and the empty view.
        // When the list is empty it can open the no-account tip.
        mViewModel.keysBeans.observe(this) { keysBeans ->
            listData.clear()
            if (keysBeans != null && !keysBeans.isEmpty()) {
                listData.addAll(keysBeans)
            }
            if (listData.isEmpty()) {
                _binding?.llNoDate?.visibility = View.VISIBLE
                _binding?.noDataImg?.setBackgroundResource(R.mipmap.ic_key_list_no_data)
                _binding?.keyRv?.visibility = View.GONE
                val mActivity = activity as MainActivity

                // 需要判断 有无显示过 以及 是否正在显示绑定提示
                if (hasShowTutorial() && !mActivity.isShowNoAccoutTip) {
                    if (mActivity.bindsDataAr != null && mActivity.bindsDataAr!!.isEmpty()) {
                        mActivity.isShowNoAccoutTip = true
                        showNoAccountTipDailog()
                    } else if (mActivity.bindsDataAr == null) {
                        mActivity.isShowNoAccoutTip = true
                        showNoAccountTipDailog()
                    }
                }

            } else {
                _binding?.llNoDate?.visibility = View.GONE
                _binding?.keyRv?.visibility = View.VISIBLE
            }
            myAdapter?.notifyDataSetChanged()
        }

        // 列表事件
        myAdapter?.addChildClickViewIds(
            R.id.keyTv,
            R.id.deleteIv,
            R.id.editIv
        )
        // Each child click checks the position against `listData.size`, because the list may have
        // been refilled or filtered since the row was bound.
        myAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.deleteIv -> if (position < listData.size) {
                    val cell = listData[position]
                    showDeleteDialog(cell)
                }

                // Editing opens only when the row's `accountTv` shows some text.
                R.id.editIv -> if (position < listData.size) {
                    val accountTv = adapter
                        .getViewByPosition(position, R.id.accountTv) as TextView
                    if (accountTv.text.isNotEmpty()) {
                        val cell: KeysBean = listData[position]
                        LogUtils.e("------AMox-->", " " + cell.account)
                        showEditDialog(cell)
                    }
                }

                // The displayed code is copied without spaces: "123 456" becomes "123456". Any
                // exception, such as a failed cast, is swallowed and nothing is copied.
                R.id.keyTv -> try {
                    var copyText = (view as TimerTextView).text.toString()
                    if (!copyText.isNullOrEmpty()) {
                        copyText = copyText.replace(" ", "")
                        if (position < listData.size) {
                            toCopy(copyText)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // When the row's delete icon is visible, a tap only rebinds the list. Otherwise the tags
        // are reset through `setNullTag`, this row is tagged "show" and it is saved through
        // `refreshKey`.
        myAdapter?.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.canClick()) {
                val deleteIv = view.findViewById<View>(R.id.deleteIv)
                if (deleteIv.visibility == View.VISIBLE) {
                    adapter.notifyDataSetChanged()
                } else {
                    if (position < listData.size) {
                        mViewModel.setNullTag()
                        val cell: KeysBean = listData[position]
                        cell.tag = "show"
                        mViewModel.refreshKey(cell)
                    }
                }
            }
        }
        // Returning true consumes long presses, so nothing further happens on them.
        myAdapter?.setOnItemLongClickListener { _, _, _ ->
            true
        }
        //加入拖拽
        //初始化滑动拖拽功能
        myAdapter?.draggableModule?.isDragEnabled = true
        // Dragging is on, but not from a long press, and swiping is off. Combined with the UP/DOWN
        // flags below, rows can only be moved vertically.
        myAdapter?.draggableModule?.isDragOnLongPressEnabled = false
        myAdapter?.draggableModule?.isSwipeEnabled = false
        //拖拽的回调接口
        myAdapter?.draggableModule?.setOnItemDragListener(this)
        //设置拖动的方向 ItemTouchHelper.UP and ItemTouchHelper.DOWN
        myAdapter?.draggableModule?.itemTouchHelperCallback?.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)

        // Receives the same emissions as the observer above and also refills `listData`, but does
        // not touch the empty-state views.
        mViewModel.keysBeans
            .observe(this) { keysBeans ->
                LogUtils.e(
                    "mox",
                    "改变数据~~" + (keysBeans == null || keysBeans.isEmpty())
                )
                listData.clear()
                if (keysBeans != null && !keysBeans.isEmpty()) {
                    listData.addAll(keysBeans)
                }
                LogUtils.e(
                    "mox",
                    "当前数据长度~~" + listData.size + ",刷新当前页面"
                )
                myAdapter?.notifyDataSetChanged()
            }

        // Runs after all wiring, so the tutorial's step listener can already change `llNoDate`.
        checkAndShowTutorial()
    }

    /**
     * Hides the soft keyboard for the window that `view` is attached to, using flags 0.
     */
    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The tag lookup stops a second tip from stacking on one that is already attached. The right
     * button closes the tip and opens the add-account dialog.
     */
    fun showNoAccountTipDailog() {
        val fragment = childFragmentManager.findFragmentByTag("noAccount")
        if (fragment == null) {
            var dialog: NoAccountTipDialog? = NoAccountTipDialog()
            dialog?.setOutCancel(false)
                ?.setLeftListen {
                    dialog?.Cancel()
                }
                ?.setRightListen {
                    dialog?.Cancel()
                    showAddAccount()
                }
            dialog?.showAllowingStateLoss(this.childFragmentManager, "noAccount")
        } else {
            val dialog = fragment as NoAccountTipDialog
            if (!dialog.isAdded) {
                dialog.showAllowingStateLoss(this.childFragmentManager, "noAccount")
            }
        }
    }

    /**
     * Registers an observer on `keysBeans`. On each emission it refills the list and, when `query`
     * is non-empty, keeps only the matching rows. Matching is a case-insensitive substring test in
     * the default locale: query "Mail" matches account "gmail-work". Rows with `dataType` 1 also
     * match on `userName`.
     */
    fun startSearch(query: String) {
        mViewModel.keysBeans.observe(this) { data ->

            listData.clear()
            if (data != null && !data.isEmpty()) {
                listData.addAll(data)
            }
            if (listData.isEmpty()) {
                _binding?.llNoDate?.visibility = View.VISIBLE
                _binding?.noDataImg?.setBackgroundResource(R.mipmap.ic_key_list_no_data)
                _binding?.keyRv?.visibility = View.GONE
            } else {
                _binding?.llNoDate?.visibility = View.GONE
                _binding?.keyRv?.visibility = View.VISIBLE
            }

            // If a non-empty query leaves nothing, the empty view switches to the search image
            // while `keyRv` keeps the visibility set above.
            if (query.isNotEmpty()) {
                val searchList = listData.filter {
                    // dataType 1 also matches by user name
                    if (it.dataType == 1){
                        it.userName!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                            || it.account!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                    }else{
                        it.account.lowercase(Locale.getDefault())
                            .contains(
                                query.lowercase(
                                    Locale.getDefault()
                                )
                            )
                    }
                }
                listData.clear()
                listData.addAll(searchList)

                if (listData.isEmpty()) {
                    _binding?.llNoDate?.visibility = View.VISIBLE
                    _binding?.noDataImg?.setBackgroundResource(R.mipmap.search_no_data)
                }
            }
            myAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rebinds every row each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        myAdapter?.notifyDataSetChanged()
    }

    /**
     * The field is pre-filled with `userName` for `dataType` 1 and with `account` otherwise. An
     * empty new name is ignored and the dialog stays open. Otherwise the duplicate check in
     * `querySameAccount` takes over.
     */
    private fun showEditDialog(cell: KeysBean) {
        val fragment = childFragmentManager.findFragmentByTag("edit")
        if (fragment == null) {
            val showAccountName: String =
                if (cell.dataType == 1) "" + cell.userName else cell.account
            editDialog = EditDialog()
            editDialog?.setOutCancel(false)
                ?.setTitle(getString(R.string.add_new_ver_key_list_edit))
                ?.setEditContent(showAccountName)
                ?.setLeftBtn(getString(R.string.cancel), View.OnClickListener {
                    editDialog?.Cancel()
                })
                ?.setRightBtn(getString(R.string.sure)) { newName ->
                    if (newName.isNotEmpty()) {
                        querySameAccount(cell, newName)
                    }
                }
            editDialog?.showAllowingStateLoss(this.childFragmentManager, "edit")
        } else {
            val dialog = fragment as EditDialog
            if (!dialog.isAdded) {
                dialog.showAllowingStateLoss(this.childFragmentManager, "edit")
            }
        }
    }

    /**
     * The chosen row is captured when the dialog is built. The success toast is shown right after
     * `deleteKey` is called, without waiting for any result.
     */
    private fun showDeleteDialog(cell: KeysBean) {
        val fragment = childFragmentManager.findFragmentByTag("delete")
        if (fragment == null) {
            deleteDialog = DeleteDialog()
            deleteDialog?.setOutCancel(false)?.setLeftListen {
                deleteDialog?.Cancel()
            }?.setRightListen {
                deleteKey(cell)
                deleteDialog?.Cancel()
                context?.let { ToastUtils.show(it, getString(R.string.deleted_successfully), 1) }
            }
            deleteDialog?.showAllowingStateLoss(this.childFragmentManager, "delete")
        } else {
            val dialog = fragment as DeleteDialog
            if (!dialog.isAdded) {
                dialog.showAllowingStateLoss(this.childFragmentManager, "delete")
            }
        }
    }

    /**
     * Unlike the other dialogs, this one can be closed by tapping outside. `onShow` messages
     * become toasts, and `onSucess` passes the key and account to `afterInputRight`.
     */
    private fun showAddAccount() {
        val fragment = childFragmentManager.findFragmentByTag("addAccount")
        if (fragment == null) {
            addAccountDailog = AddAccountDialog()
            addAccountDailog!!.setOutCancel(true)

            addAccountDailog?.setTipMsgCallBack(object : AddAccountDialog.TipMsgCall{
                override fun onShow(msg: String) {
                    context?.let { ToastUtils.show(it, msg, 0) }
                }
                override fun onSucess(key: String, account: String) {
                    afterInputRight(key, account)
                }
            })
            addAccountDailog?.showAllowingStateLoss(childFragmentManager, "addAccount")
        } else {
            val dialog = fragment as AddAccountDialog
            if (!dialog.isAdded) {
                dialog.showAllowingStateLoss(childFragmentManager, "addAccount")
            }
        }
    }

    private fun querySameAccount(cell: KeysBean, newAccount: String) {

        // The query runs on the io scheduler and SameAccountObserver handles its result on the main
        // thread. Errors are dropped, so a failed query leaves the edit dialog open.
        mViewModel.querySame(newAccount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SameAccountObserver(cell, newAccount, this))
    }

    /**
     * The row is deleted through the view model, and the activity is then asked to drop its bound
     * data for `cell.key`.
     */
    private fun deleteKey(cell: KeysBean) {
        mViewModel.deleteKey(cell)
        val activity = activity as MainActivity
        activity.deleteBindData(cell.key)
    }


    /**
     * Copying is skipped when `ClickUtils.canClick()` refuses; otherwise the code goes to the
     * clipboard and a toast confirms it.
     */
    private fun toCopy(code: String) {
        if (!ClickUtils.canClick()) {
            return
        }
        context?.let {
            BaseUtils.Copy(it, code)
            ToastUtils.show(
                it,
                resources.getString(R.string.had_copy_plate),
                1
            )
        }
    }
    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard for `forceEditText` only when that field is set.
        forceEditText?.let { BaseUtils.closeSoftKeyboard(context, it) }
    }

    //拖拽回调,开始拖拽时回调
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // The row's divider is hidden while it is lifted. `onItemDragEnd` shows it again.
        viewHolder?.itemView?.findViewById<View>(R.id.item_line_view)?.visibility = View.GONE
    }
    //拖拽回调,移动过程中回调
    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
        source?.itemView?.findViewById<View>(R.id.item_line_view)?.visibility = View.GONE
        // A moving row gets a shadow with blur 14 and vertical offset 3. `onItemDragEnd` resets
        // these to a transparent colour and zeros.
        source?.itemView?.findViewById<BoxShadowLayout>(R.id.viewLayout)
            ?.also { shadowLayout ->
                shadowLayout.shadowColor = resources.getColor(R.color.item_box_shadow_color)
                shadowLayout.shadowBlur = 14f
                shadowLayout.shadowVerticalOffset = 3f
            }
    }
    //拖拽回调,结束拖拽时回调
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        viewHolder?.itemView?.findViewById<BoxShadowLayout>(R.id.viewLayout)?.also{ shadowLayout ->
            shadowLayout.shadowColor = resources.getColor(R.color.transparent)
            shadowLayout.shadowBlur = 0f
            shadowLayout.shadowVerticalOffset = 0f
        }
        viewHolder?.itemView?.findViewById<View>(R.id.item_line_view)?.visibility = View.VISIBLE
    }

    /**
     * The tutorial opens only while the "guide_shown" flag is unset, which on a first run means
     * its default of false.
     */
    private fun checkAndShowTutorial() {
        // 先检查是否显示过引导
        if (!hasShowTutorial()) {
            showNewbieTutorial()
        }
    }

    /**
     * Reads the same "guide_shown" flag that is written when the tutorial completes. It also gates
     * the no-account tip in the list observer.
     */
    private fun hasShowTutorial(): Boolean {
        val sp = SharedPreferencesManager.getInstance(requireContext())
        return sp.getBoolean("guide_shown", false)
    }

    /**
     * Nothing is done if a dialog tagged "newbieTutorial" is already attached. On completion the
     * flag is saved and the empty view is shown; during the tutorial the empty view is hidden on
     * steps above 1 and shown on steps 0 and 1.
     */
    private fun showNewbieTutorial() {
        val fragment = childFragmentManager.findFragmentByTag("newbieTutorial")
        if (fragment == null) {
            val dialog = NewbieTutorialDialog()
            dialog.setOutCancel(false)
                .setOnCompletedListener {
                    // 保存状态
                    val sp = SharedPreferencesManager.getInstance(requireContext())
                    sp.putBoolean("guide_shown", true)

                    _binding?.llNoDate?.visibility = View.VISIBLE
                }
                .setOnStepListener { step ->
                    // 控制主页面提示的显示
                    _binding?.llNoDate?.visibility = if (step > 1) View.GONE else View.VISIBLE
                }
            dialog.showAllowingStateLoss(this.childFragmentManager, "newbieTutorial")
        }
    }

}
