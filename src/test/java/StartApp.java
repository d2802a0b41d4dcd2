/*
 * Runs the app the way a user starts it, against a local ApiServer, and prints each screen's
 * visible texts, also saving a PNG of each screen where native graphics load. The class-level
 * server starts before the App is made and its port is published as the api.base system property.
 * The single test then follows the manifest's launcher into the protocol dialog, agrees, lets the
 * welcome countdown run out, and clicks through the three main tabs. Between steps it advances the
 * paused main looper with idle. Where the server answers on other threads, it also sleeps in real
 * time. show draws a root view to a PNG but lists texts only from the view it is told is shown.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dalroria.photo.App;
import com.dalroria.photo.MainActivity;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.FragmentAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import constants.SpKeys;
import server.ApiServer;

/**
 * The start example (not a test): the app as a user starts it, against the stub server.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StartApp.Runner.class)
public class StartApp {
    /** PNGs need native graphics, which load only on x86_64 here; elsewhere that step is skipped. */
    static final boolean SCREENS = System.getProperty("os.arch").matches("amd64|x86_64");

    public static class Runner extends RobolectricTestRunner {
        static {
            // This static block runs when JUnit loads the runner class, so the graphics mode is
            // set before this runner builds any sandbox.
            if (SCREENS) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    static HttpServer server;

    /** Before the App is made, so every request of the app goes to the stub server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; the real port is read back below to build the
        // address.
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("App " + app.getClass().getName() + ", server " + App.apiBase());
        // The first activity is resolved from the launcher intent rather than named, so the run
        // starts wherever the manifest points.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; the protocol dialog it
        // opens on the way is then picked up as the latest dialog.
        Activity welcome = Robolectric.buildActivity(first, launcher).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(Duration.ZERO);
        show("1-protocol", welcome.getClass().getName() + " + " + dialog.getClass().getName(),
                dialog.getWindow().getDecorView());

        dialog.findViewById(R.id.protocol_agree).performClick();
        idle(Duration.ZERO);
        show("2-welcome", welcome.getClass().getName() + " (agreed, skip countdown)",
                welcome.getWindow().getDecorView());

        // 1100 ms of looper time passes the one-second countdown, after which the welcome screen
        // has started its next activity.
        idle(Duration.ofMillis(1100));
        Intent next = shadowOf(app).getNextStartedActivity();
        // At most 100 × 50 ms, about 5 s of real time: the config reply arrives on another thread,
        // so sleeping lets it finish and idling runs what it posted; an empty string means nothing
        // is stored yet.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString(SpKeys.APP_CONFIG).isEmpty(); i++) {
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        System.out.println("App config saved: " + SPUtils.getInstance().getString(SpKeys.APP_CONFIG));
        // Robolectric only records started activities, so MainActivity is built here from the
        // intent the welcome screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 20; i++) { // the home page's online lists come back from the server
            Thread.sleep(50);
            idle(Duration.ZERO);
        }
        int[] tabs = {R.id.tab_rb_home, R.id.tab_rb_dynamic, R.id.tab_rb_me};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(Duration.ofMillis(500));
            ViewPager pager = main.findViewById(R.id.main_pager);
            // The current page is taken from the adapter at the pager's index, and its view is
            // passed as the shown view so only that page's texts print while the PNG covers the
            // whole window.
            Fragment page = ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            show("3-main-" + (i + 1), main.getClass().getName() + ", tab "
                    + ((TextView) main.findViewById(tabs[i])).getText() + ", page " + page.getClass().getSimpleName(),
                    main.getWindow().getDecorView(), page.getView());
        }
    }

    static void idle(Duration d) {
        // Advances the paused main looper's clock by d and runs every task that falls due; with
        // Duration.ZERO it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static void show(String name, String title, View root) {
        // Single-view form: the same view is both listed and drawn.
        show(name, title, root, root);
    }

    /** Prints the texts under shown (a ViewPager keeps its other pages laid out too), saves root as a PNG. */
    static void show(String name, String title, View root, View shown) {
        System.out.println("== " + title);
        texts(shown, "  ");
        // Without native graphics the texts are still printed; only the PNG is skipped.
        if (!SCREENS) {
            System.out.println("  (no PNG: native graphics don't load on " + System.getProperty("os.arch") + ")");
            return;
        }
        try {
            // The bitmap takes root's laid-out size; a zero width or height makes createBitmap
            // throw, which the catch below turns into a note.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files go under target/screens relative to the working directory, one per step name,
            // so a rerun overwrites them.
            File file = new File("target/screens", name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        } catch (Throwable t) {
            System.out.println("  (no PNG: " + t + ")");
        }
    }

    static void texts(View v, String indent) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole, including pages a ViewPager keeps laid out.
        if (!v.isShown()) return;
        // Buttons and edit fields are TextView subclasses too, so their texts print as well, each
        // tagged with its simple class name.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children keep the same indent, so the output is a flat list rather than a tree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
