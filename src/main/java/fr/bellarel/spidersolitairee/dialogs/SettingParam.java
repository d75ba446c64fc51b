/*
 * Defines each settings-list entry as an enum constant holding a row type id, string resource ids
 * for its label, row message and picker title, and its choice list. SettingDialog lists the
 * constants in declaration order and labels each row by indexing the choice list with the current
 * config id.
 */
package fr.bellarel.spidersolitairee.dialogs;

import fr.bellarel.spidersolitairee.R;

public enum SettingParam {
	/**
	 * Every constant uses type id 2, which SettingAdapter draws as a transparent row 12% of the
	 * window high. These elements sit at positions 0, 1 and 2 and carry item ids 0, 1 and 2, so a
	 * picked id can also index the array.
	 */
	SETTING_17(2,
			R.string.lbl_ttl201,
			R.string.lbl_mssg201,
			R.string.lbl_dttl201,
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel201_00, 0),
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel201_01, 1),
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel201_03, 2)),

	SETTING_06(2,
			R.string.lbl_ttl06,
			R.string.lbl_mssg06,
			R.string.lbl_dttl06,
			new SettingSelectionBean(R.drawable.ic_bg0, R.string.lbl_sel06_00, 0),
			new SettingSelectionBean(R.drawable.ic_bg1, R.string.lbl_sel06_01, 1),
			new SettingSelectionBean(R.drawable.ic_bg2, R.string.lbl_sel06_02, 2),
			new SettingSelectionBean(R.drawable.ic_bg3, R.string.lbl_sel06_03, 3)),

	SETTING_07(2,
			R.string.lbl_ttl07,
			R.string.lbl_mssg07,
			R.string.lbl_dttl07,
			new SettingSelectionBean(R.drawable.ic_cb0, R.string.lbl_sel07_00, 0),
			new SettingSelectionBean(R.drawable.ic_cb1, R.string.lbl_sel07_01, 1),
			new SettingSelectionBean(R.drawable.ic_cb2, R.string.lbl_sel07_02, 2),
			new SettingSelectionBean(R.drawable.ic_cb3, R.string.lbl_sel07_03, 3),
			new SettingSelectionBean(R.drawable.ic_cb4, R.string.lbl_sel07_04, 4),
			new SettingSelectionBean(R.drawable.ic_cb5, R.string.lbl_sel07_05, 5)),

	/**
	 * Passes null in place of a drawable, since this setting is toggled rather than picked.
	 */
	SETTING_08(2,
			R.string.lbl_ttl08,
			R.string.lbl_mssg08,
			R.string.lbl_dttl08,
			new SettingSelectionBean(null, R.string.lbl_sel08_00, 0),
			new SettingSelectionBean(null, R.string.lbl_sel08_01, 1)),

	SETTING_14(2,
			R.string.lbl_ttl14,
			R.string.lbl_mssg14,
			R.string.lbl_dttl14,
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel14_00, 0),
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel14_01, 1),
			new SettingSelectionBean(R.drawable.bg_dum, R.string.lbl_sel14_02, 2)),

	/**
	 * Toggled, not picked, so the item ids of -1 never reach onSlectedSettingElement; the label
	 * indexes these two elements by the current config id, which must be 0 or 1.
	 */
	SETTING_13(2,
			R.string.lbl_ttl13,
			R.string.lbl_mssg13,
			R.string.lbl_dttl13,
			new SettingSelectionBean(null, R.string.lbl_sel13_00, -1),
			new SettingSelectionBean(null, R.string.lbl_sel13_01, -1));

	SettingParam(Integer typeId, Integer name, Integer massage, Integer title, SettingSelectionBean ... elements) {
		this.typeId = typeId;
		this.name = name;
		this.massage = massage;
		this.title = title;
		this.elements = elements;
	}

	private Integer typeId;
	private Integer name;
	private Integer massage;
	private Integer title;
	private SettingSelectionBean[] elements;

	public Integer getTypeId() {
		return typeId;
	}

	public Integer getName() {
		return name;
	}

	public Integer getMassage() {
		return massage;
	}

	public Integer getTitle() {
		return title;
	}

	public SettingSelectionBean[] getElements() {
		return elements;
	}
}
