/*
 * Returns how many whole seconds the current time is past a millisecond timestamp, negative when
 * the timestamp lies in the future, and prints which case holds.
 */
package com.talsalix.authenticator.utils

object DateUtils {

    fun ofSeconds(checkTimeMillis:Long):Long{
        val timestampMillis = System.currentTimeMillis()
        val currentTimeSecond = timestampMillis / 1000
        // The input is in milliseconds.
        val checkTime = checkTimeMillis / 1000

        LogUtils.e("mlt", "000-------------------${checkTime} $currentTimeSecond")

        if(currentTimeSecond>checkTime){
            println("当前时间晚于时间戳")
        } else if(currentTimeSecond<checkTime){
            println("当前时间早于时间戳")
        }else{
            println("当前时间和时间戳相同")
        }


        // Both values are truncated to seconds before subtracting, so the result can differ by one
        // from the real gap: now 10,500 ms and check 7,999 ms give 10 − 7 = 3 for a 2,501 ms gap.
        return currentTimeSecond - checkTime
    }

}
