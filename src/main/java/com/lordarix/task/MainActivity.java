package com.lordarix.task;

import com.lordarix.task.base.BaseMoudleActivity;

// skeleton: replaced by the real screen
public class MainActivity extends BaseMoudleActivity {
}
