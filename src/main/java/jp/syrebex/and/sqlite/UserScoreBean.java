/*
 * Holds one score row as plain data: a game id, ten game values, the user id, fifteen user values
 * and two timestamps. Each field has a getter and a setter with no checks, and boxed types mean
 * any of them can be null. AppTest.win fills gameId, gameParam01 with a difficulty, and
 * userParam01 to userParam04 with moves, seconds, points and undos, and sets both timestamps to
 * the same text.
 */
package jp.syrebex.and.sqlite;

/**
 * One row of tbl_user_score: a won game. id is null until the row is stored.
 */
public class UserScoreBean {

	/**
	 * Null until the row is stored; a caller unboxing it must check for null first.
	 */
	private Long id;
	/**
	 * The game this score belongs to; AppTest.win sets it to MainConst.GID_SPIDER.
	 */
	private Integer gameId;
	/**
	 * gameParam01 to gameParam07 hold whole numbers and gameParam08 to gameParam10 hold text.
	 */
	private Integer gameParam01;
	private Integer gameParam02;
	private Integer gameParam03;
	private Integer gameParam04;
	private Integer gameParam05;
	private Integer gameParam06;
	private Integer gameParam07;
	private String gameParam08;
	private String gameParam09;
	private String gameParam10;
	/**
	 * AppTest.win stores the literal user id "empty" here.
	 */
	private String userId;
	/**
	 * userParam01 to userParam12 are numbers and userParam13 to userParam15 are text, the same
	 * shape as the fields of UserInfoBean.
	 */
	private Integer userParam01;
	private Integer userParam02;
	private Integer userParam03;
	private Integer userParam04;
	private Integer userParam05;
	private Integer userParam06;
	private Integer userParam07;
	private Integer userParam08;
	private Integer userParam09;
	private Integer userParam10;
	private Integer userParam11;
	private Integer userParam12;
	private String userParam13;
	private String userParam14;
	private String userParam15;
	/**
	 * Timestamps are plain strings, with no format check here.
	 */
	private String insertDatetime;
	private String updateDatetime;

	/**
	 * Returns null for an unsaved score.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Integer getGameParam01() {
		return gameParam01;
	}

	public void setGameParam01(Integer gameParam01) {
		this.gameParam01 = gameParam01;
	}

	public Integer getGameParam02() {
		return gameParam02;
	}

	public void setGameParam02(Integer gameParam02) {
		this.gameParam02 = gameParam02;
	}

	public Integer getGameParam03() {
		return gameParam03;
	}

	public void setGameParam03(Integer gameParam03) {
		this.gameParam03 = gameParam03;
	}

	public Integer getGameParam04() {
		return gameParam04;
	}

	public void setGameParam04(Integer gameParam04) {
		this.gameParam04 = gameParam04;
	}

	public Integer getGameParam05() {
		return gameParam05;
	}

	public void setGameParam05(Integer gameParam05) {
		this.gameParam05 = gameParam05;
	}

	public Integer getGameParam06() {
		return gameParam06;
	}

	public void setGameParam06(Integer gameParam06) {
		this.gameParam06 = gameParam06;
	}

	public Integer getGameParam07() {
		return gameParam07;
	}

	public void setGameParam07(Integer gameParam07) {
		this.gameParam07 = gameParam07;
	}

	public String getGameParam08() {
		return gameParam08;
	}

	public void setGameParam08(String gameParam08) {
		this.gameParam08 = gameParam08;
	}

	public String getGameParam09() {
		return gameParam09;
	}

	public void setGameParam09(String gameParam09) {
		this.gameParam09 = gameParam09;
	}

	public String getGameParam10() {
		return gameParam10;
	}

	public void setGameParam10(String gameParam10) {
		this.gameParam10 = gameParam10;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getUserParam01() {
		return userParam01;
	}

	public void setUserParam01(Integer userParam01) {
		this.userParam01 = userParam01;
	}

	public Integer getUserParam02() {
		return userParam02;
	}

	public void setUserParam02(Integer userParam02) {
		this.userParam02 = userParam02;
	}

	public Integer getUserParam03() {
		return userParam03;
	}

	public void setUserParam03(Integer userParam03) {
		this.userParam03 = userParam03;
	}

	public Integer getUserParam04() {
		return userParam04;
	}

	public void setUserParam04(Integer userParam04) {
		this.userParam04 = userParam04;
	}

	public Integer getUserParam05() {
		return userParam05;
	}

	public void setUserParam05(Integer userParam05) {
		this.userParam05 = userParam05;
	}

	public Integer getUserParam06() {
		return userParam06;
	}

	public void setUserParam06(Integer userParam06) {
		this.userParam06 = userParam06;
	}

	public Integer getUserParam07() {
		return userParam07;
	}

	public void setUserParam07(Integer userParam07) {
		this.userParam07 = userParam07;
	}

	public Integer getUserParam08() {
		return userParam08;
	}

	public void setUserParam08(Integer userParam08) {
		this.userParam08 = userParam08;
	}

	public Integer getUserParam09() {
		return userParam09;
	}

	public void setUserParam09(Integer userParam09) {
		this.userParam09 = userParam09;
	}

	public Integer getUserParam10() {
		return userParam10;
	}

	public void setUserParam10(Integer userParam10) {
		this.userParam10 = userParam10;
	}

	public Integer getUserParam11() {
		return userParam11;
	}

	public void setUserParam11(Integer userParam11) {
		this.userParam11 = userParam11;
	}

	public Integer getUserParam12() {
		return userParam12;
	}

	public void setUserParam12(Integer userParam12) {
		this.userParam12 = userParam12;
	}

	public String getUserParam13() {
		return userParam13;
	}

	public void setUserParam13(String userParam13) {
		this.userParam13 = userParam13;
	}

	public String getUserParam14() {
		return userParam14;
	}

	public void setUserParam14(String userParam14) {
		this.userParam14 = userParam14;
	}

	public String getUserParam15() {
		return userParam15;
	}

	public void setUserParam15(String userParam15) {
		this.userParam15 = userParam15;
	}

	public String getInsertDatetime() {
		return insertDatetime;
	}

	public void setInsertDatetime(String insertDatetime) {
		this.insertDatetime = insertDatetime;
	}

	public String getUpdateDatetime() {
		return updateDatetime;
	}

	public void setUpdateDatetime(String updateDatetime) {
		this.updateDatetime = updateDatetime;
	}
}
