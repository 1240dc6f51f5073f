package com.elnora.ydh.agents.o.vo;

/**
 * 字段：名称、值、提示
 * <p>Model of one field_layout row built by getFieldView. The hint shows while the value is
 * empty.</p>
 */
public class FieldVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String key;

	private String value;

	private String hint;

	public FieldVo(String key) {
		this(key, null);
	}

	public FieldVo(String key, String value) {
		this(key, value, null);
	}

	public FieldVo(String key, String value, String hint) {
		this.key = key;
		this.value = value;
		this.hint = hint;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getHint() {
		return hint;
	}
}
