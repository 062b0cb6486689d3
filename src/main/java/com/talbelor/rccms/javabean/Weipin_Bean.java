/*
 * Holds one record that mixes applicant résumé fields (person_*), job-posting fields (zhaopin_*)
 * and a second set of résumé details (jianli_*), each with a plain getter and setter. Every field
 * is public, so callers can read or write it directly without the accessors, and no accessor
 * checks or converts its value. Nothing links the three groups: setting person_yuanxiao, for
 * example, leaves jianli_yuanxiao untouched. All String fields start as null and both int ids
 * start at 0 until something sets them.
 */
package com.talbelor.rccms.javabean;

/**
 * 招聘信息的实体类
 * 
 */
public class Weipin_Bean {
	/**
	 * An int, so an unset id reads as 0 rather than null; from this field alone a caller cannot
	 * tell an unset id from a real id of 0.
	 */
	public int person_id;// 设置简历id
	public String person_name;// 设置用户名
	public String person_yixiang;// 设置意向工作岗位
	public String person_yuanxiao;// 设置院校
	public String person_xueli;// 设置学历
	public String person_pingjia;// 用户自我评价
	public String person_mobil;// 设置电话
	public String person_jineng;// 设置技能特长
	public String zhaopin_company;// 公司名字
	/**
	 * Kept as a String, not a number, so any arithmetic or sorting on the count must parse it
	 * first; as text, "9" sorts after "12".
	 */
	public String zhaopin_company_count;// 招聘信息条数
	/**
	 * Stored as text in whatever form the setter receives; nothing here parses or checks it.
	 */
	public String person_time;// 更新时间的日期
	public String person_edu;//个人简历完整的个人信息
	
	
	
	
	/**
	 * This accessor and the ones below only return or overwrite the field; they add no trimming,
	 * copying or null checks.
	 */
	public String getPerson_edu() {
		return person_edu;
	}

	public void setPerson_edu(String person_edu) {
		this.person_edu = person_edu;
	}

	public String getZhaopin_company() {
		return zhaopin_company;
	}

	public void setZhaopin_company(String zhaopin_company) {
		this.zhaopin_company = zhaopin_company;
	}

	public String getZhaopin_company_count() {
		return zhaopin_company_count;
	}

	public void setZhaopin_company_count(String zhaopin_company_count) {
		this.zhaopin_company_count = zhaopin_company_count;
	}



	public String getPerson_time() {
		return person_time;
	}

	public void setPerson_time(String person_time) {
		this.person_time = person_time;
	}

	/**
	 * An ordinary instance field even though it is declared mid-class; as with person_id, 0 is
	 * what an unset id reads as.
	 */
	public int zhaopin_id;// 设置招聘id
	public String zhaopin_name;// 设置招聘名称
	public String zhaopin_gangwei;// 设置招聘岗位
	/**
	 * The headcount is held as a String, so callers must parse it before treating it as a number.
	 */
	public String zhaopin_renshu;// 设置招聘人数
	public String zhaopin_yaoqiu;// 设置要求
	public String zhaopin_danwei;// 设置招聘单位
	public String zhaopin_lianxiren;// 设置联系人
	public String zhaopin_lianxifangshi;// 设置联系方式
	public String zhaopin_mianshidizhi;// 设置面试地址
	public String zhaopin_time;// 设置招聘时间
	/**
	 * The jianli_* fields are separate from the person_* résumé fields and no setter keeps them in
	 * step, so code that reads both groups must fill both itself.
	 */
	public String jianli_yuanxiao;// 设置简历院校
	public String jianli_xueli;// 设置简历学历
	public String jianli_jinengtechang;// 设置用户特长
	public String jianli_ziwopingjia;// 设置用户的用户自我评价

	public int getPerson_id() {
		return person_id;
	}

	public void setPerson_id(int person_id) {
		this.person_id = person_id;
	}

	public String getPerson_name() {
		return person_name;
	}

	public void setPerson_name(String person_name) {
		this.person_name = person_name;
	}

	public String getPerson_yixiang() {
		return person_yixiang;
	}

	public void setPerson_yixiang(String person_yixiang) {
		this.person_yixiang = person_yixiang;
	}

	public String getPerson_yuanxiao() {
		return person_yuanxiao;
	}

	public void setPerson_yuanxiao(String person_yuanxiao) {
		this.person_yuanxiao = person_yuanxiao;
	}

	public String getPerson_xueli() {
		return person_xueli;
	}

	public void setPerson_xueli(String person_xueli) {
		this.person_xueli = person_xueli;
	}

	public String getPerson_pingjia() {
		return person_pingjia;
	}

	public void setPerson_pingjia(String person_pingjia) {
		this.person_pingjia = person_pingjia;
	}

	public String getPerson_mobil() {
		return person_mobil;
	}

	public void setPerson_mobil(String person_mobil) {
		this.person_mobil = person_mobil;
	}

	public String getPerson_jineng() {
		return person_jineng;
	}

	public void setPerson_jineng(String person_jineng) {
		this.person_jineng = person_jineng;
	}

	public int getZhaopin_id() {
		return zhaopin_id;
	}

	public void setZhaopin_id(int zhaopin_id) {
		this.zhaopin_id = zhaopin_id;
	}

	public String getZhaopin_name() {
		return zhaopin_name;
	}

	public void setZhaopin_name(String zhaopin_name) {
		this.zhaopin_name = zhaopin_name;
	}

	public String getZhaopin_gangwei() {
		return zhaopin_gangwei;
	}

	public void setZhaopin_gangwei(String zhaopin_gangwei) {
		this.zhaopin_gangwei = zhaopin_gangwei;
	}

	public String getZhaopin_renshu() {
		return zhaopin_renshu;
	}

	public void setZhaopin_renshu(String zhaopin_renshu) {
		this.zhaopin_renshu = zhaopin_renshu;
	}

	public String getZhaopin_yaoqiu() {
		return zhaopin_yaoqiu;
	}

	public void setZhaopin_yaoqiu(String zhaopin_yaoqiu) {
		this.zhaopin_yaoqiu = zhaopin_yaoqiu;
	}

	public String getZhaopin_danwei() {
		return zhaopin_danwei;
	}

	public void setZhaopin_danwei(String zhaopin_danwei) {
		this.zhaopin_danwei = zhaopin_danwei;
	}

	public String getZhaopin_lianxiren() {
		return zhaopin_lianxiren;
	}

	public void setZhaopin_lianxiren(String zhaopin_lianxiren) {
		this.zhaopin_lianxiren = zhaopin_lianxiren;
	}

	public String getZhaopin_lianxifangshi() {
		return zhaopin_lianxifangshi;
	}

	public void setZhaopin_lianxifangshi(String zhaopin_lianxifangshi) {
		this.zhaopin_lianxifangshi = zhaopin_lianxifangshi;
	}

	public String getZhaopin_mianshidizhi() {
		return zhaopin_mianshidizhi;
	}

	public void setZhaopin_mianshidizhi(String zhaopin_mianshidizhi) {
		this.zhaopin_mianshidizhi = zhaopin_mianshidizhi;
	}

	public String getZhaopin_time() {
		return zhaopin_time;
	}

	public void setZhaopin_time(String zhaopin_time) {
		this.zhaopin_time = zhaopin_time;
	}

	public String getJianli_yuanxiao() {
		return jianli_yuanxiao;
	}

	public void setJianli_yuanxiao(String jianli_yuanxiao) {
		this.jianli_yuanxiao = jianli_yuanxiao;
	}

	public String getJianli_xueli() {
		return jianli_xueli;
	}

	public void setJianli_xueli(String jianli_xueli) {
		this.jianli_xueli = jianli_xueli;
	}

	public String getJianli_jinengtechang() {
		return jianli_jinengtechang;
	}

	public void setJianli_jinengtechang(String jianli_jinengtechang) {
		this.jianli_jinengtechang = jianli_jinengtechang;
	}

	public String getJianli_ziwopingjia() {
		return jianli_ziwopingjia;
	}

	public void setJianli_ziwopingjia(String jianli_ziwopingjia) {
		this.jianli_ziwopingjia = jianli_ziwopingjia;
	}

	

}
