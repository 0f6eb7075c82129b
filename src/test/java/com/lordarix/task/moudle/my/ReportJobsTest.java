/*
 * Exercises reporting a task and the paged list of the user's own reports, with Robolectric
 * screens calling a stub API server that is started fresh for each test and stopped after it. The
 * report form validates its fields locally, uploads the picked screenshots and then stores a
 * report row. The list tests seed the reports table directly and check page size, newest-first
 * order, load-more, a retried page and a refresh through TestServer helpers.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.await;
import static com.lordarix.task.TestServer.awaitToast;
import static com.lordarix.task.TestServer.lastToast;
import static com.lordarix.task.TestServer.tap;
import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** Reporting a task, and the list of one's reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signIn("token-zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportTaskChecksReasonTextAndImagesThenStoresItWithUploadedImages() {
        // The task id travels as the "id" extra and ends up as the stored report's taskId.
        Intent fromTaskMenu = new Intent().putExtra("id", "11");
        ReportAndProtectRightsActivity report = Robolectric.buildActivity(ReportAndProtectRightsActivity.class, fromTaskMenu)
                .setup().get();
        RecyclerView reasons = report.findViewById(R.id.rc_jb);
        // The reasons load from the server, so four rows must arrive before any can be tapped.
        await(() -> reasons.getAdapter().getItemCount() == 4);
        assertEquals("任务内容虚假", text(row(reasons, 0), R.id.tv_content));
        tap(report.findViewById(R.id.tv_sure));
        assertEquals("请选择举报内容", lastToast());
        // Tapping rows 0 and 2 selects two reasons, which are stored as the ids "1,3".
        tap(row(reasons, 0));
        tap(row(reasons, 2));
        tap(report.findViewById(R.id.tv_sure));
        assertEquals("请输入举报理由", lastToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("审核期过了还不审核");
        tap(report.findViewById(R.id.tv_sure));
        assertEquals("请上传举报截图！", lastToast());

        RecyclerView images = report.findViewById(R.id.rc_pic);
        // Two pictures picked from the first row leave three rows in the adapter.
        TestServer.pickImages(report, row(images, 0), TestServer.image("a"), TestServer.image("b"));
        assertEquals(3, images.getAdapter().getItemCount());
        tap(report.findViewById(R.id.tv_sure));
        await(report::isFinishing);
        awaitToast("举报维权提交成功！");
        JsonObject stored = server.store.find("reports", "taskId", "11");
        assertEquals(1, stored.get("userId").getAsLong());
        assertEquals("1,3", stored.get("reportContentIds").getAsString());
        assertEquals("审核期过了还不审核", stored.get("reasonForReporting").getAsString());
        // The stored report keeps both uploaded pictures' URLs comma-joined; the second one is
        // checked to lie under the server's /files/ path.
        String[] urls = stored.get("reportImg").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1].startsWith(server.origin() + "/files/"));
    }

    @Test
    public void myReportsFromOrderHubArePagedNewestFirst() {
        // Twelve reports for user 1, created at 10:11 through 10:22, plus one report by user 3
        // that must not appear in the list.
        for (int i = 1; i <= 12; i++) {
            JsonObject report = new JsonObject();
            report.addProperty("userId", 1);
            report.addProperty("taskId", "11");
            report.addProperty("reasonForReporting", "举报" + i);
            report.addProperty("createTime", "2026-12-03 10:" + (10 + i) + ":00");
            server.store.insert("reports", report);
        }
        JsonObject other = new JsonObject();
        other.addProperty("userId", 3);
        other.addProperty("reasonForReporting", "别人的举报");
        server.store.insert("reports", other);
        OrderManagerActivity hub = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        tap(hub.findViewById(R.id.ll_wqjb));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        TipOffOrderActivity reports = Robolectric.buildActivity(TipOffOrderActivity.class, intent).setup().get();
        RecyclerView list = reports.findViewById(R.id.rc_home);
        // The first page holds 10 rows. Newest first puts report 12, created at 10:22, on row 0.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("举报12", text(row(list, 0), R.id.tv_name));
        assertEquals("2026-12-03 10:22:00", text(row(list, 0), R.id.tv_time));
        // Loading more fetches the remaining two, so the last row, index 11, is the oldest, report
        // 1.
        TestServer.loadMore(reports.findViewById(R.id.refresh_layout));
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("举报1", text(row(list, 11), R.id.tv_name));
    }

    @Test
    public void aFailedPageOfReportsIsAskedForAgainAndARefreshedListCanBeScrolled() {
        // 25 reports are more than two pages of 10.
        for (int i = 1; i <= 25; i++) {
            JsonObject report = new JsonObject();
            report.addProperty("userId", 1);
            report.addProperty("reasonForReporting", "举报" + i);
            server.store.insert("reports", report);
        }
        TipOffOrderActivity reports = Robolectric.buildActivity(TipOffOrderActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = reports.findViewById(R.id.refresh_layout);
        await(() -> list.getAdapter().getItemCount() == 10);
        // The list must end up with 20 rows after a page request fails and is asked for again.
        // Newest first, rows 0 to 9 hold reports 25 to 16, so row 10 holds report 15.
        TestServer.failedPageIsAskedAgain(server, list, layout, 20);
        assertEquals("举报15", text(row(list, 10), R.id.tv_name));

        // The refresh is passed as a callback, with 10 as the row count, while the list is
        // scrolled down.
        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 10);
    }
}
