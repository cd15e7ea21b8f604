/*
 * Handles callbacks from the Jiguang push SDK by overriding JCommonReceiver, and most of them only
 * write a log line. When a notification arrives, it clears that notification by id and posts the
 * NotificationMessage itself to the default EventBus, where subscribers elsewhere pick it up. When
 * a notification is clicked, it clears the notification and checks the app's own process
 * importance through ActivityManager. If the process is at foreground importance, it starts
 * TransparentActivity in a new task.
 */
package com.talsalix.authenticator.receiver

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import cn.jiguang.privates.common.component.JCommonReceiver
import cn.jiguang.privates.core.api.WakeMessage
import cn.jiguang.privates.push.api.AliasMessage
import cn.jiguang.privates.push.api.CustomMessage
import cn.jiguang.privates.push.api.JPushPrivatesApi
import cn.jiguang.privates.push.api.MobileNumberMessage
import cn.jiguang.privates.push.api.NotificationMessage
import cn.jiguang.privates.push.api.PlatformTokenMessage
import cn.jiguang.privates.push.api.TagMessage
import com.talsalix.authenticator.MainActivity
import com.talsalix.authenticator.activity.TransparentActivity
import com.talsalix.authenticator.utils.LogUtils
import org.greenrobot.eventbus.EventBus

class UserReceiver : JCommonReceiver() {

    private val LTTAG = "mlt UserReceiver"
    override fun onNotificationStatus(context: Context?, enable: Boolean) {
        LogUtils.i(LTTAG, "onNotificationStatus:" + enable)
    }

    override fun onConnectStatus(context: Context?, enable: Boolean) {
        LogUtils.i(LTTAG, "onConnectState:" + enable)
    }

    override fun onNotificationArrived(context: Context?, notificationMessage: NotificationMessage) {
        LogUtils.i(LTTAG, "onNotificationArrived:$notificationMessage")
        // With a null context nothing is cleared and no event is posted, so subscribers never see
        // that arrival.
        context?.let {
            JPushPrivatesApi.clearNotification(context, notificationMessage.notificationId)
            EventBus.getDefault().post(notificationMessage)
        }
    }

    override fun onNotificationClicked(context: Context?, notificationMessage: NotificationMessage) {
        // The clear happens before the null check, so it runs with whatever context the SDK
        // supplied, including null.
        JPushPrivatesApi.clearNotification(context, notificationMessage.notificationId)
        context?.let {
            var isInBg = isAppInBackground(context)
            LogUtils.e(LTTAG, "当前程序是否后台:$isInBg")
            if (!isInBg) {
                var intent = Intent(context, TransparentActivity::class.java)
                // A receiver is not an Activity context, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                // The launcher intent is prepared but not started here
                var intent = Intent(context, MainActivity::class.java)
                intent.action = "android.intent.action.MAIN"
                intent.addCategory("android.intent.category.LAUNCHER")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    override fun onNotificationDeleted(context: Context?, notificationMessage: NotificationMessage) {
        LogUtils.i(LTTAG, "onNotificationDeleted:$notificationMessage")
    }

    override fun onCustomMessage(context: Context?, customMessage: CustomMessage) {
        LogUtils.i(LTTAG, "onCustomMessage:$customMessage")
    }

    override fun onTagMessage(context: Context?, tagMessage: TagMessage) {
        LogUtils.i(LTTAG, "onTagMessage:$tagMessage")
    }

    override fun onAliasMessage(context: Context?, aliasMessage: AliasMessage) {
        LogUtils.i(LTTAG, "onAliasMessage:$aliasMessage")
    }

    override fun onPlatformToken(context: Context?, platformTokenMessage: PlatformTokenMessage) {
        LogUtils.i(LTTAG, "onPlatformToken:$platformTokenMessage")
    }

    override fun onMobileNumber(context: Context?, mobileNumberMessage: MobileNumberMessage) {
        LogUtils.i(LTTAG, "onMobileNumber:$mobileNumberMessage")
    }

    override fun onWake(context: Context?, wakeMessage: WakeMessage) {
        LogUtils.i(LTTAG, "onWake:$wakeMessage")
    }


    /**
     * Finds the running process whose name equals the package name and reports background when its
     * importance is anything other than IMPORTANCE_FOREGROUND, so IMPORTANCE_VISIBLE also counts
     * as background. If no process matches, or runningAppProcesses returns null (orEmpty turns
     * that into an empty list), the result stays false and the app is treated as foreground.
     */
    private fun isAppInBackground(context: Context): Boolean {
        var isInBackground = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo: ActivityManager.RunningAppProcessInfo in am.runningAppProcesses.orEmpty()) {
            if (processInfo.processName == context.packageName) {
                LogUtils.e(
                    LTTAG,
                    "所有运行中的包名:${processInfo.processName} 当前状态：${processInfo.importance}"
                )
                isInBackground =
                    processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                // Only the first matching process decides the result.
                break
            }
        }
        return isInBackground
    }

}
