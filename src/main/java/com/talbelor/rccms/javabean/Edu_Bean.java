/*
 * Holds an education entry together with ecoclass and polity id and name pairs, each with a getter
 * and setter. Company_Manager_Show reads only edu_id and edu_name to build its lookup.
 */
package com.talbelor.rccms.javabean;

public class Edu_Bean {
	/**
	 * All fields are public, so code can change them without the setters; the no-arg constructor
	 * leaves ids at 0 and names at null.
	 */
	public int ecoclass_id;
	public int polity_id;
	public String polity_name;
	public int getEcoclass_id() {
		return ecoclass_id;
	}
	public void setEcoclass_id(int ecoclass_id) {
		this.ecoclass_id = ecoclass_id;
	}
	public int getPolity_id() {
		return polity_id;
	}
	public void setPolity_id(int polity_id) {
		this.polity_id = polity_id;
	}
	public String getPolity_name() {
		return polity_name;
	}
	public void setPolity_name(String polity_name) {
		this.polity_name = polity_name;
	}
	public String getEcoclass_name() {
		return ecoclass_name;
	}
	public void setEcoclass_name(String ecoclass_name) {
		this.ecoclass_name = ecoclass_name;
	}
	public String ecoclass_name;
    public String edu_name;
	public int edu_id;
	public Edu_Bean(){}
	public String getEdu_name() {
		return edu_name;
	}
	public void setEdu_name(String edu_name) {
		this.edu_name = edu_name;
	}
	public int getEdu_id() {
		return edu_id;
	}
	public void setEdu_id(int edu_id) {
		this.edu_id = edu_id;
	}
}
