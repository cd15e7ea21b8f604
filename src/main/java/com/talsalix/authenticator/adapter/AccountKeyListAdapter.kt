package com.talsalix.authenticator.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talsalix.authenticator.R
import com.talsalix.authenticator.db.model.KeysBean
import com.talsalix.authenticator.interfacecustom.CustomInterface
import com.talsalix.authenticator.widget.CustomCircularProgressBar
import com.talsalix.authenticator.widget.TimerTextView

/**
 * The key list's rows: account, live code, the countdown ring with the seconds left, and the edit
 * and delete buttons of the shown row (tag "show"). Rows bound to a site (dataType 1) hold the
 * binding's uuid in key and show the 8-digit code of its secret from [secretDataMap].
 * While the list is on screen, [callBack] gets true once a second to redraw the countdown.
 */
class AccountKeyListAdapter(data: ArrayList<KeysBean>, private val callBack: CustomInterface<Boolean>) :
    BaseQuickAdapter<KeysBean, BaseViewHolder>(R.layout.adapter_item_account_key, data), DraggableModule {

    var secretDataMap: HashMap<String, String> = HashMap()

    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            callBack.callBack(true)
            // Waits until the next whole second: at 12,345 ms the delay is 655 ms, so the tick
            // lands on 13,000.
            ticker.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L)
        }
    }

    override fun convert(holder: BaseViewHolder, item: KeysBean) {
        val bound = item.dataType == 1
        holder.setText(R.id.accountTv, item.account)
        holder.setText(R.id.accounType, if (bound) item.userName else "")
        holder.setGone(R.id.accounType, !bound)

        // A bound row whose uuid is missing from secretDataMap gets an empty secret; other rows
        // use their key directly.
        val secret = if (bound) secretDataMap[item.key] ?: "" else item.key
        val keyTv = holder.getView<TimerTextView>(R.id.keyTv)
        // setKey starts the view's own refresh loop, so it is called only when the row's key changes or
        // the row was off the window
        if (keyTv.tag != secret || keyTv.getType() != (if (bound) 1 else 0)) {
            keyTv.tag = secret
            keyTv.setType(if (bound) 1 else 0)
            keyTv.setKey(secret)
            keyTv.startRedColor()
        }
        val ring = holder.getView<CustomCircularProgressBar>(R.id.progressBarCircular2)
        // The ring is keyed by item.key, so a bound row's ring follows its uuid rather than its
        // secret.
        if (ring.tag != item.key) {
            ring.tag = item.key
            ring.setKey(item.key)
            ring.startRedColor()
        }
        // Seconds into the 30-second window: at epoch second 1,000,047 this is 27, so the ring
        // uses colour 2 and the counter shows 3.
        val second = System.currentTimeMillis() / 1000 % 30
        ring.setProgressColor(if (second >= 25) 2 else 1)
        holder.setText(R.id.counter, (30 - second).toString())

        val shown = item.tag == "show"
        holder.setGone(R.id.editIv, !shown)
        holder.setGone(R.id.deleteIv, !shown)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removed before posting so that attaching again never runs two tick loops.
        ticker.removeCallbacks(tick)
        ticker.postDelayed(tick, 1000L)
    }

    /** A row leaving the window stops its views' loops (their onDetachedFromWindow), so its next bind starts them again. */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TimerTextView>(R.id.keyTv).tag = null
        holder.getView<CustomCircularProgressBar>(R.id.progressBarCircular2).tag = null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // No more ticks once the list is detached.
        ticker.removeCallbacks(tick)
    }
}
