/*
 * Covers creating a team, the team FAQ link, the user's own team screen and the invite details
 * list, against a stub API server started fresh for each test. The create form checks name, slogan
 * and background locally, then uploads the picked background and lets the server check the name.
 * Helpers fill the form and pick the picture. Another helper builds a fresh MainActivity, opens
 * the profile tab and reports which screen one of its entries starts.
 */
package com.lordarix.task.moudle.my;

import static com.lordarix.task.TestServer.started;
import static com.lordarix.task.TestServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import stubserver.ApiServer;

/** Teams: creating one, the team FAQ, my team, and the invite details. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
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

    /** The user picks (and crops) a background picture in the picker the form opens. */
    private static void pickPicture(WarbandCreateActivity form) {
        // Also pins the value pickImages returns for this picture, so any change to it fails here.
        assertEquals(188, TestServer.pickImages(form, form.findViewById(R.id.iv_zdbj), TestServer.image("team")));
    }

    /** Opens the Profile tab and taps the entry with that id; gives the screen it starts. */
    private static String fromProfile(int entry) {
        // A fresh MainActivity on each call. The entry is waited for because the profile tab's
        // views may not exist right after the switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.tv_tab_my));
        TestServer.await(() -> main.findViewById(entry) != null);
        TestServer.tap(main.findViewById(entry));
        return started(main);
    }

    private static void fill(WarbandCreateActivity form, String name, String slogan) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_kh)).setText(slogan);
    }

    @Test
    public void createATeamThenSeeItAsMyTeam() throws Exception {
        WarbandCreateActivity form = Robolectric.setupActivity(WarbandCreateActivity.class);
        // tv_zdwt starts the FAQ screen, and the form is still filled in afterwards.
        TestServer.tap(form.findViewById(R.id.tv_zdwt));
        assertEquals(WarbandProblemActivity.class.getName(), started(form));
        fill(form, "飞虎队", "一起赚钱");
        pickPicture(form);
        // Once a picture is chosen, the reupload hint appears.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_reupload).getVisibility());
        TestServer.tap(form.findViewById(R.id.tv_sure));
        TestServer.await(form::isFinishing);
        TestServer.awaitToast("创建成功！");
        // The team row carries the slogan and a picture URL under the server's /files/ path whose
        // file exists, and the creator's user row takes the team name.
        JsonObject team = server.store.find("teams", "userTeamName", "飞虎队");
        assertEquals("一起赚钱", team.get("userTeamSlogan").getAsString());
        String picture = team.get("userTeamImg").getAsString();
        assertTrue(picture, picture.startsWith(server.origin() + "/files/"));
        assertTrue(Files.exists(server.files.resolve(picture.substring(picture.lastIndexOf('/') + 1))));
        assertEquals("飞虎队", server.store.find("users", "userId", 1).get("userTeamName").getAsString());

        assertEquals(MyWarbandActivity.class.getName(), fromProfile(R.id.ll_wdzd));
        // Built directly rather than from the started intent. It fetches the team and shows one
        // member, the creator.
        MyWarbandActivity mine = Robolectric.setupActivity(MyWarbandActivity.class);
        TextView name = mine.findViewById(R.id.tv_name);
        TestServer.await(() -> name.getText().toString().equals("飞虎队"));
        assertEquals("一起赚钱", TestServer.text(mine, R.id.tv_kh));
        assertEquals("1人", TestServer.text(mine, R.id.tv_num));
    }

    @Test
    public void teamFormChecksNameSloganAndBackgroundThenTheServerTheName() throws Exception {
        WarbandCreateActivity form = Robolectric.setupActivity(WarbandCreateActivity.class);
        TestServer.tap(form.findViewById(R.id.tv_sure));
        assertEquals("请输入战队名称", TestServer.lastToast());
        // A slogan of a single space counts as empty, so the form still asks for a slogan.
        fill(form, "先锋队", " ");
        TestServer.tap(form.findViewById(R.id.tv_sure));
        assertEquals("请输入战队口号", TestServer.lastToast());
        fill(form, "先锋队", "勇往直前");
        TestServer.tap(form.findViewById(R.id.tv_sure));
        assertEquals("请输入战队背景", TestServer.lastToast());

        pickPicture(form);
        // Past the local checks, the form uploads and asks the server, which refuses the name. The
        // form stays open and the teams table still holds one row.
        TestServer.tap(form.findViewById(R.id.tv_sure));
        TestServer.awaitToast("战队名称已存在");
        assertTrue(!form.isFinishing());
        assertEquals(1, server.store.table("teams").size());
    }

    @Test
    public void withoutATeamMyTeamShowsTheServersMessage() {
        // Signing in with another token gives a user without a team. The screen shows the server's
        // message and hides its content root.
        TestServer.signIn("token-wangwu");
        MyWarbandActivity mine = Robolectric.setupActivity(MyWarbandActivity.class);
        TextView message = mine.findViewById(R.id.tv_msg_text);
        TestServer.await(() -> message.getText().toString().equals("您还没有战队"));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_root).getVisibility());
    }

    @Test
    public void inviteDetailsListTheInvitedAndTheirCommission() {
        // Adds a task claim with status "1" for user 2, so that invitee is listed with completed
        // steps while user 3 is listed with none.
        JsonObject claim = new JsonObject();
        claim.addProperty("userTaskId", "1");
        claim.addProperty("taskId", "1");
        claim.addProperty("userId", 2);
        claim.addProperty("taskStatus", "1");
        server.store.table("userTasks").add(claim);
        assertEquals(MytTeamActivity.class.getName(), fromProfile(R.id.ll_yqmx));
        MytTeamActivity screen = Robolectric.setupActivity(MytTeamActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_home);
        // Two invitees whose commissions, 12.50 and 3.00, add up to the 15.50 total.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("累计佣金 15.50", TestServer.text(screen, R.id.tv_ljyj));
        // texts joins the rows' text, so each assertion can look for one invitee's name, id,
        // progress and amount.
        String rows = texts(list);
        assertTrue(rows, rows.contains("李四|ID：2|") && rows.contains("已完成：开始任务、完成任务") && rows.contains("+12.50"));
        assertTrue(rows, rows.contains("王五|ID：3|") && rows.contains("暂未完成任务") && rows.contains("+3.00"));
    }
}
