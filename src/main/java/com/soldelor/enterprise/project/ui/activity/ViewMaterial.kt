/*
 * Shows the activity_view_material layout as a screen and adds no behaviour of its own beyond
 * inflating it.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.soldelor.enterprise.R

class ViewMaterial : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_material)
    }
}
