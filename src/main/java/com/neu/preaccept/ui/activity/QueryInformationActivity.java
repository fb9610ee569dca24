/*
 * Form for entering a group's name and number before searching for it. Two text watchers keep a
 * flag per field that is true while that field holds text, and they enable the query button only
 * when both flags are true. A query starts GroupInformationActivity for a result with code 201,
 * passing both strings and fromPlrc. If that activity returns result 202 with data, the chosen
 * groupId and groupName are relayed to this screen's caller with result 203, and this screen
 * finishes.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.neu.preaccept.R;

/**
 * <p>功能描述</p>
 * 输入集团信息
 */

public class QueryInformationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.input_group_name)
    EditText groupName;

    @BindView(R.id.input_group_number)
    EditText groupNumber;

    @BindView(R.id.query_button)
    Button queryButton;

    /**
     * True while groupName contains text. Until the first edit, the button keeps whatever state
     * the layout gives it.
     */
    private Boolean groupNameIsEmpty = false;
    /**
     * True while groupNumber contains text; it is read by both watchers.
     */
    private Boolean groupNumberIsEmpty = false;
    private int requestCode = 0;
    /**
     * Taken from the launching intent, defaulting to false, and passed on unchanged to
     * GroupInformationActivity.
     */
    private boolean fromPlrc;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_queryinformation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        fromPlrc = getIntent().getBooleanExtra("fromPlrc", false);
        // The button and both fields share this activity's onClick, which tells them apart by id.
        queryButton.setOnClickListener(this);
        groupName.setOnClickListener(this);
        groupNumber.setOnClickListener(this);
        groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // isEmpty is true only for null or zero length, so a field holding only spaces
                // still counts as filled.
                if (TextUtils.isEmpty(editable)) {
                    groupNameIsEmpty = false;
                } else {
                    groupNameIsEmpty = true;
                }
                // Each watcher combines its own flag with the other field's flag. For example,
                // name "A" with an empty number leaves the button disabled; typing "1" into the
                // number then enables it.
                if (groupNameIsEmpty && groupNumberIsEmpty) {
                    queryButton.setBackground(getResources().getDrawable(R.drawable.round_rectangle_query_shape));
                    queryButton.setEnabled(true);
                } else {
                    queryButton.setBackground(getResources().getDrawable(R.drawable.round_rectangle_default_shape));
                    queryButton.setEnabled(false);
                }

            }
        });

        groupNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    groupNumberIsEmpty = false;
                } else {
                    groupNumberIsEmpty = true;
                }
                // Same combined check as the name watcher, so the result does not depend on which
                // field changed last.
                if (groupNameIsEmpty && groupNumberIsEmpty) {
                    queryButton.setBackground(getResources().getDrawable(R.drawable.round_rectangle_query_shape));
                    queryButton.setEnabled(true);
                } else {
                    queryButton.setBackground(getResources().getDrawable(R.drawable.round_rectangle_default_shape));
                    queryButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Makes both cursors visible unless both fields hold text. In that case nothing changes, so a
     * cursor hidden after a query stays hidden.
     */
    private void whetheShowCursor() {
        if (!TextUtils.isEmpty(groupName.getText().toString()) && TextUtils.isEmpty(groupNumber.getText().toString())) {
            groupName.setCursorVisible(true);
            groupNumber.setCursorVisible(true);
        } else if (TextUtils.isEmpty(groupName.getText().toString()) && !TextUtils.isEmpty(groupNumber.getText().toString())) {
            groupName.setCursorVisible(true);
            groupNumber.setCursorVisible(true);
        } else if (TextUtils.isEmpty(groupName.getText().toString()) && TextUtils.isEmpty(groupNumber.getText().toString())) {
            groupName.setCursorVisible(true);
            groupNumber.setCursorVisible(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_button:
                Intent intent = new Intent(QueryInformationActivity.this, GroupInformationActivity.class);
                intent.putExtra("groupName",groupName.getText().toString());
                intent.putExtra("groupNumber",groupNumber.getText().toString());
                intent.putExtra("fromPlrc", fromPlrc);
                // Request code 201 must match the check in onActivityResult.
                startActivityForResult(intent, 201);
                // Hides the number field's cursor; whetheShowCursor restores it only if one of the
                // fields is empty.
                groupNumber.setCursorVisible(false);
                break;

            case R.id.input_group_number:
                whetheShowCursor();
                break;

            case R.id.input_group_name:
                whetheShowCursor();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With null data, for example when the user backs out, nothing is relayed and this screen
        // stays open.
        if (null != data) {
            if (requestCode == 201 && resultCode == 202) {
                String chosenGroupId = data.getStringExtra("groupId");
                String chosenGroupName = data.getStringExtra("groupName");
                Intent gidIntent = new Intent();
                gidIntent.putExtra("groupId", chosenGroupId);
                gidIntent.putExtra("groupName", chosenGroupName);
                // Result code 203 carries the choice back to whoever opened this screen.
                setResult(203, gidIntent);
                finish();
            }
        }
        // super runs in every case, after any relay.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
