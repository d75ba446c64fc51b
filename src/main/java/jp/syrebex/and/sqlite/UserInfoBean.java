/*
 * Holds one player row as plain data. Every field is a boxed number or a String, with a getter and
 * a setter that do no checks, so any field, including the numeric ones, can be null. Boxed types
 * let an unset column stay null instead of reading as 0.
 */
package jp.syrebex.and.sqlite;

/**
 * One row of tbl_user_status: the player. rowid is null until the row is stored.
 */
public class UserInfoBean {

	private Long rowid;
	private String userId;
	/**
	 * Ids, name and country code are plain strings; nothing here checks their length or format.
	 */
	private String deviceId;
	private String countryCode;
	private String userName;
	/**
	 * userParam01 to userParam12 hold whole numbers and userParam13 to userParam15 hold text; the
	 * bean gives them no further meaning.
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
	 * Both timestamps are stored as text, with no format check here.
	 */
	private String insertDatetime;
	private String updateDatetime;

	/**
	 * Returns null for a row that has not been stored; unboxing it to a long would then throw a
	 * NullPointerException.
	 */
	public Long getRowid() {
		return rowid;
	}

	/**
	 * Setters keep the value as given, with no validation.
	 */
	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Any Integer getter can return null, so a caller that unboxes the value must check for null
	 * first.
	 */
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
