package com.lordarix.task.moudle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordarix.task.R;
import com.lordarix.task.support.MessageEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** What the job tests of publishing, paying, managing, reviewing and reporting share. */
public final class JobsUi {
    private JobsUi() {
    }

    /** The row at position of a list, laid out as on a 1080×4000 screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly that text (e.g. a picker's 确定), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last ToastUtil.showCenterMsg toast (a custom view). */
    public static String centerToast() {
        com.lordarix.task.TestServer.lastToast();
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : text(view, R.id.tv_msg_text);
    }

    /** Routes name to endpoint only when the server has no such endpoint (another area's, not yet there). */
    public static void routeIfMissing(ApiServer server, String name, ApiServer.Endpoint endpoint) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.origin() + "/v1/" + name).openConnection();
            http.setRequestMethod("POST");
            if (http.getResponseCode() == 404) {
                server.route(name, endpoint);
            }
            http.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A claim of a task by a worker (a "userTasks" row of /work/notes/task-model.md). */
    public static JsonObject claim(ApiServer server, String userTaskId, String taskId, long userId, String taskStatus,
                                   String status) {
        JsonObject claim = new JsonObject();
        claim.addProperty("userTaskId", userTaskId);
        claim.addProperty("taskId", taskId);
        claim.addProperty("userId", userId);
        claim.addProperty("taskStatus", taskStatus);
        claim.addProperty("status", status);
        claim.addProperty("secondInstanceType", "0");
        claim.add("steps", new JsonArray());
        claim.addProperty("digital", "");
        claim.addProperty("reason", "");
        claim.addProperty("endTime", "2027-01-01 12:00:00");
        claim.addProperty("createTime", "2026-12-02 10:" + (10 + server.store.table("userTasks").size()) + ":00");
        server.store.table("userTasks").add(claim);
        return claim;
    }

    /** Answers the picture picker the activity opened with these image files, as the user's choice. */
    public static void pickImages(Activity activity, File... files) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        List<LocalMedia> chosen = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            chosen.add(media);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    public static File image(String name) {
        try {
            File file = Files.createTempFile(name, ".png").toFile();
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's pull-up at the end of a list: the layout's load-more listener runs. */
    public static void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field field = com.scwang.smart.refresh.layout.SmartRefreshLayout.class
                    .getDeclaredField("mLoadMoreListener");
            field.setAccessible(true);
            ((OnLoadMoreListener) field.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the names of the EventBus events posted while registered. */
    public static final class Events {
        public final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            names.add(event.getName());
        }
    }
}
