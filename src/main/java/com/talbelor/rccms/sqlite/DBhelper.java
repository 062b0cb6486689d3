/*
 * Creates the local SQLite schema for the app and rebuilds it whenever the stored schema version
 * differs from the helper's version. SQLiteOpenHelper calls onCreate the first time the database
 * file is opened and onUpgrade when an existing file carries an older version number. onUpgrade
 * drops every table and then calls onCreate, so the two methods must stay in step: a table added
 * in one needs a matching line in the other, or it survives or goes missing after an upgrade.
 */
package com.talbelor.rccms.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBhelper extends SQLiteOpenHelper {
	    public static String BD_NAME="address.db";//数据库名称
	    /**
	     * This value is passed to the superclass; raising it makes the next open of an existing
	     * file run onUpgrade, which wipes all local rows.
	     */
	    public static int  version=1;//数据库版本号
	    public DBhelper(Context context) {
	        // Only the name and version are recorded here; the file itself is opened, and onCreate
	        // or onUpgrade run, on the first getReadableDatabase or getWritableDatabase call.
	        super(context, BD_NAME, null, version);
	    }
		//创建数据库
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        //省份
	        String nation="create table nation_table(_id integer primary key autoincrement,nation varchar(20),nationcode integer,nationorder integer)";
	        
	        // No table declares a foreign key, so the order of the execSQL calls below does not
	        // matter.
	        String province="create table province_table(_id integer primary key autoincrement,province varchar(20),porder integer,pfid integer,provincecode integer)";
	        //所在地
	        String position="create table position_table(_id integer primary key autoincrement,position varchar(20),p_order integer,p_fid integer,positioncode integer)";
	        //职业
	        String profession="create table profession_table(_id integer primary key autoincrement,profession varchar(20),professioncode integer)";
	        //学历
	        String edu="create table edu_table(_id integer primary key autoincrement,edu_id integer,edu varchar(20))";
	        //月收入
	        String ecoclass="create table ecoclass_table(_id integer primary key autoincrement,ecoclass_id integer,ecoclass varchar(20))";
	        //工作经验
	        String polity="create table polity_table(_id integer primary key autoincrement,polity varchar(20))";
	        
	        //资讯
	        String sqlzixun="create table zixun_table(zixun_id integer primary key autoincrement,zixun_jsonpath varchar(20),picpath varchar(20),zixun_hotpic varchar(20),zixun_title_name varchar(20),zixun_title_time varchar(20),zixun_pic_time varchar(20) )";
	        
	        //资讯未招聘的Id
	        String sqlweizhaopin="create table weizhaopin_table(wzp_id integer primary key autoincrement,weizhaopin_id integer,weijianli_id integer,weizhaopintitle varchar(20),weijianlititle varchar(20) )";
	        //招聘查询结果
	        String sqlrecord="create table checkrecord_table(_id integer primary key autoincrement,tiaojian_profession varchar(20),tiaojian_position varchar(20),tiaojian_workaddress varchar(20),tiaojian_counts varchar(20),tiaojian_guanjianzi varchar(20),tiaojian_pf varchar(20),tiaojian_pv varchar(20),tiaojian_ps varchar(20),tiaojian_back varchar(20),tiaojian_name varchar(20) )";
	        // 资讯子Id
	        String sqlzixunid="create table zixunid_table(_id integer primary key autoincrement,zixun_type varchar(20),zixun_id integer )";
	        //通知
	        String sqltongzhi="create table tongzhi_table(_id integer primary key autoincrement,on_off varchar(20) )";
	        
	         // SQLiteOpenHelper runs onCreate inside one transaction, so if any of these
	         // statements throws, none of the tables are kept and the version is not stored.
	         db.execSQL(sqltongzhi);
	         db.execSQL(province);
	         db.execSQL(position);
	         db.execSQL(profession);
	         db.execSQL(edu);
	         db.execSQL(ecoclass);
	         db.execSQL(polity);
	         db.execSQL(sqlzixun);
	         db.execSQL(sqlweizhaopin);
	         db.execSQL(sqlrecord);
	         db.execSQL(nation);
	         db.execSQL(sqlzixunid);
	         
	        System.out.println("数据库创建成功");
	        
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 	// The "if exists" clause makes each drop a no-op when the table is absent;
		 	// address_table is never created by onCreate, so on a fresh file this line does
		 	// nothing.
		 	db.execSQL("drop table if exists address_table");
	        db.execSQL("drop table if exists tongzhi_table");
	        db.execSQL("drop table if exists province_table");
	        db.execSQL("drop table if exists position_table");
	        db.execSQL("drop table if exists profession_table");
	        db.execSQL("drop table if exists edu_table");
	        db.execSQL("drop table if exists ecoclass_table");
	        db.execSQL("drop table if exists polity_table");
	        db.execSQL("drop table if exists zixun_table");
	        db.execSQL("drop table if exists weizhaopin_table");
	        db.execSQL("drop table if exists checkrecord_table");
	        db.execSQL("drop table if exists nation_table");
	        db.execSQL("drop table if exists zixunid_table");
	        // Recreating from scratch ignores oldVersion and newVersion, so every upgrade discards
	        // all stored rows, whatever the step size.
	        onCreate(db);
	    }
	}
