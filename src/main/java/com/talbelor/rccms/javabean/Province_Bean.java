/*
 * Plain holder for one row of a hierarchical lookup: Pid is the row id, Pfid its parent, P_order
 * the sort key and Province the display name; nothing is validated.
 */
package com.talbelor.rccms.javabean;

/**
 * 地区一行（也用于民族、职位、行业）：编号、上级编号（0 为顶级）、排序、名称
 */
public class Province_Bean {
	private int Pid;
	private int Pfid;
	private int P_order;
	private String Province;

	public int getPid() {
		return Pid;
	}
	public void setPid(int pid) {
		Pid = pid;
	}
	public int getPfid() {
		return Pfid;
	}
	public void setPfid(int pfid) {
		Pfid = pfid;
	}
	public int getP_order() {
		return P_order;
	}
	public void setP_order(int p_order) {
		P_order = p_order;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
}
