/*
 * Shows a titled, full-screen list of options passed in the starting Intent and returns the index
 * of the tapped option to the caller. initData reads the "chooseList" and "title" extras and
 * builds ChooseAdapter over that list; each row shows an option's name and a checked or unchecked
 * mark according to its isCheck flag. Tapping a row marks only that option, sets RESULT_OK with
 * its index in the "position" extra, and finishes. The close button finishes without setting a
 * result.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;

import java.util.ArrayList;

public class BottomChooseActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {


	private ArrayList<BottomChooseBean> chooseBeanList;
	private TextView titleView;
	private ListView chooseList;
	private ChooseAdapter chooseAdapter;
	private Button closeButton;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bottom_choose);

		initView();
		initData();
	}

	private void initView() {

		// The window fills the screen in both directions.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		titleView = findViewById(R.id.choice_title);
		chooseList = findViewById(R.id.choice_list);

		closeButton = findViewById(R.id.close_btn);

		chooseList.setOnItemClickListener(this);
		closeButton.setOnClickListener(this);
	}

	private void initData() {
		// The list must arrive under "chooseList" as an ArrayList; a value of another class makes
		// this cast throw.
		chooseBeanList = (ArrayList<BottomChooseBean>) getIntent().getSerializableExtra("chooseList");
		title = getIntent().getStringExtra("title");

		titleView.setText(title);
		// With a missing or empty list no adapter is set, so only the title shows and the close
		// button still works.
		if (chooseBeanList == null || chooseBeanList.size() == 0) {
			return;
		}
		chooseAdapter = new ChooseAdapter();
		chooseAdapter.notifyDataSetChanged();
		chooseList.setAdapter(chooseAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < chooseBeanList.size(); i++) {
			// Marks only the tapped option as checked. The caller learns the choice from the
			// returned position, not from these flags.
			chooseBeanList.get(i).setCheck(position == i ? true : false);

		}
		chooseAdapter.notifyDataSetChanged();

		Intent intent = new Intent();
		intent.putExtra("position", position);
		// The index follows the order of the list the caller passed in.
		setResult(RESULT_OK, intent);
		finish();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_btn) {
			// Finishing without setResult leaves the default RESULT_CANCELED for the caller.
			finish();
		}

	}

	class ChooseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return chooseBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders, because getView builds each row directly
			// from chooseBeanList by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Rows are reused: a new row is inflated and its child views cached in a Holder tag
			// only when no recycled row is given.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(BottomChooseActivity.this).inflate(R.layout.item_botton_choose, null);
				holder.titleView = convertView.findViewById(R.id.choose_title);
				holder.chooseImage = convertView.findViewById(R.id.choose_image);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.titleView.setText(chooseBeanList.get(position).getName());
			// Both the image and the text color are set on every call, because a recycled row
			// still shows the look of the option it displayed before.
			if (chooseBeanList.get(position).isCheck()) {
				holder.chooseImage.setBackground(getResources().getDrawable(R.mipmap.check_select));
				holder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
			} else {
				holder.chooseImage.setBackground(getResources().getDrawable(R.mipmap.check_box_normal));
				holder.titleView.setTextColor(getResources().getColor(R.color.black));
			}
			return convertView;
		}
	}

	/**
	 * Caches a row's child views so getView does not look them up again for a recycled row.
	 */
	static public class Holder {
		TextView titleView;
		ImageView chooseImage;
	}
}
