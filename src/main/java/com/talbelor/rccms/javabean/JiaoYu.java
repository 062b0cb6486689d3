/*
 * Holds one education record as five strings with getters and setters and no checks.
 */
package com.talbelor.rccms.javabean;

public class JiaoYu {
    /**
     * Fields are public and the time fields are stored as plain strings, so their format is
     * whatever the caller sets.
     */
    public String x_name;
    public String r_time;
    public String b_time;
    public String getX_name() {
		return x_name;
	}
	public void setX_name(String x_name) {
		this.x_name = x_name;
	}
	public String getR_time() {
		return r_time;
	}
	public void setR_time(String r_time) {
		this.r_time = r_time;
	}
	public String getB_time() {
		return b_time;
	}
	public void setB_time(String b_time) {
		this.b_time = b_time;
	}
	public String getZhuanYe() {
		return zhuanYe;
	}
	public void setZhuanYe(String zhuanYe) {
		this.zhuanYe = zhuanYe;
	}
	public String getXueLi() {
		return xueLi;
	}
	public void setXueLi(String xueLi) {
		this.xueLi = xueLi;
	}
	public String zhuanYe;
	public String xueLi; //学历
}
