/*
 * Acts as the app's local SQLite data layer, built on one DBhelper: it caches list rows, stores
 * saved search records and a notification switch, and bulk-loads and looks up reference tables
 * (provinces, positions, professions, edu, ecoclass, polity, nations). Each method asks the helper
 * for a database, runs its statements and closes that handle before returning, so no open database
 * is kept between calls. Province and position rows form trees through a parent id column (pfid,
 * p_fid) where 0 marks a top-level row. The getFull*Name methods climb those trees with repeated
 * single-row lookups and join the names with "*".
 */
package com.talbelor.rccms.sqliteservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talbelor.rccms.javabean.DB_Bean;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.Record_Bean;
import com.talbelor.rccms.sqlite.DBhelper;

import java.util.ArrayList;
import java.util.List;

public class DBsql_service {
	/**
	 * Built once in the constructor from the given Context; every query and insert obtains its
	 * SQLiteDatabase from this helper.
	 */
	private DBhelper dbhelper;
	private Context context;
	public DBsql_service(Context context)
	{
		this.context =context;
		dbhelper=new DBhelper(this.context);
	}
	//插入首页咨询信息表
	public long insert_zixun(DB_Bean zixunbean)
	{
		// The four bean values go into four zixun_table columns that zixun_select reads back into
		// the same setters; the result is the new row id, or -1 when the insert fails.
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("zixun_jsonpath",zixunbean.getZixun_db_json_path());
		values.put("zixun_title_name",zixunbean.getZixun_db_list_name());
		values.put("zixun_title_time",zixunbean.getZixun_db_list_time());
		values.put("zixun_hotpic",zixunbean.getZixun_db_hotpic());
		long temp=sp.insert("zixun_table",null, values);
		sp.close();
		return temp;
	}
	//插入咨询id表
	public long insert_service_zixun(int index)
	{
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The index is stored as a String here, while insert_zixunid stores an int into the same
		// column; service_zixun reads it back with getInt and getZiXunId with getString.
		values.put("zixun_id",String.valueOf(index));
		long temp=sp.insert("zixunid_table",null, values);
		sp.close();
		return temp;
	}
	//取出咨询最新id
	public int service_zixun()
	{    int service_zixun_id = 0 ;
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		Cursor cursor=sp.query("zixunid_table", null, null, null, null, null, null);
		// The query has no ORDER BY, so each pass overwrites the value and the last row in scan
		// order wins; an empty table leaves the initial 0.
		while(cursor.moveToNext()){
			service_zixun_id=cursor.getInt(cursor.getColumnIndex("zixun_id"));
		}
		sp.close();
		cursor.close();
		return service_zixun_id;
	}
	//查询首页咨询信息
	public List<DB_Bean> zixun_select()
	{
		List<DB_Bean> stulist = new ArrayList<DB_Bean>();
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		// Every row of zixun_table is returned with no filter; an empty table gives an empty list.
		Cursor cursor=sp.query("zixun_table", null, null, null, null, null, null);
		while(cursor.moveToNext()){
			String jsonpath=cursor.getString(cursor.getColumnIndex("zixun_jsonpath"));
			String name=cursor.getString(cursor.getColumnIndex("zixun_title_name"));
			String time=cursor.getString(cursor.getColumnIndex("zixun_title_time"));
			String hotpic = cursor.getString(cursor.getColumnIndex("zixun_hotpic"));
			DB_Bean dbbean=new DB_Bean();
			dbbean.setZixun_db_json_path(jsonpath);
			dbbean.setZixun_db_list_name(name);
			dbbean.setZixun_db_list_time(time);
			dbbean.setZixun_db_hotpic(hotpic);
			stulist.add(dbbean);
		}
		sp.close();
		cursor.close();
		return stulist;
	}
	//插入未登录信息表
	public long insert_weizhaopin(DB_Bean zixunbean,int index)
	{
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Index 1 fills only the weizhaopin columns and any other value fills only the weijianli
		// columns, so the unfilled pair stays NULL; weizhaopin_select filters on exactly that.
		if(index==1){
			values.put("weizhaopin_id", zixunbean.getWeizhaopin_title_id());
			values.put("weizhaopintitle", zixunbean.getWeizhaopin_title());
		}else{
			values.put("weijianli_id", zixunbean.getWeijianli_title_id());
			values.put("weijianlititle", zixunbean.getWeijianli_title());
		}
		long temp=sp.insert("weizhaopin_table",null, values);
		sp.close();
		return temp;
	}
	//查询未登录信息表
	public List<DB_Bean> weizhaopin_select(int mIndex)
	{
		List<DB_Bean> stulist = new ArrayList<DB_Bean>();
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		// Both kinds of rows share weizhaopin_table, so the query keeps only rows whose id column
		// for the requested kind was filled.
		String selection = mIndex == 1 ? "weizhaopin_id IS NOT NULL" : (mIndex == 2 ? "weijianli_id IS NOT NULL" : null);
		Cursor cursor=sp.query("weizhaopin_table", null, selection, null, null, null, null);
		DB_Bean dbbean = null;
		while(cursor.moveToNext()){
			if( mIndex ==1 ){
				dbbean = new DB_Bean();
			int weizhaopin_id = cursor.getInt(cursor.getColumnIndex("weizhaopin_id"));
			String zhaopintitle = cursor.getString(cursor.getColumnIndex("weizhaopintitle"));
				dbbean.setWeizhaopin_title_id(weizhaopin_id);
				dbbean.setWeizhaopin_title(zhaopintitle);
		  }else if( mIndex ==2 ){
			  dbbean = new DB_Bean();
			int weijianli_id = cursor.getInt(cursor.getColumnIndex("weijianli_id"));
			String jianlititle = cursor.getString(cursor.getColumnIndex("weijianlititle"));
			dbbean.setWeijianli_title_id(weijianli_id);
			dbbean.setWeijianli_title(jianlititle);

			  }
			stulist.add(dbbean);
		}
		sp.close();
		cursor.close();
		return stulist;
	}
	/**
	 * Empties the named table and sets its sqlite_sequence counter back to 0, so the next
	 * AUTOINCREMENT key starts again at 1; the table name is joined into both SQL strings as
	 * given.
	 */
	public void clearFeedTable(String tname){
		String sql = "DELETE FROM " + tname +";";
		SQLiteDatabase db=dbhelper.getReadableDatabase();
		// The delete and the counter reset run in one transaction, so they are committed together.
		db.beginTransaction();
		db.execSQL(sql);
		// If the table has no entry in sqlite_sequence, this update matches no row and changes
		// nothing.
		String sqlt="update sqlite_sequence set seq=0 where name='"+tname+"'";
		db.execSQL(sqlt);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
	//删除表中的所有数据
	public void delect(String tablename)
	{
		// A null where clause makes delete remove every row; unlike clearFeedTable, the
		// AUTOINCREMENT counter is left as it was.
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		sp.delete(tablename, null,null);
		sp.close();
	}
	//插入省级数据表
	public void insert_p(ArrayList<Province_Bean> list)
	{
		SQLiteDatabase sp=dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// All inserts share one transaction, so the whole list is committed at once; a row whose
		// insert fails returns -1 and is skipped while the rest still commit.
		sp.beginTransaction();
		for(Province_Bean dz_address:list)
		{
			values.put("provincecode",dz_address.getPid());
			values.put("province",dz_address.getProvince());
			// pfid holds the parent row's provincecode, with 0 for a top-level entry;
			// getProvinceByFId, getProvinceCount and getFullprovinceName all rely on that link.
			values.put("porder",dz_address.getP_order());
			values.put("pfid",dz_address.getPfid());
			sp.insert("province_table", null,values);
			// Clearing after each insert stops keys from one bean carrying over into the next row,
			// because the same ContentValues object is reused.
			values.clear();
		}
		sp.setTransactionSuccessful();
		sp.endTransaction();
		sp.close();
	}


	/**
	 * Counts the direct children of pCode, meaning rows whose pfid equals it; a code with no
	 * children, or one not in the table, gives 0.
	 */
	public int getProvinceCount(int pCode) {
		int count=0;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select count(*) from province_table where pfid=?", new String[]{pCode+""});
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
			c.close();
		}
		sp.close();
		return count;
	}
	/**
	 * Counts the positions whose p_fid equals positionId, that is its direct children; the result
	 * is 0 when there are none.
	 */
	public int getPositionCount(int positionId) {
		int count=0;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select count(*) from position_table where p_fid=?", new String[]{positionId + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(0);
			}
			c.close();
		}
		sp.close();
		return count;
	}

	/**
	 * Returns the direct children of pCode as beans with all four columns filled; an empty list
	 * means a leaf or an unknown code.
	 */
	public List<Province_Bean> getProvinceByFId(int pCode) {
		List<Province_Bean> list = new ArrayList<Province_Bean>();
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select * from province_table where pfid=?", new String[]{pCode + ""});
		if (c != null) {
			while (c.moveToNext()) {
				Province_Bean bean = new Province_Bean();
				bean.setPid(c.getInt(c.getColumnIndex("provincecode")));
				bean.setP_order(c.getInt(c.getColumnIndex("porder")));
				bean.setPfid(c.getInt(c.getColumnIndex("pfid")));
				bean.setProvince(c.getString(c.getColumnIndex("province")));
				list.add(bean);
			}
			c.close();
		}
		sp.close();
		return list;
	}

	public void insert_position(ArrayList<Position_Bean> list) {
		SQLiteDatabase sp=dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// Same batching as insert_p: one transaction for the list, and values cleared after each
		// row; p_fid links a position to its parent positioncode.
		sp.beginTransaction();
		for(Position_Bean position:list)
		{
			values.put("positioncode",position.getPosition_id());
			values.put("position",position.getPosition_name());
			values.put("p_order",position.getOrder_id());
			values.put("p_fid",position.getF_id());
			sp.insert("position_table", null, values);
			values.clear();
		}
		sp.setTransactionSuccessful();
		sp.endTransaction();
		sp.close();
	}

	public void insert_profession(ArrayList<Profession_Bean> list) {
		SQLiteDatabase sp=dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// Professions are a flat list of code and name, inserted in one transaction.
		sp.beginTransaction();
		for(Profession_Bean profession:list)
		{
			values.put("professioncode",profession.getProfession_id());
			values.put("profession",profession.getProfession_name());
			sp.insert("profession_table", null, values);
			values.clear();
		}
		sp.setTransactionSuccessful();
		sp.endTransaction();
		sp.close();
	}


	//查询行业表
	public List<Profession_Bean> select_profession()
	{
		List<Profession_Bean> stulist = new ArrayList<Profession_Bean>();
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		// Returns every profession row with no ordering clause, each bean filled with code and
		// name.
		Cursor c=sp.rawQuery("select * from profession_table ",null);
		while(c.moveToNext()){
			Profession_Bean bean = new Profession_Bean();
			int pcode=c.getInt(c.getColumnIndex("professioncode"));
			String professionname=c.getString(c.getColumnIndex("profession"));
			bean.setProfession_id(pcode);
			bean.setProfession_name(professionname);
			stulist.add(bean);
		}
		c.close();
		sp.close();
		return stulist;
	}
	//插入学历表
	public void insert_edu(ArrayList<Edu_Bean> list){
		// No transaction is opened here, so each insert is committed on its own, and a failure
		// midway leaves the earlier rows stored.
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		for(Edu_Bean edu : list){
			values.put("edu_id", edu.getEdu_id());
			values.put("edu", edu.getEdu_name());
			sp.insert("edu_table" , null ,values);
			values.clear();
		}
		sp.close();
	}
	//插入行业表
	public void insert_ecoclass(ArrayList<Edu_Bean> list){
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// ecoclass rows are read from the ecoclass id and name fields of Edu_Bean, the same bean
		// type used for edu.
		for(Edu_Bean edu : list){
			values.put("ecoclass_id", edu.getEcoclass_id());
			values.put("ecoclass", edu.getEcoclass_name());
			sp.insert("ecoclass_table" , null ,values);
			values.clear();
		}
		sp.close();
	}
	//插入政治面貌表
	public void insert_polity(ArrayList<Edu_Bean> list){
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		for(Edu_Bean bean : list){
			// Only the polity text is stored; select_polity later hands it back through the
			// ecoclass name field.
			values.put("polity",bean.getPolity_name());
			sp.insert("polity_table",null,values);
			values.clear();
		}
		sp.close();
	}
	/**
	 * 判断数据表是否存在
	 * @param tabName 表名
	 */
	public boolean tabIsExist(String tabName){
		boolean result = false;
		// A null name returns false at once, before any database is opened.
		if(tabName == null){
			return false;
		}
		try{
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			// Querying a table that does not exist throws; the empty catch turns that into the
			// initial false.
			Cursor cursor = db.query(tabName, null, null, null, null, null, null);
			// The result becomes true only when the query returns at least one row, because the
			// column count is checked only after moveToNext succeeds.
			if(cursor.moveToNext()){
				int count = cursor.getColumnCount();
				if(count > 0){
					result = true;
				}
			}
			cursor.close();
			db.close();
		}catch(Exception e){
		}
		return result;
	}
	//查询地址表
	public List<Province_Bean> select_area()
	{
		List<Province_Bean> stulist = new ArrayList<Province_Bean>();
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		Cursor cursor=sp.rawQuery("select * from table where username=?",new String[]{""});
		while(cursor.moveToNext()){
			Province_Bean edu_bean = new Province_Bean();
			stulist.add(edu_bean);
		}
		sp.close();
		cursor.close();
		return stulist;
	}


	//查询职位表
	public List<Position_Bean> select_position(int positionId)
	{
		List<Position_Bean> stulist = new ArrayList<Position_Bean>();
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		// Returns the direct children of positionId by p_fid; p_order is not read into the beans.
		Cursor cursor=sp.rawQuery("select * from position_table where p_fid=?",new String[]{positionId+""});
		while(cursor.moveToNext()){
			Position_Bean bean=new Position_Bean();
			bean.setPosition_id(cursor.getInt(cursor.getColumnIndex("positioncode")));
			bean.setF_id(cursor.getInt(cursor.getColumnIndex("p_fid")));
			bean.setPosition_name(cursor.getString(cursor.getColumnIndex("position")));
			stulist.add(bean);
		}
		sp.close();
		cursor.close();
		return stulist;
	}
	//查询学历表
	public List<Edu_Bean> select_edu()
	{
		List<Edu_Bean> stulist= new ArrayList<Edu_Bean>();
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Reads every edu row into beans carrying name and id; getXueLiById looks up one of these
		// by id.
		Cursor cursor = sp.query("edu_table" , null , null , null , null , null , null);
		while(cursor.moveToNext()){
			String edu_name = cursor.getString(cursor.getColumnIndex("edu"));
			int edu_id=cursor.getInt(cursor.getColumnIndex("edu_id"));
			Edu_Bean edu_bean = new Edu_Bean();
			edu_bean.setEdu_name(edu_name);
			edu_bean.setEdu_id(edu_id);
			stulist.add(edu_bean);
		}
		cursor.close();
		sp.close();
		return stulist;
	}
	//查询行业表
	public List<Edu_Bean> select_ecoclass()
	{
		List<Edu_Bean> stulist= new ArrayList<Edu_Bean>();
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Every ecoclass row is returned, each with its id and name.
		Cursor cursor = sp.query("ecoclass_table" , null , null , null , null , null , null);
		while(cursor.moveToNext()){
			String edu_name = cursor.getString(cursor.getColumnIndex("ecoclass"));
			int id = cursor.getInt(cursor.getColumnIndex("ecoclass_id"));
			Edu_Bean ecoclass_bean = new Edu_Bean();
			ecoclass_bean.setEcoclass_name(edu_name);
			ecoclass_bean.setEcoclass_id(id);
			stulist.add(ecoclass_bean);
		}
		cursor.close();
		sp.close();
		return stulist;
	}
    /**
     * Returns null when no row has this id; otherwise the first match, with name and id filled.
     */
    public Edu_Bean getEcoclassById(int id){
		Edu_Bean bean=null;
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		Cursor c=sp.query("ecoclass_table",null,"ecoclass_id=?",new String[]{id+""},null,null,null);
		if(c!=null){
			if(c.moveToFirst()){
				bean=new Edu_Bean();
				bean.setEcoclass_name(c.getString(c.getColumnIndex("ecoclass")));
				bean.setEcoclass_id(c.getInt(c.getColumnIndex("ecoclass_id")));
			}
			c.close();
		}
		sp.close();
		return  bean;
	}
	/**
	 * Runs the same lookup as getEcoclassById but returns only the name, or null when the id is
	 * absent; the province and position name lookups return "" in that case instead.
	 */
	public String getEcoclassNameById(int id){
		Edu_Bean bean=null;
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		Cursor c=sp.query("ecoclass_table",null,"ecoclass_id=?",new String[]{id+""},null,null,null);
		if(c!=null){
			if(c.moveToFirst()){
				bean=new Edu_Bean();
				bean.setEcoclass_name(c.getString(c.getColumnIndex("ecoclass")));
				bean.setEcoclass_id(c.getInt(c.getColumnIndex("ecoclass_id")));
			}
			c.close();
		}
		sp.close();
		return  bean!=null?bean.getEcoclass_name():null;
	}
	//	查询政治面貌表
	public List<Edu_Bean> select_polity(){
		List<Edu_Bean> stulist = new ArrayList<Edu_Bean>();
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor cursor = sp.query("polity_table",null,null,null,null,null,null);
		while(cursor.moveToNext()){
			String edu_name = cursor.getString(cursor.getColumnIndex("polity"));
			Edu_Bean polity_bean = new Edu_Bean();
			// The polity text is put into the ecoclass name field, so callers must read
			// getEcoclass_name to get it.
			polity_bean.setEcoclass_name(edu_name);
			stulist.add(polity_bean);
		}
		sp.close();
		cursor.close();
		return stulist;
	}
	/**
	 * Returns "" rather than null when no province has this code; getFullprovinceName joins this
	 * result directly.
	 */
	public String getProvinceNameById(int pid) {
		String name="";
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select province from province_table where provincecode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				name = c.getString(0);
			}
			c.close();
		}
		sp.close();
		return name;
	}
	/**
	 * Matches on pfid, not provincecode, so the result is the name of one child of pid (the first
	 * in scan order), or "" when pid has no children.
	 */
	public String getProvinceF_idNameById(int pid) {
		String name="";
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select province from province_table where pfid=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				name = c.getString(0);
			}
			c.close();
		}
		sp.close();
		return name;
	}
	/**
	 * Returns null when the code is absent; the full-name builder dereferences this result, so
	 * every id it climbs through must exist.
	 */
	public Province_Bean getProvinceById(int pid) {
		Province_Bean bean=null;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		Cursor c = sp.rawQuery("select * from province_table where provincecode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				bean=new Province_Bean();
				bean.setPid(c.getInt(c.getColumnIndex("provincecode")));
				bean.setP_order(c.getInt(c.getColumnIndex("porder")));
				bean.setPfid(c.getInt(c.getColumnIndex("pfid")));
				bean.setProvince(c.getString(c.getColumnIndex("province")));
			}
			c.close();
		}
		sp.close();
		return bean;
	}
	public String getpositionNameById(int pid) {
		String name="";
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Returns the name of the position with this code, or "" when none matches.
		Cursor c = sp.rawQuery("select position from position_table where positioncode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				name = c.getString(0);
			}
			c.close();
		}
		sp.close();
		return name;
	}
	public int getPositionIdByName(String position) {
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Exact match on the name; the first matching row's code is returned, and 0 when nothing
		// matches.
		Cursor c = sp.rawQuery("select positioncode from position_table where position=?",new String[]{position + ""});
		if (c != null) {
			if (c.moveToFirst()) {
			return	c.getInt(0);
			}
			c.close();
		}
		sp.close();
		return 0;
	}
	public Position_Bean getpositionById(int pid) {
		Position_Bean bean=null;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Returns null for an unknown code; getFullPositionName calls this on both the id and its
		// parent and dereferences each result.
		Cursor c = sp.rawQuery("select * from position_table where positioncode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				bean=new Position_Bean();
				bean.setPosition_id(c.getInt(c.getColumnIndex("positioncode")));
				bean.setF_id(c.getInt(c.getColumnIndex("p_fid")));
				bean.setPosition_name(c.getString(c.getColumnIndex("position")));
			}
			c.close();
		}
		sp.close();
		return bean;
	}
	public Profession_Bean getprofessionById(int pid) {
		Profession_Bean bean=null;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Returns null for an unknown code, otherwise a bean with code and name.
		Cursor c = sp.rawQuery("select * from profession_table where professioncode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				bean=new Profession_Bean();
				bean.setProfession_id(c.getInt(c.getColumnIndex("professioncode")));
				bean.setProfession_name(c.getString(c.getColumnIndex("profession")));
			}
			c.close();
		}
		sp.close();
		return bean;
	}
	public void clearRecordByUserName(String name) {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		// Deletes every saved record whose tiaojian_name equals name; the value is appended to ""
		// before binding.
		sp.delete("checkrecord_table","tiaojian_name=?",new String[]{name+""});
		sp.close();
	}
	public void upRecord(String count,String id) {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("tiaojian_counts",count);
		// Only tiaojian_counts of the one record with this _id changes; getRecordByUserName
		// supplies that _id through the bean's tiaojian id.
		sp.update("checkrecord_table",values,"_id=?",new String[]{id+""});
		sp.close();
	}
	public void saveRecordByUser(Record_Bean bean) {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		// Ten bean values map onto the checkrecord_table columns that getRecordByUserName reads
		// back; each call inserts a new row, so saving the same search twice stores two rows.
		values.put("tiaojian_position",bean.getTiaojian_position());
		values.put("tiaojian_profession",bean.getTiaojian_profession());
		values.put("tiaojian_workaddress",bean.getTiaojian_workaddress());
		values.put("tiaojian_name",bean.getTiaojian_name());
		values.put("tiaojian_guanjianzi",bean.getTiaojian_guanjianzi());
		values.put("tiaojian_counts",bean.getTiaojian_counts());
		values.put("tiaojian_pf",bean.getPf());
		values.put("tiaojian_ps",bean.getPs());
		values.put("tiaojian_pv",bean.getPv());
		values.put("tiaojian_back",bean.getBack());
		sp.insert("checkrecord_table",null,values);
		values.clear();
		sp.close();
	}
	public ArrayList<Record_Bean> getRecordByUserName(String name) {
		ArrayList<Record_Bean> list = new ArrayList<Record_Bean>();
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Selects all rows saved under this name; an unknown name gives an empty list.
		Cursor c = sp.query("checkrecord_table",null,"tiaojian_name=?",new String[]{""+name},null,null,null);
		if (c != null) {
			while (c.moveToNext()) {
				Record_Bean  record_bean=new Record_Bean();
				record_bean.setTiaojian_position(c.getString(c.getColumnIndex("tiaojian_position")));
				record_bean.setTiaojian_profession(c.getString(c.getColumnIndex("tiaojian_profession")));
				record_bean.setTiaojian_workaddress(c.getString(c.getColumnIndex("tiaojian_workaddress")));
				record_bean.setTiaojian_counts(c.getString(c.getColumnIndex("tiaojian_counts")));
				record_bean.setTiaojian_guanjianzi(c.getString(c.getColumnIndex("tiaojian_guanjianzi")));
				// The row's _id is carried in the bean so a later upRecord call can update that
				// exact row.
				record_bean.setTiaojian_id(c.getString(c.getColumnIndex("_id")));
				record_bean.setPf(c.getString(c.getColumnIndex("tiaojian_pf")));
				record_bean.setPs(c.getString(c.getColumnIndex("tiaojian_ps")));
				record_bean.setPv(c.getString(c.getColumnIndex("tiaojian_pv")));
				record_bean.setBack(c.getString(c.getColumnIndex("tiaojian_back")));
				list.add(record_bean);
			}
		}
		c.close();
		sp.close();
		return list;
	}

	/*
	name : 获取省份全名
	name : getFullprovinceName(Integer integer)
	parm : interger
	return: String
	 */
	public String getFullprovinceName(Integer integer) {
		String fullName="" ;
		// Climbs at most two parents: with row 12 under 5 and 5 at top level, the result is
		// "name5*name12"; with 12 under 5 and 5 under 3, it is "name3*name5*name12"; a top-level
		// id gives its own name alone.
		int fid1=	getProvinceById(integer).getPfid();
		if(fid1==0){
			//只有一级地址
			fullName=getProvinceNameById(integer);
		}else{
			//多级地址,拿父等
			int fid2=	getProvinceById(fid1).getPfid();
			// fid1 is looked up twice, once for its parent id (fid2) and once for its name.
			String name=	getProvinceById(fid1).getProvince();
			if(fid2==0){
				//两级
				fullName=name+"*"+getProvinceNameById(integer);
			}else{
				//三级
				String name_p=	getProvinceById(fid2).getProvince();
				// Any ancestor above fid2 is not looked up, so the name holds at most three parts.
				fullName=name_p+"*"+name+"*"+getProvinceNameById(integer);
			}
		}
		return fullName;
	}
 /*
	name : 获取行业全名
	name : getFullprofessionName(Integer integer)
	parm : interger
	return: String
	 */
	public String getFullprofessionName(Integer integer) {
		// Professions have no parent column, so the full name is the single name, or "" when the
		// code is absent.
		String profession_name=getprofessionNameById(integer);
		return profession_name;
	}
	 /*
	name : 获取职位全名
	name : getFullPositionName(Integer integer)
	parm : interger
	return: String
	 */
	public String getFullPositionName(Integer integer) {
		String full_name="" ;
		// Only one level of parent is used: position 40 under 7, with 7 at top level, gives
		// "name7*name40"; a parent of 7 would not be added.
		int fid1=	getpositionById(integer).getF_id();
		if(fid1==0){
			//只有一级职位
			full_name=getpositionById(integer).getPosition_name();
		}else{
			//多级职位,拿父
			String name=	getpositionById(fid1).getPosition_name();
				//两级
				full_name=name+"*"+getpositionById(integer).getPosition_name();
		}
		return full_name;
	}

	public int getProvinceIdByName(String shengfen) {
		int provinceId=0;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Exact name match returning the first provincecode, or 0 when not found; shengfen is
		// bound directly, so it must not be null.
		Cursor c = sp.rawQuery("select provincecode from province_table where province=?", new String[]{shengfen});
		if (c != null) {
			if (c.moveToFirst()) {
				provinceId=	c.getInt(0);
			}
			c.close();
		}
		sp.close();
		return provinceId;
	}

	public String getXueLiById(int xueliId) {
		String xueli=null;
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Only the edu column is selected, so index 0 is the name; the result is null when the id
		// is absent.
		Cursor c = sp.query("edu_table" ,new String[]{"edu"} , "edu_id=?" , new String[]{ xueliId+""} , null , null , null);
		if (c != null) {
			if (c.moveToFirst()) {
				xueli	=c.getString(0);
			}
			c.close();
		}
		sp.close();
		return xueli;
	}

	public int getprofessionIdByName(String hangYe) {
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Returns the first matching professioncode, or 0 when no profession has this exact name.
		Cursor c = sp.rawQuery("select professioncode from profession_table where profession=?", new String[]{hangYe + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				return	c.getInt(0);
			}
			c.close();
		}
		sp.close();
		return 0;
	}
	public String getprofessionNameById(int pid) {
		String name="";
		SQLiteDatabase sp = dbhelper.getReadableDatabase();
		// Returns "" when the code is absent; getFullprofessionName passes this value straight
		// through.
		Cursor c = sp.rawQuery("select profession from profession_table where professioncode=?", new String[]{pid + ""});
		if (c != null) {
			if (c.moveToFirst()) {
				name = c.getString(0);
			}
			c.close();
		}
		sp.close();
		return name;
	}

	//插入通知表
	public void insert_tongzhi() {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Each call adds one more row set to "on"; upTongZhi changes only the row with _id 1.
		values.put("on_off","on");
		sp.insert("tongzhi_table",null, values);
		sp.close();
		values.clear();
	}
	//查询通知开关
	public String getTongZhi()
	{
		String tz= "";
		SQLiteDatabase sp=dbhelper.getReadableDatabase();
		Cursor c = sp.query("tongzhi_table",null,null,null,null,null,null);
		if(c!=null){
			// With several rows, the last one read wins; an empty table gives "".
			while(c.moveToNext()){
				tz=c.getString(c.getColumnIndex("on_off"));
			}
		}
		c.close();
		sp.close();
		return tz;
	}
	public void upTongZhi(String str) {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("on_off",str);
		// Only the row whose _id is "1" is updated; when no such row exists, the update changes
		// nothing.
		sp.update("tongzhi_table", values, "_id=?", new String[]{"1"});
        sp.close();
	}

	public void insert_zixunid(int zixun_id) {
	    SQLiteDatabase sp = dbhelper.getWritableDatabase();
		ContentValues values =new  ContentValues();
		// Stored as an int, while insert_service_zixun writes the same column as a String.
		values.put("zixun_id",zixun_id);
		sp.insert("zixunid_table",null,values);
		sp.close();
		values.clear();
	}

	public String getZiXunId() {
		String ziXunId="";
		SQLiteDatabase sp= dbhelper.getReadableDatabase();
		Cursor c = sp.query("zixunid_table",null,null,null,null,null,null);
		if(c!=null){
			while(c.moveToNext()){
				// Like service_zixun, the last row read wins; the value comes back as a String, or
				// "" when the table is empty.
				ziXunId=	c.getString(c.getColumnIndex("zixun_id"));
			}
		}
		c.close();
		sp.close();
        return ziXunId;
	}

	public void insert_nation(ArrayList<Province_Bean> list) {
		SQLiteDatabase sp = dbhelper.getWritableDatabase();
		// Nations are flat rows reusing Province_Bean: province name, pid and order map to nation,
		// nationcode and nationorder, all inserted in one transaction.
		sp.beginTransaction();
		ContentValues values = new ContentValues();
		for(int i= 0;i<list.size();i++){
			Province_Bean bean =list.get(i);
			values.put("nation",bean.getProvince());
			values.put("nationcode",bean.getPid());
			values.put("nationorder",bean.getP_order());
			sp.insert("nation_table" , null , values);
			values.clear();
		}
		sp.setTransactionSuccessful();
		sp.endTransaction();
		sp.close();
	}

	public ArrayList<Province_Bean> getNations() {
		ArrayList<Province_Bean> beans = null;
		SQLiteDatabase sp= dbhelper.getReadableDatabase();
	// Rows are sorted by nationcode; the list is empty when the table is empty and is left null
	// only when no cursor is returned.
	Cursor c=  sp.query("nation_table",null,null,null,null,null,"nationcode");
		if(c!=null){
			beans=new ArrayList<Province_Bean>();
			while(c.moveToNext()){
				Province_Bean bean =new Province_Bean();
				bean.setP_order(c.getInt(c.getColumnIndex("nationorder")));
				bean.setProvince(c.getString(c.getColumnIndex("nation")));
				bean.setPid(c.getInt(c.getColumnIndex("nationcode")));
				beans.add(bean);
			}
			c.close();
		}
		sp.close();
		return  beans;
	}
}
