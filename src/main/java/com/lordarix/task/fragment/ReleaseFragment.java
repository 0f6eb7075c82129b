/*
 * Shows a four-column grid of task types loaded from the server, and opens ReleaseActivity for the
 * type the user taps. `initData` installs an adapter over the shared `mTaskTypes` list and then
 * requests the list. The response appends into that same list and refreshes the adapter.
 * Separately, `isReZen` is refreshed from the user info whenever the fragment is shown again. It
 * is also set to true when a result with request code 300 comes back OK.
 */
package com.lordarix.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleFragment;
import com.lordarix.task.bean.HomeBean2;
import com.lordarix.task.bean.TaskTypeBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.moudle.release.ReleaseActivity;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ReleaseFragment extends BaseMoudleFragment {
    @BindView(R.id.rc_release)
    RecyclerView rcRelease;
    /**
     * True when the last user-info response had a nonzero real-name type, or after an OK result
     * for request 300. It starts as false.
     */
    private boolean isReZen;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getUserInfo(new OnUserInfoSuccessListener() {
                @Override
                public void onSuccess(UserInfoBean.DataBean bean) {
                    // A `realNameType` of 0 gives false; any other value, for example 1 or 2,
                    // gives true.
                    isReZen = bean.getRealNameType() == 0 ? false : true;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release;
    }

    private List<HomeBean2> mBeans = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so changes made here show up in the grid after a
     * notify.
     */
    private List<TaskTypeBean.DataBean> mTaskTypes = new ArrayList<>();

    private void findTaskTypeList() {
        HttpUtils.with(getActivity())
                .post()
                .url("http://task-api.example/v1/task/findTaskTypeList")
                .addParam("type", "1")
                .execute(new HttpCallBack<TaskTypeBean>() {
                    @Override
                    public void onSuccess(TaskTypeBean bean) {
                        // Only a response code of "1" updates the list; any other code leaves the
                        // grid unchanged.
                        if (bean.getCode().equals("1")) {
                            // Results are appended, not replacing earlier items, so a second
                            // successful fetch would list each type twice.
                            mTaskTypes.addAll(bean.getData());
                            // The list was changed in place, so the adapter must be told. This
                            // relies on `initData` having set the adapter before the request was
                            // sent.
                            rcRelease.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }


    @Override
    public void initData() {
        super.initData();
        // Four columns; for example, 10 task types fill three rows, the last holding two items.
        rcRelease.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcRelease.setAdapter(new CommonRecyclerAdapter<TaskTypeBean.DataBean>(getActivity(), mTaskTypes, R.layout.item_release) {

            @Override
            public void convert(ViewHolder holder, final TaskTypeBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getName());
                ImageLoader.loagImg(getActivity(), item.getImg(), holder.getView(R.id.iv_img));
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                        // The id is passed as a string, so a `taskTypeId` of 5 arrives as "5"
                        // under "kind".
                        intent.putExtra("kind",item.getTaskTypeId() + "");
                        startActivity(intent);
                    }
                });
            }
        });

        // Runs after `setAdapter`, so the success callback always finds an adapter to notify.
        findTaskTypeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 300 with RESULT_OK changes state; other codes and cancelled results
        // are ignored.
        if (300 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                isReZen = true;
            }
        }
    }
}
