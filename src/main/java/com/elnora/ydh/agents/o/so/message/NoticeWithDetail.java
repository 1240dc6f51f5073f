/*
 * Adds to NoticeWithItem the notice content parsed as HTML into styled text, kept out of JSON by
 * @JsonIgnore.
 */
package com.elnora.ydh.agents.o.so.message;

import android.text.Html;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NoticeWithDetail extends NoticeWithItem  {
 
	private static final long serialVersionUID = 1L;
 
	@JsonIgnore
	public CharSequence getContentHtml(){
		return Html.fromHtml(getContent());
	}
}
