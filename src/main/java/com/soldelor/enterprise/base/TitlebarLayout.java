/*
 * A RelativeLayout title bar that inflates its own child layout and passes title text and
 * left-click handling to the inflated views. Every constructor runs init, so the cached views
 * exist before either setter can be called.
 */
package com.soldelor.enterprise.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldelor.enterprise.R;

public class TitlebarLayout extends RelativeLayout implements ITitlebarLayout {
   private ImageView mBack;
   private TextView mTitle;

   public TitlebarLayout(Context context) {
      super(context);
      this.init();
   }

   public TitlebarLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public TitlebarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   /**
    * Inflates basics_titlebar into this view, then looks up the title and back views; the lookups
    * only work after inflation.
    */
   private void init() {
      inflate(this.getContext(), R.layout.basics_titlebar, this);
      this.mTitle = this.findViewById(R.id.title);
      this.mBack = this.findViewById(R.id.basics_back);
   }

   @Override
   public void setOnLeftClickListener(View.OnClickListener listener) {
      this.mBack.setOnClickListener(listener);
   }

   @Override
   public void setTitle(String title) {
      this.mTitle.setText(title);
   }
}
