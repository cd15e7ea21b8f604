/*
 * Reacts to a check for an existing account with the same name during a rename. On true it only
 * warns. On false it stores the new name, refreshes the entry through the fragment's view model,
 * closes the edit dialog and reports success.
 */
package com.talsalix.authenticator.fragment.newver

import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.R
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.utils.LogUtils
import com.talsalix.authenticator.utils.ToastUtils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

internal class SameAccountObserver(private val cell: KeysBean?, private val newAccount: String, private val fragment: AccountKeyListFragment) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(t: Boolean) {
        LogUtils.e("han", "查询相同账号名：$t")
        // A true result means newAccount is already in use, so the cell is not touched.
        if (t) {
            if (fragment.context != null) {
                ToastUtils.show(fragment.context!!, fragment.getString(R.string.have_same_account), 0)
            }
        } else {
            // dataType 1 stores the name in userName, everything else in account
            if (cell!!.dataType != 1) {
                cell.account = newAccount
            } else {
                cell.userName = newAccount
            }
            // The cell is changed in place first, so the view model receives the already renamed
            // entry.
            fragment.mViewModel.refreshKey(cell)
            if (fragment.editDialog != null) {
                fragment.editDialog!!.Cancel()
            }
            if (fragment.context != null) {
                ToastUtils.show(fragment.context!!, fragment.getString(R.string.edit_success), 1)
                (fragment.activity as MainActivity).updateBindNickName(cell.key, newAccount)
            }

        }
    }

    /**
     * Errors leave the cell unchanged and show the failure text followed by the exception message.
     */
    override fun onError(e: Throwable) {
        fragment.context?.let { ToastUtils.show(it, fragment.getString(R.string.fail_tip) + e.message, 0) }
    }
}
