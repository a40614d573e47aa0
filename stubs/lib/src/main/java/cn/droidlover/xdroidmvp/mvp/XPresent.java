// Stand-in for XDroidMvp 2.x: only the members this app calls.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V extends IView> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) v.clear();
        v = null;
    }

    protected V getV() {
        if (v == null || v.get() == null) throw new IllegalStateException("v can not be null");
        return v.get();
    }

    public boolean hasV() {
        return v != null && v.get() != null;
    }
}
