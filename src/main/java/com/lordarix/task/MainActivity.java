/*
 * Runs the bottom-tab home screen once a token is stored. initData builds the five tab fragments,
 * shows one and hides the rest, and a tap or an EventBus "changeIndex" message switches tabs
 * through showTab. The fragments array, the tabs array and index are shared state that showTab
 * keeps in step: which fragment is visible, which tab label is selected and coloured, and the top
 * padding of the container. index survives recreation through the saved-instance Bundle.
 * initFragments must run before showTab, because showTab shows or hides every slot of the
 * fragments array.
 */
package com.lordarix.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.fragment.ChartsFragment;
import com.lordarix.task.fragment.CollectFragment;
import com.lordarix.task.fragment.HomeFragment;
import com.lordarix.task.fragment.MyFragment;
import com.lordarix.task.fragment.ReleaseFragment;
import com.lordarix.task.support.MessageEvent;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: hosts the five tabs (首页 / 排行 / 发布 / 收藏 / 我的). Each fragment is added once to
 * fl_main and switched with show/hide, so a tab brought back reloads in its onHiddenChanged.
 * Without a stored token it opens LoginActivity instead and closes.
 */
public class MainActivity extends BaseMoudleActivity {
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_charts)
    TextView tvTabCharts;
    @BindView(R.id.tv_tab_release)
    TextView tvTabRelease;
    @BindView(R.id.tv_tab_collect)
    TextView tvTabCollect;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;

    /**
     * Fragment tags, in tab order. A restored activity finds its fragments by these, so they are
     * not added a second time over the old ones.
     */
    private static final String[] TAGS = {"home", "charts", "release", "collect", "my"};
    /**
     * Bundle key under which onSaveInstanceState stores index and onCreate reads it back.
     */
    private static final String KEY_INDEX = "index";

    /**
     * Slot i holds the fragment for TAGS[i]. initFragments fills it, and every slot must be
     * non-null before showTab runs.
     */
    private final Fragment[] fragments = new Fragment[TAGS.length];
    /**
     * Tab views in the same order as TAGS, so position i in showTab selects tabs[i] and
     * fragments[i] together.
     */
    private TextView[] tabs;
    /**
     * The tab shown; read back from the saved state when the activity is recreated.
     */
    private int index = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so index already holds the saved tab by the time the screen
        // is built; a missing key falls back to 0, the Home tab.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(KEY_INDEX, 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // Not signed in (first start, or after logout): the login screen takes over.
        if (TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Home, My and Collect lay out under the status bar and keep their own tv_zw spacer.
        StatusBarUtil.setActivityTransluctent(this);
        // Built here rather than as a field initializer because the @BindView fields are null
        // until ButterKnife binds them.
        tabs = new TextView[]{tvTabHome, tvTabCharts, tvTabRelease, tvTabCollect, tvTabMy};
        initFragments();
        // Runs after initFragments so every fragment slot is filled; it also sets the tab colours
        // and the container padding for the restored index.
        showTab(index);
        // Registered only past the token check, so an activity that closed at once never
        // subscribes.
        EventBus.getDefault().register(this);
    }

    /**
     * Reuses the fragments the FragmentManager restored; adds the missing ones, all hidden but the
     * current tab, in one transaction.
     */
    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Null on a first start; after recreation the FragmentManager has already restored the
            // fragment under this tag.
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                transaction.add(R.id.fl_main, fragments[i], TAGS[i]);
            }
            // Restored fragments also get their visibility reset here, so what is visible matches
            // index.
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the adds at once, so the fragments are attached before showTab queues
        // its own transaction.
        transaction.commitNow();
    }

    /**
     * Maps a position to its tab fragment in TAGS order; 0 and any out-of-range position fall to
     * HomeFragment.
     */
    private Fragment newFragment(int position) {
        switch (position) {
            case 1:
                return new ChartsFragment();
            case 2:
                return new ReleaseFragment();
            case 3:
                return new CollectFragment();
            case 4:
                return new MyFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows the tab at position and hides the others. May run while another screen is on top (the
     * "changeIndex" event), hence commitAllowingStateLoss.
     */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        // click compares against this value to ignore a tap on the tab already shown.
        index = position;
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at position is selected and coloured color_427dea; the other four get
            // color_999999.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.color_427dea : R.color.color_999999));
        }
        // 排行 and 发布 have no status-bar spacer of their own: keep them below the status bar.
        boolean noSpacer = position == 1 || position == 2;
        // For example, showing 排行 (position 1) pads the container top by the status bar height,
        // and going back to 首页 (position 0) resets the padding to 0.
        flMain.setPadding(0, noSpacer ? StatusBarUtil.getStatusBarHeight(this) : 0, 0, 0);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_charts, R.id.tv_tab_release, R.id.tv_tab_collect, R.id.tv_tab_my})
    public void click(View view) {
        int position;
        switch (view.getId()) {
            case R.id.tv_tab_charts:
                position = 1;
                break;
            case R.id.tv_tab_release:
                position = 2;
                break;
            case R.id.tv_tab_collect:
                position = 3;
                break;
            case R.id.tv_tab_my:
                position = 4;
                break;
            default:
                position = 0;
                break;
        }
        // A tap on the current tab skips the transaction and the colour and padding work.
        if (position != index) {
            showTab(position);
        }
    }

    /**
     * "changeIndex" is posted once a published task is paid: back to the Home tab, whose own
     * handler (higher priority) reloads its list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent event) {
        if (event.getName().equals("changeIndex")) {
            // Always goes to position 0, even when Home is already shown, unlike click.
            showTab(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab so a recreated activity reopens on it instead of on Home.
        outState.putInt(KEY_INDEX, index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not registered when the screen closed at once for want of a token.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
