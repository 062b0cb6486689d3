/*
 * Shows the results of a job or resume search and lets the user act on selected rows. onCreate
 * reads the criteria from the Intent and turns the region, position and industry id lists into
 * comma-joined names through DBsql_service. post() then sends the criteria from a background
 * thread, parseJsonArray appends the returned rows to beans, and the handler pushes beans into the
 * adapter. Pulling up the list calls loadData, which asks for the rows after the last loaded id.
 * The two bottom buttons read the adapter's selection map through getIds to apply for jobs, invite
 * candidates or collect either kind of row. isBack picks resume mode (2) or job mode, and dataType
 * records which kind of row beans currently holds.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.company.Company_Manage_Accept_YaoQing;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.company.Company_ZhiWei_XiangQing;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.Record_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.ZhiWeiSearchResultAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招聘-搜索 结果展示
 */
public class ZhiWeiSearchResultActivity extends MainActivity implements AbsListView.OnScrollListener,
		XListView.IXListViewListener {
	/**
	 * Message code for the result of a collect request; it is handled by case 6 in the handler.
	 */
	private static final int SHUZHI = 6;
	private XListView lv;
	/**
	 * These clickable containers are what BtnClickListener switches on, as linelayout_back and
	 * linelayout_del; btn_shenqing and btn_shoucang only carry the button labels.
	 */
	private View linelayout_shenqing, linelayout_shoucang;
	private TextView btn_shenqing, btn_shoucang, tv_title;
	private RelativeLayout btn_back;
	/**
	 * Rows loaded so far. parseJsonArray appends to this list on worker threads, so a load-more
	 * extends it, and its last element supplies the paging id.
	 */
	private ArrayList<ZiXun_Bean> beans = new ArrayList<ZiXun_Bean>();
	private int visibleLastIndex = 0; // 最后的可视项索引
	private ZhiWeiSearchResultAdapter adapter;
	private LayoutInflater inflater;
	private Button loadMoreButton;
	private View loadMoreView;
	private int visibleItemCount; // 当前窗口可见项总数
	/**
	 * Created in onCreate on the main thread. Worker threads send it codes -1, 1, 3, 4, 5 and 6,
	 * and onLoadMore posts the delayed loadData to it.
	 */
	private Handler handler;
	/**
	 * 职位 的常规搜索条件
	 */
	private ArrayList<Integer> professionids, positionids, provinceids;
	/**
	 * Search criteria, null when not supplied. workadds, positions and trades are built from the
	 * id lists, and yuexin is rewritten into a range string before the first request.
	 */
	private String kw, workadds, riqi, positions, jingyan, xueli, xingzhi, guimo, yuexin, trades, leixing;
	private DBsql_service service;
	private RelativeLayout relativelayout_button;
	/**
	 * When this is "yes", the back button and the back key just finish this screen instead of
	 * opening the search form.
	 */
	private String more;
	/**
	 * Value of the "person_back" extra, or -1 when it is absent; 2 switches to resume search and
	 * to resume-oriented labels.
	 */
	private int isBack;
	/**
	 * Result of the last collect request. A worker thread writes it just before sending SHUZHI,
	 * and case 6 reads it.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * 1 while beans holds job rows, 2 while it holds resume rows. The request threads set it
	 * before parsing, and parseJsonArray and the buttons branch on it.
	 */
	private int dataType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_search_result);
		// 更新用户信息
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		// Copies the saved login into User_Bean, using empty strings when nothing is saved; the
		// buttons treat any empty field as not logged in.
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));

		// Views must be bound first, because checkUserType and addListeners use them.
		setupView();
		this.isBack = getIntent().getIntExtra("person_back", -1);
		this.more = getIntent().getStringExtra("more");

		// Runs after isBack is read, because the adapter is built with it.
		addListeners();
		checkUserType();

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Every message closes the progress dialog, including messages from requests that
				// never opened one.
				closeDialog();
				switch (msg.what) {
				case -1:// 异常消息
					toast(getApplicationContext(), getString(R.string.toast_message_content_error));
					break;
				case 1:// 成功获取数据后，更新数据适配器
					// 重置选中项
					adapter.setIsSelected(null);
					showLoadView();
					adapter.changeData(beans);
					// After beans goes to the adapter, the field is replaced by a new list holding
					// the same rows, so later appends from a worker thread go into a list other
					// than the one just passed.
					beans = new ArrayList<ZiXun_Bean>(beans);
					break;
				case 3:
					// 重置选中项
					adapter.setIsSelected(null);
					showLoadView();
					adapter.changeData(beans);
					beans = new ArrayList<ZiXun_Bean>(beans);
					// Keeps the same first row on screen after a page is appended. With
					// firstVisibleItem 10 and 6 rows visible, visibleLastIndex is 15, and 15 - 6 +
					// 1 selects row 10.
					lv.setSelection(visibleLastIndex - visibleItemCount + 1);
					break;
				case 4://搜索 暂无数据
					toast(getApplicationContext(), getString(R.string.toast_message_search_result_more_error));
					break;
				case 5://加载更多 没有数据
					toast(getApplicationContext(), getString(R.string.toast_message_more_error));
					break;
				case 6:// 收藏
					if (mLogin_List.size() > 0) {
						// An error type of "1" counts as success: after the message the collect
						// screen opens and this one finishes. Any other type only shows the
						// message, and an empty list shows nothing.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							toast(ZhiWeiSearchResultActivity.this, mLogin_List.get(0)
									.getLog_errormsg());
							Intent _intent = new Intent(
									ZhiWeiSearchResultActivity.this,
									Company_Manage_Collect.class);
							startActivity(_intent);
							finish();
						} else {
							toast(ZhiWeiSearchResultActivity.this, mLogin_List.get(0)
									.getLog_errormsg());
						}
					}
					break;
				}
			}

		};

		// The database helper has to exist before the id lists below are resolved and before any
		// parse runs. Each resolver joins names with commas and strips the last comma, so each is
		// called only for a non-empty list.
		this.service = new DBsql_service(getApplicationContext());
		// 获取intent传递过来的 搜索条件
		getIntentData();

		// 获得 职位的具体信息
		if (provinceids != null && !provinceids.isEmpty())
			getWorkAdds();
		if (positionids != null && !positionids.isEmpty())
			getPositions();
		if (professionids != null && !professionids.isEmpty())
			getTrades();

		// Without a connection no request is sent, the list stays empty and the button bar stays
		// hidden.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(ZhiWeiSearchResultActivity.this, getString(R.string.progress_dialog_huoqu));
			Map<String, String> map = null;
			// The map is created only if some criterion is present; otherwise it stays null and
			// post() fetches the endpoint without a body. Each put below is guarded by the same
			// field check, so none of them runs on a null map.
			if (kw != null || workadds != null || positions != null || trades != null || riqi != null
					|| jingyan != null || xueli != null || guimo != null || yuexin != null || leixing != null || xingzhi != null) {
				map = new HashMap<String, String>();
			}
			if (kw != null)
				map.put("kw", kw);
			if (workadds != null)
				map.put("workadds", workadds);
			if (trades != null)
				map.put("trades", trades);
			if (positions != null)
				map.put("positions", positions);
			if (riqi != null)
				map.put("datetimes", riqi);
			if (jingyan != null)
				map.put("wexps", jingyan);
			if (xueli != null)
				map.put("edus", xueli);
			if (xingzhi != null)
				map.put("ecoclasss", xingzhi);
			if (guimo != null)
				map.put("workers", guimo);

			// Turns the salary label into a range. "面议" becomes "0~0", "1500元以下" becomes "1~1499",
			// and any other label loses its last character, so "2000~2999元" is sent as
			// "2000~2999". The field itself is overwritten.
			if (yuexin != null) {
				if ("面议".equals(yuexin)) {
					yuexin = "0~0";
				} else if ("1500元以下".equals(yuexin)) {
					yuexin = "1~1499";
				} else {
					// 对字符串进行处理，去 最后一个汉字
					yuexin = yuexin.substring(0, yuexin.length() - 1);
				}
				map.put("pays", yuexin);
			}
			if (leixing != null)
				map.put("hire_type", leixing);

			post(map);
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 检测用户的类型，如果为企业用户且搜索的是简历，则把标题和按钮改成简历相关
	 * */
	private void checkUserType() {
		// Only a company member who arrived with isBack 2 gets the resume labels; in every other
		// case the button texts stay as the layout sets them.
		if ("cmember".equals(User_Bean.getUser_type()) && isBack == 2) {
			// 企业用户搜索简历，改变头部为 简历
			tv_title.setText(getString(R.string.search_result_resume));
			// 改为收藏简历和邀请面试
			btn_shoucang.setText(getString(R.string.search_result_title_shoucangjianli));
			btn_shenqing.setText(getString(R.string.search_result_title_yaoqingmianshi));
		} else {
			tv_title.setText(getString(R.string.zhiwei_search_result_title));
		}
	}

	/** 网络请求，获取数据 */
	private void post(final Map<String, String> map) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					String url;
					// dataType is set here, on the worker thread, before parseJsonArray reads it
					// to choose between resume fields and job fields.
					if (isBack == 2) {
						url = "http://recruit.example/mobile/index.php?m=search&a=resume_search";
						dataType = 2;
					} else {
						url = "http://recruit.example/mobile/index.php?m=search&a=hire_search";
						dataType = 1;
					}
					String result;

					if (map == null) {
						result = new WeiPin_DownloadFile().getFile(url);
					} else {
						result = new WeiPin_DownloadFile().submitPostData(map, "utf-8", url);
					}
					// A body of "0" means no matches (code 4). Anything else must parse as a JSON
					// array, and any parse or network failure becomes code -1.
					if ("0".equals(result)) {
						msg.what = 4;
					} else {
						JSONArray array = new JSONArray(result);
						parseJsonArray(array);
						msg.what = 1;
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 解析 json 数组，并存储到 beans */
	protected void parseJsonArray(JSONArray array) throws Exception {
		// 获取学历列表
		List<Edu_Bean> list = service.select_edu();
		ZiXun_Bean bean;
		// The education table is read once per batch so resume rows can map their numeric r_edu to
		// a name. A missing key or a non-numeric r_edu throws out to the request thread, which
		// reports -1; rows added before the failure stay in beans.
		if (dataType == 2) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// 解析数据
				bean = new ZiXun_Bean();
				// 获取学历
				for (Edu_Bean edu_Bean : list) {
					// When no education id matches, the row's education is left unset. Likewise,
					// an r_sex of "2" below maps to the female label, and any other value,
					// including empty, maps to male.
					if (edu_Bean.getEdu_id() == (Integer.parseInt(object.getString("r_edu")))) {
						bean.setJianli_search_r_education(edu_Bean.getEdu_name());
						break;
					}
				}
				// 获取性别
				if ("2".equals(object.getString("r_sex")))
					bean.setJianli_search_r_sex(getString(R.string.person_basic_sex_woman));
				else
					bean.setJianli_search_r_sex(getString(R.string.person_basic_sex_man));

				bean.setJianli_search_m_nameshow(object.getString("m_nameshow"));
				bean.setJianli_search_r_birth(object.getString("r_birth"));
				bean.setJianli_search_r_id(object.getString("r_id"));
				bean.setJianli_search_r_jobtype(object.getString("r_jobtype"));
				bean.setJianli_search_r_mid(object.getString("r_mid"));
				bean.setJianli_search_r_name(object.getString("r_name"));
				bean.setJianli_search_r_pay(object.getString("r_pay"));
				bean.setJianli_search_r_position(object.getString("r_position"));
				bean.setJianli_search_r_trade(object.getString("r_trade"));
				bean.setJianli_search_r_workadd(object.getString("r_workadd"));
				bean.setJianli_search_unix_adddate(object.getString("unix_adddate"));
				bean.setJianli_search_r_adddate(object.getString("r_adddate"));
				bean.setJianli_search_counts(object.getString("counts"));
				beans.add(bean);
			}
		} else {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// 解析数据
				bean = new ZiXun_Bean();
				bean.setZhiwei_search_adddate(object.getString("h_adddate"));
				bean.setZhiwei_search_m_id(object.getInt("m_id"));
				bean.setZhiwei_search_m_name(object.getString("m_name"));
				bean.setZhiwei_search_unix_adddate(object.getString("unix_adddate"));
				bean.setHire_work_address(object.getString("h_workadd"));
				// 获取学历
				bean.setHire_edu(object.getString("h_edu"));
				// 获取 薪水 ，pay_btw 为 "null" 时显示 h_pay，否则显示 pay_btw
				if (object.getString("pay_btw").equals("null"))
					bean.setHire_pay(object.getString("h_pay"));
				else
					bean.setHire_pay(object.getString("pay_btw"));

				bean.setHire_name(object.getString("h_place"));

				bean.setHire_id(object.getString("h_id"));

				// Both branches keep the server's counts field, which upRecord later saves as the
				// total.
				bean.setJianli_search_counts(object.getString("counts"));
				beans.add(bean);
			}
		}
		upRecord();
	}

	/** 把结果总数写入当前用户最近一条搜索记录 */
	private void upRecord() {
		try {
			DBsql_service db = new DBsql_service(this);
			String name;
			// A guest, whose user type is empty, has their history kept under the name "youke".
			if ("".equals(User_Bean.getUser_type())) {
				name = "youke";
			} else {
				name = User_Bean.getUser_name();
			}
			ArrayList<Record_Bean> mlist = db.getRecordByUserName(name);
			if (!(mlist.isEmpty())) {
				// The last record in the list is taken as the most recent search, and its
				// condition id receives the count.
				String id = mlist.get((mlist.size() - 1)).getTiaojian_id();
				String count = "0";
				// The count comes from the first row. With no rows, or with an empty or null
				// counts value, "0" is saved. Failures here are only logged and never reach the
				// parse.
				if (!(beans.size() == 0) && !"".equals(beans.get(0).getJianli_search_counts())
						&&  beans.get(0).getJianli_search_counts() != null )
					count = beans.get(0).getJianli_search_counts();

				db.upRecord(count, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 界面的 各种事件监听器 */
	private void addListeners() {
		// The adapter starts with no data and gets rows only through changeData in the handler.
		adapter = new ZhiWeiSearchResultAdapter(null, this, isBack);
		lv.setAdapter(adapter);
		lv.setXListViewListener(this);

		BtnClickListener listener = new BtnClickListener();
		btn_back.setOnClickListener(listener);
		linelayout_shenqing.setOnClickListener(listener);
		linelayout_shoucang.setOnClickListener(listener);
		lv.setOnScrollListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are one ahead of the beans indexes here, so position 1 opens
				// beans.get(0).
				ZiXun_Bean bean = beans.get(position - 1);
				// Opens the resume detail, flagged as coming from a company member, or else the
				// job detail by its hire id.
				if (isBack == 2) {// 简历
					Intent _intent = new Intent(ZhiWeiSearchResultActivity.this,
							Person_JianLi_GuanLi_Content.class);
					_intent.putExtra("person_text_jianli_id", bean.getJianli_search_r_id());
					_intent.putExtra("cmember", "cmember");
					startActivity(_intent);
				} else {
					startActivity(new Intent(getApplicationContext(), Company_ZhiWei_XiangQing.class)
							.putExtra("id", bean.getHire_id()));
				}
			}
		});
	}

	/** 当无数据时，隐藏底部按钮栏 */
	private void showLoadView() {
		// Uses the current beans, so the bar appears only once some rows have arrived.
		if (beans.size() != 0)
			relativelayout_button.setVisibility(View.VISIBLE);
		else
			relativelayout_button.setVisibility(View.GONE);
	}

	/** 视图初始化的工作，只执行一遍 */
	private void setupView() {
		btn_back = (RelativeLayout) findViewById(R.id.rl_back);
		btn_shenqing = (TextView) findViewById(R.id.btn_zhiwei_search_result_toudijianli);
		btn_shoucang = (TextView) findViewById(R.id.btn_zhiwei_search_result_shoucang);
		linelayout_shenqing = findViewById(R.id.linelayout_back);
		linelayout_shoucang = findViewById(R.id.linelayout_del);
		lv = (XListView) findViewById(R.id.lv_zhiwei_search_result);
		// 允许上拉加载更多，禁止下拉刷新
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(false);

		relativelayout_button = (RelativeLayout) findViewById(R.id.relativelayout_button);
		// Hidden by default; showLoadView below keeps it hidden, because beans is still empty at
		// this point.
		relativelayout_button.setVisibility(View.GONE);
		showLoadView();
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * 加载更多数据, 根据的条件进行查询，id号后面的数据，再次排序。
	 * */
	protected void loadData() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// 先判断是否已有数据，如果没有就不进行请求，提示没有更多的数据了
					if(beans.isEmpty()){
						// Paging needs the last row's id, so with nothing loaded this reports "no
						// more data" (code 5) without making a request.
						handler.sendEmptyMessage(5);
						return;
					}
					Map<String, String> map = new HashMap<String, String>();
					// The paging id is the last row's hire id in job mode or its resume id in
					// resume mode; for example, with 20 job rows it is beans.get(19).getHire_id().
					if(dataType == 1)
						map.put("id", beans.get(beans.size() - 1).getHire_id());
					else if(dataType == 2){
						map.put("id", beans.get(beans.size() - 1).getJianli_search_r_id());
					}
					if (kw != null) 				map.put("kw", kw);
					if (workadds != null) 			map.put("workadds", workadds);
					if (trades != null) 			map.put("trades", trades);
					if (positions != null) 			map.put("positions", positions);
					if (riqi != null) 				map.put("datetimes", riqi);
					if (jingyan != null) 			map.put("wexps", jingyan);
					if (xueli != null) 				map.put("edus", xueli);
					if (xingzhi != null) 			map.put("ecoclasss", xingzhi);
					if (guimo != null) 				map.put("workers", guimo);
					if (yuexin != null) {
						// 月薪在首次搜索时已转换为区间格式
						map.put("pays", yuexin);
					}
					if (leixing != null) 			map.put("hire_type", leixing);
					
					String url;
					
					// Uses the paging variants of the two search endpoints, and sets dataType
					// again before the parse.
					if (isBack == 2) {
						url = "http://recruit.example/mobile/index.php?m=search&d=up&a=resume_search";
						dataType = 2;
					} else {
						url = "http://recruit.example/mobile/index.php?m=search&d=up&a=hire_search";
						dataType = 1;
					}
					
					String result = new WeiPin_DownloadFile().submitPostData(map, "utf-8", url);
					// "0" means the server has nothing after that id: the early return sends code
					// 5 and skips the final send. A successful page sends code 3, so the handler
					// also restores the scroll position.
					if ("0".equals(result)) {
						handler.sendEmptyMessage(5);
						return;
					} else {
						JSONArray array = new JSONArray(result);
						parseJsonArray(array);
						msg.what = 3;
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	protected void onRestart() {
		// Login details are reloaded because the user may have logged in through LoginActivity,
		// which the buttons open, while this screen was stopped.
		super.onRestart();
		// 更新用户信息
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// 清除 状态
		Map<Integer, Boolean> map = adapter.getIsSelected();
		// Every selection flag is reset to false while the keys are kept, so rows chosen before
		// leaving are unchecked on return.
		if (map != null) {
			Iterator<Integer> it = map.keySet().iterator();
			while (it.hasNext()) {
				Integer position = it.next();
				map.put(position, false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** 把职位 ids 转为名称，用逗号拼接后存入 positions */
	private void getPositions() {
		// Turns each position id into its full name; ids [3, 7] build "A,B," and removing the
		// trailing comma gives "A,B".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < positionids.size(); i++) {
			String position = service.getFullPositionName(positionids.get(i));
			sb.append(position).append(",");
		}
		sb.deleteCharAt(sb.length() - 1);
		this.positions = sb.toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// With more set to "yes", the back key only finishes. Otherwise it opens the search form
		// with the same isBack and does not finish this screen. The back key is always consumed,
		// and other keys go to the superclass.
		if ("yes".equals(this.more) && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent(getApplicationContext(), ZhiWeiSearchActivity.class);
				intent.putExtra("person_back", isBack);
				startActivity(intent);
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		}
		return ret;
	}

	/** 获取 用户 选中的 简历或职位 id */
	private String getIds() {
		// Builds a comma-joined id list from the adapter's selection map, whose keys are beans
		// indexes. Company members get resume ids and everyone else gets hire ids. The order
		// follows the map's iteration order, and an empty string means nothing is selected.
		StringBuilder sb = new StringBuilder();
		String id;
		Map<Integer, Boolean> map = adapter.getIsSelected();
		Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Boolean> entry = it.next();
			if (entry.getValue()) {
				if ("cmember".equals(User_Bean.getUser_type())) {
					id = beans.get(entry.getKey()).getJianli_search_r_id();
					sb.append(id).append(",");
				} else {
					id = beans.get(entry.getKey()).getHire_id();
					sb.append(id).append(",");
				}
			}
		}
		// Drops the trailing comma only when at least one id was added, so "5,9," becomes "5,9".
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/** 收藏简历 */
	public void collectJianLi() {
		// Reads the selection on the main thread before starting the request.
		final String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
		} else {// 已经选中
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				
				new Thread() {

					@Override
					public void run() {
						try {
							// The name and password are percent-encoded with Uri.encode, the user
							// type is sent as it is, and the selected ids go in rid. No progress
							// dialog is opened for this request.
							String urlPath = "http://recruit.example/mobile/member.php?m=company_works&a=myexpert&login="
									+ Uri.encode(User_Bean.getUser_name())
									+ "&pass="
									+ Uri.encode(User_Bean.getUser_psw())
									+ "&type="
									+ User_Bean.getUser_type()
									+ "&rid=" + ids;
							String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
							// The reply is parsed into mLogin_List and handled like a job collect,
							// through code SHUZHI; any failure is reported as -1.
							mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
							handler.sendEmptyMessage(SHUZHI);

						} catch (Exception e) {
							handler.sendEmptyMessage(-1);
							e.printStackTrace();
						}

					}
				}.start();
			} else {
				toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			}
		}

	}

	/** 邀请求职者面试 */
	public void sendYaoQing() {
		String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
		} else {// 已经选中
			// Passes the selected resume ids as f_id to the invitation screen; no request is made
			// here.
			Intent mIntnet = new Intent(this, Company_Manage_Accept_YaoQing.class);
			mIntnet.putExtra("f_id", ids);
			startActivity(mIntnet);
		}
	}

	/** 收藏职位 */
	private void shoucang() {
		// A selection and a connection are both required before postShouCang runs.
		String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
		} else {// 已经选中
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				postShouCang(ids);
			} else {
				toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			}
		}

	}

	/** 收藏职位，通过 网络请求 来实现 */
	private void postShouCang(final String ids) {
		// The handler closes this dialog whatever code the thread sends.
		showDialog(ZhiWeiSearchResultActivity.this, "正在收藏职位");

		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// Uses the same credential encoding as collectJianLi, with the selected hire
					// ids in id.
					final String url = "http://recruit.example/mobile/member.php?m=person_favoriteadd&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type() + "&id=" + ids;
					String result = new WeiPin_DownloadFile().getFile(url);
					mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(result));
					msg.what = SHUZHI;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 投递简历，根据 定义的id信息去投递简历 */
	private void toudijianli() {
		String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
		} else {// 已经选中
			// Hands the selected hire ids to the screen that sends the resume.
			Intent _intent = new Intent(ZhiWeiSearchResultActivity.this, Person_Collect_SendJianLi.class);
			// 保存选择的职位id
			_intent.putExtra("send_h_id", ids);
			startActivity(_intent);
		}

	}

	/** 把行业 ids 转为名称，用逗号拼接后存入 trades */
	private void getTrades() {
		// Works like getPositions, resolving industry ids into a comma-joined list of names.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < professionids.size(); i++) {
			String profession = service.getFullprofessionName(professionids.get(i));
			sb.append(profession).append(",");
		}
		sb.deleteCharAt(sb.length() - 1);
		this.trades = sb.toString();
	}

	/** 把地区 ids 转为名称，用逗号拼接后存入 workadds */
	private void getWorkAdds() {
		// Works like getPositions, resolving region ids into a comma-joined list of names.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < provinceids.size(); i++) {
			String province = service.getFullprovinceName(provinceids.get(i));
			sb.append(province).append(",");
		}
		sb.deleteCharAt(sb.length() - 1);
		this.workadds = sb.toString();
	}

	/** 获取intent传递过来的， 常规搜索条件 */
	private void getIntentData() {
		// Each list or string is null when the caller did not put that extra, which is how
		// onCreate decides what to resolve and what to send.
		this.positionids = getIntent().getIntegerArrayListExtra("positionids");
		this.provinceids = getIntent().getIntegerArrayListExtra("provinceids");
		this.professionids = getIntent().getIntegerArrayListExtra("professionids");

		this.kw = getIntent().getStringExtra("kw");
		this.riqi = getIntent().getStringExtra("riqi");
		this.jingyan = getIntent().getStringExtra("jingyan");
		this.xueli = getIntent().getStringExtra("xueli");
		this.xingzhi = getIntent().getStringExtra("xingzhi");
		this.guimo = getIntent().getStringExtra("guimo");
		this.yuexin = getIntent().getStringExtra("yuexin");
		this.leixing = getIntent().getStringExtra("leixing");
	}

	/**
	 * Handles the back button and the two bottom buttons. Both bottom buttons open LoginActivity,
	 * with finish set to "yes", when any saved login field is empty.
	 */
	private class BtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				if ("yes".equals(more)) {
					finish();
				} else {
					Intent intent = new Intent(getApplicationContext(), ZhiWeiSearchActivity.class);
					intent.putExtra("person_back", isBack);
					startActivity(intent);
				}
				break;
			case R.id.linelayout_back:// 投递简历 / 邀请面试
				if ("".equals(User_Bean.getUser_name()) || "".equals(User_Bean.getUser_psw())
						|| "".equals(User_Bean.getUser_type())) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					intent.putExtra("finish", "yes");
					startActivity(intent);
					toast(getApplicationContext(), getString(R.string.toast_message_after_login_operate));
				} else {
					// 企业用户只能在简历结果(dataType=2)中邀请面试，其他用户投递简历
					if("cmember".equals(User_Bean.getUser_type())){//企业
						// Company members act only on resume rows and get a member-type error when
						// job rows are shown. Other users apply for or collect jobs whatever the
						// mode.
						if(dataType == 2){
							sendYaoQing();
						}else {
							toast(getApplicationContext(), getString(R.string.login_memeber_type_error));
						}
					}else {
						toudijianli();
					}
				}
				break;

			case R.id.linelayout_del:// 收藏
				if ("".equals(User_Bean.getUser_name()) || "".equals(User_Bean.getUser_psw())
						|| "".equals(User_Bean.getUser_type())) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					intent.putExtra("finish", "yes");
					startActivity(intent);
					toast(getApplicationContext(), getString(R.string.toast_message_after_login_operate));
				} else {
					if("cmember".equals(User_Bean.getUser_type())){//企业
						if(dataType == 2){
							collectJianLi();
						}else {
							toast(getApplicationContext(), getString(R.string.login_memeber_type_error));
						}
					}else {
						shoucang();
					}
				}
	
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Kept for case 3, where visibleLastIndex marks the last row on screen; a first visible
		// row of 4 with 7 rows visible gives 10.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Stops both list indicators at once and stamps the current time as the refresh time, so the
	 * load-more footer stops before the delayed request runs and the progress dialog covers the
	 * wait instead.
	 */
	private void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间      
		String str = formatter.format(curDate);

		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(str);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in setupView; if it fires anyway, it only stops the
		// indicators.
		onLoad();

	}

	@Override
	public void onLoadMore() {
		onLoad();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(
					ZhiWeiSearchResultActivity.this,
					getString(R.string.progress_dialog_huoqu) );
			// 延时两秒执行
			handler.postDelayed(new Runnable() {
				// Runs on the handler's thread two seconds after the post; loadData then starts
				// its own worker thread.
				public void run() {
					// 在子线程中 加载更多 数据
					loadData();
				}
			}, 2000);
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}

	}
}
