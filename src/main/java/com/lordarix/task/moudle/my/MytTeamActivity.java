package com.lordarix.task.moudle.my;

import com.lordarix.task.base.BaseMoudleActivity;

// skeleton: replaced by the real screen
public class MytTeamActivity extends BaseMoudleActivity {
}
