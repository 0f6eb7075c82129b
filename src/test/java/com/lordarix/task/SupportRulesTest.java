/*
 * Checks app behaviour that the job screens rely on: the money input filter and the computed
 * total, the region lists, renumbering and validation of step rows, and the verification-code
 * countdown. Each test starts a fresh server and process state through TestServer.start, builds
 * its screen with Robolectric, and drives it with TestServer.tap, which moves the clock so that
 * each tap passes the fast-click check. Replies are waited for by polling the main looper, and
 * tearDown stops the server so that its port is released.
 */
package com.lordarix.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lordarix.task.bean.StepBean;
import com.lordarix.task.moudle.release.ReleaseActivity;
import com.lordarix.task.moudle.release.ReleaseCommitActivity;
import com.lordarix.task.utils.GetJsonDataUtil;
import com.lordarix.task.view.AddLinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/** Rules of the app's own support classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {
    /**
     * Assigned in setUp before every test and stopped in tearDown, so no test reuses another's
     * server or its store.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moneyInputAndTotal() {
        // setup() runs create, start and resume, so the views and their input filters exist before
        // text is set.
        ReleaseCommitActivity screen = Robolectric.buildActivity(ReleaseCommitActivity.class).setup().get();
        EditText price = screen.findViewById(R.id.et_price);
        // Each setText is filtered. A digit after a leading zero is dropped ("05" stays "0"), a
        // lone point gets a 0 before it, and decimals stop at two places ("1.234" keeps "1.23").
        price.setText("05");
        assertEquals("0", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("1.234");
        assertEquals("1.23", price.getText().toString());
        ((EditText) screen.findViewById(R.id.et_name)).setText("3");
        // The total is the et_name value times the price, shown with two decimals: 3 × 0.35 =
        // 1.05. The quantity is set first, so the price change is what recomputes it.
        price.setText("0.35");
        assertEquals("1.05", TestServer.text(screen, R.id.tv_total_price));
    }

    @Test
    public void regionListsComeFromAssets() {
        // The static lists are read with no screen built. The indexes go province 2, then city 1
        // of that province, then district 2 of that city.
        assertEquals("广东省", GetJsonDataUtil.options1Items.get(2).getPickerViewText());
        assertEquals("深圳市", GetJsonDataUtil.options2Items.get(2).get(1).getName());
        assertEquals("南山区", GetJsonDataUtil.options3Items.get(2).get(1).get(2).getName());
    }

    @Test
    public void deletingAStepRenumbersTheOthers() {
        ReleaseActivity screen = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        AddLinearLayout steps = screen.findViewById(R.id.all_step);
        // Three rows of types 0, 1 and 0. Deleting the first leaves types 1 and 0, whose titles
        // must then read steps 1 and 2 with their own type labels.
        for (int type : new int[]{0, 1, 0}) {
            StepBean step = new StepBean();
            step.setType(type);
            steps.addData(step);
        }
        // Taps the delete icon inside row 0, not a control on the screen.
        TestServer.tap(steps.getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(2, steps.getChildCount());
        // The row that was step 2 is now step 1, so numbers are recomputed from the new positions
        // rather than kept from when the row was added.
        assertEquals("第1步 （收集截图）", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第2步 （图文说明）", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    /** A step's text cleared after typing (before and after the rows are rebuilt) is asked for again. */
    @Test
    public void aClearedStepTextIsAskedFor() {
        ReleaseActivity screen = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("项目");
        ((EditText) screen.findViewById(R.id.et_title)).setText("五个字标题");
        AddLinearLayout steps = screen.findViewById(R.id.all_step);
        // Both rows get text first, so the validation below can only fail on a text that was
        // cleared later.
        for (int i = 0; i < 2; i++) {
            steps.addData(new StepBean());
            ((EditText) steps.getChildAt(i).findViewById(R.id.et_content)).setText("说明");
        }
        ((EditText) steps.getChildAt(1).findViewById(R.id.et_content)).setText("");
        // The next button runs the validation and reports the first empty step by its 1-based
        // number.
        TestServer.tap(screen.findViewById(R.id.tv_next));
        assertEquals("请填写第2步任务步骤文字说明！", TestServer.lastToast());
        // Deleting row 1 rebuilds the rows. Clearing row 0's text afterwards must still reach the
        // step's data.
        TestServer.tap(steps.getChildAt(1).findViewById(R.id.iv_del));
        ((EditText) steps.getChildAt(0).findViewById(R.id.et_content)).setText("");
        TestServer.tap(screen.findViewById(R.id.tv_next));
        assertEquals("请填写第1步任务步骤文字说明！", TestServer.lastToast());
    }

    @Test
    public void codeButtonCountsDownAfterACodeIsSent() {
        // The phone number must be filled in before the code view is tapped, or no request is
        // sent.
        OtherLoginActivity screen = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        TextView code = screen.findViewById(R.id.acv_login);
        TestServer.tap(code);
        // The progress dialog opened by the tap is kept, because its dismissal is the sign that
        // the reply has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !progress.isShowing());
        assertFalse(code.isEnabled());
        // One second of looper time takes the countdown from 60 to 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s后重新获取", code.getText().toString());
        // 62 more seconds pass the end of the 60-second countdown, so the label and the enabled
        // state come back.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }
}
