/*
 * Holds field values for many separate records in one mutable JavaBean. A public no-argument
 * constructor leaves every field at its Java default: null for String and 0 for int. Values are
 * then written and read through setX/getX pairs or, for the public fields, directly. Each accessor
 * reads or writes exactly one field, so properties share no state and need no call order, and a
 * caller fills only the fields it needs. Nothing here validates, converts or links values: dates,
 * counts and ids kept as text stay text, and paired date fields are set independently.
 */
package com.talbelor.rccms.javabean;

/**
 * The class extends only Object and declares no equals, hashCode or toString. Two instances
 * holding identical values are therefore unequal under equals, and printing one shows the class
 * name and an identity hash rather than its contents.
 */
public class ZiXun_Bean {

	/**
	 * This field is public, so code may assign it directly or through setZixun_titletime; both
	 * paths write the same storage and each sees the other's value. Like every String field here,
	 * it is null until something sets it.
	 */
	public String zixun_titletime;
	/**
	 * 图片
	 */
	public String zixun_content_hits_iamge;
	
	/**
	 * 友好地址
	 */
	public String zixun_content_title_content_url;
	/**
	 * 友好简介
	 */
	public String zixun_content_title_content_overview;
	/**
	 * 分类内容
	 */
	public String zixun_fenlei_title_content;
	/**
	 * 图片
	 */
	public String zixun_fenlei_title_iamge_path;
	/**
	 * 内容标题
	 */
	public String zixun_content_title_content;
	/**
	 * 标题图片
	 */
	public String zixun_content_title_iamge_path;
	/**
	 * This field is public like its neighbours and has an accessor pair further down. Nothing
	 * links it to zixun_content_title_content, so the two can hold different text at the same
	 * time.
	 */
	public String zixun_content_title;
	/**
	 * 内容
	 */
	public String zixun_content_content;
	/**
	 * The time is stored as free text. No date parsing happens, so whatever format the caller
	 * supplies comes back unchanged, and an unset value reads as null rather than as any default
	 * date.
	 */
	public String zixun_content_time;
	/**
	 * The hit count is a String, not an int, so arithmetic or numeric sorting must parse it first.
	 * For example, comparing "9" and "10" as strings puts "9" after "10", and Integer.parseInt on
	 * the default null throws NumberFormatException.
	 */
	public String zixun_content_hits;
	/**
	 * As an int, this field starts at 0. A bean whose setter was never called therefore reports 0,
	 * which cannot be told apart from a real stored 0.
	 */
	public int zixun_fenlei_title_nid;
	/**
	 * 标题
	 */
	public String zixun_fenlei_title_title;
	
	/**
	 * 图片下面的标题时间
	 */
	public String zixun_fenlei_title_time;
	

	/**
	 * id
	 */
	public int zixun_fenlei_id;
	/**
	 * 分类标题
	 */
	public String zixun_fenlei_title;
	/**
	 * 滚动标题
	 */
	public String zixun_titlejson;
	/**
	 * 滚动标题
	 */
	public String zixun_title;
	/**
	 * 滚动图片
	 */
	public String zixun_imagetitlejson;
	/**
	 * 滚动图片url
	 */
	public String zixun_imagepath;
	/**
	 * This is a String, like the other time fields in this group. Nothing ties it to
	 * zixun_imagepath or zixun_imagetitlejson, so setting one leaves the others at whatever they
	 * held.
	 */
	public String zixun_imagetime;
	/**
	 * The constructor does no work beyond the field defaults. Because it is declared explicitly,
	 * adding another constructor later will not remove the no-argument form that reflective
	 * creation through Class.getDeclaredConstructor().newInstance() depends on.
	 */
	public ZiXun_Bean() {
	}

	/**
	 * This getter reads a private field declared near the end of the class, which is legal because
	 * instance methods see every field regardless of position. Name-based bean lookup such as
	 * java.beans.Introspector lowercases the first letter after "get", so this pair forms the
	 * property "zhiwei_search_adddate".
	 */
	public String getZhiwei_search_adddate() {
		return zhiwei_search_adddate;
	}

	/**
	 * The setter overwrites the previous value without checks, and null is accepted and stored as
	 * is.
	 */
	public void setZhiwei_search_adddate(String zhiwei_search_adddate) {
		this.zhiwei_search_adddate = zhiwei_search_adddate;
	}

	/**
	 * This unix form is kept separately from zhiwei_search_adddate. No code converts between the
	 * two, so setting one leaves the other unchanged and they can disagree.
	 */
	public String getZhiwei_search_unix_adddate() {
		return zhiwei_search_unix_adddate;
	}
	
	public void setZhiwei_search_unix_adddate(String zhiwei_search_unix_adddate) {
		this.zhiwei_search_unix_adddate = zhiwei_search_unix_adddate;
	}

	/**
	 * This returns the stored name or null. No trimming or defaulting is applied on the way out.
	 */
	public String getZhiwei_search_m_name() {
		return zhiwei_search_m_name;
	}

	public void setZhiwei_search_m_name(String zhiwei_search_m_name) {
		this.zhiwei_search_m_name = zhiwei_search_m_name;
	}

	/**
	 * Since the field is an int, this getter returns 0 when the setter has never been called.
	 */
	public int getZhiwei_search_m_id() {
		return zhiwei_search_m_id;
	}

	/**
	 * Any int is stored, including negatives and 0; no range check is made.
	 */
	public void setZhiwei_search_m_id(int zhiwei_search_m_id) {
		this.zhiwei_search_m_id = zhiwei_search_m_id;
	}

	/**
	 * This reads a field declared much later in the class. The setter just below it forms the
	 * matching read-write pair under the property name "person_resume_record_unix_adddate".
	 */
	public String getPerson_resume_record_unix_adddate() {
		return person_resume_record_unix_adddate;
	}

	/**
	 * The parameter list wraps onto a second line, but the setter behaves like the single-line
	 * ones: it performs a plain assignment with no conversion.
	 */
	public void setPerson_resume_record_unix_adddate(
			String person_resume_record_unix_adddate) {
		this.person_resume_record_unix_adddate = person_resume_record_unix_adddate;
	}

	/**
	 * The matching setter for this getter is declared further down, after the department
	 * accessors. Bean introspection pairs accessors by name, not by position, so the two still
	 * form one read-write property.
	 */
	public String getCompany_interview_invited_unix_adddate() {
		return company_interview_invited_unix_adddate;
	}

	/**
	 * This reads a public field, so direct field writes elsewhere are visible through this getter
	 * as well.
	 */
	public String getZixun_content_title_content_overview() {
		return zixun_content_title_content_overview;
	}

	/**
	 * Only this field is replaced. zixun_content_title_content and the url field are left as they
	 * were.
	 */
	public void setZixun_content_title_content_overview(
			String zixun_content_title_content_overview) {
		this.zixun_content_title_content_overview = zixun_content_title_content_overview;
	}

	/**
	 * The URL is kept as plain text. Nothing checks its form or makes it absolute, so it comes
	 * back exactly as it was set.
	 */
	public String getZixun_content_title_content_url() {
		return zixun_content_title_content_url;
	}

	/**
	 * No encoding is applied; characters that would need escaping in a link are stored raw.
	 */
	public void setZixun_content_title_content_url(
			String zixun_content_title_content_url) {
		this.zixun_content_title_content_url = zixun_content_title_content_url;
	}

	/**
	 * This String id is separate from the int companyBuMenId. Setting either one leaves the other
	 * at its own default of null or 0.
	 */
	public String getCompany_zhiwei_guanli_bumen_id() {
		return company_zhiwei_guanli_bumen_id;
	}

	/**
	 * The value is kept as text, so an id such as "007" keeps its leading zeros, which an int
	 * field would drop.
	 */
	public void setCompany_zhiwei_guanli_bumen_id(
			String company_zhiwei_guanli_bumen_id) {
		this.company_zhiwei_guanli_bumen_id = company_zhiwei_guanli_bumen_id;
	}

	/**
	 * This returns null until the setter runs. Callers that concatenate it into output will print
	 * the literal "null".
	 */
	public String getCompany_zhiwei_guanli_bumen_name() {
		return company_zhiwei_guanli_bumen_name;
	}

	/**
	 * The setter accepts null and empty strings alike without treating them differently.
	 */
	public void setCompany_zhiwei_guanli_bumen_name(
			String company_zhiwei_guanli_bumen_name) {
		this.company_zhiwei_guanli_bumen_name = company_zhiwei_guanli_bumen_name;
	}

	/**
	 * This has no link to companyBuMenFuZeRen; the two are distinct fields with distinct
	 * accessors.
	 */
	public String getCompany_zhiwei_guanli_bumen_user() {
		return company_zhiwei_guanli_bumen_user;
	}

	/**
	 * The setter stores the value unchanged, with no trimming.
	 */
	public void setCompany_zhiwei_guanli_bumen_user(
			String company_zhiwei_guanli_bumen_user) {
		this.company_zhiwei_guanli_bumen_user = company_zhiwei_guanli_bumen_user;
	}

	/**
	 * This field is separate from companyBuMenEmail. Writing through one setter leaves the other
	 * field null, so code must read the same field it wrote.
	 */
	public String getCompany_zhiwei_guanli_bumen_email() {
		return company_zhiwei_guanli_bumen_email;
	}

	/**
	 * No address format check is done; any string is kept.
	 */
	public void setCompany_zhiwei_guanli_bumen_email(
			String company_zhiwei_guanli_bumen_email) {
		this.company_zhiwei_guanli_bumen_email = company_zhiwei_guanli_bumen_email;
	}

	/**
	 * This accessor pair uses camel case, so introspection exposes it as "companyBuMenEmail", a
	 * different property key from "company_zhiwei_guanli_bumen_email".
	 */
	public String getCompanyBuMenEmail() {
		return companyBuMenEmail;
	}

	/**
	 * This is a plain assignment; the snake-case email field is not updated.
	 */
	public void setCompanyBuMenEmail(String companyBuMenEmail) {
		this.companyBuMenEmail = companyBuMenEmail;
	}

	/**
	 * This setter belongs to the getter declared earlier for the same field, and together they
	 * make the property read-write.
	 */
	public void setCompany_interview_invited_unix_adddate(
			String company_interview_invited_unix_adddate) {
		this.company_interview_invited_unix_adddate = company_interview_invited_unix_adddate;
	}

	/**
	 * This is the formatted-date counterpart of the unix field. Each is stored independently, with
	 * no derivation between them.
	 */
	public String getCompany_interview_invited_adddate() {
		return company_interview_invited_adddate;
	}

	/**
	 * The stored text is returned unchanged by the getter.
	 */
	public void setCompany_interview_invited_adddate(
			String company_interview_invited_adddate) {
		this.company_interview_invited_adddate = company_interview_invited_adddate;
	}

	/**
	 * The id is held as a String. Equality checks against another id must use equals; == compares
	 * object identity, so two equal strings built separately can test unequal.
	 */
	public String getCompany_interview_invited_pmember() {
		return company_interview_invited_pmember;
	}

	/**
	 * No lookup happens; the setter only records the value passed in.
	 */
	public void setCompany_interview_invited_pmember(
			String company_interview_invited_pmember) {
		this.company_interview_invited_pmember = company_interview_invited_pmember;
	}

	/**
	 * This field has the same String-id rules as its pmember counterpart: it is null by default
	 * and compared with equals.
	 */
	public String getCompany_interview_invited_cmember() {
		return company_interview_invited_cmember;
	}

	/**
	 * The setter overwrites any previous value.
	 */
	public void setCompany_interview_invited_cmember(
			String company_interview_invited_cmember) {
		this.company_interview_invited_cmember = company_interview_invited_cmember;
	}

	/**
	 * This unix form is stored as text. Sorting on it lexically only matches numeric order when
	 * every value has the same number of digits; for example, "999" sorts after "1000".
	 */
	public String getJianli_search_unix_adddate() {
		return jianli_search_unix_adddate;
	}

	/**
	 * Nothing keeps this field in step with jianli_search_r_adddate.
	 */
	public void setJianli_search_unix_adddate(String jianli_search_unix_adddate) {
		this.jianli_search_unix_adddate = jianli_search_unix_adddate;
	}

	/**
	 * This is one of two date forms for the same group. Each has its own field and accessors, and
	 * neither is computed from the other.
	 */
	public String getCompany_zhiwei_guanli_unix_adddate() {
		return company_zhiwei_guanli_unix_adddate;
	}

	/**
	 * The setter stores the value without parsing it.
	 */
	public void setCompany_zhiwei_guanli_unix_adddate(
			String company_zhiwei_guanli_unix_adddate) {
		this.company_zhiwei_guanli_unix_adddate = company_zhiwei_guanli_unix_adddate;
	}

	/**
	 * This returns the text date as set, or null.
	 */
	public String getCompany_zhiwei_guanli_adddate() {
		return company_zhiwei_guanli_adddate;
	}

	/**
	 * The stored value is overwritten, and the unix form is left alone.
	 */
	public void setCompany_zhiwei_guanli_adddate(
			String company_zhiwei_guanli_adddate) {
		this.company_zhiwei_guanli_adddate = company_zhiwei_guanli_adddate;
	}

	/**
	 * This field holds a time as free text. The getter returns whatever was last set, with no
	 * formatting applied.
	 */
	public String getPerson_resume_record_time() {
		return person_resume_record_time;
	}

	/**
	 * The setter is a plain assignment; null is permitted.
	 */
	public void setPerson_resume_record_time(String person_resume_record_time) {
		this.person_resume_record_time = person_resume_record_time;
	}

	/**
	 * This is a separate date from person_resume_record_time; the two are not derived from each
	 * other.
	 */
	public String getPerson_resume_record_adddate() {
		return person_resume_record_adddate;
	}

	/**
	 * This stores the value unchanged.
	 */
	public void setPerson_resume_record_adddate(String person_resume_record_adddate) {
		this.person_resume_record_adddate = person_resume_record_adddate;
	}

	/**
	 * This reads a public field, so a direct assignment elsewhere shows up here as well.
	 */
	public String getZixun_imagepath() {
		return zixun_imagepath;
	}

	/**
	 * Only the path is set. The matching title and time fields in the same group are untouched.
	 */
	public void setZixun_imagepath(String zixun_imagepath) {
		this.zixun_imagepath = zixun_imagepath;
	}

	/**
	 * The name mentions json, but the value is an opaque String here; nothing in this class parses
	 * or validates it.
	 */
	public String getZixun_imagetitlejson() {
		return zixun_imagetitlejson;
	}

	/**
	 * The text is stored as given, so malformed content is kept without complaint.
	 */
	public void setZixun_imagetitlejson(String zixun_imagetitlejson) {
		this.zixun_imagetitlejson = zixun_imagetitlejson;
	}

	/**
	 * This getter returns the public zixun_title field.
	 */
	public String getZixun_title() {
		return zixun_title;
	}

	/**
	 * The setter replaces the value; zixun_titlejson is not regenerated from it.
	 */
	public void setZixun_title(String zixun_title) {
		this.zixun_title = zixun_title;
	}

	/**
	 * The value is returned raw; any structure inside it is the caller's concern.
	 */
	public String getZixun_titlejson() {
		return zixun_titlejson;
	}

	/**
	 * The setter accepts any string, including one that is not valid JSON.
	 */
	public void setZixun_titlejson(String zixun_titlejson) {
		this.zixun_titlejson = zixun_titlejson;
	}

	/**
	 * This returns the category title or null.
	 */
	public String getZixun_fenlei_title() {
		return zixun_fenlei_title;
	}

	/**
	 * The stored title is overwritten with no length limit.
	 */
	public void setZixun_fenlei_title(String zixun_fenlei_title) {
		this.zixun_fenlei_title = zixun_fenlei_title;
	}

	/**
	 * The id is an int, so an unset bean yields 0.
	 */
	public int getZixun_fenlei_id() {
		return zixun_fenlei_id;
	}

	/**
	 * Any int is accepted, and no uniqueness is enforced across beans.
	 */
	public void setZixun_fenlei_id(int zixun_fenlei_id) {
		this.zixun_fenlei_id = zixun_fenlei_id;
	}

	/**
	 * This reads a public String field that defaults to null.
	 */
	public String getZixun_fenlei_title_title() {
		return zixun_fenlei_title_title;
	}

	/**
	 * The setter stores the title without touching zixun_fenlei_title.
	 */
	public void setZixun_fenlei_title_title(String zixun_fenlei_title_title) {
		this.zixun_fenlei_title_title = zixun_fenlei_title_title;
	}

	/**
	 * The int default of 0 applies when this value is never set.
	 */
	public int getZixun_fenlei_title_nid() {
		return zixun_fenlei_title_nid;
	}

	/**
	 * Negative values are stored as given.
	 */
	public void setZixun_fenlei_title_nid(int zixun_fenlei_title_nid) {
		this.zixun_fenlei_title_nid = zixun_fenlei_title_nid;
	}

	/**
	 * The count comes back as text; parse it before doing arithmetic.
	 */
	public String getZixun_content_hits() {
		return zixun_content_hits;
	}

	/**
	 * Nothing checks that the text is numeric, so "abc" would be stored and returned as is.
	 */
	public void setZixun_content_hits(String zixun_content_hits) {
		this.zixun_content_hits = zixun_content_hits;
	}

	/**
	 * The time text is returned unchanged.
	 */
	public String getZixun_content_time() {
		return zixun_content_time;
	}

	/**
	 * No date validation is done on input.
	 */
	public void setZixun_content_time(String zixun_content_time) {
		this.zixun_content_time = zixun_content_time;
	}

	/**
	 * This returns the public content title field.
	 */
	public String getZixun_content_title() {
		return zixun_content_title;
	}

	/**
	 * Only this field changes on a call.
	 */
	public void setZixun_content_title(String zixun_content_title) {
		this.zixun_content_title = zixun_content_title;
	}

	/**
	 * The full content text is held in memory as a single String, so very large bodies live
	 * entirely in this bean.
	 */
	public String getZixun_content_content() {
		return zixun_content_content;
	}

	/**
	 * The setter keeps a reference to the caller's string; since String is immutable, later
	 * changes elsewhere cannot alter it.
	 */
	public void setZixun_content_content(String zixun_content_content) {
		this.zixun_content_content = zixun_content_content;
	}
	
	/**
	 * This reads the public field declared at the top of the class.
	 */
	public String getZixun_titletime() {
		return zixun_titletime;
	}

	/**
	 * The setter writes the same storage as a direct field assignment.
	 */
	public void setZixun_titletime(String zixun_titletime) {
		this.zixun_titletime = zixun_titletime;
	}

	/**
	 * This returns the image time text or null.
	 */
	public String getZixun_imagetime() {
		return zixun_imagetime;
	}

	/**
	 * The setter replaces the value with no formatting.
	 */
	public void setZixun_imagetime(String zixun_imagetime) {
		this.zixun_imagetime = zixun_imagetime;
	}

	/**
	 * This is a separate time field for the category group, independent of the other time fields.
	 */
	public String getZixun_fenlei_title_time() {
		return zixun_fenlei_title_time;
	}

	/**
	 * The setter stores the value without checks.
	 */
	public void setZixun_fenlei_title_time(String zixun_fenlei_title_time) {
		this.zixun_fenlei_title_time = zixun_fenlei_title_time;
	}

	/**
	 * Introspection takes the property name from the accessor, so this property is keyed exactly
	 * as spelled. Renaming the field without renaming the accessors, or the reverse, changes which
	 * key name-based lookup finds.
	 */
	public String getZixun_content_title_iamge_path() {
		return zixun_content_title_iamge_path;
	}

	/**
	 * The parameter wraps onto two lines; the body is a single assignment.
	 */
	public void setZixun_content_title_iamge_path(
			String zixun_content_title_iamge_path) {
		this.zixun_content_title_iamge_path = zixun_content_title_iamge_path;
	}

	/**
	 * This field is separate from zixun_content_title, so the getter may return text that differs
	 * from that title.
	 */
	public String getZixun_content_title_content() {
		return zixun_content_title_content;
	}

	/**
	 * Only zixun_content_title_content is updated.
	 */
	public void setZixun_content_title_content(
			String zixun_content_title_content) {
		this.zixun_content_title_content = zixun_content_title_content;
	}

	/**
	 * This path keeps the same spelling as its field, so the same name-based key rule applies.
	 */
	public String getZixun_fenlei_title_iamge_path() {
		return zixun_fenlei_title_iamge_path;
	}

	/**
	 * Any string is stored as the path; nothing checks that the file exists.
	 */
	public void setZixun_fenlei_title_iamge_path(
			String zixun_fenlei_title_iamge_path) {
		this.zixun_fenlei_title_iamge_path = zixun_fenlei_title_iamge_path;
	}

	/**
	 * This returns the category content text or null.
	 */
	public String getZixun_fenlei_title_content() {
		return zixun_fenlei_title_content;
	}

	/**
	 * The setter overwrites the content without validation.
	 */
	public void setZixun_fenlei_title_content(String zixun_fenlei_title_content) {
		this.zixun_fenlei_title_content = zixun_fenlei_title_content;
	}

	/**
	 * This getter reads the public image field declared near the top of the class.
	 */
	public String getZixun_content_hits_iamge() {
		return zixun_content_hits_iamge;
	}

	/**
	 * The value is stored directly; hit counts and the image are not linked.
	 */
	public void setZixun_content_hits_iamge(String zixun_content_hits_iamge) {
		this.zixun_content_hits_iamge = zixun_content_hits_iamge;
	}

	/**
	 * This opens the second group of public fields. Like the zixun fields, each can be written
	 * directly or through its accessors further down, and both routes share one storage slot.
	 */
	public String person_jianli_guanli_log;
	
	/**
	 * 操作日期
	 */
	public String person_jianli_guanli_adddate;
	/**
	 * 邮箱
	 */
	public String person_jianli_guanli_email;
	
	/**
	 * 电话
	 */
	public String person_jianli_guanli_tel;
	/**
	 * 入职时间
	 */
	public String person_jianli_guanli_workdate;
	
	/**
	 * 姓名
	 */
	public String person_jianli_guanli_name;
	
	/**
	 * 性别
	 */
	public String person_jianli_guanli_sex;
	
	/**
	 * 职位名称
	 */
	public String person_jianli_guanli_title;
	
	/**
	 * 简历id
	 */
	public String person_jianli_guanli_id;
	
	/**
	 * 工作经验时间
	 */
	public String person_jianli_guanli_year;
	
	//简历
	private String person_resume_jd;
	/**
	 * From here on, fields are private, so access goes only through their getters and setters.
	 */
	private String person_resume_m_logo;
	/**
	 * 求职时间
	 */
	private String person_resume_r_adddate;
	/**
	 * This is a String with no fixed set of allowed values checked here.
	 */
	private String person_resume_r_chinese;
	/**
	 * This title is independent of person_resume_r_name and of the record-level resume name.
	 */
	private String person_resume_r_title;
	/**
	 * 求职意向
	 */
	private String person_resume_r_careerwill;
	/**
	 * 工作经验循环
	 */
	private String person_resume_r_work;
	/**
	 * 语言能力
	 */
	private String person_resume_r_lang;
	/**
	 * 培训情况
	 */
	private String person_resume_r_train;
	/**
	 * 教育情况
	 */
	private String person_resume_r_education;
	/**
	 * 关于联系信息
	 */
	private String person_resume_r_personinfo;
	/**
	 * 手机
	 */
	private String person_resume_r_mobile;
	/**
	 * 姓名
	 */
	private String person_resume_r_name;
	/**
	 * 简历id值
	 */
	private String person_resume_r_id;
	
	/**
	 * 个人消息提醒
	 */
	private String person_tongzhi_unix_adddate;
	/**
	 * 简历管理unix_adddate
	 */
	private String person_collect_unix_adddate;
	
	/**
	 * 简历管理
	 */
	private String company_accept_jianli_m_adddate;
	/**
	 * The ids in this group are Strings and default to null rather than 0.
	 */
	private String person_collect_f_id;
	/**
	 * This is a second id for the same group. Both are kept as text, and neither is derived from
	 * the other.
	 */
	private String person_collect_f_hid;
	/**
	 * 公司名称
	 */
	private String person_collect_f_comname;
	/**
	 * 工作地点
	 */
	private String person_collect_f_place;
	/**
	 * 添加时间
	 */
	private String person_collect_f_adddate;
	
	/**
	 * 职位名称
	 */
	private String person_collect_h_place;
	/**
	 * The count is held as text, so numeric use requires parsing and a null check.
	 */
	private String person_collect_h_number;
	
	/**
	 * The start month is kept as a String, so "3" and "03" are different stored values and compare
	 * unequal with equals.
	 */
	private String person_edit_w_startmonth;//开始月份
	/**
	 * email
	 */
	private String person_edit_user_email;//Email
	/**
	 * 证件类型
	 */
	private String person_edit_user_cardtype;//证件类型
	/**
	 * 唯一id值 用户自己id
	 */
	private int person_edit_id;//唯一id值 用户自己id
	
	/**
	 * 用户姓名
	 */
	private String person_edit_user_name;//姓名
	/**
	 * 用户性别
	 */
	private String person_edit_user_sex;//性别
	/**
	 * 出生年月
	 */
	private String person_edit_user_birthdata;//出生年月
	/**
	 * 证件号码
	 */
	private String person_edit_user_card;//证件号码
	/**
	 * 国家地区
	 */
	private String person_edit_user_nation;//国家地区
	/**
	 * Like most personal fields, this is free text with no allowed-value check.
	 */
	private String person_edit_user_edu;
	/**
	 * 通讯地址
	 */
	private String person_edit_user_address;//通讯地址
	/**
	 * 毕业学校
	 */
	private String person_edit_user_school;//毕业院校
	
	/**
	 * This field has accessors but no comment; it is stored and returned unchanged.
	 */
	private String person_edit_user_zhicheng;
	/**
	 * 毕业时间
	 */
	
	private String person_edit_user_graduate;//毕业时间
	/**
	 * 手机号码
	 */
	
	private String person_edit_user_mobil;//手机号码
	
	/**
	 * This is free text, and nothing maps it to a code or validates it.
	 */
	private String person_edit_user_qiuzhi_type;
	/**
	 * 现在的行业
	 */
	
	private String person_edit_user_trade;//现在的行业
	/**
	 * 现在的职业
	 */
	
	private String person_edit_user_position;//现在的职业
	/**
	 * 现在的工作地点
	 */
	
	private String person_edit_user_workaddress;//现在的工作地点
	/**
	 * 期望的待遇
	 */
	
	private String person_edit_user_daiyu;//期望的待遇
	/**
	 * 自我总结
	 */
	
	private String person_edit_user_sumup;//自我总结
	/**
	 * 性格评价
	 */
	
	private String person_edit_user_appraise;//性格评价
	/**
	 * 能力总结
	 */
	
	private String person_edit_user_ability;//能力总结
	/**
	 * 教育状况唯一标识
	 * 
	 */
	
	private int person_edit_edu_id;//教育状况唯一标识
	/**
	 * 学校名称
	 */
	
	private String person_edit_edu_school;//学校名称
	/**
	 * 专业名称
	 */
	
	private String person_edit_edu_profession;//专业名称
	/**
	 * 教育程度
	 */
	
	private String person_edit_edu_edu;//教育程度
	/**
	 * 开始时间 年
	 */
	
	private String person_edit_edu_startyear;//开始时间 年
	/**
	 * 开始时间 月
	 */
	
	private String person_edit_edu_startmonth;//开始时间 月
	/**
	 * 结束时间 年
	 */
	
	private String person_edit_edu_endyear;//结束时间 年
	/**
	 * 结束时间 月
	 */
	
	private String person_edit_edu_endmonth;//结束时间 月
	/**
	 * 具体描述
	 */
	
	private String person_edit_edu_detail;//具体描述
	/**
	 * 个人培训情况唯一标识
	 */
	
	private int person_edit_train_id;//个人培训情况唯一标识
	/**
	 * 培训名字
	 */
	
	private String person_edit_train_t_train;//培训名字
	/**
	 * 所在机构
	 */
	
	private String person_edit_train_t_address;//所在机构
	/**
	 * 所学课程
	 */
	
	private String person_edit_train_t_course;//所学课程
	/**
	 * 开始年
	 */
	
	private String person_edit_train_t_startyear;//开始年
	/**
	 * 开始月
	 */
	
	private String person_edit_train_t_startmonth;//开始月
	/**
	 * 结束 年
	 */
	
	private String person_edit_train_t_endyear;//结束 年
	/**
	 * 结束 月
	 */
	
	private String person_edit_train_t_endmonth;//结束 月
	/**
	 * 是否获得证书
	 */
	
	private String person_edit_train_t_certificate;//是否获得证书
	/**
	 * 培训描述
	 */
	
	private String person_edit_train_t_detail;//培训描述
	/**
	 * 个人语言能力情况唯一标识
	 */
	
	private int person_edit_lang_id;//个人语言能力情况唯一标识
	/**
	 * 语言名字
	 */
	
	private String person_edit_lang_name;//语言名字
	/**
	 * 掌握程度
	 */
	
	private String person_edit_lang_master;//掌握程度
	
	/**
	 * 工作经验唯一id值 用户id
	 */
	
	private int person_edit_w_id;//工作经验唯一id值 用户id
	/**
	 * 公司名称
	 */
	
	private String person_edit_w_name;//公司名称
	/**
	 * 所属行业
	 */
	
	private String person_edit_w_trade;//所属行业
	/**
	 * 所有制（企业性质）
	 */
	
	private String person_edit_w_ecoclass;//所有制（企业性质）
	
	/**
	 * Year and month are split into separate String fields. Nothing checks that a start falls
	 * before its matching end, so an end year earlier than the start year is stored as given.
	 */
	private String person_edit_w_startyear;//开始时年份
	/**
	 * This is stored independently of person_edit_w_startyear.
	 */
	private String person_edit_w_endyear;	//结束年份
	/**
	 * This is a String, like the start month, so zero-padding differences survive.
	 */
	private String person_edit_w_endmonth;//结束月份
	/**
	 * This holds free text for the place, which may be null.
	 */
	private String person_edit_w_place;//工作地点
	/**
	 * This is independent of the position field below.
	 */
	private String person_edit_w_dept;//所在部门
	/**
	 * Position text is separate from person_edit_user_position on the profile side.
	 */
	private String person_edit_w_position;//所在职位
	/**
	 * 公司描述
	 */
	private String person_edit_w_introduce;//公司描述
	
	/**
	 * 离职原因
	 */
	private String person_edit_w_leftreason;//离职原因
	
	/**
	 * 此邀请唯一id
	 */
	private String company_interview_invited_id;//此邀请唯一id
	
	/**
	 * 接受 邀请简历
	 */
	private String company_interview_invited_jianli_id;//接受 邀请简历
	
	/**
	 * 被邀请人姓名
	 */
	private String company_interview_invited_name;//被邀请人姓名
	
	
	/**
	 * 被邀请人性别 0为 男生 1为女生
	 */
	private String company_interview_invited_sex;//被邀请人性别 0为 男生 1为女生
	
	/**
	 * 被邀请人出生日期
	 */
	private String company_interview_invited_birth;//被邀请人出生日期
	
	/**
	 * 被邀请人学历
	 */
	private String company_interview_invited_edu;//被邀请人学历
	
	/**
	 * 公司 接受的职位id
	 */
	private String company_interview_invited_zhiwei_id;//公司 接受的职位id
	
	/**
	 * 公司 接受的职位name
	 */
	private String company_interview_invited_zhiwei_name;//公司 接受的职位name
	
	/**
	 * 公司会员id值
	 */
	
	private String company_interview_invited_cmember;//关联职位的公司
	
	/**
	 * The id is held as text, so compare it with equals, not ==.
	 */
	private String company_interview_invited_pmember;//用户的id
	
	/**
	 * 邀请添加时间
	 */
	
	private String company_interview_invited_adddate;//邀请添加时间
	/**
	 * This unix date has a split getter and setter elsewhere in the class; it stays separate from
	 * the formatted invitation date.
	 */
	private String company_interview_invited_unix_adddate;
	/**
	 * The company name is text and is not linked to any company id field.
	 */
	private String company_accept_company_m_name;
	/**
	 * 公司url
	 */
	private String company_accept_company_m_url;
	/**
	 * 公司电话
	 */
	private String company_accept_company_m_tel;
	/**
	 * 申请的职位id
	 */
	private String company_accept_hires_h_id;
	/**
	 * This place value has no link to the hire id above it.
	 */
	private String company_accept_hires_h_place;
	/**
	 * 申请人的简历id
	 */
	private String company_accept_jianli_id;
	/**
	 * Both jianli id fields are Strings and neither is derived from the other.
	 */
	private String company_accept_jianli_rid;
	/**
	 * The name is stored as text and may be null.
	 */
	private String company_accept_jianli_name;
	/**
	 * This place value is independent of company_accept_person_place.
	 */
	private String company_accept_jianli_place;
	
	/**
	 * 简历用户id
	 * 
	 */
	private String company_accept_person_id;
	/**
	 * 名字简历id
	 * 
	 */
	private String company_accept_person_rid;
	
	/**
	 * 用户申请时的名字
	 * 
	 */
	private String company_accept_person_name;
	
	/**
	 * 用户申请的所在地
	 * 
	 */
	private String company_accept_person_place;
	
	/**
	 * 用户申请的性别
	 * 
	 */
	private String company_accept_person_sex;
	
	/**
	 * 用户的年龄
	 * 
	 */
	private String company_accept_person_age;
	
	/**
	 * 用户申请简历时的学历
	 * 
	 */
	private String company_accept_person_xueli;
	
	/**
	 * 申请人手机号码
	 * 
	 */
	private String company_accept_person_phone_number;
	/**
	 * This unix date field stands alone; there is no formatted counterpart in this group.
	 */
	private String company_accept_person_unix_adddate;
	/**
	 * 职位id值
	 * 
	 */
	private String hire_id;
	/**
	 * 名字
	 * 
	 */
	private String hire_name;
	
	/**
	 * The count is text, so numeric comparison needs Integer.parseInt, which throws on null or
	 * non-digit input.
	 */
	private String hire_number;
	
	/**
	 * 所在行业
	 * 
	 */
	private String hire_trade;
	
	/**
	 * 所在职位
	 * 
	 */
	private String hire_position;
	
	/**
	 * 工作地点
	 * 
	 */
	private String hire_work_address;
	
	/**
	 * 工作描述
	 * 
	 */
	private String hire_introduce;
	
	/**
	 * 公司名称
	 * 
	 */
	private String hire_company_name;
	
	/**
	 * 学历
	 * 
	 */
	private String hire_edu;
	
	/**
	 * 类型
	 * 
	 */
	private String hire_type;
	/*
	 * 工作经验
	 * 
	 */
	private String hire_experience;
	/**
	 * 公司职能
	 * 
	 */
	private String hire_profession;
	
	/**
	 * 公司地址
	 * 
	 */
	private String hire_company_address;
	
	/**
	 * 公司联系人
	 * 
	 */
	private String hire_company_contact;
	
	/**
	 * 公司电话
	 * 
	 */
	private String hire_company_tel;
	
	/**
	 * 公司邮箱
	 * 
	 */
	private String hire_company_email;
	
	/**
	 * 发布结束时间
	 * 
	 */
	private String hire_enddate;
	
	/**
	 * 要求的薪资
	 * 
	 */
	private String hire_pay;
	/**
	 * This is separate from hire_pay. Setting a pay range does not clear or update the single pay
	 * value.
	 */
	private String hire_pay_between;
	
	/**
	 * 各个部门
	 * 
	 */
	private String company_zhiwei_guanli_id;
	
	/**
	 * 各个部门名称
	 * 
	 */
	private String company_zhiwei_guanli_name;
	
	/**
	 * This place is free text, and nothing ties it to the department fields.
	 */
	private String company_zhiwei_guanli_place;
	
	/**
	 * 职责描述
	 * 
	 */
	private String company_zhiwei_guanli_introduce;
	
	/**
	 * 公司logo图片路径
	 * 
	 */
	private String company_zhiwei_guanli_logo_path;
	/**
	 * This is the formatted date counterpart of the unix field just below; the two are stored
	 * separately.
	 */
	private String company_zhiwei_guanli_adddate;
	/**
	 * The unix value is text. Lexical order matches numeric order only for equal-length values.
	 */
	private String company_zhiwei_guanli_unix_adddate;
	
	/**
     * 此id值
     */
    
    private String company_zhiwei_guanli_bumen_id;
    
    /**
     * 部门主管职位名称姓名
     */
    
    private String company_zhiwei_guanli_bumen_name;
    
    /**
     * 部门主管人员 会员名
     */
    
    private String company_zhiwei_guanli_bumen_user;
    
    /**
     * 此部门主管email
     */
    
    private String company_zhiwei_guanli_bumen_email;

	/**
	 * The person_save fields are plain Strings, each with its own getter and setter. Setting one
	 * never touches the matching person_resume_r field.
	 */
	private String person_save_personinfo;
	/**
	 * This is stored independently of person_resume_r_education.
	 */
	private String person_save_education;
	/**
	 * This is stored independently of person_resume_r_train.
	 */
	private String person_save_train;
	/**
	 * This is stored independently of person_resume_r_lang.
	 */
	private String person_save_lang;
	/**
	 * This is stored independently of person_resume_r_work.
	 */
	private String person_save_work;
	/**
	 * This is stored independently of person_resume_r_careerwill.
	 */
	private String person_save_careerwill;
	/**
	 * This is a text value with no allowed set enforced.
	 */
	private String person_save_usergroup;
	/**
	 * This is plain text, and the getter returns it unchanged.
	 */
	private String person_save_signature;
	/**
	 * This is a status held as text, so compare it with equals.
	 */
	private String person_save_cnstatus;
	/**
	 * The person_basic_modify fields are a separate copy of profile data and are not synced with
	 * the person_edit_user fields.
	 */
	private String person_basic_modify_email;
	/**
	 * This is stored apart from person_edit_user_name.
	 */
	private String person_basic_modify_name;
	/**
	 * The value is text, so "0" and 0 are different kinds of value; compare it as a string.
	 */
	private String person_basic_modify_sex;
	/**
	 * The birth date is unparsed text.
	 */
	private String person_basic_modify_birth;
	/**
	 * This is separate from person_edit_user_cardtype.
	 */
	private String person_basic_modify_cardtype;
	/**
	 * This is separate from person_edit_user_card.
	 */
	private String person_basic_modify_idcard;
	/**
	 * This is free text with no allowed-value check.
	 */
	private String person_basic_modify_marriage;
	/**
	 * This is free text with no allowed-value check.
	 */
	private String person_basic_modify_polity;
	/**
	 * This is free text and may be null.
	 */
	private String person_basic_modify_hukou;
	/**
	 * This is free text and may be null.
	 */
	private String person_basic_modify_seat;
	/**
	 * This is separate from person_edit_user_edu.
	 */
	private String person_basic_modify_edu;
	/**
	 * This is kept as text, so leading zeros and separators survive.
	 */
	private String person_basic_modify_tel;
	/**
	 * This is separate from person_edit_user_mobil and person_resume_r_mobile.
	 */
	private String person_basic_modify_mobile;
	/**
	 * This is free text and may be null.
	 */
	private String person_basic_modify_chat;
	/**
	 * This is not validated as a URL.
	 */
	private String person_basic_modify_url;
	/**
	 * This is separate from person_edit_user_address.
	 */
	private String person_basic_modify_address;
	/**
	 * This is text, so leading zeros are kept.
	 */
	private String person_basic_modify_post;
	/**
	 * This is free text and may be null.
	 */
	private String person_basic_modify_nameshow;
	/**
	 * This is a status held as text, so compare it with equals.
	 */
	private String person_basic_modify_qzstate;
	
	/**
	 * This getter comes before the field it reads, which Java permits for instance fields.
	 * Introspection exposes it as "companyBuMenCmember".
	 */
	public String getCompanyBuMenCmember() {
		return companyBuMenCmember;
	}

	/**
	 * The setter performs a plain assignment and accepts null.
	 */
	public void setCompanyBuMenCmember(String companyBuMenCmember) {
		this.companyBuMenCmember = companyBuMenCmember;
	}

	/**
	 * This is the storage for the camel-case accessors just above.
	 */
	private String companyBuMenCmember;
	/**
	 * This is an int, whereas person_tongzhi_i_hid is a String. Comparing them needs
	 * Integer.parseInt on the String side, which throws NumberFormatException when that side is
	 * null.
	 */
	private int person_resume_record_hid;
	/**
	 * 简历的id值
	 */
	private int person_resume_record_rid;
	/**
	 * 简历名称
	 */
	private String person_resume_record_resumename;
	/**
	 * 简历语言
	 */
	private String person_resume_record_lang;
	/**
	 * 面试
	 */
	private int	person_resume_record_interview;
	/**
	 * 收藏
	 */
	private int	person_resume_record_favorite;
	/**
	 * 响应
	 */
	private int	person_resume_record_response;
	/**
	 * 不合适
	 */
	private int	person_resume_record_deny;
	
	/**
	 * 用户id值
	 */
	private String	person_resume_record_pmember;
	
	/**
	 * 公司id值
	 */
	private String	person_resume_record_cmember;
	
	/**
	 * As an int, the count starts at 0. The setter stores any value, so a negative or overflowed
	 * count is kept as given.
	 */
	private int	person_resume_record_sendnum;
	
	/**
	 * The int id defaults to 0 when never set.
	 */
	private int	person_resume_record_id;
	
	/**
	 * This company name is text, with no link to the company id fields.
	 */
	private String	person_resume_record_comname;
	
	/**
	 * The person_tongzhi_i fields are all Strings. Each has its own accessor pair, and none
	 * depends on another.
	 */
	private String	person_tongzhi_i_title;
	
	/**
	 * The body text is held whole in this field.
	 */
	private String	person_tongzhi_i_content;
	/**
	 * The number is text, so parse it before doing arithmetic.
	 */
	private String	person_tongzhi_i_number;
	/**
	 * The id is a String and defaults to null.
	 */
	private String	person_tongzhi_i_id;
	
	/**
	 * The String form differs from the int person_resume_record_hid, so convert before comparing.
	 */
	private String	person_tongzhi_i_hid;
	
	/**
	 * The name is plain text.
	 */
	private String	person_tongzhi_i_comname;
	/**
	 * The place is plain text.
	 */
	private String	person_tongzhi_i_place;
	
	/**
	 * The date is unparsed text.
	 */
	private String	person_tongzhi_i_adddate;
	
	/**
	 * The read state is stored as text. Comparing with == instead of equals checks identity, not
	 * content.
	 */
	private String	person_tongzhi_i_read;
	
	
	/**
	 * 简历的职位名称
	 */
	
	private String person_resume_record_place;
	/**
	 * 接受简历公司的id
	 */
	private String company_accept_person_m_cmember;
	/**
	 * 用户的id值
	 */
	private String company_accept_person_m_pmember;
	
	/**
	 * The date is unparsed text and is independent of the download date below.
	 */
	private String company_accept_person_m_adddate;
	
	/**
	 * 是否下载过简历
	 */
	private String company_accept_person_m_down;
	
	/**
	 * This is stored separately from the download flag, so a date can be present while the flag
	 * says otherwise.
	 */
	private String company_accept_person_m_downdate;
	
	/**
	 * This is free text and may be null.
	 */
	private String company_accept_person_m_exp;
	

	/**
	 * This is a String time that is never parsed here.
	 */
	private String person_resume_record_time;//点击时间
	/**
	 * This is the formatted date counterpart of the unix field below; each is set on its own.
	 */
	private String person_resume_record_adddate;
	/**
	 * Both date forms must be set separately to stay consistent.
	 */
	private String person_resume_record_unix_adddate;
	/**
	 * 街道
	 */
	private String person_accept_m_street;
	/**
	 * 大楼关键词
	 */
	private String person_accept_m_building;

	/**
	 * 联系信息人
	 */
	private String person_accept_h_contact;
	/**
	 * tel
	 */
	private String person_accept_h_tel;
	/**
	 * fax
	 */
	private String person_accept_h_fax;
	
	/**
	 * 邮箱
	 */
	private String person_accept_h_email;
	/**
	 * 公司信息 人
	 */
	private String person_accept_m_contact;

	/**
	 * 公司信息 qq
	 */
	private String person_accept_m_chat;
	/**
	 * The company telephone is text, kept apart from the hire-side telephone field.
	 */
	private String person_accept_m_tel;

	/**
	 * 公司信息 手机
	 */
	private String person_accept_m_mobile;
	/**
	 * 公司信息 fax
	 */
	private String person_accept_m_fax;

	/**
	 * 公司信息 邮箱
	 */
	private String person_accept_m_email;
	/**
	 * This is free text that is not parsed as a number.
	 */
	private String person_accept_m_fund;
	/**
	 * 
	 * 公司信息 成立时间
	 */
	private String person_accept_m_founddate;
	/**
	 * 发布结束时间
	 */
	private String person_accept_h_enddate;
	/**
	 * 工作地点（链接）
	 */
	private String person_accept_h_workadd;
	/**
	 * 所在部门
	 */
	private String person_accept_h_dept;
	/**
	 * 招聘人数
	 */
	private String person_accept_h_number;
	/**
	 * 性别要求
	 */
	private String person_accept_h_sex;
	/**
	 * 最小年龄要求
	 */
	private String person_accept_h_age1;
	/**
	 * 最大年龄要求
	 */
	private String person_accept_h_age2;
	
	/**
	 * 是否关注公司
	 */
	private String company_accept_company_m_attention;
	
	/**
	 * 是否发送短信息
	 */
	private String company_accept_company_sms;
	/**
	 * 部门id值
	 */
	private int companyBuMenId;
	/**
	 * 部门名称
	 */
	private String companyBuMenName;
	/**
	 * 部门负责人
	 */
	private String companyBuMenFuZeRen;
	
	/**
	 * 部门负责人Email
	 */
	private String companyBuMenEmail;
	
	/**
	 * The count is a String, so numeric use requires parsing.
	 */
	private String jianli_search_counts;
	/**
	 * The id is text, so compare it with equals.
	 */
	private String company_accept_company_m_id;
	/**
	 * 私信标题
	 */
	private String mail_i_title;
	
	/**
	 * 私信内容
	 */
	private String mail_i_content;
	/**
	 * The company name is plain text and may be null.
	 */
	private String mail_i_comname;
	
	/**
	 * 发布时间
	 */
	private String jianli_search_r_adddate;
	/**
	 * 发布定位时间
	 */
	private String jianli_search_unix_adddate;
	/**
	 * The jianli_search_r fields are all Strings, each with its own accessor pair. Ids and dates
	 * among them stay unparsed.
	 */
	private String jianli_search_r_id;
	/**
	 * This is a second id, independent of jianli_search_r_id.
	 */
	private String jianli_search_r_mid;
	/**
	 * This is plain text and may be null.
	 */
	private String jianli_search_r_name;
	/**
	 * The value is text, so compare it with equals.
	 */
	private String jianli_search_r_sex;
	/**
	 * The birth date is unparsed text.
	 */
	private String jianli_search_r_birth;
	/**
	 * This is free text with no allowed set.
	 */
	private String jianli_search_r_jobtype;
	/**
	 * This is free text with no allowed set.
	 */
	private String jianli_search_r_trade;
	/**
	 * This is free text with no allowed set.
	 */
	private String jianli_search_r_position;
	/**
	 * This is free text and may be null.
	 */
	private String jianli_search_r_workadd;
	/**
	 * Pay is text and is not parsed as a number.
	 */
	private String jianli_search_r_pay;
	/**
	 * This is free text with no allowed set.
	 */
	private String jianli_search_r_education;
	/**
	 * 简历唯一名称
	 */
	private String jianli_search_m_nameshow;
	
	/**
	 * 付费职位
	 */
	private String person_accept_h_id;
	
	/**
	 * 付费的显示名称城市id值
	 */
	private String person_accept_h_place;
	
	/**
	 * 添加时间
	 */
	private String person_accept_h_adddate;
	
	/**
	 * 要求的最低学历
	 */
	private String person_accept_h_edu;
	
	/**
	 * 薪资待遇（自定义）
	 */
	private String person_accept_h_pay;
	
	/**
	 * 工作经验
	 */
	private String person_accept_h_experience;
	
	/**
	 * 职位类型
	 */
	private String person_accept_h_type;
	
	/**
	 * 职位描述
	 */
	private String person_accept_h_introduce;
	
	/**
	 * 公司名称
	 */
	private String person_accept_m_name;
	
	/**
	 * 所在行业
	 */
	private String person_accept_m_trade;
	
	/**
	 * 企业人数
	 */
	private String person_accept_m_workers;
	
	/**
	 * 经济性质
	 */
	private String person_accept_m_ecoclass;
	
	/**
	 * 公司主页
	 */
	private String person_accept_m_url;
	
	/**
	 * 企业联系电话
	 */
	private String person_accept_m_seat;
	
	/**
	 * 企业详情
	 */
	private String person_accept_m_introduce;

	/**
	 * The accessor pair appears before its field; forward references from methods are legal. The
	 * property name is "person_edit_user_position_startime", spelled as declared.
	 */
	public String getPerson_edit_user_position_startime() {
		return person_edit_user_position_startime;
	}

	/**
	 * The setter stores the text with no date check.
	 */
	public void setPerson_edit_user_position_startime(
			String person_edit_user_position_startime) {
		this.person_edit_user_position_startime = person_edit_user_position_startime;
	}

	/**
	 * This is the storage for the accessors above, and it defaults to null.
	 */
	private String person_edit_user_position_startime;
	/**
	 * 问题唯一id值
	 */
	private String problem_h_id;
	
	/**
	 * The problem_h accessors and their fields are interleaved: the id field comes just before
	 * these methods, and the rest come after.
	 */
	public String getProblem_h_id() {
		return problem_h_id;
	}

	/**
	 * The setter assigns the id as a String; no uniqueness is enforced.
	 */
	public void setProblem_h_id(String problem_h_id) {
		this.problem_h_id = problem_h_id;
	}

	/**
	 * This returns the title field declared after these methods.
	 */
	public String getProblem_h_title() {
		return problem_h_title;
	}

	/**
	 * Only the title changes.
	 */
	public void setProblem_h_title(String problem_h_title) {
		this.problem_h_title = problem_h_title;
	}

	/**
	 * This returns the content field, or null if it was never set.
	 */
	public String getProblem_h_content() {
		return problem_h_content;
	}

	/**
	 * The setter stores the content without a length check.
	 */
	public void setProblem_h_content(String problem_h_content) {
		this.problem_h_content = problem_h_content;
	}

	/**
	 * The sort id is text. Its only tie to problem_s_id is what callers put in both.
	 */
	public String getProblem_h_sortid() {
		return problem_h_sortid;
	}

	/**
	 * No link to any problem_s value is checked.
	 */
	public void setProblem_h_sortid(String problem_h_sortid) {
		this.problem_h_sortid = problem_h_sortid;
	}

	/**
	 * This returns the stored name or null.
	 */
	public String getProblem_h_addname() {
		return problem_h_addname;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setProblem_h_addname(String problem_h_addname) {
		this.problem_h_addname = problem_h_addname;
	}

	/**
	 * This returns the add time as text.
	 */
	public String getProblem_h_addtime() {
		return problem_h_addtime;
	}

	/**
	 * No date parsing is done.
	 */
	public void setProblem_h_addtime(String problem_h_addtime) {
		this.problem_h_addtime = problem_h_addtime;
	}

	/**
	 * 问题标题
	 */
	private String problem_h_title;
	
	/**
	 * 问题内容
	 */
	private String problem_h_content;
	
	/**
	 * 问题分类id值
	 */
	private String problem_h_sortid;
	
	/**
	 * This field has accessors above but no comment; it holds free text.
	 */
	private String problem_h_addname;
	
	/**
	 * 问题添加时间
	 */
	private String problem_h_addtime;
	
	/**
	 * The id is a String and defaults to null.
	 */
	private String problem_s_id;
	
	/**
	 * 问题分类名称
	 * 
	 */
	private String problem_s_name;
	
	/**
	 * The order is held as text. Sorting on it lexically puts "10" before "9", so parse it for
	 * numeric order.
	 */
	private String problem_s_order;
	
	/**
	 * 问题unix_adddate
	 * 
	 */
	private String problem_unix_adddate;
	
	/**
	 * This is the formatted date counterpart of the unix field below, set independently.
	 */
	private String zhiwei_search_adddate;
	
	/**
	 * The unix form is text, and nothing derives it from the formatted date.
	 */
	private String zhiwei_search_unix_adddate;
	
	
	/**
	 * 名称
	 */
	private String zhiwei_search_m_name;
	
	/**
	 * This is an int, so it reads 0 when never set.
	 */
	private int zhiwei_search_m_id;

	/**
	 * This getter returns the second id of the collect group, distinct from person_collect_f_id.
	 */
	public String getPerson_collect_f_hid() {
		return person_collect_f_hid;
	}

	/**
	 * The setter stores the id as text.
	 */
	public void setPerson_collect_f_hid(String person_collect_f_hid) {
		this.person_collect_f_hid = person_collect_f_hid;
	}

	/**
	 * This returns the range text, with no link to hire_pay.
	 */
	public String getHire_pay_between() {
		return hire_pay_between;
	}

	/**
	 * The setter stores the range as a single String, which is not split into bounds.
	 */
	public void setHire_pay_between(String hire_pay_between) {
		this.hire_pay_between = hire_pay_between;
	}

	/**
	 * The person_save accessors each touch only their own field.
	 */
	public String getPerson_save_personinfo() {
		return person_save_personinfo;
	}

	/**
	 * The setter performs a plain assignment, and null is accepted.
	 */
	public void setPerson_save_personinfo(String person_save_personinfo) {
		this.person_save_personinfo = person_save_personinfo;
	}

	/**
	 * This returns the stored text or null.
	 */
	public String getPerson_save_education() {
		return person_save_education;
	}

	/**
	 * The setter overwrites the stored text.
	 */
	public void setPerson_save_education(String person_save_education) {
		this.person_save_education = person_save_education;
	}

	/**
	 * This returns the stored text or null.
	 */
	public String getPerson_save_train() {
		return person_save_train;
	}

	/**
	 * The setter overwrites the stored text.
	 */
	public void setPerson_save_train(String person_save_train) {
		this.person_save_train = person_save_train;
	}

	/**
	 * This returns the stored text or null.
	 */
	public String getPerson_save_lang() {
		return person_save_lang;
	}

	/**
	 * The setter overwrites the stored text.
	 */
	public void setPerson_save_lang(String person_save_lang) {
		this.person_save_lang = person_save_lang;
	}

	/**
	 * This returns the stored text or null.
	 */
	public String getPerson_save_work() {
		return person_save_work;
	}

	/**
	 * The setter overwrites the stored text.
	 */
	public void setPerson_save_work(String person_save_work) {
		this.person_save_work = person_save_work;
	}

	/**
	 * This returns the stored text or null.
	 */
	public String getPerson_save_careerwill() {
		return person_save_careerwill;
	}

	/**
	 * The setter overwrites the stored text.
	 */
	public void setPerson_save_careerwill(String person_save_careerwill) {
		this.person_save_careerwill = person_save_careerwill;
	}

	/**
	 * The person_basic_modify accessors run from here down to the qzstate setter; each reads or
	 * writes one field.
	 */
	public String getPerson_basic_modify_email() {
		return person_basic_modify_email;
	}

	/**
	 * No address format check is made.
	 */
	public void setPerson_basic_modify_email(String person_basic_modify_email) {
		this.person_basic_modify_email = person_basic_modify_email;
	}

	/**
	 * This returns the name text or null.
	 */
	public String getPerson_basic_modify_name() {
		return person_basic_modify_name;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_basic_modify_name(String person_basic_modify_name) {
		this.person_basic_modify_name = person_basic_modify_name;
	}

	/**
	 * This returns the value as a String.
	 */
	public String getPerson_basic_modify_sex() {
		return person_basic_modify_sex;
	}

	/**
	 * Any string is accepted, with no allowed set.
	 */
	public void setPerson_basic_modify_sex(String person_basic_modify_sex) {
		this.person_basic_modify_sex = person_basic_modify_sex;
	}

	/**
	 * This returns the unparsed birth date.
	 */
	public String getPerson_basic_modify_birth() {
		return person_basic_modify_birth;
	}

	/**
	 * No date validation is done.
	 */
	public void setPerson_basic_modify_birth(String person_basic_modify_birth) {
		this.person_basic_modify_birth = person_basic_modify_birth;
	}

	/**
	 * This returns the card type text.
	 */
	public String getPerson_basic_modify_cardtype() {
		return person_basic_modify_cardtype;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_cardtype(String person_basic_modify_cardtype) {
		this.person_basic_modify_cardtype = person_basic_modify_cardtype;
	}

	/**
	 * This returns the card number as text, so leading zeros are kept.
	 */
	public String getPerson_basic_modify_idcard() {
		return person_basic_modify_idcard;
	}

	/**
	 * No format check is made.
	 */
	public void setPerson_basic_modify_idcard(String person_basic_modify_idcard) {
		this.person_basic_modify_idcard = person_basic_modify_idcard;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_marriage() {
		return person_basic_modify_marriage;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_marriage(String person_basic_modify_marriage) {
		this.person_basic_modify_marriage = person_basic_modify_marriage;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_polity() {
		return person_basic_modify_polity;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_polity(String person_basic_modify_polity) {
		this.person_basic_modify_polity = person_basic_modify_polity;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_hukou() {
		return person_basic_modify_hukou;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_hukou(String person_basic_modify_hukou) {
		this.person_basic_modify_hukou = person_basic_modify_hukou;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_seat() {
		return person_basic_modify_seat;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_seat(String person_basic_modify_seat) {
		this.person_basic_modify_seat = person_basic_modify_seat;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_edu() {
		return person_basic_modify_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_edu(String person_basic_modify_edu) {
		this.person_basic_modify_edu = person_basic_modify_edu;
	}

	/**
	 * This returns the telephone as text.
	 */
	public String getPerson_basic_modify_tel() {
		return person_basic_modify_tel;
	}

	/**
	 * No digit check is made.
	 */
	public void setPerson_basic_modify_tel(String person_basic_modify_tel) {
		this.person_basic_modify_tel = person_basic_modify_tel;
	}

	/**
	 * This returns the mobile as text.
	 */
	public String getPerson_basic_modify_mobile() {
		return person_basic_modify_mobile;
	}

	/**
	 * No digit check is made.
	 */
	public void setPerson_basic_modify_mobile(String person_basic_modify_mobile) {
		this.person_basic_modify_mobile = person_basic_modify_mobile;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_chat() {
		return person_basic_modify_chat;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_chat(String person_basic_modify_chat) {
		this.person_basic_modify_chat = person_basic_modify_chat;
	}

	/**
	 * This returns the URL text unchanged.
	 */
	public String getPerson_basic_modify_url() {
		return person_basic_modify_url;
	}

	/**
	 * No URL validation is done.
	 */
	public void setPerson_basic_modify_url(String person_basic_modify_url) {
		this.person_basic_modify_url = person_basic_modify_url;
	}

	/**
	 * This returns the address text.
	 */
	public String getPerson_basic_modify_address() {
		return person_basic_modify_address;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_address(String person_basic_modify_address) {
		this.person_basic_modify_address = person_basic_modify_address;
	}

	/**
	 * This returns the postcode as text.
	 */
	public String getPerson_basic_modify_post() {
		return person_basic_modify_post;
	}

	/**
	 * No format check is made.
	 */
	public void setPerson_basic_modify_post(String person_basic_modify_post) {
		this.person_basic_modify_post = person_basic_modify_post;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_basic_modify_nameshow() {
		return person_basic_modify_nameshow;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_basic_modify_nameshow(String person_basic_modify_nameshow) {
		this.person_basic_modify_nameshow = person_basic_modify_nameshow;
	}

	/**
	 * This returns the status text.
	 */
	public String getPerson_basic_modify_qzstate() {
		return person_basic_modify_qzstate;
	}

	/**
	 * The setter is the last of the person_basic_modify accessors.
	 */
	public void setPerson_basic_modify_qzstate(String person_basic_modify_qzstate) {
		this.person_basic_modify_qzstate = person_basic_modify_qzstate;
	}

	/**
	 * This reads a person_save field declared with the others earlier.
	 */
	public String getPerson_save_usergroup() {
		return person_save_usergroup;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_save_usergroup(String person_save_usergroup) {
		this.person_save_usergroup = person_save_usergroup;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_save_signature() {
		return person_save_signature;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_save_signature(String person_save_signature) {
		this.person_save_signature = person_save_signature;
	}

	/**
	 * This returns the status text; compare it with equals.
	 */
	public String getPerson_save_cnstatus() {
		return person_save_cnstatus;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_save_cnstatus(String person_save_cnstatus) {
		this.person_save_cnstatus = person_save_cnstatus;
	}

	/**
	 * This returns the unix date text, which has no formatted counterpart here.
	 */
	public String getCompany_accept_person_unix_adddate() {
		return company_accept_person_unix_adddate;
	}

	/**
	 * No conversion is done.
	 */
	public void setCompany_accept_person_unix_adddate(String company_accept_person_unix_adddate) {
		this.company_accept_person_unix_adddate = company_accept_person_unix_adddate;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_resume_record_hid() {
		return person_resume_record_hid;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_hid(int person_resume_record_hid) {
		this.person_resume_record_hid = person_resume_record_hid;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_resume_record_rid() {
		return person_resume_record_rid;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_rid(int person_resume_record_rid) {
		this.person_resume_record_rid = person_resume_record_rid;
	}

	/**
	 * This returns the resume name text.
	 */
	public String getPerson_resume_record_resumename() {
		return person_resume_record_resumename;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_record_resumename(String person_resume_record_resumename) {
		this.person_resume_record_resumename = person_resume_record_resumename;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_record_lang() {
		return person_resume_record_lang;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_record_lang(String person_resume_record_lang) {
		this.person_resume_record_lang = person_resume_record_lang;
	}

	/**
	 * The interview, favorite, response and deny getters return ints, each 0 until set. Nothing
	 * makes them mutually exclusive, so all four can hold non-zero values at once.
	 */
	public int getPerson_resume_record_interview() {
		return person_resume_record_interview;
	}

	/**
	 * The setter stores any int without a range check.
	 */
	public void setPerson_resume_record_interview(int person_resume_record_interview) {
		this.person_resume_record_interview = person_resume_record_interview;
	}

	/**
	 * This returns the int, which is 0 by default.
	 */
	public int getPerson_resume_record_favorite() {
		return person_resume_record_favorite;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_favorite(int person_resume_record_favorite) {
		this.person_resume_record_favorite = person_resume_record_favorite;
	}

	/**
	 * This returns the int, which is 0 by default.
	 */
	public int getPerson_resume_record_response() {
		return person_resume_record_response;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_response(int person_resume_record_response) {
		this.person_resume_record_response = person_resume_record_response;
	}

	/**
	 * This returns the int, which is 0 by default.
	 */
	public int getPerson_resume_record_deny() {
		return person_resume_record_deny;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_deny(int person_resume_record_deny) {
		this.person_resume_record_deny = person_resume_record_deny;
	}

	/**
	 * This returns the id as a String; compare it with equals.
	 */
	public String getPerson_resume_record_pmember() {
		return person_resume_record_pmember;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_resume_record_pmember(String person_resume_record_pmember) {
		this.person_resume_record_pmember = person_resume_record_pmember;
	}

	/**
	 * This returns the id as a String; compare it with equals.
	 */
	public String getPerson_resume_record_cmember() {
		return person_resume_record_cmember;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_resume_record_cmember(String person_resume_record_cmember) {
		this.person_resume_record_cmember = person_resume_record_cmember;
	}

	/**
	 * This returns the count, which is 0 when never set.
	 */
	public int getPerson_resume_record_sendnum() {
		return person_resume_record_sendnum;
	}

	/**
	 * Negative values are kept as given.
	 */
	public void setPerson_resume_record_sendnum(int person_resume_record_sendnum) {
		this.person_resume_record_sendnum = person_resume_record_sendnum;
	}

	/**
	 * This returns the int id, which is 0 by default.
	 */
	public int getPerson_resume_record_id() {
		return person_resume_record_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_resume_record_id(int person_resume_record_id) {
		this.person_resume_record_id = person_resume_record_id;
	}

	/**
	 * This returns the company name text.
	 */
	public String getPerson_resume_record_comname() {
		return person_resume_record_comname;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_record_comname(String person_resume_record_comname) {
		this.person_resume_record_comname = person_resume_record_comname;
	}

	/**
	 * The person_tongzhi_i accessors each handle one String field.
	 */
	public String getPerson_tongzhi_i_title() {
		return person_tongzhi_i_title;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_tongzhi_i_title(String person_tongzhi_i_title) {
		this.person_tongzhi_i_title = person_tongzhi_i_title;
	}

	/**
	 * This returns the body text or null.
	 */
	public String getPerson_tongzhi_i_content() {
		return person_tongzhi_i_content;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_content(String person_tongzhi_i_content) {
		this.person_tongzhi_i_content = person_tongzhi_i_content;
	}

	/**
	 * This returns the number as text.
	 */
	public String getPerson_tongzhi_i_number() {
		return person_tongzhi_i_number;
	}

	/**
	 * No numeric check is made.
	 */
	public void setPerson_tongzhi_i_number(String person_tongzhi_i_number) {
		this.person_tongzhi_i_number = person_tongzhi_i_number;
	}

	/**
	 * This returns the id text.
	 */
	public String getPerson_tongzhi_i_id() {
		return person_tongzhi_i_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_id(String person_tongzhi_i_id) {
		this.person_tongzhi_i_id = person_tongzhi_i_id;
	}

	/**
	 * This returns the String form of the id, not an int.
	 */
	public String getPerson_tongzhi_i_hid() {
		return person_tongzhi_i_hid;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_hid(String person_tongzhi_i_hid) {
		this.person_tongzhi_i_hid = person_tongzhi_i_hid;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_tongzhi_i_comname() {
		return person_tongzhi_i_comname;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_comname(String person_tongzhi_i_comname) {
		this.person_tongzhi_i_comname = person_tongzhi_i_comname;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_tongzhi_i_place() {
		return person_tongzhi_i_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_place(String person_tongzhi_i_place) {
		this.person_tongzhi_i_place = person_tongzhi_i_place;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_tongzhi_i_adddate() {
		return person_tongzhi_i_adddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_tongzhi_i_adddate(String person_tongzhi_i_adddate) {
		this.person_tongzhi_i_adddate = person_tongzhi_i_adddate;
	}

	/**
	 * This returns the read state as text.
	 */
	public String getPerson_tongzhi_i_read() {
		return person_tongzhi_i_read;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_i_read(String person_tongzhi_i_read) {
		this.person_tongzhi_i_read = person_tongzhi_i_read;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_record_place() {
		return person_resume_record_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_record_place(String person_resume_record_place) {
		this.person_resume_record_place = person_resume_record_place;
	}

	/**
	 * This returns the company id as a String.
	 */
	public String getCompany_accept_person_m_cmember() {
		return company_accept_person_m_cmember;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_accept_person_m_cmember(String company_accept_person_m_cmember) {
		this.company_accept_person_m_cmember = company_accept_person_m_cmember;
	}

	/**
	 * This returns the person id as a String.
	 */
	public String getCompany_accept_person_m_pmember() {
		return company_accept_person_m_pmember;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_accept_person_m_pmember(String company_accept_person_m_pmember) {
		this.company_accept_person_m_pmember = company_accept_person_m_pmember;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getCompany_accept_person_m_adddate() {
		return company_accept_person_m_adddate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_m_adddate(String company_accept_person_m_adddate) {
		this.company_accept_person_m_adddate = company_accept_person_m_adddate;
	}

	/**
	 * The flag is text; read it with equals rather than as a boolean.
	 */
	public String getCompany_accept_person_m_down() {
		return company_accept_person_m_down;
	}

	/**
	 * Setting the flag does not update the download date.
	 */
	public void setCompany_accept_person_m_down(String company_accept_person_m_down) {
		this.company_accept_person_m_down = company_accept_person_m_down;
	}

	/**
	 * This returns the download date text.
	 */
	public String getCompany_accept_person_m_downdate() {
		return company_accept_person_m_downdate;
	}

	/**
	 * This field is independent of the flag.
	 */
	public void setCompany_accept_person_m_downdate(String company_accept_person_m_downdate) {
		this.company_accept_person_m_downdate = company_accept_person_m_downdate;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_person_m_exp() {
		return company_accept_person_m_exp;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_m_exp(String company_accept_person_m_exp) {
		this.company_accept_person_m_exp = company_accept_person_m_exp;
	}

	/**
	 * The person_accept_m accessors hold company-side text, and the person_accept_h accessors hold
	 * hire-side text; the two sets never copy between each other.
	 */
	public String getPerson_accept_m_street() {
		return person_accept_m_street;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_accept_m_street(String person_accept_m_street) {
		this.person_accept_m_street = person_accept_m_street;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_m_building() {
		return person_accept_m_building;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_building(String person_accept_m_building) {
		this.person_accept_m_building = person_accept_m_building;
	}

	/**
	 * This is the hire-side contact, separate from person_accept_m_contact.
	 */
	public String getPerson_accept_h_contact() {
		return person_accept_h_contact;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_contact(String person_accept_h_contact) {
		this.person_accept_h_contact = person_accept_h_contact;
	}

	/**
	 * This is the hire-side telephone, separate from person_accept_m_tel.
	 */
	public String getPerson_accept_h_tel() {
		return person_accept_h_tel;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_tel(String person_accept_h_tel) {
		this.person_accept_h_tel = person_accept_h_tel;
	}

	/**
	 * This is the hire-side fax, separate from person_accept_m_fax.
	 */
	public String getPerson_accept_h_fax() {
		return person_accept_h_fax;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_fax(String person_accept_h_fax) {
		this.person_accept_h_fax = person_accept_h_fax;
	}

	/**
	 * This is the hire-side email, separate from person_accept_m_email.
	 */
	public String getPerson_accept_h_email() {
		return person_accept_h_email;
	}

	/**
	 * No address check is made.
	 */
	public void setPerson_accept_h_email(String person_accept_h_email) {
		this.person_accept_h_email = person_accept_h_email;
	}

	/**
	 * This is the company-side contact.
	 */
	public String getPerson_accept_m_contact() {
		return person_accept_m_contact;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_contact(String person_accept_m_contact) {
		this.person_accept_m_contact = person_accept_m_contact;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_m_chat() {
		return person_accept_m_chat;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_chat(String person_accept_m_chat) {
		this.person_accept_m_chat = person_accept_m_chat;
	}

	/**
	 * This is the company-side telephone.
	 */
	public String getPerson_accept_m_tel() {
		return person_accept_m_tel;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_tel(String person_accept_m_tel) {
		this.person_accept_m_tel = person_accept_m_tel;
	}

	/**
	 * This returns the mobile as text.
	 */
	public String getPerson_accept_m_mobile() {
		return person_accept_m_mobile;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_mobile(String person_accept_m_mobile) {
		this.person_accept_m_mobile = person_accept_m_mobile;
	}

	/**
	 * This is the company-side fax.
	 */
	public String getPerson_accept_m_fax() {
		return person_accept_m_fax;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_fax(String person_accept_m_fax) {
		this.person_accept_m_fax = person_accept_m_fax;
	}

	/**
	 * This is the company-side email.
	 */
	public String getPerson_accept_m_email() {
		return person_accept_m_email;
	}

	/**
	 * No address check is made.
	 */
	public void setPerson_accept_m_email(String person_accept_m_email) {
		this.person_accept_m_email = person_accept_m_email;
	}

	/**
	 * This returns the text, which is not parsed as a number.
	 */
	public String getPerson_accept_m_fund() {
		return person_accept_m_fund;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_fund(String person_accept_m_fund) {
		this.person_accept_m_fund = person_accept_m_fund;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_accept_m_founddate() {
		return person_accept_m_founddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_accept_m_founddate(String person_accept_m_founddate) {
		this.person_accept_m_founddate = person_accept_m_founddate;
	}

	/**
	 * This returns the unparsed end date.
	 */
	public String getPerson_accept_h_enddate() {
		return person_accept_h_enddate;
	}

	/**
	 * Nothing compares it with person_accept_h_adddate.
	 */
	public void setPerson_accept_h_enddate(String person_accept_h_enddate) {
		this.person_accept_h_enddate = person_accept_h_enddate;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_workadd() {
		return person_accept_h_workadd;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_workadd(String person_accept_h_workadd) {
		this.person_accept_h_workadd = person_accept_h_workadd;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_dept() {
		return person_accept_h_dept;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_dept(String person_accept_h_dept) {
		this.person_accept_h_dept = person_accept_h_dept;
	}

	/**
	 * This returns the count as text.
	 */
	public String getPerson_accept_h_number() {
		return person_accept_h_number;
	}

	/**
	 * No numeric check is made.
	 */
	public void setPerson_accept_h_number(String person_accept_h_number) {
		this.person_accept_h_number = person_accept_h_number;
	}

	/**
	 * This returns the value as text.
	 */
	public String getPerson_accept_h_sex() {
		return person_accept_h_sex;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_sex(String person_accept_h_sex) {
		this.person_accept_h_sex = person_accept_h_sex;
	}

	/**
	 * This returns the lower age bound as text.
	 */
	public String getPerson_accept_h_age1() {
		return person_accept_h_age1;
	}

	/**
	 * The setter stores the value without comparing it with age2, so a lower bound above the upper
	 * one is kept as given.
	 */
	public void setPerson_accept_h_age1(String person_accept_h_age1) {
		this.person_accept_h_age1 = person_accept_h_age1;
	}

	/**
	 * This returns the upper bound as text.
	 */
	public String getPerson_accept_h_age2() {
		return person_accept_h_age2;
	}

	/**
	 * Any string is accepted; nothing checks it is at least age1.
	 */
	public void setPerson_accept_h_age2(String person_accept_h_age2) {
		this.person_accept_h_age2 = person_accept_h_age2;
	}

	/**
	 * This returns the flag as text.
	 */
	public String getCompany_accept_company_m_attention() {
		return company_accept_company_m_attention;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_company_m_attention(String company_accept_company_m_attention) {
		this.company_accept_company_m_attention = company_accept_company_m_attention;
	}

	/**
	 * This returns the flag as text.
	 */
	public String getCompany_accept_company_sms() {
		return company_accept_company_sms;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_company_sms(String company_accept_company_sms) {
		this.company_accept_company_sms = company_accept_company_sms;
	}

	/**
	 * This returns an int that is 0 when unset. It is distinct from the String
	 * company_zhiwei_guanli_bumen_id.
	 */
	public int getCompanyBuMenId() {
		return companyBuMenId;
	}

	/**
	 * Any int is stored.
	 */
	public void setCompanyBuMenId(int companyBuMenId) {
		this.companyBuMenId = companyBuMenId;
	}

	/**
	 * This returns the stored name.
	 */
	public String getCompanyBuMenName() {
		return companyBuMenName;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompanyBuMenName(String companyBuMenName) {
		this.companyBuMenName = companyBuMenName;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompanyBuMenFuZeRen() {
		return companyBuMenFuZeRen;
	}

	/**
	 * The parameter name differs from the field name, so the unqualified name on the left of the
	 * assignment refers to the field without needing "this."; no local variable shadows it.
	 */
	public void setCompanyBuMenFuZeRen(String companyBuFuZeRen) {
		companyBuMenFuZeRen = companyBuFuZeRen;
	}

	/**
	 * This returns the count as text.
	 */
	public String getJianli_search_counts() {
		return jianli_search_counts;
	}

	/**
	 * No numeric check is made.
	 */
	public void setJianli_search_counts(String jianli_search_counts) {
		this.jianli_search_counts = jianli_search_counts;
	}

	/**
	 * This returns the id text.
	 */
	public String getCompany_accept_company_m_id() {
		return company_accept_company_m_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_company_m_id(String company_accept_company_m_id) {
		this.company_accept_company_m_id = company_accept_company_m_id;
	}

	/**
	 * This returns the title text.
	 */
	public String getMail_i_title() {
		return mail_i_title;
	}

	/**
	 * Any string is accepted.
	 */
	public void setMail_i_title(String mail_i_title) {
		this.mail_i_title = mail_i_title;
	}

	/**
	 * This returns the body text.
	 */
	public String getMail_i_content() {
		return mail_i_content;
	}

	/**
	 * Any string is accepted.
	 */
	public void setMail_i_content(String mail_i_content) {
		this.mail_i_content = mail_i_content;
	}

	/**
	 * This returns the company name text.
	 */
	public String getMail_i_comname() {
		return mail_i_comname;
	}

	/**
	 * Any string is accepted.
	 */
	public void setMail_i_comname(String mail_i_comname) {
		this.mail_i_comname = mail_i_comname;
	}

	/**
	 * This returns the formatted date, which is separate from jianli_search_unix_adddate.
	 */
	public String getJianli_search_r_adddate() {
		return jianli_search_r_adddate;
	}

	/**
	 * The setter does not touch the unix form.
	 */
	public void setJianli_search_r_adddate(String jianli_search_r_adddate) {
		this.jianli_search_r_adddate = jianli_search_r_adddate;
	}

	/**
	 * The jianli_search_r accessors each handle one String field.
	 */
	public String getJianli_search_r_id() {
		return jianli_search_r_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setJianli_search_r_id(String jianli_search_r_id) {
		this.jianli_search_r_id = jianli_search_r_id;
	}

	/**
	 * This returns the second id, independent of jianli_search_r_id.
	 */
	public String getJianli_search_r_mid() {
		return jianli_search_r_mid;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_mid(String jianli_search_r_mid) {
		this.jianli_search_r_mid = jianli_search_r_mid;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_name() {
		return jianli_search_r_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_name(String jianli_search_r_name) {
		this.jianli_search_r_name = jianli_search_r_name;
	}

	/**
	 * This returns the value as text.
	 */
	public String getJianli_search_r_sex() {
		return jianli_search_r_sex;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_sex(String jianli_search_r_sex) {
		this.jianli_search_r_sex = jianli_search_r_sex;
	}

	/**
	 * This returns the unparsed birth date.
	 */
	public String getJianli_search_r_birth() {
		return jianli_search_r_birth;
	}

	/**
	 * No date check is made.
	 */
	public void setJianli_search_r_birth(String jianli_search_r_birth) {
		this.jianli_search_r_birth = jianli_search_r_birth;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_jobtype() {
		return jianli_search_r_jobtype;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_jobtype(String jianli_search_r_jobtype) {
		this.jianli_search_r_jobtype = jianli_search_r_jobtype;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_trade() {
		return jianli_search_r_trade;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_trade(String jianli_search_r_trade) {
		this.jianli_search_r_trade = jianli_search_r_trade;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_position() {
		return jianli_search_r_position;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_position(String jianli_search_r_position) {
		this.jianli_search_r_position = jianli_search_r_position;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_workadd() {
		return jianli_search_r_workadd;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_workadd(String jianli_search_r_workadd) {
		this.jianli_search_r_workadd = jianli_search_r_workadd;
	}

	/**
	 * This returns pay as text.
	 */
	public String getJianli_search_r_pay() {
		return jianli_search_r_pay;
	}

	/**
	 * No numeric check is made.
	 */
	public void setJianli_search_r_pay(String jianli_search_r_pay) {
		this.jianli_search_r_pay = jianli_search_r_pay;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_r_education() {
		return jianli_search_r_education;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_r_education(String jianli_search_r_education) {
		this.jianli_search_r_education = jianli_search_r_education;
	}

	/**
	 * This returns the stored text.
	 */
	public String getJianli_search_m_nameshow() {
		return jianli_search_m_nameshow;
	}

	/**
	 * Any string is accepted.
	 */
	public void setJianli_search_m_nameshow(String jianli_search_m_nameshow) {
		this.jianli_search_m_nameshow = jianli_search_m_nameshow;
	}

	/**
	 * The remaining person_accept_h accessors follow, each for one field.
	 */
	public String getPerson_accept_h_id() {
		return person_accept_h_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_accept_h_id(String person_accept_h_id) {
		this.person_accept_h_id = person_accept_h_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_place() {
		return person_accept_h_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_place(String person_accept_h_place) {
		this.person_accept_h_place = person_accept_h_place;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_accept_h_adddate() {
		return person_accept_h_adddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_accept_h_adddate(String person_accept_h_adddate) {
		this.person_accept_h_adddate = person_accept_h_adddate;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_edu() {
		return person_accept_h_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_edu(String person_accept_h_edu) {
		this.person_accept_h_edu = person_accept_h_edu;
	}

	/**
	 * This returns pay as text.
	 */
	public String getPerson_accept_h_pay() {
		return person_accept_h_pay;
	}

	/**
	 * No numeric check is made.
	 */
	public void setPerson_accept_h_pay(String person_accept_h_pay) {
		this.person_accept_h_pay = person_accept_h_pay;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_experience() {
		return person_accept_h_experience;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_experience(String person_accept_h_experience) {
		this.person_accept_h_experience = person_accept_h_experience;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_h_type() {
		return person_accept_h_type;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_type(String person_accept_h_type) {
		this.person_accept_h_type = person_accept_h_type;
	}

	/**
	 * This returns the description text.
	 */
	public String getPerson_accept_h_introduce() {
		return person_accept_h_introduce;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_h_introduce(String person_accept_h_introduce) {
		this.person_accept_h_introduce = person_accept_h_introduce;
	}

	/**
	 * The remaining person_accept_m accessors follow, each for one field.
	 */
	public String getPerson_accept_m_name() {
		return person_accept_m_name;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_accept_m_name(String person_accept_m_name) {
		this.person_accept_m_name = person_accept_m_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_m_trade() {
		return person_accept_m_trade;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_trade(String person_accept_m_trade) {
		this.person_accept_m_trade = person_accept_m_trade;
	}

	/**
	 * This returns the value as text.
	 */
	public String getPerson_accept_m_workers() {
		return person_accept_m_workers;
	}

	/**
	 * No numeric check is made.
	 */
	public void setPerson_accept_m_workers(String person_accept_m_workers) {
		this.person_accept_m_workers = person_accept_m_workers;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_m_ecoclass() {
		return person_accept_m_ecoclass;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_ecoclass(String person_accept_m_ecoclass) {
		this.person_accept_m_ecoclass = person_accept_m_ecoclass;
	}

	/**
	 * This returns the URL text unchanged.
	 */
	public String getPerson_accept_m_url() {
		return person_accept_m_url;
	}

	/**
	 * No URL check is made.
	 */
	public void setPerson_accept_m_url(String person_accept_m_url) {
		this.person_accept_m_url = person_accept_m_url;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_accept_m_seat() {
		return person_accept_m_seat;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_seat(String person_accept_m_seat) {
		this.person_accept_m_seat = person_accept_m_seat;
	}

	/**
	 * This returns the description text.
	 */
	public String getPerson_accept_m_introduce() {
		return person_accept_m_introduce;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_accept_m_introduce(String person_accept_m_introduce) {
		this.person_accept_m_introduce = person_accept_m_introduce;
	}

	/**
	 * This returns the id text; it is not checked against problem_h_sortid.
	 */
	public String getProblem_s_id() {
		return problem_s_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setProblem_s_id(String problem_s_id) {
		this.problem_s_id = problem_s_id;
	}

	/**
	 * This returns the name text.
	 */
	public String getProblem_s_name() {
		return problem_s_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setProblem_s_name(String problem_s_name) {
		this.problem_s_name = problem_s_name;
	}

	/**
	 * This returns the order as text; parse it for numeric sorting.
	 */
	public String getProblem_s_order() {
		return problem_s_order;
	}

	/**
	 * No numeric check is made.
	 */
	public void setProblem_s_order(String problem_s_order) {
		this.problem_s_order = problem_s_order;
	}

	/**
	 * This returns the unix date text.
	 */
	public String getProblem_unix_adddate() {
		return problem_unix_adddate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setProblem_unix_adddate(String problem_unix_adddate) {
		this.problem_unix_adddate = problem_unix_adddate;
	}

	/**
	 * The person_resume_r accessors each handle one String field and are separate from the
	 * person_save fields.
	 */
	public String getPerson_resume_r_id() {
		return person_resume_r_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_resume_r_id(String person_resume_r_id) {
		this.person_resume_r_id = person_resume_r_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_name() {
		return person_resume_r_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_r_name(String person_resume_r_name) {
		this.person_resume_r_name = person_resume_r_name;
	}

	/**
	 * This returns the mobile as text.
	 */
	public String getPerson_resume_r_mobile() {
		return person_resume_r_mobile;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_r_mobile(String person_resume_r_mobile) {
		this.person_resume_r_mobile = person_resume_r_mobile;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_personinfo() {
		return person_resume_r_personinfo;
	}

	/**
	 * This is not copied from person_save_personinfo.
	 */
	public void setPerson_resume_r_personinfo(String person_resume_r_personinfo) {
		this.person_resume_r_personinfo = person_resume_r_personinfo;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_education() {
		return person_resume_r_education;
	}

	/**
	 * This is not copied from person_save_education.
	 */
	public void setPerson_resume_r_education(String person_resume_r_education) {
		this.person_resume_r_education = person_resume_r_education;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_train() {
		return person_resume_r_train;
	}

	/**
	 * This is not copied from person_save_train.
	 */
	public void setPerson_resume_r_train(String person_resume_r_train) {
		this.person_resume_r_train = person_resume_r_train;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_lang() {
		return person_resume_r_lang;
	}

	/**
	 * This is not copied from person_save_lang.
	 */
	public void setPerson_resume_r_lang(String person_resume_r_lang) {
		this.person_resume_r_lang = person_resume_r_lang;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_work() {
		return person_resume_r_work;
	}

	/**
	 * This is not copied from person_save_work.
	 */
	public void setPerson_resume_r_work(String person_resume_r_work) {
		this.person_resume_r_work = person_resume_r_work;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_careerwill() {
		return person_resume_r_careerwill;
	}

	/**
	 * This is not copied from person_save_careerwill.
	 */
	public void setPerson_resume_r_careerwill(String person_resume_r_careerwill) {
		this.person_resume_r_careerwill = person_resume_r_careerwill;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_title() {
		return person_resume_r_title;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_r_title(String person_resume_r_title) {
		this.person_resume_r_title = person_resume_r_title;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_r_chinese() {
		return person_resume_r_chinese;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_r_chinese(String person_resume_r_chinese) {
		this.person_resume_r_chinese = person_resume_r_chinese;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_resume_r_adddate() {
		return person_resume_r_adddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_resume_r_adddate(String person_resume_r_adddate) {
		this.person_resume_r_adddate = person_resume_r_adddate;
	}

	/**
	 * This returns the logo path as text.
	 */
	public String getPerson_resume_m_logo() {
		return person_resume_m_logo;
	}

	/**
	 * Nothing checks that the file exists.
	 */
	public void setPerson_resume_m_logo(String person_resume_m_logo) {
		this.person_resume_m_logo = person_resume_m_logo;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_resume_jd() {
		return person_resume_jd;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_resume_jd(String person_resume_jd) {
		this.person_resume_jd = person_resume_jd;
	}

	/**
	 * This returns the unix date text.
	 */
	public String getPerson_tongzhi_unix_adddate() {
		return person_tongzhi_unix_adddate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_tongzhi_unix_adddate(String person_tongzhi_unix_adddate) {
		this.person_tongzhi_unix_adddate = person_tongzhi_unix_adddate;
	}

	/**
	 * This returns the unix date text.
	 */
	public String getPerson_collect_unix_adddate() {
		return person_collect_unix_adddate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_collect_unix_adddate(String person_collect_unix_adddate) {
		this.person_collect_unix_adddate = person_collect_unix_adddate;
	}

	/**
	 * This returns the date text.
	 */
	public String getCompany_accept_jianli_m_adddate() {
		return company_accept_jianli_m_adddate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_jianli_m_adddate(String company_accept_jianli_m_adddate) {
		this.company_accept_jianli_m_adddate = company_accept_jianli_m_adddate;
	}

	/**
	 * This returns the first collect id; the hid accessors appear earlier in the class.
	 */
	public String getPerson_collect_f_id() {
		return person_collect_f_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_collect_f_id(String person_collect_f_id) {
		this.person_collect_f_id = person_collect_f_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_collect_f_comname() {
		return person_collect_f_comname;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_collect_f_comname(String person_collect_f_comname) {
		this.person_collect_f_comname = person_collect_f_comname;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_collect_f_place() {
		return person_collect_f_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_collect_f_place(String person_collect_f_place) {
		this.person_collect_f_place = person_collect_f_place;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_collect_f_adddate() {
		return person_collect_f_adddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_collect_f_adddate(String person_collect_f_adddate) {
		this.person_collect_f_adddate = person_collect_f_adddate;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_collect_h_place() {
		return person_collect_h_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_collect_h_place(String person_collect_h_place) {
		this.person_collect_h_place = person_collect_h_place;
	}

	/**
	 * This returns the count as text.
	 */
	public String getPerson_collect_h_number() {
		return person_collect_h_number;
	}

	/**
	 * No numeric check is made.
	 */
	public void setPerson_collect_h_number(String person_collect_h_number) {
		this.person_collect_h_number = person_collect_h_number;
	}

	/**
	 * This returns the month as stored, so "3" and "03" stay distinct.
	 */
	public String getPerson_edit_w_startmonth() {
		return person_edit_w_startmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_w_startmonth(String person_edit_w_startmonth) {
		this.person_edit_w_startmonth = person_edit_w_startmonth;
	}

	/**
	 * The person_edit_user accessors each handle one field; they are separate from
	 * person_basic_modify.
	 */
	public String getPerson_edit_user_email() {
		return person_edit_user_email;
	}

	/**
	 * No address check is made.
	 */
	public void setPerson_edit_user_email(String person_edit_user_email) {
		this.person_edit_user_email = person_edit_user_email;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_cardtype() {
		return person_edit_user_cardtype;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_cardtype(String person_edit_user_cardtype) {
		this.person_edit_user_cardtype = person_edit_user_cardtype;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_edit_id() {
		return person_edit_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_edit_id(int person_edit_id) {
		this.person_edit_id = person_edit_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_name() {
		return person_edit_user_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_name(String person_edit_user_name) {
		this.person_edit_user_name = person_edit_user_name;
	}

	/**
	 * This returns the value as text.
	 */
	public String getPerson_edit_user_sex() {
		return person_edit_user_sex;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_sex(String person_edit_user_sex) {
		this.person_edit_user_sex = person_edit_user_sex;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_edit_user_birthdata() {
		return person_edit_user_birthdata;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_edit_user_birthdata(String person_edit_user_birthdata) {
		this.person_edit_user_birthdata = person_edit_user_birthdata;
	}

	/**
	 * This returns the card number as text.
	 */
	public String getPerson_edit_user_card() {
		return person_edit_user_card;
	}

	/**
	 * No format check is made.
	 */
	public void setPerson_edit_user_card(String person_edit_user_card) {
		this.person_edit_user_card = person_edit_user_card;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_nation() {
		return person_edit_user_nation;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_nation(String person_edit_user_nation) {
		this.person_edit_user_nation = person_edit_user_nation;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_edu() {
		return person_edit_user_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_edu(String person_edit_user_edu) {
		this.person_edit_user_edu = person_edit_user_edu;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_address() {
		return person_edit_user_address;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_address(String person_edit_user_address) {
		this.person_edit_user_address = person_edit_user_address;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_school() {
		return person_edit_user_school;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_school(String person_edit_user_school) {
		this.person_edit_user_school = person_edit_user_school;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_zhicheng() {
		return person_edit_user_zhicheng;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_zhicheng(String person_edit_user_zhicheng) {
		this.person_edit_user_zhicheng = person_edit_user_zhicheng;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_edit_user_graduate() {
		return person_edit_user_graduate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_edit_user_graduate(String person_edit_user_graduate) {
		this.person_edit_user_graduate = person_edit_user_graduate;
	}

	/**
	 * This returns the mobile as text.
	 */
	public String getPerson_edit_user_mobil() {
		return person_edit_user_mobil;
	}

	/**
	 * No digit check is made.
	 */
	public void setPerson_edit_user_mobil(String person_edit_user_mobil) {
		this.person_edit_user_mobil = person_edit_user_mobil;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_qiuzhi_type() {
		return person_edit_user_qiuzhi_type;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_qiuzhi_type(String person_edit_user_qiuzhi_type) {
		this.person_edit_user_qiuzhi_type = person_edit_user_qiuzhi_type;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_trade() {
		return person_edit_user_trade;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_trade(String person_edit_user_trade) {
		this.person_edit_user_trade = person_edit_user_trade;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_position() {
		return person_edit_user_position;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_position(String person_edit_user_position) {
		this.person_edit_user_position = person_edit_user_position;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_workaddress() {
		return person_edit_user_workaddress;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_workaddress(String person_edit_user_workaddress) {
		this.person_edit_user_workaddress = person_edit_user_workaddress;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_daiyu() {
		return person_edit_user_daiyu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_daiyu(String person_edit_user_daiyu) {
		this.person_edit_user_daiyu = person_edit_user_daiyu;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_sumup() {
		return person_edit_user_sumup;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_sumup(String person_edit_user_sumup) {
		this.person_edit_user_sumup = person_edit_user_sumup;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_appraise() {
		return person_edit_user_appraise;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_appraise(String person_edit_user_appraise) {
		this.person_edit_user_appraise = person_edit_user_appraise;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_user_ability() {
		return person_edit_user_ability;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_user_ability(String person_edit_user_ability) {
		this.person_edit_user_ability = person_edit_user_ability;
	}

	/**
	 * This returns an int that is 0 when unset, so an unset id reads like a stored 0.
	 */
	public int getPerson_edit_edu_id() {
		return person_edit_edu_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_edit_edu_id(int person_edit_edu_id) {
		this.person_edit_edu_id = person_edit_edu_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_edu_school() {
		return person_edit_edu_school;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_edu_school(String person_edit_edu_school) {
		this.person_edit_edu_school = person_edit_edu_school;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_edu_profession() {
		return person_edit_edu_profession;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_edu_profession(String person_edit_edu_profession) {
		this.person_edit_edu_profession = person_edit_edu_profession;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_edu_edu() {
		return person_edit_edu_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_edu_edu(String person_edit_edu_edu) {
		this.person_edit_edu_edu = person_edit_edu_edu;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_edu_startyear() {
		return person_edit_edu_startyear;
	}

	/**
	 * No check against the end year is made.
	 */
	public void setPerson_edit_edu_startyear(String person_edit_edu_startyear) {
		this.person_edit_edu_startyear = person_edit_edu_startyear;
	}

	/**
	 * This returns the month as text.
	 */
	public String getPerson_edit_edu_startmonth() {
		return person_edit_edu_startmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_edu_startmonth(String person_edit_edu_startmonth) {
		this.person_edit_edu_startmonth = person_edit_edu_startmonth;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_edu_endyear() {
		return person_edit_edu_endyear;
	}

	/**
	 * An end year before the start year is stored as given.
	 */
	public void setPerson_edit_edu_endyear(String person_edit_edu_endyear) {
		this.person_edit_edu_endyear = person_edit_edu_endyear;
	}

	/**
	 * This returns the month as text.
	 */
	public String getPerson_edit_edu_endmonth() {
		return person_edit_edu_endmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_edu_endmonth(String person_edit_edu_endmonth) {
		this.person_edit_edu_endmonth = person_edit_edu_endmonth;
	}

	/**
	 * This returns the detail text.
	 */
	public String getPerson_edit_edu_detail() {
		return person_edit_edu_detail;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_edu_detail(String person_edit_edu_detail) {
		this.person_edit_edu_detail = person_edit_edu_detail;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_edit_train_id() {
		return person_edit_train_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_edit_train_id(int person_edit_train_id) {
		this.person_edit_train_id = person_edit_train_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_train_t_train() {
		return person_edit_train_t_train;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_train_t_train(String person_edit_train_t_train) {
		this.person_edit_train_t_train = person_edit_train_t_train;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_train_t_address() {
		return person_edit_train_t_address;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_train_t_address(String person_edit_train_t_address) {
		this.person_edit_train_t_address = person_edit_train_t_address;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_train_t_course() {
		return person_edit_train_t_course;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_train_t_course(String person_edit_train_t_course) {
		this.person_edit_train_t_course = person_edit_train_t_course;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_train_t_startyear() {
		return person_edit_train_t_startyear;
	}

	/**
	 * No check against the end year is made.
	 */
	public void setPerson_edit_train_t_startyear(String person_edit_train_t_startyear) {
		this.person_edit_train_t_startyear = person_edit_train_t_startyear;
	}

	/**
	 * This returns the month as text.
	 */
	public String getPerson_edit_train_t_startmonth() {
		return person_edit_train_t_startmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_train_t_startmonth(String person_edit_train_t_startmonth) {
		this.person_edit_train_t_startmonth = person_edit_train_t_startmonth;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_train_t_endyear() {
		return person_edit_train_t_endyear;
	}

	/**
	 * Nothing compares it with the start year.
	 */
	public void setPerson_edit_train_t_endyear(String person_edit_train_t_endyear) {
		this.person_edit_train_t_endyear = person_edit_train_t_endyear;
	}

	/**
	 * This returns the month as text.
	 */
	public String getPerson_edit_train_t_endmonth() {
		return person_edit_train_t_endmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_train_t_endmonth(String person_edit_train_t_endmonth) {
		this.person_edit_train_t_endmonth = person_edit_train_t_endmonth;
	}

	/**
	 * This returns the flag as text, not a boolean.
	 */
	public String getPerson_edit_train_t_certificate() {
		return person_edit_train_t_certificate;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_train_t_certificate(String person_edit_train_t_certificate) {
		this.person_edit_train_t_certificate = person_edit_train_t_certificate;
	}

	/**
	 * This returns the detail text.
	 */
	public String getPerson_edit_train_t_detail() {
		return person_edit_train_t_detail;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_train_t_detail(String person_edit_train_t_detail) {
		this.person_edit_train_t_detail = person_edit_train_t_detail;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_edit_lang_id() {
		return person_edit_lang_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_edit_lang_id(int person_edit_lang_id) {
		this.person_edit_lang_id = person_edit_lang_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_lang_name() {
		return person_edit_lang_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_lang_name(String person_edit_lang_name) {
		this.person_edit_lang_name = person_edit_lang_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_lang_master() {
		return person_edit_lang_master;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_lang_master(String person_edit_lang_master) {
		this.person_edit_lang_master = person_edit_lang_master;
	}

	/**
	 * This returns an int that is 0 when unset.
	 */
	public int getPerson_edit_w_id() {
		return person_edit_w_id;
	}

	/**
	 * Any int is stored.
	 */
	public void setPerson_edit_w_id(int person_edit_w_id) {
		this.person_edit_w_id = person_edit_w_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_name() {
		return person_edit_w_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_name(String person_edit_w_name) {
		this.person_edit_w_name = person_edit_w_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_trade() {
		return person_edit_w_trade;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_trade(String person_edit_w_trade) {
		this.person_edit_w_trade = person_edit_w_trade;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_ecoclass() {
		return person_edit_w_ecoclass;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_ecoclass(String person_edit_w_ecoclass) {
		this.person_edit_w_ecoclass = person_edit_w_ecoclass;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_w_startyear() {
		return person_edit_w_startyear;
	}

	/**
	 * No check against the end year is made.
	 */
	public void setPerson_edit_w_startyear(String person_edit_w_startyear) {
		this.person_edit_w_startyear = person_edit_w_startyear;
	}

	/**
	 * This returns the year as text.
	 */
	public String getPerson_edit_w_endyear() {
		return person_edit_w_endyear;
	}

	/**
	 * Nothing compares it with the start year.
	 */
	public void setPerson_edit_w_endyear(String person_edit_w_endyear) {
		this.person_edit_w_endyear = person_edit_w_endyear;
	}

	/**
	 * This returns the month as text.
	 */
	public String getPerson_edit_w_endmonth() {
		return person_edit_w_endmonth;
	}

	/**
	 * No month range check is made.
	 */
	public void setPerson_edit_w_endmonth(String person_edit_w_endmonth) {
		this.person_edit_w_endmonth = person_edit_w_endmonth;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_place() {
		return person_edit_w_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_place(String person_edit_w_place) {
		this.person_edit_w_place = person_edit_w_place;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_dept() {
		return person_edit_w_dept;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_dept(String person_edit_w_dept) {
		this.person_edit_w_dept = person_edit_w_dept;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_position() {
		return person_edit_w_position;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_position(String person_edit_w_position) {
		this.person_edit_w_position = person_edit_w_position;
	}

	/**
	 * This returns the description text.
	 */
	public String getPerson_edit_w_introduce() {
		return person_edit_w_introduce;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_introduce(String person_edit_w_introduce) {
		this.person_edit_w_introduce = person_edit_w_introduce;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_edit_w_leftreason() {
		return person_edit_w_leftreason;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_edit_w_leftreason(String person_edit_w_leftreason) {
		this.person_edit_w_leftreason = person_edit_w_leftreason;
	}

	/**
	 * The company_interview_invited accessors each handle one String field.
	 */
	public String getCompany_interview_invited_id() {
		return company_interview_invited_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_interview_invited_id(String company_interview_invited_id) {
		this.company_interview_invited_id = company_interview_invited_id;
	}

	/**
	 * This returns the stored id text.
	 */
	public String getCompany_interview_invited_jianli_id() {
		return company_interview_invited_jianli_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_interview_invited_jianli_id(String company_interview_invited_jianli_id) {
		this.company_interview_invited_jianli_id = company_interview_invited_jianli_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_interview_invited_name() {
		return company_interview_invited_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_interview_invited_name(String company_interview_invited_name) {
		this.company_interview_invited_name = company_interview_invited_name;
	}

	/**
	 * This returns the value as a String, so compare it with "0".equals(value) rather than with an
	 * int.
	 */
	public String getCompany_interview_invited_sex() {
		return company_interview_invited_sex;
	}

	/**
	 * No allowed-value check is made, so values other than "0" and "1" are kept.
	 */
	public void setCompany_interview_invited_sex(String company_interview_invited_sex) {
		this.company_interview_invited_sex = company_interview_invited_sex;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getCompany_interview_invited_birth() {
		return company_interview_invited_birth;
	}

	/**
	 * No date check is made.
	 */
	public void setCompany_interview_invited_birth(String company_interview_invited_birth) {
		this.company_interview_invited_birth = company_interview_invited_birth;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_interview_invited_edu() {
		return company_interview_invited_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_interview_invited_edu(String company_interview_invited_edu) {
		this.company_interview_invited_edu = company_interview_invited_edu;
	}

	/**
	 * This returns the id text.
	 */
	public String getCompany_interview_invited_zhiwei_id() {
		return company_interview_invited_zhiwei_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_interview_invited_zhiwei_id(String company_interview_invited_zhiwei_id) {
		this.company_interview_invited_zhiwei_id = company_interview_invited_zhiwei_id;
	}

	/**
	 * This returns the name text, with no link to the id.
	 */
	public String getCompany_interview_invited_zhiwei_name() {
		return company_interview_invited_zhiwei_name;
	}

	/**
	 * Setting the name does not check it against the id.
	 */
	public void setCompany_interview_invited_zhiwei_name(String company_interview_invited_zhiwei_name) {
		this.company_interview_invited_zhiwei_name = company_interview_invited_zhiwei_name;
	}

	/**
	 * The company_accept_company accessors each handle one field.
	 */
	public String getCompany_accept_company_m_name() {
		return company_accept_company_m_name;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_accept_company_m_name(String company_accept_company_m_name) {
		this.company_accept_company_m_name = company_accept_company_m_name;
	}

	/**
	 * This returns the URL text.
	 */
	public String getCompany_accept_company_m_url() {
		return company_accept_company_m_url;
	}

	/**
	 * No URL check is made.
	 */
	public void setCompany_accept_company_m_url(String company_accept_company_m_url) {
		this.company_accept_company_m_url = company_accept_company_m_url;
	}

	/**
	 * This returns the telephone as text.
	 */
	public String getCompany_accept_company_m_tel() {
		return company_accept_company_m_tel;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_company_m_tel(String company_accept_company_m_tel) {
		this.company_accept_company_m_tel = company_accept_company_m_tel;
	}

	/**
	 * This returns the id text.
	 */
	public String getCompany_accept_hires_h_id() {
		return company_accept_hires_h_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_hires_h_id(String company_accept_hires_h_id) {
		this.company_accept_hires_h_id = company_accept_hires_h_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_hires_h_place() {
		return company_accept_hires_h_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_hires_h_place(String company_accept_hires_h_place) {
		this.company_accept_hires_h_place = company_accept_hires_h_place;
	}

	/**
	 * This returns the first jianli id text.
	 */
	public String getCompany_accept_jianli_id() {
		return company_accept_jianli_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_jianli_id(String company_accept_jianli_id) {
		this.company_accept_jianli_id = company_accept_jianli_id;
	}

	/**
	 * This returns the second jianli id, independent of the first.
	 */
	public String getCompany_accept_jianli_rid() {
		return company_accept_jianli_rid;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_jianli_rid(String company_accept_jianli_rid) {
		this.company_accept_jianli_rid = company_accept_jianli_rid;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_jianli_name() {
		return company_accept_jianli_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_jianli_name(String company_accept_jianli_name) {
		this.company_accept_jianli_name = company_accept_jianli_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_jianli_place() {
		return company_accept_jianli_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_jianli_place(String company_accept_jianli_place) {
		this.company_accept_jianli_place = company_accept_jianli_place;
	}

	/**
	 * The company_accept_person accessors each handle one String field.
	 */
	public String getCompany_accept_person_id() {
		return company_accept_person_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_accept_person_id(String company_accept_person_id) {
		this.company_accept_person_id = company_accept_person_id;
	}

	/**
	 * This returns the id text.
	 */
	public String getCompany_accept_person_rid() {
		return company_accept_person_rid;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_rid(String company_accept_person_rid) {
		this.company_accept_person_rid = company_accept_person_rid;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_person_name() {
		return company_accept_person_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_name(String company_accept_person_name) {
		this.company_accept_person_name = company_accept_person_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_person_place() {
		return company_accept_person_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_place(String company_accept_person_place) {
		this.company_accept_person_place = company_accept_person_place;
	}

	/**
	 * This returns the value as text.
	 */
	public String getCompany_accept_person_sex() {
		return company_accept_person_sex;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_sex(String company_accept_person_sex) {
		this.company_accept_person_sex = company_accept_person_sex;
	}

	/**
	 * This returns age as text, so parse it before comparing ages numerically.
	 */
	public String getCompany_accept_person_age() {
		return company_accept_person_age;
	}

	/**
	 * No numeric check is made.
	 */
	public void setCompany_accept_person_age(String company_accept_person_age) {
		this.company_accept_person_age = company_accept_person_age;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_accept_person_xueli() {
		return company_accept_person_xueli;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_accept_person_xueli(String company_accept_person_xueli) {
		this.company_accept_person_xueli = company_accept_person_xueli;
	}

	/**
	 * This returns the number as text, so leading zeros and a plus sign survive.
	 */
	public String getCompany_accept_person_phone_number() {
		return company_accept_person_phone_number;
	}

	/**
	 * No format check is made.
	 */
	public void setCompany_accept_person_phone_number(String company_accept_person_phone_number) {
		this.company_accept_person_phone_number = company_accept_person_phone_number;
	}

	/**
	 * The hire accessors each handle one String field.
	 */
	public String getHire_id() {
		return hire_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setHire_id(String hire_id) {
		this.hire_id = hire_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_name() {
		return hire_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_name(String hire_name) {
		this.hire_name = hire_name;
	}

	/**
	 * This returns the count as text.
	 */
	public String getHire_number() {
		return hire_number;
	}

	/**
	 * No numeric check is made.
	 */
	public void setHire_number(String hire_number) {
		this.hire_number = hire_number;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_trade() {
		return hire_trade;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_trade(String hire_trade) {
		this.hire_trade = hire_trade;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_position() {
		return hire_position;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_position(String hire_position) {
		this.hire_position = hire_position;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_work_address() {
		return hire_work_address;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_work_address(String hire_work_address) {
		this.hire_work_address = hire_work_address;
	}

	/**
	 * This returns the description text.
	 */
	public String getHire_introduce() {
		return hire_introduce;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_introduce(String hire_introduce) {
		this.hire_introduce = hire_introduce;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_company_name() {
		return hire_company_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_company_name(String hire_company_name) {
		this.hire_company_name = hire_company_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_edu() {
		return hire_edu;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_edu(String hire_edu) {
		this.hire_edu = hire_edu;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_type() {
		return hire_type;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_type(String hire_type) {
		this.hire_type = hire_type;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_experience() {
		return hire_experience;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_experience(String hire_experience) {
		this.hire_experience = hire_experience;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_profession() {
		return hire_profession;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_profession(String hire_profession) {
		this.hire_profession = hire_profession;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_company_address() {
		return hire_company_address;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_company_address(String hire_company_address) {
		this.hire_company_address = hire_company_address;
	}

	/**
	 * This returns the stored text.
	 */
	public String getHire_company_contact() {
		return hire_company_contact;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_company_contact(String hire_company_contact) {
		this.hire_company_contact = hire_company_contact;
	}

	/**
	 * This returns the telephone as text.
	 */
	public String getHire_company_tel() {
		return hire_company_tel;
	}

	/**
	 * Any string is accepted.
	 */
	public void setHire_company_tel(String hire_company_tel) {
		this.hire_company_tel = hire_company_tel;
	}

	/**
	 * This returns the email text.
	 */
	public String getHire_company_email() {
		return hire_company_email;
	}

	/**
	 * No address check is made.
	 */
	public void setHire_company_email(String hire_company_email) {
		this.hire_company_email = hire_company_email;
	}

	/**
	 * This returns the unparsed end date.
	 */
	public String getHire_enddate() {
		return hire_enddate;
	}

	/**
	 * No date check is made.
	 */
	public void setHire_enddate(String hire_enddate) {
		this.hire_enddate = hire_enddate;
	}

	/**
	 * This returns pay as text, independent of hire_pay_between.
	 */
	public String getHire_pay() {
		return hire_pay;
	}

	/**
	 * Setting it leaves the pay range unchanged.
	 */
	public void setHire_pay(String hire_pay) {
		this.hire_pay = hire_pay;
	}

	/**
	 * The company_zhiwei_guanli accessors each handle one String field.
	 */
	public String getCompany_zhiwei_guanli_id() {
		return company_zhiwei_guanli_id;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setCompany_zhiwei_guanli_id(String company_zhiwei_guanli_id) {
		this.company_zhiwei_guanli_id = company_zhiwei_guanli_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_zhiwei_guanli_name() {
		return company_zhiwei_guanli_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_zhiwei_guanli_name(String company_zhiwei_guanli_name) {
		this.company_zhiwei_guanli_name = company_zhiwei_guanli_name;
	}

	/**
	 * This returns the stored text.
	 */
	public String getCompany_zhiwei_guanli_place() {
		return company_zhiwei_guanli_place;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_zhiwei_guanli_place(String company_zhiwei_guanli_place) {
		this.company_zhiwei_guanli_place = company_zhiwei_guanli_place;
	}

	/**
	 * This returns the description text.
	 */
	public String getCompany_zhiwei_guanli_introduce() {
		return company_zhiwei_guanli_introduce;
	}

	/**
	 * Any string is accepted.
	 */
	public void setCompany_zhiwei_guanli_introduce(String company_zhiwei_guanli_introduce) {
		this.company_zhiwei_guanli_introduce = company_zhiwei_guanli_introduce;
	}

	/**
	 * This returns the logo path as text.
	 */
	public String getCompany_zhiwei_guanli_logo_path() {
		return company_zhiwei_guanli_logo_path;
	}

	/**
	 * Nothing checks that the file exists.
	 */
	public void setCompany_zhiwei_guanli_logo_path(String company_zhiwei_guanli_logo_path) {
		this.company_zhiwei_guanli_logo_path = company_zhiwei_guanli_logo_path;
	}

	/**
	 * The person_jianli_guanli accessors read and write public fields, so direct field access
	 * elsewhere reaches the same values.
	 */
	public String getPerson_jianli_guanli_year() {
		return person_jianli_guanli_year;
	}

	/**
	 * The setter performs a plain assignment.
	 */
	public void setPerson_jianli_guanli_year(String person_jianli_guanli_year) {
		this.person_jianli_guanli_year = person_jianli_guanli_year;
	}

	/**
	 * This returns the id as text.
	 */
	public String getPerson_jianli_guanli_id() {
		return person_jianli_guanli_id;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_jianli_guanli_id(String person_jianli_guanli_id) {
		this.person_jianli_guanli_id = person_jianli_guanli_id;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_jianli_guanli_title() {
		return person_jianli_guanli_title;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_jianli_guanli_title(String person_jianli_guanli_title) {
		this.person_jianli_guanli_title = person_jianli_guanli_title;
	}

	/**
	 * This returns the stored text.
	 */
	public String getPerson_jianli_guanli_name() {
		return person_jianli_guanli_name;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_jianli_guanli_name(String person_jianli_guanli_name) {
		this.person_jianli_guanli_name = person_jianli_guanli_name;
	}

	/**
	 * This returns the value as text.
	 */
	public String getPerson_jianli_guanli_sex() {
		return person_jianli_guanli_sex;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_jianli_guanli_sex(String person_jianli_guanli_sex) {
		this.person_jianli_guanli_sex = person_jianli_guanli_sex;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_jianli_guanli_workdate() {
		return person_jianli_guanli_workdate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_jianli_guanli_workdate(String person_jianli_guanli_workdate) {
		this.person_jianli_guanli_workdate = person_jianli_guanli_workdate;
	}

	/**
	 * This returns the email text.
	 */
	public String getPerson_jianli_guanli_email() {
		return person_jianli_guanli_email;
	}

	/**
	 * No address check is made.
	 */
	public void setPerson_jianli_guanli_email(String person_jianli_guanli_email) {
		this.person_jianli_guanli_email = person_jianli_guanli_email;
	}

	/**
	 * This returns the telephone as text.
	 */
	public String getPerson_jianli_guanli_tel() {
		return person_jianli_guanli_tel;
	}

	/**
	 * Any string is accepted.
	 */
	public void setPerson_jianli_guanli_tel(String person_jianli_guanli_tel) {
		this.person_jianli_guanli_tel = person_jianli_guanli_tel;
	}

	/**
	 * This returns the unparsed date.
	 */
	public String getPerson_jianli_guanli_adddate() {
		return person_jianli_guanli_adddate;
	}

	/**
	 * No date check is made.
	 */
	public void setPerson_jianli_guanli_adddate(String person_jianli_guanli_adddate) {
		this.person_jianli_guanli_adddate = person_jianli_guanli_adddate;
	}

	/**
	 * This returns the public log field.
	 */
	public String getPerson_jianli_guanli_log() {
		return person_jianli_guanli_log;
	}

	/**
	 * This is the last accessor in the class; like the rest, it changes only its own field.
	 */
	public void setPerson_jianli_guanli_log(String person_jianli_guanli_log) {
		this.person_jianli_guanli_log = person_jianli_guanli_log;
	}
	
}
