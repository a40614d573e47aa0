/*
 * Divides two decimal strings exactly and formats the quotient with two decimal places.
 */
package com.soldelor.enterprise.project.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {

    /**
     * value / divisor，保留两位小数，如 ("123456", "10000") -> "12.35"；value 不是数字时返回 "0.00"
     */
    fun getFormatNumber(value: String, divisor: String): String {
        return try {
            // Only value is trimmed, so a divisor with spaces fails to parse and yields 0.00; 5
            // divided by 3 gives 1.67.
            BigDecimal(value.trim()).divide(BigDecimal(divisor), 2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
            "0.00"
        }
    }
}
