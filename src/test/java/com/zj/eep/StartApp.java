package com.zj.eep;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.eep.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: the name keeps normal runs from picking it up). Starts the
 * replacement server, launches the launcher activity as Android would, runs the main looper until the
 * first screen stops changing, writes target/screen.png and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and visible, as a real launch would.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        List<String> last = null;
        // Loaded = the texts on screen stayed the same for 2 s (answers from the server have arrived).
        for (int i = 0, same = 0; i < 300 && same < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
            List<String> now = texts(decor, new ArrayList<String>());
            // Any change resets the count.
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
        // The decor view has the size of the configured 360x640 dp xhdpi screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        System.out.println("Texts on screen:");
        // last is never null here, because the loop runs at least once.
        for (String t : last) {
            System.out.println("  " + t);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        // Hidden views and everything under them are skipped; empty texts are left out.
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
