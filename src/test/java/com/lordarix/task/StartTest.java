/*
 * Launches SplashActivity and MainActivity directly against a per-test ApiServer and checks what
 * they start and show: the agreement dialog on first launch only, a single MainActivity start
 * after the storage permission answer, closing when the agreement is refused, tab switching, the
 * redirect to login without a token, and the web screen. Storage permissions are granted in setUp,
 * so only the test that denies them sees a refusal.
 */
package com.lordarix.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordarix.task.fragment.HomeFragment;
import com.lordarix.task.fragment.MyFragment;
import com.lordarix.task.moudle.home.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/** The start as Android runs it (the launcher SplashActivity), and the main screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Half a second of delayed main-thread work runs, so the splash has shown its dialog or
        // moved on before the test looks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return splash;
    }

    @Test
    public void agreementIsAskedOnceAndAgreeingReachesMain() {
        SplashActivity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("平台协议", ((TextView) agreement.findViewById(R.id.tv_tittle)).getText().toString());
        TestServer.tap(agreement.findViewById(R.id.tv_dialog_sure));
        assertEquals(MainActivity.class.getName(), TestServer.started(splash));
        assertTrue(splash.isFinishing());

        // Cleared so the first launch's dialog cannot be mistaken for one shown by the second; a
        // null latest dialog then proves the agreement is remembered and not asked again.
        ShadowDialog.reset();
        SplashActivity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), TestServer.started(second));
    }

    /** The two storage permissions get one answer: the main screen starts once, with one warning when refused. */
    @Test
    public void mainStartsOnceAfterThePermissionAnswer() {
        // With permissions already granted, agreeing must start MainActivity exactly once. Then
        // both permissions are denied, and the second launch is answered with two denials matching
        // the two requested permissions; the main screen still starts once.
        SplashActivity splash = launch();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertEquals(1, mainStarts(splash));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reset so the toast count covers only the refused launch.
        ShadowToast.reset();
        SplashActivity refused = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestServer.lastToast();
        assertEquals(1, mainStarts(refused));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** How many times the screen started MainActivity. */
    private static int mainStarts(Activity screen) {
        int count = 0;
        // Drains every recorded start and counts only those whose component is MainActivity;
        // intents without a component are skipped.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = launch();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        // A known user's token is set first; without one, MainActivity opens LoginActivity and
        // finishes, as the next test shows.
        TestServer.signIn("token-zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs are fragments found by the tags home and my; switching must show the chosen one and
        // hide the other.
        assertTrue(fragment(main, "home").isVisible());
        TestServer.tap(main.findViewById(R.id.tv_tab_my));
        assertTrue(fragment(main, "my") instanceof MyFragment);
        assertTrue(fragment(main, "my").isVisible());
        assertFalse(fragment(main, "home").isVisible());
        TestServer.tap(main.findViewById(R.id.tv_tab_home));
        assertTrue(fragment(main, "home") instanceof HomeFragment);
        assertTrue(fragment(main, "home").isVisible());
    }

    @Test
    public void withoutTokenMainOpensLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup alone is enough: with no token stored, the first recorded start is LoginActivity
        // and MainActivity finishes itself.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void webViewLoadsItsUrl() {
        // Title and URL arrive as extras named title and url; the screen must show the title in
        // its common title bar and load the URL unchanged in its WebView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "http://privacy.example/ys/a.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", TestServer.text(web, R.id.tv_common_title));
        assertEquals("http://privacy.example/ys/a.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    private static androidx.fragment.app.Fragment fragment(MainActivity main, String tag) {
        // Null when no fragment with that tag has been added yet.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
