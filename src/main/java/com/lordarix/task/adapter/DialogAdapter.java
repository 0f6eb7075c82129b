package com.lordarix.task.adapter;

import com.mob.secverify.ui.AuthorizeAdapter;

/**
 * 一键登录授权页的适配器，由 LoginActivity 交给 SecVerify.setAdapterClass。
 */
public class DialogAdapter extends AuthorizeAdapter {
}
