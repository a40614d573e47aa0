/*
 * Runs the app from the login screen inside Robolectric with native graphics. It logs in with the
 * phone and password system properties, or the seeded defaults, and waits for the main list to
 * fill. show prints the text of every visible TextView in view-tree order and saves the drawn
 * decor view as a PNG under target/screens.
 */
package com.soldelor.enterprise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.LoginActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动命令 (见 README): 在 Robolectric 里从启动页运行应用, 用种子员工登录, 打印每个界面上可见的文字,
 * 并把每个界面存成 target/screens/*.png. 账号可用 -Dphone= -Dpassword= 指定.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StubServerTest {

    @Test
    public void run() throws Exception {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        show("login", login);
        type(login, R.id.et_phone, System.getProperty("phone", SALES));
        type(login, R.id.et_password, System.getProperty("password", PASSWORD));
        click(login, R.id.btn_login);
        waitUntil("login", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler);
        waitUntil("customers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        show("main", main);
    }

    private static void show(String name, Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        System.out.println("=== " + name + " ===\n" + sb);
        // Each side is at least 1 because createBitmap rejects a zero width or height, so a root
        // that was never laid out (0 by 0) still gives a 1 by 1 image.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder sb) {
        // An invisible or gone view ends the walk for its whole subtree, because its children are
        // never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their non-empty text is included.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
