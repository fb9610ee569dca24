/*
 * Shows a full-screen list of choices passed in by the launching Intent and returns the picked
 * index to the caller. onCreate sets the layout, then initView looks up the views and prepares two
 * 20dp marker drawables, and initData reads the "position", "typeList" and "title" extras before
 * setLayout builds one button per entry. Tapping a row finishes with result code 0 and an int
 * extra "type" holding that row's index. The close button and the back key both finish with result
 * code 5 and no data.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.ArrayList;

public class ChoicePayTypeActivity extends Activity implements View.OnClickListener{
    private LinearLayout choiceLayout;
    private Button closeButton;
    private TextView titleView;
    private int position = 0;
    private ArrayList<String> typeList = null;
    /**
     * Shared by every row button; their bounds are set once in initView because
     * setCompoundDrawables draws with the bounds already on the drawable.
     */
    private Drawable selectedDrawable,unselectedDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_act_type);
        // initView must run first, since setLayout (called from initData) needs choiceLayout and
        // both drawables to be ready.
        initView();
        initData();
    }



    private void initView(){
        closeButton = findViewById(R.id.choice_type_close);
        titleView = findViewById(R.id.choice_type_title);
        choiceLayout = findViewById(R.id.choice_layout);
        closeButton.setOnClickListener(this);
        // The dialog-style window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        selectedDrawable = getResources().getDrawable(R.drawable.selected);
        unselectedDrawable = getResources().getDrawable(R.drawable.unselected);
        // Without explicit bounds the drawables would have zero size under setCompoundDrawables;
        // at density 2.0 this gives 40x40 px.
        selectedDrawable.setBounds(0, 0, Dp2Px(20), Dp2Px(20));
        unselectedDrawable.setBounds(0, 0, Dp2Px(20), Dp2Px(20));
    }

    private void initData(){
        // Defaults to 0, so the first row is marked when the extra is absent; a value outside
        // 0..size-1 marks no row.
        position = getIntent().getIntExtra("position",0);
        // Required: setLayout iterates this list without a null check.
        typeList = getIntent().getStringArrayListExtra("typeList");
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        setLayout();
    }

    private void setLayout(){
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        choiceLayout.removeAllViews();
        for (int i = 0; i < typeList.size(); i++){
            Button btn = new Button(this);
            btn.setText(typeList.get(i));
            btn.setTextSize(15);
            btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            btn.setPadding(Dp2Px(18),0,Dp2Px(15),0);
            btn.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Only the row whose index equals the preselected position gets the selected marker;
            // all others get the unselected one.
            if (position == i){
                btn.setCompoundDrawables(null,null,selectedDrawable,null);
            }else {
                btn.setCompoundDrawables(null,null,unselectedDrawable,null);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Overrides the WRAP_CONTENT height with a fixed 55dp row.
            params.height = Dp2Px(55);
            btn.setLayoutParams(params);
            // Each listener captures its own loop index, so the tap reports the row it belongs to.
            btn.setOnClickListener(new btnClick(i));
            choiceLayout.addView(btn);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.choice_type_close:
                // Result code 5 signals closing without a choice, the same code onBackPressed
                // sends.
                setResult(5);
                finish();
                break;
        }
    }


    /**
     * 点击事件
     */
    class btnClick implements View.OnClickListener{
        /**
         * Shadows the outer position field; it holds this row's index, not the preselected one.
         */
        int position = 0;
        public btnClick(int pos){
            position = pos;
        }

        @Override
        public void onClick(View view) {
            result(position);
        }
    }

    private void result(int pos){
        Intent intent = new Intent();
        intent.putExtra("type",pos);
        setResult(0,intent);
        finish();
    }

    private int Dp2Px(float dp)
    {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 55dp at density 1.5 is 82.5 +
        // 0.5 = 83 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the caller receives code
        // 5 rather than the default.
        setResult(5);
        super.onBackPressed();
    }
}
