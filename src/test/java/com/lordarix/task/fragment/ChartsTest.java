/*
 * Tests the ranking tab of MainActivity: the fragment tagged "charts" lists a header row and then
 * one row per user in the server's store, ordered by coins. coins adds or updates users in the
 * store before the screen is built, and every test signs in with the same seeded token. The second
 * test starts two loads at once and checks that the list does not hold the rows twice, then checks
 * that a refresh works while the list is scrolled.
 */
package com.lordarix.task.fragment;

import static com.lordarix.task.TestServer.row;
import static com.lordarix.task.TestServer.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;
import com.lordarix.task.moudle.home.IntegalRuleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The Ranking tab (排行): users by coins, ranked from 1 below the header, and the rules entry. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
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

    /**
     * Updates a user already in the store by nick, or inserts a new one. Only bonusCoin changes on
     * an existing user.
     */
    private void coins(String nick, double coins) {
        JsonObject user = server.store.find("users", "nick", nick);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("nick", nick);
            // New ids are 100 plus the table size at that moment, so each user added gets the next
            // number.
            user.addProperty("userId", 100 + server.store.table("users").size());
            server.store.insert("users", user);
        }
        user.addProperty("bonusCoin", coins);
    }

    @Test
    public void rankingTabRanksUsersByCoinsFromOneBelowTheHeader() {
        coins("李四", 80);
        coins("王五", 20);
        coins("赵六", 10);
        coins("钱七", 5.5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by tag before its tab is shown, and its list is already loading at
        // startup.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("charts").getView().findViewById(R.id.rc_home);
        // Six rows means the header plus five users.
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);
        TestServer.tap(main.findViewById(R.id.tv_tab_charts));
        // Waits again after the tab is shown, so that any reload it starts has been handled and
        // still gives six rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 6);

        View header = row(list, 0);
        // The signed-in user has 50 coins. Among 80, 50, 20, 10 and 5.5, that ranks 2nd.
        assertEquals("2", text(header, R.id.tv_my_pm));
        assertEquals("50.00", text(header, R.id.tv_my_wc));
        View first = row(list, 1);
        assertEquals("李四", text(first, R.id.tv_name));
        // Only a top-ranked row is expected to show the iv_sort image.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_sort).getVisibility());
        View fourth = row(list, 4);
        assertEquals("赵六", text(fourth, R.id.tv_name));
        // The 10-coin user is 4th, so tv_sort shows its rank counted from 1 below the header.
        assertEquals("4", text(fourth, R.id.tv_sort));
        // 5.5 coins are shown with two decimals.
        assertEquals("5.50", text(row(list, 5), R.id.tv_count));

        TestServer.tap(header.findViewById(R.id.ll_phb_wf));
        assertEquals(IntegalRuleActivity.class.getName(), TestServer.started(main));
    }

    /** Showing the tab and pulling down at once lists the ranking once; a refreshed ranking can be scrolled. */
    @Test
    public void aReloadedRankingIsListedOnceAndCanBeScrolled() {
        // Thirty more users, so the list is long enough to scroll.
        for (int i = 0; i < 30; i++) {
            coins("用户" + i, 100 + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View charts = main.getSupportFragmentManager().findFragmentByTag("charts").getView();
        RecyclerView list = charts.findViewById(R.id.rc_home);
        SmartRefreshLayout layout = charts.findViewById(R.id.refresh_layout);
        TestServer.await(() -> list.getAdapter().getItemCount() == 32);
        // Showing the tab and pulling down both send requests before either reply can arrive.
        TestServer.held(server, () -> {
            TestServer.tap(main.findViewById(R.id.tv_tab_charts));
            TestServer.refresh(layout);
        });
        // Waits a real second after the replies, giving a second handled reply time to add rows
        // twice before the count is checked.
        long settled = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > settled);
        assertEquals(32, list.getAdapter().getItemCount());

        TestServer.refreshedWhileScrolled(server, list, () -> TestServer.refresh(layout), 32);
    }
}
