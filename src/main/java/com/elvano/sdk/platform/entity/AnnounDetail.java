/*
 * Extends Notice with the full body of an announcement: content, category and page title, keywords
 * and description, all plain strings with get/set pairs.
 */
package com.elvano.sdk.platform.entity;

public class AnnounDetail extends Notice {

	private String content;
	
	private String category;
	
	/**
	 * The page_* fields and their accessors keep underscore names, e.g. getPage_title(), unlike
	 * the camelCase used elsewhere.
	 */
	private String page_title;
	
	private String page_keywords;
	
	private String page_description;

	public String getCategory() {
		return category;
	}

	public String getContent() {
		return content;
	}


	public String getPage_description() {
		return page_description;
	}

	public String getPage_keywords() {
		return page_keywords;
	}

	public String getPage_title() {
		return page_title;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setContent(String content) {
		this.content = content;
	}


	public void setPage_description(String page_description) {
		this.page_description = page_description;
	}

	public void setPage_keywords(String page_keywords) {
		this.page_keywords = page_keywords;
	}

	public void setPage_title(String page_title) {
		this.page_title = page_title;
	}
	
}
