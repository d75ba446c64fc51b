/*
 * Binds each score entry to a row inflated from score_list and fills three text views with its
 * name, value and date-time strings, reusing rows passed in as convertView.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.R;

import java.util.List;

public class ScoreAdapter extends ArrayAdapter<ScoreBean> {
	private Activity activity;

	private LayoutInflater mInflater;
	private StringBuilder stringBuilder;

	public ScoreAdapter(Activity a, List<ScoreBean> definitions) {
		super(a, 0, definitions);
		activity = a;
		mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		stringBuilder = new StringBuilder();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// A recycled row is reused as is, so only a null convertView costs an inflation, which is
		// done with a null root.
		if (null == convertView) {
			v = mInflater.inflate(R.layout.score_list, null);
		}

		final ScoreBean definition = getItem(position);

		((TextView)v.findViewById(R.id.tv_sn)).setTextColor(0xFFFFFFFF);
		((TextView)v.findViewById(R.id.tv_sv)).setTextColor(0xFFFFFFFF);
		((TextView)v.findViewById(R.id.tv_dt)).setTextColor(0xFFCCCCCC);

		// The colours above are set on every call because a recycled row may come from any
		// position. String.valueOf on a null field shows the text "null", and only a null item
		// blanks all three views.
		if (definition != null) {
			((TextView)v.findViewById(R.id.tv_sn)).setText(String.valueOf(definition.getScoreName()));
			((TextView)v.findViewById(R.id.tv_sv)).setText(String.valueOf(definition.getScoreValue()));
			((TextView)v.findViewById(R.id.tv_dt)).setText(String.valueOf(definition.getDateTime()));
		} else {
			((TextView)v.findViewById(R.id.tv_sn)).setText("");
			((TextView)v.findViewById(R.id.tv_sv)).setText("");
			((TextView)v.findViewById(R.id.tv_dt)).setText("");
		}

		return v;
	}

}
