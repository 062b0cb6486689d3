/*
 * Plain holder for one job category row: id, parent id F_id, sort order and name. Each field has a
 * getter and setter with no checks, and the int fields stay 0 until set.
 */
package com.talbelor.rccms.javabean;

/**
 * 职位类别一行：编号、上级编号、排序、名称
 */
public class Position_Bean {
	private int Position_id;
	private int F_id;
	private int Order_id;
	private String Position_name;

	public int getPosition_id() {
		return Position_id;
	}
	public void setPosition_id(int position_id) {
		Position_id = position_id;
	}
	public int getF_id() {
		return F_id;
	}
	public void setF_id(int f_id) {
		F_id = f_id;
	}
	public int getOrder_id() {
		return Order_id;
	}
	public void setOrder_id(int order_id) {
		Order_id = order_id;
	}
	public String getPosition_name() {
		return Position_name;
	}
	public void setPosition_name(String position_name) {
		Position_name = position_name;
	}
}
