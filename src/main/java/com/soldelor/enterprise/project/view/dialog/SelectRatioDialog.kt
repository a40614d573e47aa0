/*
 * Lets the user choose a two-part payment ratio from a NumberPicker. The choice is written back
 * into the caller's TextView as "(a；b)". When the dialog opens, the picker starts at the ratio the
 * view already shows.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.widget.NumberPicker
import android.widget.TextView

import com.soldelor.enterprise.R

/**
 * 选择付款比例（两期，合计 100），确定后写入 textView，显示形如 "(30；70)"。
 */
class SelectRatioDialog(context: Context, private val textView: TextView) : AppCompatDialog(context, R.style.dialog) {

    /**
     * Entry i is (i+1)*5 and 100 minus that, joined by a full-width semicolon. Index 0 is "5；95",
     * index 5 is "30；70" and index 18 is "95；5".
     */
    private val ratios = Array(19) { "${(it + 1) * 5}；${100 - (it + 1) * 5}" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_ratio)
        val picker = findViewById<NumberPicker>(R.id.ratio_picker)!!
        picker.minValue = 0
        picker.maxValue = ratios.size - 1
        picker.displayedValues = ratios
        // Stops the picker's inner text field from taking focus, so a value can only be chosen by
        // scrolling.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // 已有比例时默认选中它，否则 30；70
        val current = ratios.indexOf(textView.text.toString().replace("(", "").replace(")", ""))
        // Stripping the parentheses turns "(20；80)" into "20；80", which is index 3. Empty text, or
        // text written with an ASCII semicolon, gives -1 and falls back to index 5.
        picker.value = if (current >= 0) current else 5
        findViewById<TextView>(R.id.ratio_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.ratio_confirm)!!.setOnClickListener {
            textView.text = "(" + ratios[picker.value] + ")"
            dismiss()
        }
    }
}
