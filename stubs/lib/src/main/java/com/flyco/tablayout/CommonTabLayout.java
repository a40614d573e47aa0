// Stand-in for FlycoTabLayout 2.x: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/** 不绑定 ViewPager 的文字标签栏（图标不显示） */
public class CommonTabLayout extends TextTabStrip {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        List<String> titles = new ArrayList<>();
        // Only the titles are read; the selected and unselected icons that FlycoTabLayout draws
        // are ignored in this stub.
        for (CustomTabEntity entity : tabEntitys) titles.add(entity.getTabTitle());
        buildTabs(titles);
    }
}
