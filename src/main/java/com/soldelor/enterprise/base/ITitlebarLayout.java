/*
 * Title bar contract: set the title text and the left-click handler.
 */
package com.soldelor.enterprise.base;

import android.view.View;

public interface ITitlebarLayout {
   void setOnLeftClickListener(View.OnClickListener listener);

   void setTitle(String title);
}
