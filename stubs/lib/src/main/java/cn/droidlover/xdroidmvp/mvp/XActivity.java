// Stand-in for XDroidMvp 2.x: only the members this app calls.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** onCreate：setContentView(getLayoutId()) 后调用 initData；presenter 首次 getP() 时创建并绑定，onDestroy 解绑 */
public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Unlike XDroidMvp's XActivity, this stub binds no views (no bindUI or bindEvent step)
        // before initData runs.
        if (getLayoutId() > 0) setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) p.detachV();
        p = null;
    }
}
