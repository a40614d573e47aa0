package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R

@SuppressLint("ValidFragment")
class PhotoFragment	 constructor(var filePath: String): Fragment(){
    // Also kept in the arguments, which the framework hands back to a fragment it rebuilds.
    init {
        arguments = Bundle().apply { putString("filePath", filePath) }
    }

    /**
     * The no-arg constructor lets the framework recreate the fragment. filePath is empty here, and
     * onCreate takes it back from the saved arguments that the framework sets afterwards.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filePath = arguments!!.getString("filePath")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.picture_viewer_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filePath is handed to Fresco as a URI string, and the image loads asynchronously.
        view.findViewById<SimpleDraweeView>(R.id.image).setImageURI(filePath)
    }
}
