/*
 * Holds one saved search condition and its request flags as strings, each with a getter and setter
 * and no logic.
 */
package com.talbelor.rccms.javabean;

public class Record_Bean {
	
	/**
	 * Every field, including the counts and the pass flag, is a String, so callers must parse
	 * numbers themselves; all fields start as null.
	 */
	private String tiaojian_id;
	private String tiaojian_guanjianzi;//关键字
	private String tiaojian_counts;
	private String tiaojian_name;
	private String tiaojian_workaddress;
	private String tiaojian_position;
	private String tiaojian_profession;
	/**
	 * These flags travel with the condition but are set separately from the tiaojian fields.
	 */
	private String pf;//并发标识符
	private String pv;//pv
	private String ps;//类别 1招聘 2兼职 3简历
	/**
	 * Stored as given; nothing here limits it to 1 or 0, or limits ps to the three listed
	 * categories.
	 */
	private String back;//pass 1 fail 0;
	
	public String getBack() {
		return back;
	}
	public void setBack(String back) {
		this.back = back;
	}
	public String getPf() {
		return pf;
	}
	public void setPf(String pf) {
		this.pf = pf;
	}
	public String getPv() {
		return pv;
	}
	public void setPv(String pv) {
		this.pv = pv;
	}
	public String getPs() {
		return ps;
	}
	public void setPs(String ps) {
		this.ps = ps;
	}
	public String getTiaojian_guanjianzi() {
		return tiaojian_guanjianzi;
	}
	public void setTiaojian_guanjianzi(String tiaojian_guanjianzi) {
		this.tiaojian_guanjianzi = tiaojian_guanjianzi;
	}
	public String getTiaojian_id() {
		return tiaojian_id;
	}
	public void setTiaojian_id(String tiaojian_id) {
		this.tiaojian_id = tiaojian_id;
	}
	public String getTiaojian_counts() {
		return tiaojian_counts;
	}
	public void setTiaojian_counts(String tiaojian_counts) {
		this.tiaojian_counts = tiaojian_counts;
	}
	public String getTiaojian_name() {
		return tiaojian_name;
	}
	public void setTiaojian_name(String tiaojian_name) {
		this.tiaojian_name = tiaojian_name;
	}
	public String getTiaojian_workaddress() {
		return tiaojian_workaddress;
	}
	public void setTiaojian_workaddress(String tiaojian_workaddress) {
		this.tiaojian_workaddress = tiaojian_workaddress;
	}
	public String getTiaojian_position() {
		return tiaojian_position;
	}
	public void setTiaojian_position(String tiaojian_position) {
		this.tiaojian_position = tiaojian_position;
	}
	public String getTiaojian_profession() {
		return tiaojian_profession;
	}
	public void setTiaojian_profession(String tiaojian_profession) {
		this.tiaojian_profession = tiaojian_profession;
	}
	
	
}
