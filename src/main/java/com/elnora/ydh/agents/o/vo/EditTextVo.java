package com.elnora.ydh.agents.o.vo;

/**
 * 文本编辑
 * <p>Passed to the EditTextActivity screens under the extra "editTextVo": the field name shown as
 * title, the hint, and the current content. The editor returns it with the edited content under
 * the same extra.</p>
 */
public class EditTextVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String key;

	private String hint;

	private String content;

	public EditTextVo(String key, String hint, String content) {
		this.key = key;
		this.hint = hint;
		this.content = content;
	}

	public String getKey() {
		return key;
	}

	public String getHint() {
		return hint;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
