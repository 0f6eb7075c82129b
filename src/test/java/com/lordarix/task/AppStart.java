/*
 * Walks the app's full first run the way a user would, against the ApiServer started through
 * TestServer, and writes one PNG per bottom tab. Each screen is opened from the intent the
 * previous screen started, so the walk follows the app's own chain of screens rather than building
 * each screen directly.
 */
package com.lordarix.task;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/**
 * The start (README): runs the app under Robolectric as Android starts it, from the manifest's
 * launcher, with the API server stand-in up: the agreement, agree, the permission answer, the main
 * screen, which sends a new user to sign in (phone and SMS code from the server's log); then saves a
 * screenshot of each of the five tabs to target/screens/. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    private static final String PHONE = "13800000001";

    @Test
    public void start() throws IOException {
        ApiServer server = TestServer.start();
        // Granted before launch, so the storage permissions are already held when the start asks
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launcher);
        // Runs delayed main-thread work for half a second, after which the latest dialog is the
        // agreement that the next line taps.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // Read from the inside out: the screen the splash started is opened, then the screen that
        // one started is opened, and that is the sign-in screen.
        Activity login = open(next(open(next(splash))));
        TestServer.tap(login.findViewById(R.id.tv_other_login));
        Activity other = open(next(login));
        ((EditText) other.findViewById(R.id.et_phone)).setText(PHONE);
        TestServer.tap(other.findViewById(R.id.acv_login));
        // The code request is sent asynchronously, so the test polls the server's smsCodes table
        // until a row for this phone appears, then types that row's code.
        TestServer.await(() -> server.store.find("smsCodes", "phone", PHONE) != null);
        ((EditText) other.findViewById(R.id.et_code)).setText(server.store.find("smsCodes", "phone", PHONE).get("code").getAsString());
        TestServer.tap(other.findViewById(R.id.tv_bind));
        // Waits until the sign-in screen has started its next screen, which the following line
        // opens as the main screen.
        TestServer.await(() -> shadowOf(other).peekNextStartedActivity() != null);
        Activity main = open(next(other));
        File dir = new File("target/screens");
        dir.mkdirs();
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_charts, R.id.tv_tab_release, R.id.tv_tab_collect, R.id.tv_tab_my};
        String[] names = {"1-home", "2-charts", "3-release", "4-collect", "5-my"};
        for (int i = 0; i < tabs.length; i++) {
            TestServer.tap(main.findViewById(tabs[i]));
            // Two seconds of main-thread work let the tab's content load before its picture is
            // taken.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            save(main.getWindow().getDecorView(), new File(dir, names[i] + ".png"));
        }
        System.out.println("Screens of the five tabs: " + dir.getAbsolutePath());
        server.stop();
    }

    /** The last screen the activity started. */
    private static Intent next(Activity activity) {
        // Drains every start the activity recorded and keeps the last, so earlier starts are
        // skipped; it returns null when none were recorded.
        Intent last = null;
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            last = intent;
        }
        return last;
    }

    private static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(View view, File file) throws IOException {
        // The view must already have been laid out with a non-zero size, since a bitmap of zero
        // width or height cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
