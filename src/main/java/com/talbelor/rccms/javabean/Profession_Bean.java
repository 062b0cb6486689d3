/*
 * Pairs a profession name with its int id; the fields are public and the setters assign them
 * directly, with no checks.
 */
package com.talbelor.rccms.javabean;

public class Profession_Bean {
	public String Profession_name;
	public int Profession_id;
	
	public String getProfession_name() {
		return Profession_name;
	}
	public void setProfession_name(String profession_name) {
		Profession_name = profession_name;
	}
	public int getProfession_id() {
		return Profession_id;
	}
	public void setProfession_id(int profession_id) {
		Profession_id = profession_id;
	}
}
