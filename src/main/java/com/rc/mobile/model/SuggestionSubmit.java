package com.rc.mobile.model;

/**
 * Request of submitSuggestion.
 */
public class SuggestionSubmit {

	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
