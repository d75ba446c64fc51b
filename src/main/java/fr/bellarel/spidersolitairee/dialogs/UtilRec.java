package fr.bellarel.spidersolitairee.dialogs;

import fr.bellarel.spidersolitairee.R;

import jp.syrebex.and.MyUtil;

public class UtilRec {


    /**
     * Uses the localized unit symbols. 45 gives "45s", 65 gives "1m05s", 3725 gives "1h 02m05s".
     * Zero or negative input gives "0s".
     */
    public static final String getHmsBySecond(int timeSecond) {
        String time = "";

        if(timeSecond <=0){
            time = new StringBuilder(String.valueOf(0)).append(MyUtil.aCnt.getString(R.string.sym_second)).toString();
        }else{
            int second = timeSecond % 60;
            int minute = (timeSecond / 60) % 60;
            int houre = (timeSecond / 60) / 60;

            if (houre > 0) {
                time = new StringBuilder(String.valueOf(time)).append(houre).append(MyUtil.aCnt.getString(R.string.sym_hour)).append(" ").toString();
            }

            if(houre > 0 || minute > 0){
                // Minutes get a leading zero only when an hour precedes them.
                if (houre > 0 && minute < 10) {
                    time = new StringBuilder(String.valueOf(time)).append("0").append(minute).append(MyUtil.aCnt.getString(R.string.sym_minute)).toString();
                }else{
                    time = new StringBuilder(String.valueOf(time)).append(minute).append(MyUtil.aCnt.getString(R.string.sym_minute)).toString();
                }
            }

            if(houre > 0 || minute > 0 || second > 0){
                // Seconds get a leading zero once any larger unit precedes them.
                if((houre > 0 || minute > 0) && second < 10){
                    time = new StringBuilder(String.valueOf(time)).append("0").append(second).append(MyUtil.aCnt.getString(R.string.sym_second)).toString();
                }else{
                    time = new StringBuilder(String.valueOf(time)).append(second).append(MyUtil.aCnt.getString(R.string.sym_second)).toString();
                }
            }
        }
    
        return time;
    }
    
	/**
	 * Expects at least 12 digits laid out as YYYYMMDDhhmm and returns "YYYY-MM-DD hh:mm". Anything
	 * after the 12th character is dropped. A shorter string throws
	 * StringIndexOutOfBoundsException.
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

    /**
     * Only 1, 2 and 3 map to fixed strings; any other n is the number followed by "th".
     */
    public static final String getRanknameByNumber(int n) {
        return n == 1? "1st":n == 2? "2nd":n == 3? "3rd":new StringBuilder(String.valueOf(n)).append("th").toString();
    }

}
