/*
 * Checks base-library behavior that app screens rely on, run against a fresh stub server each
 * test. RecommendActivity shows a title and an empty view when its list comes back empty, and
 * tapping that view requests the list again. The tip dialogs close and call only the listener of
 * the tapped button. RefreshRecyclerView counts header views in adapter positions, and
 * ActivityManager finishes screens by their class.
 */
package com.valrorex.lawyer.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.home.RecommendActivity;
import com.lordarix.task.moudle.home.WebViewActivity;
import com.lordarix.task.moudle.release.ReleaseActivity;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

/** The base library's rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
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
    public void viewsAreBoundBeforeInitDataAndTheEmptyViewCallsViewClick() {
        AtomicInteger requests = new AtomicInteger();
        // This counts calls to the recommend route and always answers with an empty list, so the
        // screen falls back to its empty view.
        server.route("Home/findRecommendTask", req -> {
            requests.incrementAndGet();
            return ApiServer.ok(new JsonArray());
        });
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertEquals("推荐任务", TestServer.text(screen, R.id.tv_common_title));
        View list = screen.findViewById(R.id.refresh_layout);
        // The list hides once the empty reply has arrived.
        TestServer.await(() -> list.getVisibility() == View.GONE);
        // The empty view sits beside the list as the second child of the list's FrameLayout
        // parent.
        View empty = ((FrameLayout) list.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        TestServer.tap(empty);
        // A second request shows that tapping the empty view loads the list again.
        TestServer.await(() -> requests.get() == 2);
    }

    @Test
    public void alertDialogButtonsCloseItAndCallTheirListener() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        AtomicInteger sure = new AtomicInteger();
        AtomicInteger cancel = new AtomicInteger();
        screen.showTipsDialog("内容", "提示", sure::incrementAndGet, cancel::incrementAndGet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.tap(dialog.findViewById(R.id.tv_dialog_sure));
        // The sure button must dismiss the dialog and call only its own listener.
        assertFalse(dialog.isShowing());
        assertEquals(1, sure.get());
        screen.showTipsDialog("内容", "提示", sure::incrementAndGet, cancel::incrementAndGet);
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertEquals(1, cancel.get());
        // Cancel calls its own listener and leaves the sure count at 1.
        assertEquals(1, sure.get());

        screen.showTipDialog("只有确定");
        Dialog tip = ShadowDialog.getLatestDialog();
        // The single-button dialog hides both the cancel button and the divider line.
        assertEquals(View.GONE, tip.findViewById(R.id.tv_dialog_cancel).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void headerRowsComeFirstAndCountInPositions() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        RefreshRecyclerView list = new RefreshRecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        List<String> rows = Arrays.asList("a", "b", "c");
        int[] positions = new int[3];
        list.setAdapter(new CommonRecyclerAdapter<String>(screen, rows, R.layout.item_message) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.tv_content, item);
                positions[rows.indexOf(item)] = holder.getAdapterPosition();
            }
        });
        // The header is added after the adapter is set and still shifts the rows.
        list.addHeaderView(new TextView(screen));
        ((ViewGroup) screen.findViewById(R.id.web).getParent()).addView(list, new ViewGroup.LayoutParams(1000, 2000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // 3 rows plus 1 header gives 4 items.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("a", TestServer.text(first.itemView, R.id.tv_content));
        // Holder positions include the header, so "a" lands at 1 and "c" at 3.
        assertEquals(1, positions[0]);
        assertEquals(3, positions[2]);
    }

    @Test
    public void finishActivityClosesOnlyScreensOfThatClass() {
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Only activities of the given class finish; the WebViewActivity stays open.
        ActivityManager.getInstance().finishActivity(ReleaseActivity.class);
        assertTrue(release.isFinishing());
        assertFalse(web.isFinishing());
    }
}
