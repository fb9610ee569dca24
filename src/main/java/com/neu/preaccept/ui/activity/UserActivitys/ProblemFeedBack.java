/*
 * Shows the problem-feedback layout and nothing else; it extends AppCompatActivity directly and
 * loads no data.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.neu.preaccept.R;

/**
 * "问题反馈"页界面
 */
public class ProblemFeedBack extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feed_back);
    }
}
