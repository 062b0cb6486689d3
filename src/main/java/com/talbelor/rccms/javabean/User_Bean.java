/*
 * Keeps the current user name, password and type in static fields shared by the whole process, so
 * every caller sees one set of credentials.
 */
package com.talbelor.rccms.javabean;

public class User_Bean {
	/**
	 * Company_Manager_Show writes these from saved preferences and reads them on a worker thread;
	 * the fields are public and can also be set directly.
	 */
	public static String user_name;
	public static String user_psw;
	public static String user_type;
	public static String getUser_name() {
		return user_name;
	}
	public static void setUser_name(String user_name_input) {
		user_name = user_name_input;
	}
	public static String getUser_psw() {
		return user_psw;
	}
	public static void setUser_psw(String user_psw_input) {
		user_psw = user_psw_input;
	}
	public static String getUser_type() {
		return user_type;
	}
	public static void setUser_type(String user_type_input) {
		user_type = user_type_input;
	}
	
}
