/*
 * Static text helpers that turn a count of seconds into an hours, minutes and seconds string using
 * localized unit symbols, reshape a compact digit timestamp into a dashed date with hour and
 * minute, and build an English ordinal.
 */
package fr.bellarel.spidersolitairee.dialogs;

import fr.bellarel.spidersolitairee.R;

import jp.syrebex.and.MyUtil;

public class UtilRec {


    public static final String getHmsBySecond(int timeSecond) {
        String time = "";

        // Zero and negative counts both print as 0 followed by the seconds symbol.
        if(timeSecond <=0){
            time = "0" + MyUtil.aCnt.getString(R.string.sym_second);
        }else{
            int second = timeSecond % 60;
            int minute = (timeSecond / 60) % 60;
            int hour = (timeSecond / 60) / 60;

            if (hour > 0) {
                time += hour + MyUtil.aCnt.getString(R.string.sym_hour) + " ";
            }

            if(hour > 0 || minute > 0){
                // Minutes are padded to two digits only after an hour part, and seconds only after
                // an hour or minute part. With h, m and s standing for the resource symbols, 3725
                // gives 1h 02m05s and 65 gives 1m05s.
                if (hour > 0 && minute < 10) {
                    time += "0" + minute + MyUtil.aCnt.getString(R.string.sym_minute);
                }else{
                    time += minute + MyUtil.aCnt.getString(R.string.sym_minute);
                }
            }

            // Here timeSecond is positive, so at least one part is nonzero and the seconds part is
            // always written; 3600 gives 1h 00m00s.
            if(hour > 0 || minute > 0 || second > 0){
                if((hour > 0 || minute > 0) && second < 10){
                    time += "0" + second + MyUtil.aCnt.getString(R.string.sym_second);
                }else{
                    time += second + MyUtil.aCnt.getString(R.string.sym_second);
                }
            }
        }
    
        return time;
    }
    
	/**
	 * Needs at least 12 characters, read as 0-3, 4-5, 6-7, 8-9 and 10-11 to give AAAA-BB-CC DD:EE.
	 * Anything after them is ignored, and a shorter string throws StringIndexOutOfBoundsException.
	 */
	public static String formatForDate14(String lastPlayTime) {
		StringBuilder stringBuilder = new StringBuilder();
		
		stringBuilder.setLength(0);
		stringBuilder.append(lastPlayTime.substring(0,4));
		stringBuilder.append("-");
		stringBuilder.append(lastPlayTime.substring(4,6));
		stringBuilder.append("-");
		stringBuilder.append(lastPlayTime.substring(6,8));
		stringBuilder.append(" ");
		stringBuilder.append(lastPlayTime.substring(8,10));
		stringBuilder.append(":");
		stringBuilder.append(lastPlayTime.substring(10,12));

		return stringBuilder.toString();
	}

    public static final String getRanknameByNumber(int n) {
        // Only 1, 2 and 3 get their own suffix; every other value, such as 11 or 22, gets th.
        return n == 1? "1st":n == 2? "2nd":n == 3? "3rd":n + "th";
    }

}
