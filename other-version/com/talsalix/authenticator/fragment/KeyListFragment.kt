/*
 * Lists the stored keys, lets the user copy a generated code for a key, rename or delete a key,
 * and opens the add or detail screen. initView gives the adapter the same listData object that the
 * keysBeans observer clears and refills, so the fragment and adapter share one list. A long press
 * puts a row into edit mode. The editEndIv button then switches between starting a rename and
 * confirming it, using its view tag ("" or "ok") as the state. A rename is saved only after
 * querySame reports no clash, and all changes go back through the view model's refreshKey or
 * deleteKey.
 */
package com.talsalix.authenticator.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.auth.adapter.KeyAdapter
import app.core.auth.base.BaseFragment
import app.core.auth.model.bean.KeyCell
import app.core.auth.util.ClickUtil
import app.core.auth.util.CodeGenerator
import app.core.auth.util.DeviceUtil
import app.core.auth.util.LogUtil
import app.core.auth.util.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talsalix.authenticator.R
import com.talsalix.authenticator.viewmodels.ListKeyViewModel
import com.talsalix.authenticator.widget.DeleteDialog
import com.talsalix.authenticator.widget.EditDialog
import com.talsalix.authenticator.widget.MenuPopupWindow
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_key_list.*

class KeyListFragment : BaseFragment() {
  private val viewModel by viewModels<ListKeyViewModel>()
  // The adapter holds this exact list, so it is changed in place; assigning a new list here would
  // leave the adapter showing the old one.
  private val listData = ArrayList<KeyCell>()
  private val adapter by lazy {
    KeyAdapter(listData)
  }
  private var menuPopup: MenuPopupWindow? = null
  private var deleteDialog: DeleteDialog? = null
  private var editDialog: EditDialog? = null
  private var editText: EditText? = null

  override fun getLayoutId(): Int {
    return R.layout.fragment_key_list
  }

  override fun initView() {
    super.initView()
    keysBackLayout.setOnClickListener {
      onAddClicked(it)
    }
    keyRv.layoutManager = LinearLayoutManager(activity)
    keyRv.adapter = adapter
    keyRv.setItemViewCacheSize(100)
    // Only taps on these three child views reach onItemChildClick.
    adapter.addChildClickViewIds(
      R.id.keyCopyIv,
      R.id.keyDeleteIv,
      R.id.editEndIv
    )
    adapter.setOnItemChildClickListener { adapter, itemView, position ->
      onItemChildClick(adapter, itemView, position)
    }
    adapter.setOnItemClickListener { adapter, itemView, position ->
      onItemClick(adapter, itemView, position)
    }
    // Returning true consumes the long press, so onItemClick does not also run for it.
    adapter.setOnItemLongClickListener { adapter, itemView, position ->
      setItemEditMode(itemView, true)
      true
    }
    // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A null
    // or empty emission leaves the list empty and still redraws the rows.
    viewModel.keysBeans.observe(viewLifecycleOwner) { cells ->
      LogUtil.d("home->", "改变数据~~" + (null == cells || cells.isEmpty()))
      listData!!.clear()
      if (!(cells.isNullOrEmpty())) {
        listData?.addAll(cells)
      }
      adapter.notifyDataSetChanged()
    }
  }

  private fun onAddClicked(view: View) {
    // ClickUtil.canClick gates rapid repeated taps. With no keys yet, it opens the first-key
    // screen with is_first_to_add set to true; otherwise it opens the normal add screen.
    if (ClickUtil.canClick()) {
      if (listData?.isNotEmpty()!!) {
        Navigation.findNavController(view).navigate(R.id.action_addKeyFragment)
      } else {
        val bundle = Bundle()
        bundle.putBoolean("is_first_to_add", true)
        Navigation.findNavController(view).navigate(
          R.id.action_addFirstKeyFragment,
          bundle
        )
      }
    }
  }

  private fun onItemChildClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    when (view.id) {
      R.id.keyDeleteIv -> {
        if (position < listData!!.size) {
          val keyCell = listData!![position]
          showDeleteDialog(keyCell)
        }
      }
      R.id.editEndIv -> {
        if (position < listData!!.size) {
          // A tag of "ok" means the row is already being edited, so this tap confirms the edit.
          // Empty text is ignored. An unchanged name only redraws the rows and skips the
          // duplicate-name query.
          if (view.tag == "ok") {
            val edit = adapter.getViewByPosition(
              position,
              R.id.keyNameEt
            ) as EditText

            if (edit.text.length > 0) {
              val cell = listData!![position]
              if (edit.text.toString() == cell.account) {
                adapter.notifyDataSetChanged()
                return
              }
              querySameName(cell, edit, view)
            }
          } else {
            // This starts an edit: it shows the hint, hides the plain label and enables and
            // focuses the EditText. It then opens the keyboard and swaps the icon to the confirm
            // icon with tag "ok", so the next tap takes the branch above.
            adapter.getViewByPosition(
              position,
              R.id.keyNameHintTv
            )?.visibility = View.VISIBLE

            adapter.getViewByPosition(
              position,
              R.id.keyNameTv
            )?.visibility = View.GONE

            val edit = adapter.getViewByPosition(
              position,
              R.id.keyNameEt
            ) as EditText

            edit.visibility = View.VISIBLE

            edit.isFocusable = true

            edit.isEnabled = true

            edit.isFocusableInTouchMode = true

            edit.requestFocus()

            // The field is kept so that onPause can hide the keyboard for it.
            editText = edit

            DeviceUtil.showKeyboard(activity, edit)

            (view as ImageView).setImageResource(R.mipmap.modify_ok_icon)

            view.tag = "ok"

            val editable = edit.text

            // Put the cursor at the end of the current name
            var length = 0
            if (!editable.isNullOrEmpty()) {
              val selectStr = edit.text.toString()
              length = selectStr.length
            }

            if (length > 0) {
              edit.setSelection(length)
            }
          }
        }
      }
      R.id.keyCopyIv -> {
        if (position < listData!!.size) {
          // A code is generated from the key's secret. If generate throws, pwd stays empty and
          // nothing is copied.
          val code = CodeGenerator(listData!![position].secret)
          var pwd: String? = ""
          try {
            pwd = code.generate()
          } catch (e: Exception) {
          }
          if (!pwd.isNullOrEmpty()) {
            copyCode(pwd)
          }
        }
      }
    }
  }

  // Runs querySame on an IO thread and handles the result on the main thread. A false result means
  // the name is free: the pencil icon and empty tag are restored, the keyboard is hidden, and the
  // name is written into the cell and saved through refreshKey. A true result shows an error toast
  // and leaves the row in edit mode. A null result does nothing.
  private fun querySameName(
    cell: KeyCell,
    edit: EditText,
    view: View
  ) {
    // The text is read before the query starts, so the saved name is the one checked, even if the
    // field changes while the query runs.
    val nameTag = edit.text.toString()
    viewModel.querySame(nameTag)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          object : SingleObserver<Boolean?> {
          override fun onSubscribe(d: Disposable) {
          }

          override fun onSuccess(b: Boolean?) {
            if (b == null) {
              return
            }
            LogUtil.d("home->", "查询相同账号名：$b")
            if (!b) {
              (view as ImageView).setImageResource(R.mipmap.modify_pencil_icon)
              view.tag = ""
              DeviceUtil.hideKeyboard(activity, edit)
              cell.account = nameTag
              viewModel.refreshKey(cell)
              editDialog?.Cancel()
            } else {
              context?.let {
                ToastUtil.show(it, getString(R.string.tip_key_name_error))
              }
            }
          }

          override fun onError(e: Throwable) {
          }
        }
        )
  }

  // When the delete icon is visible, the row is in edit mode and a tap only leaves that mode.
  // Otherwise, setNullTag runs, this cell gets the tag "show" and is saved, and then the add
  // screen opens.
  private fun onItemClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    if (ClickUtil.canClick()) {
      val hideTv: ImageView = view.findViewById(R.id.keyDeleteIv)
      if (hideTv.visibility == View.VISIBLE) {
        adapter.notifyDataSetChanged()
        setItemEditMode(view, false)
      } else {
        if (position < listData!!.size) {
          viewModel.setNullTag()
          val cell = listData[position]
          cell.tag = "show"
          viewModel.refreshKey(cell)
          Navigation.findNavController(view).navigate(R.id.action_addKeyFragment)
        }
      }
    }
  }

  // With showEdit true, the copy and arrow icons are swapped for the delete and edit buttons. The
  // edit button's tag is reset to "" so its first tap starts a rename. With showEdit false, the
  // copy and arrow icons and the plain name label come back, and the edit field and hint are
  // hidden.
  private fun setItemEditMode(
    view: View,
    showEdit: Boolean
  ) {
    val keyDeleteIv: ImageView = view.findViewById(R.id.keyDeleteIv)
    val keyCopyIv: ImageView = view.findViewById(R.id.keyCopyIv)
    val keyArrowIv: ImageView = view.findViewById(R.id.keyArrowIv)
    val editEndIv: ImageView = view.findViewById(R.id.editEndIv)
    val keyNameHintTv: TextView = view.findViewById(R.id.keyNameHintTv)
    val keyNameEt: EditText = view.findViewById(R.id.keyNameEt)
    val keyNameTv: TextView = view.findViewById(R.id.keyNameTv)
    if (showEdit) {
      keyCopyIv.visibility = View.GONE
      keyArrowIv.visibility = View.INVISIBLE
      keyDeleteIv.visibility = View.VISIBLE
      editEndIv.visibility = View.VISIBLE
      editEndIv.setImageResource(R.mipmap.modify_pencil_icon)
      editEndIv.tag = ""
    } else {
      keyCopyIv.visibility = View.VISIBLE
      keyArrowIv.visibility = View.VISIBLE
      keyDeleteIv.visibility = View.GONE
      editEndIv.visibility = View.GONE
      keyNameHintTv.visibility = View.GONE
      keyNameEt.visibility = View.GONE
      keyNameTv.visibility = View.VISIBLE
    }
  }

  private fun showDeleteDialog(keyCell: KeyCell) {
    // A new dialog is built only when none is registered under the "delete" tag. A found dialog is
    // shown again only if it is not already added, so repeated taps do not stack dialogs.
    var dialog = childFragmentManager.findFragmentByTag("delete")
    if (null == dialog) {
      deleteDialog = DeleteDialog()
      deleteDialog?.setOutCancel(false)?.setTitle(getString(R.string.dialog_hint))
          ?.setLeftBtn(getString(R.string.cancel)) {
        deleteDialog?.Cancel()
          }
          ?.setRightBtn(getString(R.string.delete_this)) {
        deleteKey(keyCell)
        deleteDialog?.Cancel()
          }
      deleteDialog?.showAllowingStateLoss(childFragmentManager, "delete")
    } else {
      dialog = dialog as DeleteDialog
      if (!dialog.isAdded) {
        dialog.showAllowingStateLoss(childFragmentManager, "delete")
      }
    }
  }

  // Copying is gated by the same canClick check, and a toast confirms the copy when a context is
  // available.
  private fun copyCode(code: String) {
    if (ClickUtil.canClick()) {
      context?.let {
        DeviceUtil.copyToClipboard(it, code)
        ToastUtil.show(it, resources.getString(R.string.tip_copy))
      }
    }
  }

  private fun deleteKey(cell: KeyCell) {
    viewModel.deleteKey(cell)
  }

  // Dialogs and the popup are dismissed with the view, so none outlives the layout they belong to.
  override fun onDestroyView() {
    super.onDestroyView()
    deleteDialog?.dismissAllowingStateLoss()

    editDialog?.dismissAllowingStateLoss()

    menuPopup?.dismiss()
  }

  // Hides the keyboard for the last field that entered edit mode, if there was one.
  override fun onPause() {
    super.onPause()
    editText?.let {
      DeviceUtil.hideKeyboard(context, it)
    }
  }

  // Rebinds every row when the fragment returns, for example after coming back from the add
  // screen.
  override fun onResume() {
    super.onResume()
    adapter.notifyDataSetChanged()
  }
}
