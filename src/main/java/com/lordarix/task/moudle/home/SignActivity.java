package com.lordarix.task.moudle.home;

import com.lordarix.task.base.BaseMoudleActivity;

// skeleton: replaced by the real screen
public class SignActivity extends BaseMoudleActivity {
}
