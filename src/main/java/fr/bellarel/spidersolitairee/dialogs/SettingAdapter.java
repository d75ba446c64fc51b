/*
 * Renders each SettingParam as a settings row. The row's height and background come from its type
 * id, its label from SettingDialog.setSettingListText, and its second line from the param's
 * message string resource. Heights are fractions of MyUtil's window height, so rows scale with the
 * screen.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.R;

import java.util.List;

import jp.syrebex.and.MyUtil;

public class SettingAdapter extends ArrayAdapter<SettingParam> {

	private LayoutInflater mInflater;
	private static StringBuilder stringBuilder;

	public SettingAdapter(Activity a, List<SettingParam> definitions) {
		super(a, 0, definitions);
		mInflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		stringBuilder = new StringBuilder();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (null == convertView) {
			v = mInflater.inflate(R.layout.setting_list, null);
		}

		final SettingParam dto = getItem(position);

		TextView tv;

		if (dto != null) {

			// Type 0 gives a grey row 4% of the window high, type 1 an 8% row, and types 2 and 3 a
			// transparent 12% row; any other id keeps whatever layout params the view already had.
			// Every current SettingParam uses 2, so on a window 1920 pixels high each row is
			// (int)(1920 × 0.12) = 230 px.
			switch (dto.getTypeId()) {
				case 0:
					v.setLayoutParams(new AbsListView.LayoutParams((int)MyUtil.windowWidth, (int)(MyUtil.windowHeight * 0.04f)));
					v.setBackgroundColor(Color.GRAY);
					break;
				case 1:
					v.setLayoutParams(new AbsListView.LayoutParams((int)MyUtil.windowWidth, (int)(MyUtil.windowHeight * 0.08f)));
					v.setBackgroundColor(Color.TRANSPARENT);
					break;
				case 2:
					v.setLayoutParams(new AbsListView.LayoutParams((int)MyUtil.windowWidth, (int)(MyUtil.windowHeight * 0.12f)));
					v.setBackgroundColor(Color.TRANSPARENT);
					break;
				case 3:
					v.setLayoutParams(new AbsListView.LayoutParams((int)MyUtil.windowWidth, (int)(MyUtil.windowHeight * 0.12f)));
					v.setBackgroundColor(Color.TRANSPARENT);
					break;
				default:
					break;
			}

			tv = (TextView)v.findViewById(R.id.tv_ti);
			SettingDialog.setSettingListText(tv, dto);

			tv = (TextView)v.findViewById(R.id.tv_ms);
			// getMassage returns an Integer, which unboxes to the setText(int) overload and so is
			// read as a string resource id.
			tv.setText(dto.getMassage());
		}

		return v;
	}
}
