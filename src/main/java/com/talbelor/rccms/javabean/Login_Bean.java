/*
 * Holds the result of a login: a service id, an error type and message, and the name, password and
 * type recorded on success, each behind a getter and setter.
 */
package com.talbelor.rccms.javabean;

public class Login_Bean {
	 /**
	  * Nothing ties the error fields to the success fields, so the caller decides which group is
	  * meaningful; the id starts at 0 and the strings at null.
	  */
	 private int log_service_id;
	 private String log_errortype;
	 private String log_errormsg;
	 private String log_sucess_name;
	 private String log_sucess_psw;
	 private String log_sucess_type;
	 
	public int getLog_service_id() {
		return log_service_id;
	}
	public void setLog_service_id(int log_service_id) {
		this.log_service_id = log_service_id;
	}
	public String getLog_errortype() {
		return log_errortype;
	}
	public void setLog_errortype(String log_errortype) {
		this.log_errortype = log_errortype;
	}
	public String getLog_errormsg() {
		return log_errormsg;
	}
	public void setLog_errormsg(String log_errormsg) {
		this.log_errormsg = log_errormsg;
	}
	public String getLog_sucess_name() {
		return log_sucess_name;
	}
	public void setLog_sucess_name(String log_sucess_name) {
		this.log_sucess_name = log_sucess_name;
	}
	public String getLog_sucess_psw() {
		return log_sucess_psw;
	}
	public void setLog_sucess_psw(String log_sucess_psw) {
		this.log_sucess_psw = log_sucess_psw;
	}
	public String getLog_sucess_type() {
		return log_sucess_type;
	}
	public void setLog_sucess_type(String log_sucess_type) {
		this.log_sucess_type = log_sucess_type;
	}
}
