package com.elnora.ydh.agents.o.vo;

/**
 * Model of an IrClickableItemLayout row: the text bound to tvName (by reflection on getName) and
 * whether the row shows its arrow.
 */
public class IrClickableItemLayoutVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;

	private boolean withArrow;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isWithArrow() {
		return withArrow;
	}

	public void setWithArrow(boolean withArrow) {
		this.withArrow = withArrow;
	}
}
