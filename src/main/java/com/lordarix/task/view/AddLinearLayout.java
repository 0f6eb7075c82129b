/*
 * Edits an ordered list of task steps as a vertical stack of rows inflated from item_step. Each
 * row takes its title number from its position and its title and hint from whether the step type
 * is 0. Typed text is copied into the row's StepBean. Taps on the row or its image are reported to
 * the registered listeners by the row's current child index. addData appends one row for a new
 * bean, while a delete removes the bean and calls setData, which rebuilds every row so the titles
 * are renumbered.
 */
package com.lordarix.task.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordarix.task.R;
import com.lordarix.task.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of step editors in which child index equals step index. Rows write to mSteps,
 * which setData makes the list passed in.
 */
public class AddLinearLayout extends LinearLayout {
    private Context mContext;
    /**
     * Starts as the layout's own list; after setData it is the caller's list itself.
     */
    private List<StepBean> mSteps = new ArrayList<>();
    private OnImageClickListener mOnImageClickListener;

    public AddLinearLayout(Context context) {
        this(context, null);
    }

    public AddLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The bean is added before the title is built, so mSteps.size() is the new step's number: with
     * two steps already present the row reads 第3步. An image path or content the bean already holds
     * is not shown here; only setData displays those.
     */
    public void addData(StepBean stepBean) {
        mSteps.add(stepBean);
        // With a null parent the row root's own layout attributes are not applied, and addView
        // then gives it the LinearLayout defaults.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_step, null, false);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        ImageView iv_del = itemView.findViewById(R.id.iv_del);
        ImageView iv_img = itemView.findViewById(R.id.iv_img);
        EditText et_content = itemView.findViewById(R.id.et_content);
        if(stepBean.getType() == 0){
            tv_title.setText("第"+mSteps.size()+"步 （图文说明）");
            et_content.setHint("请填写任务步骤图文说明，图片选填");
        }else{
            tv_title.setText("第"+mSteps.size()+"步 （收集截图）");
            et_content.setHint("您可在这里详细说明要截取哪个界面，图片必填");
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared text is kept as empty content, so the step's text is asked for again.
                stepBean.setContent(s.toString());
            }

        });

        iv_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageClickListener != null) {
                    // The index is taken at click time, so a row whose predecessor was deleted
                    // reports its new position.
                    mOnImageClickListener.onImageClick(indexOfChild(itemView));
                }
            }
        });

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag", "index==" + indexOfChild(v) );
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(indexOfChild(v));
                    Log.i("tag", "index==" + indexOfChild(v) );
                }
            }
        });


        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by the current index and then rebuilding renumbers the rest: deleting
                // step 2 of 3 makes the former step 3 read 第2步.
                int index = indexOfChild(itemView);
                Log.i("tag", "index==" + index );
                mSteps.remove(index);
                setData(mSteps);
            }
        });

        addView(itemView);
    }

    /**
     * Rebuilds all rows from beans, and later edits, adds and deletes change that same list, which
     * getSteps then returns.
     */
    public void setData(final List<StepBean> beans){
        mSteps = beans;
        removeAllViews();
        for (int i = 0; i <beans.size() ; i++) {
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_step, null, false);
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            ImageView iv_del = itemView.findViewById(R.id.iv_del);
            EditText et_content = itemView.findViewById(R.id.et_content);
            ImageView iv_img = itemView.findViewById(R.id.iv_img);

            if(beans.get(i).getType() == 0){
                tv_title.setText("第"+(i+1)+"步 （图文说明）");
                et_content.setHint("请填写任务步骤图文说明，图片选填");
            }else{
                tv_title.setText("第"+(i+1)+"步 （收集截图）");
                et_content.setHint("您可在这里详细说明要截取哪个界面，图片必填");
            }

            // Image and text are restored only when non-empty, so a step with blank content shows
            // just the hint.
            if(!TextUtils.isEmpty(beans.get(i).getImagePath())){
                Glide.with(this).load(beans.get(i).getImagePath()).into(iv_img);
            }
            if(!TextUtils.isEmpty(beans.get(i).getContent())){
                et_content.setText(beans.get(i).getContent());
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(indexOfChild(v));
                    }
                }
            });

            // The watcher is added after the text is restored above, so filling the field does not
            // write the content back into the bean.
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bean is looked up by the row's current index instead of being held,
                    // which relies on child order matching list order.
                    int index = indexOfChild(itemView);
                    beans.get(index).setContent(s.toString());
                }

            });

            iv_del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = indexOfChild(itemView);
                    Log.i("tag", "index==" + index );
                    // remove(int) removes by position. The rebuild that follows drops every row,
                    // this one included, and makes fresh ones.
                    beans.remove(index);
                    setData(beans);
                }
            });

            iv_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(indexOfChild(itemView));
                        }
                }
            });

            addView(itemView);
        }
    }

    /**
     * Returns the live list rather than a copy, so later edits in the rows keep changing what a
     * caller holds.
     */
    public List<StepBean> getSteps(){
        return mSteps;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int index);
    }

    /**
     * Row taps report the child index; with no listener set, a tap does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
