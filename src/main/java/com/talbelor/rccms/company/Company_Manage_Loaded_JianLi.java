/*
 * Shows the company account's downloaded resumes in a pull-to-load list and lets the user tick
 * rows to delete them on the server or send interview invitations. onCreate binds the views and
 * listeners, then creates the main-thread handler, then starts the first fetch. Worker threads do
 * all network and JSON work, and they report back through integer message codes that the handler
 * turns into adapter updates, count text and toasts. Rows live in items, and tick state lives in
 * the adapter's static getIsSelected map, keyed by list position. The select-all, invite and
 * delete paths all read that map by index.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.Company_manage_collect_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 企业中心_已下载的简历
public class Company_Manage_Loaded_JianLi extends MainActivity implements XListView.IXListViewListener {
    /**
     * Parsed rows, appended by loadInfoData on worker threads and shown by the adapter built in
     * setAdapter. A row's index here is the key of its tick state in the adapter's selection map.
     */
    private ArrayList<ZiXun_Bean> items = new ArrayList<ZiXun_Bean>();

    private TextView mCompany_manage_invited_title;
    private TextView tv_shoudao;
    private RelativeLayout mCompany_collect_back;
    private XListView mCompany_manage_collect_listView;
    private Company_manage_collect_ListViewAdapter cLoaded_JianLi_Adapter;

    private TextView company_manage_accept_select_all;
    private LinearLayout company_manage_accept_delete;
    private TextView company_manage_accept_deselect;
    private TextView qz_gl_name;
    private RelativeLayout relalayout_anniugroup;

    private Handler handler;
    /**
     * Set to true whenever the select-all toggle ticks every row, and to false when it unticks
     * them.
     */
    private boolean isQuanXuan = false;
    /**
     * Message codes posted by the worker threads to the handler; -3 is used as a literal and
     * carries a server error text in msg.obj.
     */
    private static final int SYSERR = -1;
    private static final int SUBERR = -2;
    private static final int DELERR = 0;
    private static final int DELSUCCES = 1;
    private static final int NONEDATA = 2;
    private static final int PARESUCCES = 3;
    private static final int MORESUCCSE = 4;
    private static final int NOTMORE = 5;
    private LinearLayout relativelayout_button;
    private ImageView img_company_accept_yaoqing;
    private View linelayout_selectall;
    private View linelayout_deselect;
    /**
     * Row count recorded after each parse, delete and load-more; del() walks exactly this many
     * positions of the selection map.
     */
    private int listCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_manage_accept);
        init();
        addListeners();
        // Created on the main thread, so every case below runs there; closeDialog runs first for
        // every code, so any progress dialog closes whatever the outcome.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                closeDialog();
                switch (msg.what) {
                    case DELSUCCES:
                        // Order matters: del() removes the ticked rows from the adapter using the
                        // old selection map, and only then does setInitDate run and the list
                        // redraw, before the count label and listCount take the new size.
                        del();
                        showLoadView();
                        cLoaded_JianLi_Adapter.setInitDate();
                        dataChanged();
                        listCount = items.size();
                        qz_gl_name.setText(items.size() + "");
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_accept_delete_success));
                        break;
                    case DELERR:
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_accept_delete_fail));
                        break;
                    case NONEDATA:
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_more_error_loaded_jianli));
                        break;
                    case PARESUCCES:
                        setAdapter();
                        break;
                    case SUBERR:
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_submit_error));
                        break;
                    case SYSERR:
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_content_error));
                        break;
                    case MORESUCCSE:
                        showLoadView();
                        cLoaded_JianLi_Adapter.rushItem(items);
                        qz_gl_name.setText(items.size() + "");
                        listCount = items.size();
                        break;
                    case NOTMORE:
                        showLoadView();
                        toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_more_error_loaded_jianli_more));
                        break;
                    // The server's error text is compared with two string resources; on either
                    // match the user is sent to Company_Main and this screen finishes, and any
                    // other text is only shown as a toast.
                    case -3:                       
                        String meg = (String) msg.obj;
                        if(meg.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))){
                            toast(getApplicationContext(),meg);
                            Intent jIntent = new Intent(Company_Manage_Loaded_JianLi.this,Company_Main.class);
                            startActivity(jIntent);
                            finish();
                        }
                        else if(meg.equals(getString(R.string.toast_message_more_error_weishenhe))){
                            toast(getApplicationContext(),meg);
                            Intent jIntent = new Intent(Company_Manage_Loaded_JianLi.this,Company_Main.class);
                            startActivity(jIntent);
                            finish();
                        }
                        else{
                            toast(getApplicationContext(),meg); 
                        }
                        
                        break;
                }
            };
        };
        // Runs after the handler is assigned, because the fetch thread posts to it.
        getData();
    }

    /**
     * Runs on the first successful parse. The XListView listener is registered only here, so
     * pull-to-load events reach onLoadMore only once the adapter exists.
     */
    private void setAdapter() {
        showLoadView();
        cLoaded_JianLi_Adapter = new Company_manage_collect_ListViewAdapter(Company_Manage_Loaded_JianLi.this, items,"loadjianli");
        mCompany_manage_collect_listView.setAdapter(cLoaded_JianLi_Adapter);
        mCompany_manage_collect_listView.setXListViewListener(this);
        qz_gl_name.setText(items.size() + "");
    }

    /**
     * The button group is shown only when there is at least one row; with an empty list it is
     * removed from layout.
     */
    private void showLoadView() {
        if (items.size() != 0) {
            relalayout_anniugroup.setVisibility(View.VISIBLE);
        } else {
            relalayout_anniugroup.setVisibility(View.GONE);
        }
    }

    /**
     * When offline, only a toast is shown and no request is made, so the list stays empty and no
     * adapter is created.
     */
    private void getData() {
        if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
            showDialog(Company_Manage_Loaded_JianLi.this,getString(R.string.progress_dialog_huoqu));
            getCom_Loaded_Json();
        } else {
            toast(getApplicationContext(),getString(R.string.toast_message_network_error));
        }
    }

    /**
     * A body of exactly "0" means no downloaded resumes. Any other body is parsed as a JSON array.
     * An array whose text contains "errcode" with an error type of "0" becomes a -3 message, and
     * the rows are skipped. Otherwise the rows are appended and PARESUCCES is posted. Any
     * exception from the download or the parse posts SYSERR.
     */
    private void getCom_Loaded_Json() {
        new Thread() {
            public void run() {
                try {
                    String urlPath = "http://recruit.example/mobile/member.php?m=company_myresume&login="
                            + Uri.encode(User_Bean.getUser_name()) + "&pass="
                            + Uri.encode(User_Bean.getUser_psw()) + "&type="+ User_Bean.getUser_type();
                    String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
                    if ("0".equals(jsonStr)) {
                        handler.sendEmptyMessage(NONEDATA);
                    } else {
                        
                        // Parsing happens before the errcode check, so a body that is not a JSON
                        // array throws and ends in SYSERR.
                        JSONArray jsonarray = new JSONArray(jsonStr);
                        if (jsonStr.contains("errcode")) {
                            ArrayList<Login_Bean> mservice_List = WeiPin_Tools.service_basicUpdata(jsonarray);
                            if ("0".equals(mservice_List.get(0).getLog_errortype())) {
                                Message msg = new Message();
                                msg.what = -3;
                                msg.obj = mservice_List.get(0).getLog_errormsg();
                                try {
                                    // Delays the -3 message by 2000 ms, and the progress dialog
                                    // stays up for that time.
                                    Thread.sleep(2000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                handler.sendMessage(msg);
                                return;
                            }
                        }
                        loadInfoData(jsonarray);
                        handler.sendEmptyMessage(PARESUCCES);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(SYSERR);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Reads the education table from the local database once, then builds one ZiXun_Bean per JSON
     * object and appends it to items. An exception, for example a non-numeric m_edu, stops the
     * loop: rows added before it stay in items and listCount is not updated.
     */
    protected void loadInfoData(JSONArray jsonarray) {
        DBsql_service service = new DBsql_service(this);
        List<Edu_Bean> list = service.select_edu();
        try {
            List<Edu_Bean> list1 = list;
            for (int i = 0; i < jsonarray.length(); i++) {
                ZiXun_Bean loadJianLi = new ZiXun_Bean();
                JSONObject object = jsonarray.getJSONObject(i);
                for (Edu_Bean edu : list1) {
                    // Matches the numeric m_edu against each Edu_Bean id; for example, "3" picks
                    // the entry with id 3. When no id matches, the education field is left unset.
                    if(edu.getEdu_id()==Integer.parseInt(object.getString("m_edu"))){
                        loadJianLi.setCompany_accept_person_xueli(edu.getEdu_name());
                        break;
                    }
                }
                // Only "2" maps to 女; any other value, including an empty one, maps to 男.
                if ("2".equals(object.getString("m_sex"))) {
                    loadJianLi.setCompany_accept_person_sex("女");
                } else {
                    loadJianLi.setCompany_accept_person_sex("男");
                }
                loadJianLi.setCompany_accept_person_id(object.getString("m_id"));
                loadJianLi.setCompany_accept_person_rid(object.getString("m_rid"));
                loadJianLi.setCompany_accept_person_name(object
                        .getString("m_name"));
                loadJianLi.setCompany_accept_person_age(object.getString("m_birth"));
                loadJianLi.setCompany_accept_person_m_cmember(object.getString("m_cmember"));
                loadJianLi.setCompany_accept_person_m_adddate(object.getString("m_adddate"));
                loadJianLi.setCompany_accept_person_m_downdate(object.getString("m_downdate"));
                loadJianLi.setCompany_accept_person_m_exp(object.getString("m_exp"));
                loadJianLi.setCompany_accept_person_m_down(object.getString("m_down"));
                loadJianLi.setCompany_accept_person_m_pmember(object.getString("m_pmember"));
                loadJianLi.setCompany_accept_person_unix_adddate(object.getString("unix_adddate"));
                items.add(loadJianLi);
            }
            listCount = items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {
        
        mCompany_collect_back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the invite screen when at least one row is ticked; both branches need a count of
        // at least 1, so with nothing ticked the click does nothing.
        linelayout_deselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQuanXuan && getIsTrueCount() > 0) {// 逐个取消全部勾选后不再算全选
                    sendYaoQing();
                } else {
                    if (getIsTrueCount() >= 1) {
                        sendYaoQing();
                    }
                }
            }
        });

        // Checks the tick count first, so the confirmation dialog appears only when something is
        // ticked.
        company_manage_accept_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getIsTrueCount() == 0) {
                    toast(getApplicationContext(),getString(R.string.toast_message_none_selected));
                } else {
                    showDoalogAlert();
                }

            }
        });

        // Ticks every row unless every row is already ticked, in which case it unticks them all.
        // For example, 5 rows with 2 ticked gives 3 > 2, so all are ticked; 4 rows with 2 ticked
        // ties, but false_num is not 0, so all are ticked; 4 of 4 ticked unticks all.
        linelayout_selectall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int false_num = 0;
                int true_num = 0;
                if (items.size() != 0) {
                    for (int i = 0; i < items.size(); i++) {
                        // Unboxes the map value, so the map needs an entry for every position from
                        // 0 to items.size() - 1.
                        if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                            ++true_num;
                        } else {
                            ++false_num;
                        }
                    }
                    if (false_num > true_num) {
                        for (int i = 0; i < items.size(); i++) {
                            Company_manage_collect_ListViewAdapter.getIsSelected().put(i, true);
                            isQuanXuan = true;
                        }
                    } else {
                        if (false_num == 0) {
                            for (int i = 0; i < items.size(); i++) {
                                Company_manage_collect_ListViewAdapter.getIsSelected().put(i, false);
                                isQuanXuan = false;
                            }
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                Company_manage_collect_ListViewAdapter.getIsSelected().put(i, true);
                                isQuanXuan = true;
                            }
                        }
                    }
                    dataChanged();
                } else {
                    toast(getApplicationContext(),getString(R.string.toast_message_xuanze_error));
                }
            }
        });
    }

    /**
     * Joins the ids of the ticked rows with commas and drops the trailing comma; ids 12 and 40
     * give "12,40", which is passed as the "m_id" extra. At least one row must be ticked, or
     * deleteCharAt(-1) throws, which is why both callers check the count first.
     */
    private void sendYaoQing() {
        String m_id;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                ZiXun_Bean zb = items.get(i);
                m_id = zb.getCompany_accept_person_id();
                sb.append(m_id);
                sb.append(",");
            }
        }

        m_id = sb.deleteCharAt(sb.length() - 1).toString();

        Intent jumpIntent = new Intent(this, Company_Manage_Accept_YaoQing.class);
        jumpIntent.putExtra("m_id", m_id);
        this.startActivity(jumpIntent);
    }

    /**
     * Shows the confirmation in a custom layout. OK starts the server delete; Cancel calls
     * setInitDate on the adapter and redraws the list before closing.
     */
    private void showDoalogAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.show_dialog);
        window.setGravity(Gravity.CENTER);
        TextView show_dialog_content_title = (TextView) window.findViewById(R.id.show_dialog_content_title);
        show_dialog_content_title.setText("删除确认");
        TextView show_dialog_content_text = (TextView) window.findViewById(R.id.show_dialog_content_text);
        show_dialog_content_text.setText("您确认要删除吗？");
        Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delData();
                dlg.cancel();
            }
        });
        Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cLoaded_JianLi_Adapter.setInitDate();
                dataChanged();
                dlg.cancel();
            }
        });
    }


    private void dataChanged() {
        cLoaded_JianLi_Adapter.notifyDataSetChanged();
    }

    /**
     * Builds the same comma-joined id list as sendYaoQing and sends it with a=del. An error type
     * of "1" in the first parsed entry posts DELSUCCES, and any other value posts DELERR. When the
     * parsed list is empty, no message is posted. Exceptions post SYSERR.
     */
    public void delData() {
        showDialog(Company_Manage_Loaded_JianLi.this,getString(R.string.progress_dialog_huoqu));
        new Thread() {
            private ArrayList<Login_Bean> mLogin_List;

            @Override
            public void run() {
                try {
                    ZiXun_Bean zb;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < items.size(); i++) {
                        if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                            zb = items.get(i);
                            sb.append(zb.getCompany_accept_person_id());
                            sb.append(",");
                        }
                    }
                    // Only reached via the confirmation dialog, which opens only when the tick
                    // count is above zero, so sb holds at least one id and trailing comma here.
                    String all_id = sb.deleteCharAt(sb.length() - 1).toString();
                    
                    String urlPath = "http://recruit.example/mobile/member.php?m=company_myresume&a=del&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type="+ User_Bean.getUser_type()+
                            "&id="+all_id;
                   
                    String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
                    if (mLogin_List.size() > 0) {
                        if ("1".equals(mLogin_List.get(0).getLog_errortype())) {
                            handler.sendEmptyMessage(DELSUCCES);
                        } else {
                            handler.sendEmptyMessage(DELERR);
                        }
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(SYSERR);
                    e.printStackTrace();
                }
            };
        }.start();
    }

    // Removes the selected entries; adapter positions shift by the number already removed
    private void del() {
        // flag only marks the first removal, where count is 0 and j - count equals j. For example,
        // with listCount 5 and rows 1 and 3 ticked, item 1 is removed, then item 3 - 1 = 2. The
        // selection entries are removed by the original index j.
        boolean flag = true;
        int count = 0;
        for (int j = 0; j < listCount; j++) {
            if (flag) {
                if (Company_manage_collect_ListViewAdapter.getIsSelected().get(j)) {
                    cLoaded_JianLi_Adapter.removeItem(j);
                    cLoaded_JianLi_Adapter.removeIsSelected(j);
                    flag = false;
                    ++count;
                }
            } else {
                if (Company_manage_collect_ListViewAdapter.getIsSelected().get(j)) {
                    cLoaded_JianLi_Adapter.removeItem(j - count);
                    cLoaded_JianLi_Adapter.removeIsSelected(j);
                    ++count;
                }
            }
        }
    }

    /**
     * Counts ticked rows by position over the current items size; used to gate both the delete and
     * the invite actions.
     */
    private int getIsTrueCount() {
        int to = 0;
        for (int i = 0; i < items.size(); i++) {
            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                ++to;
            }
        }
        return to;
    }

    /**
     * Pull-to-load is enabled and pull-to-refresh is disabled. The count starts at "0", and the
     * button group stays hidden until showLoadView finds rows.
     */
    private void init() {
        mCompany_manage_invited_title = (TextView) findViewById(R.id.tv_title);
        tv_shoudao = (TextView) findViewById(R.id.tv_shoudao);
        tv_shoudao.setText("共下载");
        mCompany_collect_back = (RelativeLayout) findViewById(R.id.rl_back);
        mCompany_manage_collect_listView = (XListView) findViewById(R.id.company_manage_accept_list);
        mCompany_manage_collect_listView.setPullLoadEnable(true);
        mCompany_manage_collect_listView.setPullRefreshEnable(false);
        relativelayout_button = (LinearLayout) findViewById(R.id.relativelayout_button);
        relativelayout_button.setVisibility(View.VISIBLE);
        img_company_accept_yaoqing = (ImageView) findViewById(R.id.img_company_accept_yaoqing);

        // The field bound to the company_manage_accept_deselect id gets the invite label further
        // down, and the field bound to company_manage_accept_select_all gets the select-all label.
        company_manage_accept_select_all = (TextView) findViewById(R.id.company_manage_accept_deselect);
        company_manage_accept_delete = (LinearLayout) findViewById(R.id.linelayout_delete);
        company_manage_accept_deselect = (TextView) findViewById(R.id.company_manage_accept_select_all);
        company_manage_accept_deselect.setText("全选");

        qz_gl_name = (TextView) findViewById(R.id.qz_gl_name);
        qz_gl_name.setText("0");
        relalayout_anniugroup = (RelativeLayout) findViewById(R.id.relalayout_anniugroup);
        relalayout_anniugroup.setVisibility(View.GONE);

        mCompany_manage_invited_title.setText("已下载的简历");
        company_manage_accept_select_all.setText("邀请面试");
        img_company_accept_yaoqing.setBackgroundResource(R.drawable.yq_ico);
        linelayout_selectall = (View) findViewById(R.id.linelayout_selectall);
        linelayout_deselect = (View) findViewById(R.id.linelayout_deselect);
    }

    /**
     * Runs on the load-more worker thread and POSTs the id of the last row to the d=up URL. A body
     * of "0" posts NOTMORE; any other body is parsed and appended to items through loadInfoData.
     * Exceptions post SUBERR.
     */
    private void loadData() {
        try {
            String urlPath = "http://recruit.example/mobile/member.php?m=company_myresume&d=up&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())+"&type="
                    + User_Bean.getUser_type();
            Map<String, String> params = new HashMap<String, String>();
            // Needs a non-empty list, or get(-1) throws; onLoadMore only starts this thread when
            // items has rows.
            params.put("id", items.get(items.size() - 1).getCompany_accept_person_id());
            String jsonStr = new WeiPin_DownloadFile().submitPostData(params,
                    "utf-8", urlPath);
            if ("0".equals(jsonStr)) {
                handler.sendEmptyMessage(NOTMORE);
            } else {
                JSONArray jsonArray = new JSONArray(jsonStr);
                loadInfoData(jsonArray);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(SUBERR);
            e.printStackTrace();
        }
    }

    /**
     * On return to this screen, calls setInitDate on the adapter and redraws the list and count.
     * The null check covers the case where no fetch has yet produced an adapter.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(cLoaded_JianLi_Adapter!=null){
            cLoaded_JianLi_Adapter.setInitDate();
            dataChanged();
            qz_gl_name.setText(items.size() + "");
        }
    }

    /**
     * Stops both the header and footer spinners, then stamps the current time in the yyyy年MM月dd日
     * HH:mm:ss pattern as the list's refresh time.
     */
    private void onLoad() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        mCompany_manage_collect_listView.stopRefresh();
        mCompany_manage_collect_listView.stopLoadMore();
        mCompany_manage_collect_listView.setRefreshTime(str);
    }

    @Override
    public void onRefresh() {
        // Refresh is disabled in init, so this only resets the list's loading state.
        onLoad();        
    }

    @Override
    public void onLoadMore() {
        // Stops the footer spinner at once; the progress dialog covers the actual fetch and is
        // closed by the handler.
        onLoad();
        if (items.size() == 0) {
            toast(Company_Manage_Loaded_JianLi.this,getString(R.string.toast_message_more_error_loaded_jianli_more));
        } else {
            showDialog(Company_Manage_Loaded_JianLi.this,getString(R.string.progress_dialog_huoqu));
            new Thread() {
                public void run() {
                    try {
                        // 新行加到副本里，由 handler 交给适配器（显示中的列表只在主线程改动）
                        items = new ArrayList<ZiXun_Bean>(items);
                        loadData();
                        // Posted after loadData returns in every case, so it follows any NOTMORE
                        // or SUBERR message. The handler then passes the current items to the
                        // adapter through rushItem and updates the count.
                        handler.sendEmptyMessage(MORESUCCSE);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(SYSERR);
                        e.printStackTrace();
                    }

                };
            }.start();
        }
    }
}
