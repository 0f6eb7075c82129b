/*
 * A single-method callback that gets the nested DataBean, not the whole UserInfoBean reply with
 * its code.
 */
package com.lordarix.task.support;

import com.lordarix.task.bean.UserInfoBean;

/**
 * Receives the signed-in user's data once the user info request answered with code "1".
 */
public interface OnUserInfoSuccessListener {
    void onSuccess(UserInfoBean.DataBean bean);
}
