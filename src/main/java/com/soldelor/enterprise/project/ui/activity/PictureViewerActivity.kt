/*
 * Shows a swipeable gallery of pictures whose URLs arrive as a serializable list under the "data"
 * extra. Each URL becomes one PhotoFragment, and the nested FragmentStatePagerAdapter hands these
 * to the ViewPager by position. A page listener keeps a "current/total" counter in the index view
 * in step with the selected page.
 */
package com.soldelor.enterprise.project.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.ui.fragment.PhotoFragment
import kotlinx.android.synthetic.main.activity_picture_viewer.*

class PictureViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_viewer)

        // The list order sets the page order, and its size is the total shown in the counter.
        val urls = intent.getSerializableExtra("data") as List<String>
        val list = ArrayList<PhotoFragment>()
        for (url in urls){
            list.add(PhotoFragment(url))
        }
        viewpage.adapter=MyFragmentPagerAdapter(supportFragmentManager,list)

        // Set once up front, because the listener below only changes the counter when a page is
        // selected.
        index.text = "1/"+urls.size

        viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // position is zero-based, so selecting the third of five pages (position 2) shows
                // "3/5".
                index.text = ""+(position+1)+"/"+urls.size
            }

        })
    }


    // getCount returns the list size, so getItem is only asked for positions 0 to size minus 1 and
    // returns the prebuilt fragment at that index.
    class MyFragmentPagerAdapter(var fm: FragmentManager, var list: MutableList<PhotoFragment>) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return list[position]
        }


        override fun getCount(): Int {
            return list.size
        }
    }


}
