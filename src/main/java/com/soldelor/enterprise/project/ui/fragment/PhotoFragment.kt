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
    /**
     * The no-arg constructor lets the framework recreate the fragment, but filePath is then empty.
     */
    constructor() : this("")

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
