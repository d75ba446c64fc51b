/*
 * Holds one score row's type code and three display strings, which ScoreAdapter reads; the
 * package-private constructor keeps creation inside this package, and no setters exist.
 */
package fr.bellarel.spidersolitairee.dialogs;

public class ScoreBean {
	private int type;
	private String scoreName;
	private String scoreValue;
	private String dateTime;

	ScoreBean(int type, String scoreName, String scoreValue, String dateTime){
		this.type = type;
		this.scoreName = scoreName;
		this.scoreValue = scoreValue;
		this.dateTime = dateTime;
	}

	public int getType() {
		return type;
	}

	public String getScoreName() {
		return scoreName;
	}

	public String getScoreValue() {
		return scoreValue;
	}

	public String getDateTime() {
		return dateTime;
	}

}
