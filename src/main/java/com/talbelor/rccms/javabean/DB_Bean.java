/*
 * Plain holder of values with a getter and setter for each field and no logic, so any combination
 * of fields may be set. The fields form three independent groups: an id and title under
 * weizhaopin, an id and title under weijianli, and several zixun_db values made of paths, times, a
 * name and an id.
 */
package com.talbelor.rccms.javabean;

public class DB_Bean {
	/**
	 * Int ids start at 0 and string fields at null until a setter runs, so a reader cannot tell an
	 * unset id from a stored 0.
	 */
	private int weizhaopin_title_id;
	private String weizhaopin_title;
	public String getZixun_db_hotpic() {
		return zixun_db_hotpic;
	}
	public void setZixun_db_hotpic(String zixun_db_hotpic) {
		this.zixun_db_hotpic = zixun_db_hotpic;
	}
	public int getWeizhaopin_title_id() {
		return weizhaopin_title_id;
	}
	public void setWeizhaopin_title_id(int weizhaopin_title_id) {
		this.weizhaopin_title_id = weizhaopin_title_id;
	}
	public String getWeizhaopin_title() {
		return weizhaopin_title;
	}
	public void setWeizhaopin_title(String weizhaopin_title) {
		this.weizhaopin_title = weizhaopin_title;
	}
	public int getWeijianli_title_id() {
		return weijianli_title_id;
	}
	public void setWeijianli_title_id(int weijianli_title_id) {
		this.weijianli_title_id = weijianli_title_id;
	}
	public String getWeijianli_title() {
		return weijianli_title;
	}
	public void setWeijianli_title(String weijianli_title) {
		this.weijianli_title = weijianli_title;
	}
	/**
	 * Declared after the getters that use them; field order in a class has no effect on access.
	 */
	private int weijianli_title_id;
	private String weijianli_title;
	
	private String zixun_db_hotpic;
	/**
	 * The path and time values are plain strings; nothing here parses or checks their format.
	 */
	private String zixun_db_json_path;  //存json路径
	private String zixun_db_pic_time;  //存图片更新时间
	private String zixun_db_list_time;  //存列表更新时间
	private int zixun_db_id;
	private String zixun_db_list_name;
	private String zixun_db_pic_path;
	public String getZixun_db_json_path() {
		return zixun_db_json_path;
	}
	public void setZixun_db_json_path(String zixun_db_json_path) {
		this.zixun_db_json_path = zixun_db_json_path;
	}
	public String getZixun_db_pic_time() {
		return zixun_db_pic_time;
	}
	public void setZixun_db_pic_time(String zixun_db_pic_time) {
		this.zixun_db_pic_time = zixun_db_pic_time;
	}
	public String getZixun_db_list_time() {
		return zixun_db_list_time;
	}
	public void setZixun_db_list_time(String zixun_db_list_time) {
		this.zixun_db_list_time = zixun_db_list_time;
	}
	public int getZixun_db_id() {
		return zixun_db_id;
	}
	public void setZixun_db_id(int zixun_db_id) {
		this.zixun_db_id = zixun_db_id;
	}
	public String getZixun_db_list_name() {
		return zixun_db_list_name;
	}
	public void setZixun_db_list_name(String zixun_db_list_name) {
		this.zixun_db_list_name = zixun_db_list_name;
	}
	public String getZixun_db_pic_path() {
		return zixun_db_pic_path;
	}
	public void setZixun_db_pic_path(String zixun_db_pic_path) {
		this.zixun_db_pic_path = zixun_db_pic_path;
	}
}
