/*
 * Plain bean with a setter for every field, each field named after the server's key; getters exist
 * only for id, title, tags, url, thumb, summary, create_time and type.
 */
package com.elvano.sdk.platform.entity;

/**
 * An announcement in the notice list. The fields keep the server's names; tags is the item's view
 * type (0 = list footer) and thumb a JSON array of image urls.
 */
public class Notice {

	private int id;

	private String title;

	/**
	 * An int that defaults to 0, so a notice whose tags is never set has the footer's view type.
	 */
	private int tags;

	private String title_class;

	private String cid;

	private String url;

	private String display_author;

	private String author;

	private String comment_setting;

	private String pub_time;

	/**
	 * Kept as raw JSON text; it must be parsed before any url can be taken from it.
	 */
	private String thumb;

	private String summary;

	/**
	 * view_count and list_order are kept as strings; compared as text, "10" sorts before "9", so
	 * parse them first.
	 */
	private String view_count;

	private String create_time;

	private String list_order;

	/**
	 * type is a separate int from tags, and both default to 0.
	 */
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTags() {
		return tags;
	}

	public void setTags(int tags) {
		this.tags = tags;
	}

	public void setTitle_class(String title_class) {
		this.title_class = title_class;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDisplay_author(String display_author) {
		this.display_author = display_author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setComment_setting(String comment_setting) {
		this.comment_setting = comment_setting;
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setList_order(String list_order) {
		this.list_order = list_order;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
