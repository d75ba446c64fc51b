/*
 * Formats record values for display and fills TextViews: rank ordinals, durations in seconds or
 * milliseconds with unit symbols from string resources, a packed timestamp, and a round label.
 * getToStringTime, getToStringDay and getLevelName each replace the static StringBuilder before
 * building their text.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.R;

public class RecordsUtility {
	
	private static StringBuilder sb;

	public static final String getStringRank(int rank) {
		// Only ranks 1 to 3 get their own suffix; every other rank gets th, e.g. 4 gives 4th and
		// 12 gives 12th.
		String rankStr = rank == 1? "1st": rank == 2? "2nd": rank == 3? "3rd": rank + "th";
		return rankStr;
	}
	/**
	 * Leading zero units are dropped, and minutes and seconds are padded to two digits only after
	 * a larger unit; only the hour is followed by a space. 3725 gives 1h, 2m, 5s as 1h 02m05s, 65
	 * gives 1m05s, and 0 gives an empty string.
	 */
	public static final String getStringSecondToHms(Context context, int second) {
		int s = second % 60;
		int m = second / 60 % 60;
		int h = second / 60 / 60;
		String str = "";
		if(h > 0){
			str += h + context.getString(R.string.sym_hour) +" ";
		}
		if(h > 0 || m > 0){
			if(h > 0 && m < 10){
				str += "0" + m + context.getString(R.string.sym_minute);
			}else{
				str += m + context.getString(R.string.sym_minute);
			}
		}
		if(h > 0 || m > 0 || s > 0){
			if((h > 0 || m > 0) && s < 10){
				str += "0" + s + context.getString(R.string.sym_second);
			}else{
				str += s + context.getString(R.string.sym_second);
			}
		}
		return str;
	}
	
	public static final void setStyleOfTextViews(View convertView,int[] Ids, Typeface tf, int st){
		for (int Id : Ids) {
			TextView tv = (TextView)convertView.findViewById(Id);
			tv.setTypeface(tf, st);
		}
	}
	
	
	public static void setTextOfTextView(View convertView, int[] Ids, String[] txt){
		
		// Only as many views as there are strings are set; ids past the end of txt keep their
		// text.
		for (int i = 0; i < Ids.length; i++) {
			if(txt.length > i){
				TextView tv = (TextView) convertView.findViewById(Ids[i]);
				tv.setText(txt[i]);
			}
		}
	}

	
	public static void setTextOfTextView(View convertView, int[] Ids, String txt){
		for (int id : Ids) {
			TextView tv = (TextView) convertView.findViewById(id);
			tv.setText(txt);
		}
	}

	/**
	 * first stays true until a unit is written, so the leading unit is never padded and later
	 * units below 10 are; the hour branch always takes its else side. 3,725,000 ms gives 1h02m05s,
	 * 65,000 gives 1m05s, and anything under 1000 gives a dash.
	 */
	public static String getToStringTime(int millis,Context context) {
		int elapsedSeconds = millis / 1000 % 60;
		int elapsedMinutes = millis / 1000 / 60  % 60;
		int elapsedHours = millis / 1000 / 60 / 60;
		boolean first = true;
		sb = new StringBuilder();
		sb.setLength(0);
		if (elapsedHours != 0) {
			if (elapsedHours >= 0 && elapsedHours <= 9 && !first) {
				sb.append("0");
				sb.append(elapsedHours);
				sb.append(context.getString(R.string.sym_hour));
			} else {
				first = false;
				sb.append(elapsedHours);
				sb.append(context.getString(R.string.sym_hour));
			}
		}
		if (elapsedHours != 0 || elapsedMinutes != 0) {
			if (elapsedMinutes >= 0 && elapsedMinutes <= 9 && !first) {
				sb.append("0");
				sb.append(elapsedMinutes);
				sb.append(context.getString(R.string.sym_minute));
			} else {
				first = false;
				sb.append(elapsedMinutes);
				sb.append(context.getString(R.string.sym_minute));
			}
		}

		if (elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds == 0) {
			sb.append("-");
		} else if (elapsedSeconds >= 0 && elapsedSeconds <= 9 && !first) {
			sb.append("0");
			sb.append(elapsedSeconds);
			sb.append(context.getString(R.string.sym_second));
		} else {
			sb.append(elapsedSeconds);
			sb.append(context.getString(R.string.sym_second));
		}

		return sb.toString();
	}

	/**
	 * Expects at least 12 characters laid out as yyyyMMddHHmm and reorders them as MM/dd/yyyy
	 * HH:mm; a shorter string makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String getToStringDay(String lastPlayTime) {
		sb = new StringBuilder();
		sb.setLength(0);
		sb.append(lastPlayTime.substring(4, 6));
		sb.append("/");
		sb.append(lastPlayTime.substring(6, 8));
		sb.append("/");
		sb.append(lastPlayTime.substring(0, 4));
		sb.append(" ");
		sb.append(lastPlayTime.substring(8, 10));
		sb.append(":");
		sb.append(lastPlayTime.substring(10, 12));
		return sb.toString();
	}

	/**
	 * levelId counts from zero and no space is added, so 0 gives Round1.
	 */
	public static String getLevelName(int levelId) {
		sb = new StringBuilder();
		sb.setLength(0);
		sb.append("Round");
		sb.append(levelId + 1);
		return sb.toString();
	}
}
