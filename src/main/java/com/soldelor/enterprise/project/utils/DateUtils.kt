/*
 * Formats integers as Chinese numerals and reads the current calendar year.
 */
package com.soldelor.enterprise.project.utils

import java.util.Calendar

object DateUtils {

    private val NUMS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val UNITS = arrayOf("", "十", "百", "千")

    /**
     * 数字转中文数字（1..9999），如 1 -> 一，10 -> 十，12 -> 十二，105 -> 一百零五
     */
    fun int2chineseNum(num: Int): String {
        if (num !in 1..9999) return num.toString()
        val digits = num.toString()
        val sb = StringBuilder()
        // Marks skipped zeros, so a run of them becomes one 零 before the next nonzero digit and
        // trailing zeros add nothing: 1005 gives 一千零五, and 100 gives 一百.
        var zero = false
        for (i in digits.indices) {
            val d = digits[i] - '0'
            if (d == 0) {
                zero = true
                continue
            }
            if (zero) {
                sb.append(NUMS[0])
                zero = false
            }
            sb.append(NUMS[d]).append(UNITS[digits.length - 1 - i])
        }
        val s = sb.toString()
        // Only 10 to 19 produce a leading 一十, and the 一 is removed there.
        return if (s.startsWith("一十")) s.substring(1) else s
    }

    //当前年份
    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
}
