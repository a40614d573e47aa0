// Stand-in for XDroidMvp 2.x: only the members this app calls.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Router.newIntent(from).to(X.class).putXxx(..).anim(in, out).launch() */
public class Router {
    private final Activity from;
    private final Bundle data = new Bundle();
    private Class<?> to;
    private int enterAnim, exitAnim;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void launch() {
        from.startActivity(new Intent(from, to).putExtras(data));
        if (enterAnim > 0 && exitAnim > 0) from.overridePendingTransition(enterAnim, exitAnim);
    }
}
