/*
 * Shows the logged-in member's saved list as ZiXun_Bean rows held in items: saved candidate
 * records for a "cmember" user, and saved job postings for a "pmember" user. onCreate binds the
 * views, creates mHnadler, then calls getData, which starts a worker thread that downloads JSON,
 * appends the parsed rows to items and posts a message code. The handler dismisses the progress
 * dialog and updates the list on the main thread. Row checkboxes live in the adapter's static
 * getIsSelected() map, keyed by position. The send button and the delete flow both join the
 * checked ids with commas, and pulling up the list fetches more rows after the last row's id.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.content.Context;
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
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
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

/**
 * 方法功能简介:收藏夹
 */
public class Company_Manage_Collect extends MainActivity implements XListView.IXListViewListener {

    private TextView mCompany_manage_invited_title;
    private XListView mCompany_manage_collect_listView;
    private Company_manage_collect_ListViewAdapter mCompany_collect_ListAdapater;
    private RelativeLayout mCompany_collect_back;
    Intent intent;
    /**
     * Main-thread handler that every worker thread reports to through the codes below. onCreate
     * assigns it before getData starts any thread, so a worker never reaches it while it is still
     * unset.
     */
    private Handler mHnadler;
    /**
     * Message codes for mHnadler. The "no data" and "no more" pairs use a positive value for the
     * cmember request and the negated value for the pmember one. -2 and -3 are used literally, for
     * a load-more failure and for a server-reported error.
     */
    private final static int SYSERR = -1;
    private final static int PARESUCCES = 1;
    private final static int SUCCES = 2;
    private final static int ERR = 3;
    private final static int MORESUCCSE = 4;
    private final static int NETERR = 5;
    private final static int NONEDATA_COMPANY = 7;
    private final static int NONEDATA_PERSON = -7;

    private final static int NOTMORE_COMPANY = 6;
    private final static int NOTMORE_PERSON = -6;
    /**
     * Rows shown by the list. Worker threads append to it while parsing, and onLoadMore replaces
     * it with a copy before fetching further rows.
     */
    private ArrayList<ZiXun_Bean> items = new ArrayList<ZiXun_Bean>();
    private LinearLayout company_manage_accept_delete;
    private TextView company_manage_accept_select_all;
    private TextView qz_gl_name;
    private LinearLayout linelayout_selectall;
    private LinearLayout linelayout_deselect;
    private TextView company_manage_accept_deselect;
    /**
     * Set to true after the toggle listener has checked every row, and to false after it has
     * cleared them. The send button reads it together with the checked count.
     */
    private boolean isQuanXuan = false;
    private RelativeLayout relalayout_anniugroup;
    private ImageView img_company_accept_yaoqing;
    private LinearLayout relativelayout_button;
    Button loadmore;
    static Context context;
    /**
     * Number of rows as of the last load or delete. del walks positions 0 to listCount minus one,
     * so it must still hold the pre-delete size when del runs; that is why the SUCCES case
     * refreshes it only afterwards.
     */
    private int listCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_manage_accept);
        init();
        setListener();
        mHnadler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message dismisses the progress dialog first, so each worker path that
                // shows the dialog is expected to post at least one message. The cases below then
                // do only their own UI work.
                closeDialog();
                Intent mintent = null;
                switch (msg.what) {
                    case SYSERR:
                        toast(Company_Manage_Collect.this,
                                Company_Manage_Collect.this
                                        .getString(R.string.toast_message_content_error));
                        break;
                    // First download parsed: builds the adapter over items, shows the button group
                    // when there are rows, and sets the count label.
                    case PARESUCCES:
                        setAdapter();
                        break;
                    // Delete confirmed by the server. This case drops the checked rows from the
                    // adapter and re-evaluates the button group, then calls setInitDate on the
                    // adapter. Only after that does it refresh listCount and the count label from
                    // items.
                    case SUCCES:
                        del();
                        showLoadView();
                        dataChanged();
                        mCompany_collect_ListAdapater.setInitDate();
                        dataChanged();
                        listCount = items.size();
                        qz_gl_name.setText(items.size() + "");
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_accept_delete_success));
                        break;
                    case NETERR:
                        setAdapter();
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_system_busy));
                        break;
                    case ERR:
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_accept_delete_fail));
                        break;
                    // Load-more finished: hands the current items, which is the copy made in
                    // onLoadMore, to the adapter's rushItem, then updates the count label and
                    // listCount.
                    case MORESUCCSE:
                        showLoadView();
                        mCompany_collect_ListAdapater.rushItem(items);
                        qz_gl_name.setText(items.size() + "");
                        listCount = items.size();
                        break;
                    case NOTMORE_COMPANY:
                        showLoadView();
                        toast(Company_Manage_Collect.this,
                                Company_Manage_Collect.this
                                        .getString(R.string.toast_message_more_error_company_collect_more));
                        break;
                    case NOTMORE_PERSON:
                        showLoadView();
                        toast(Company_Manage_Collect.this,
                                Company_Manage_Collect.this
                                        .getString(R.string.toast_message_more_error_person_collect_more));
                        break;
                    // The server answered "0" to the first request. The label shows zero, and the
                    // button group stays hidden because items is empty.
                    case NONEDATA_COMPANY:
                        showLoadView();
                        qz_gl_name.setText("0");
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_more_error_company_collect));
                        break;
                    case NONEDATA_PERSON:
                        showLoadView();
                        qz_gl_name.setText("0");
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_more_error_person_collect));
                        break;
                    case -2:
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_submit_error));
                        break;
                    case -3:
                        // -3 carries the server's error text in msg.obj. The text is compared
                        // against two string resources. Either match shows the toast, opens the
                        // home screen for the user's type and closes this activity; any other text
                        // is only shown as a toast.
                        String temp = (String) msg.obj;
                        if (temp.equals(Company_Manage_Collect.this
                                .getString(R.string.toast_message_more_error_huiyuanguoqi))) {
                            toast(Company_Manage_Collect.this.getApplicationContext(), temp);
                            // The home screen depends on the user type: Company_Main for cmember,
                            // Person_QiuZhi_Main for pmember.
                            if ("cmember".equals(User_Bean.getUser_type())) {
                                mintent = new Intent(Company_Manage_Collect.this, Company_Main.class);
                            } else if ("pmember".equals(User_Bean.getUser_type())) {
                                mintent = new Intent(Company_Manage_Collect.this, Person_QiuZhi_Main.class);
                            }
                            startActivity(mintent);
                            finish();
                        } else if (temp.equals(Company_Manage_Collect.this
                                .getString(R.string.toast_message_more_error_weishenhe))) {
                            toast(Company_Manage_Collect.this.getApplicationContext(), temp);
                            if ("cmember".equals(User_Bean.getUser_type())) {
                                mintent = new Intent(Company_Manage_Collect.this, Company_Main.class);
                            } else if ("pmember".equals(User_Bean.getUser_type())) {
                                mintent = new Intent(Company_Manage_Collect.this, Person_QiuZhi_Main.class);
                            }
                            startActivity(mintent);
                            finish();
                        } else {
                            toast(Company_Manage_Collect.this.getApplicationContext(), temp);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        getData();// handler 赋值之后才启动取数据的线程
    }

    /**
     * Attaches the click handlers for the send, delete and toggle buttons. Which view each field
     * holds is decided in init.
     */
    private void setListener() {
        linelayout_selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end in the same dispatch by user type. The only difference is
                // that, with isQuanXuan set, an unknown user type gets a toast. When nothing is
                // checked and isQuanXuan is false, the click does nothing. Every path that sends
                // requires a count of at least one, so the send methods always see a checked row.
                if (isQuanXuan && getIsTrueCount() > 0) {//全选（逐个取消全部勾选后不再算全选）
                    if ("pmember".equals(User_Bean
                            .getUser_type())) {//个人会员
                        sendJianLi();
                    } else if ("cmember".equals(User_Bean.getUser_type())) {//企业会员
                        sendYaoQing();
                    } else {
                        toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                                .getString(R.string.toast_message_xuanze_error));
                    }
                } else {//非全选
                    if (getIsTrueCount() == 1) {//选中一份简历投递职位
                        if ("cmember".equals(User_Bean.getUser_type())) {//企业会员
                            sendYaoQing();
                        } else if ("pmember".equals(User_Bean.getUser_type())) {//个人会员
                            sendJianLi();
                        }
                    } else if (getIsTrueCount() > 1) {//选中多份，群发
                        if ("cmember".equals(User_Bean.getUser_type())) {//企业会员
                            sendYaoQing();
                        } else if ("pmember".equals(User_Bean.getUser_type())) {//个人会员
                            sendJianLi();
                        }
                    }
                }
            }
        });
        company_manage_accept_delete.setOnClickListener(new View.OnClickListener() {//删除

            @Override
            public void onClick(View v) {
                // With zero checked rows it only shows a toast. The confirmation dialog, and with
                // it delData, is reached only with at least one checked row, which delData's
                // trailing-comma trim needs.
                if (getIsTrueCount() == 0) {
                    toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                            .getString(R.string.toast_message_none_selected));
                } else {
                    showDoalogAlert();
                }
            }

        });

        linelayout_deselect.setOnClickListener(new View.OnClickListener() {//全选

            @Override
            public void onClick(View v) {
                // Counts checked and unchecked rows, then checks all of them unless every row is
                // already checked, in which case it clears all. With 5 rows and 2 checked,
                // false_num 3 > 2, so all become checked. With 4 checked, false_num is 1, not
                // zero, so the last branch also checks all. With 5 checked, false_num is 0, so all
                // are cleared.
                if (items.size() != 0) {
                    int true_num = 0;
                    int false_num = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                            true_num++;
                        } else {
                            false_num++;
                        }
                    }
                    if (false_num > true_num) {
                        for (int i = 0; i < items.size(); i++) {
                            Company_manage_collect_ListViewAdapter.getIsSelected().put(i, true);
                            isQuanXuan = true;
                        }
                    } else if (false_num == 0) {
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
                    // Redraws the rows so the checkboxes reflect the changed map.
                    dataChanged();
                } else {
                    toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                            .getString(R.string.toast_message_xuanze_error));
                }
            }
        });
    }

    /**
     * 方法功能简介:讯问框
     */
    private void showDoalogAlert() {
        // Confirmation dialog built from R.layout.show_dialog. The window's content is replaced
        // after show(), and its title, text and buttons are then looked up in that window.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.show_dialog);
        window.setGravity(Gravity.CENTER);
        TextView text_title = (TextView) window.findViewById(R.id.show_dialog_content_title);
        text_title.setText("删除确认");
        TextView text_c = (TextView) window.findViewById(R.id.show_dialog_content_text);
        text_c.setText("您确认要删除吗？");
        Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK starts the background delete and then closes this dialog; the progress dialog
                // opened by delData covers the wait.
                delData();
                dlg.cancel();
            }
        });
        Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel calls setInitDate on the adapter and redraws the list before closing.
                mCompany_collect_ListAdapater.setInitDate();
                dataChanged();
                dlg.cancel();
            }
        });

    }

    /**
     * 方法功能简介: 企业会员邀请面试
     */
    private void sendYaoQing() {
        // Collects the candidate id of every checked row in list order, joined with commas. For
        // checked rows holding ids 12 and 15 the builder reads "12,15,", and deleteCharAt strips
        // the last comma to give "12,15". The listener calls this only with at least one checked
        // row, so the builder is never empty here.
        StringBuilder sb = new StringBuilder();
        String m_id = null;
        for (int i = 0; i < items.size(); i++) {
            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                m_id = items.get(i).getCompany_accept_person_id();
                sb.append(m_id).append(",");
            }
        }
        m_id = sb.deleteCharAt(sb.length() - 1).toString();
        Intent jumpIntent = new Intent(Company_Manage_Collect.this,
                Company_Manage_Accept_YaoQing.class);
        // The joined ids travel as the "m_id" extra to Company_Manage_Accept_YaoQing.
        jumpIntent.putExtra("m_id", m_id);
        startActivity(jumpIntent);
    }

    /**
     * 方法功能简介:个人会员投递简历
     */
    protected void sendJianLi() {
        // Joins ids the same way as sendYaoQing, but over the saved posting ids from
        // getPerson_collect_f_id. The result goes as the "f_id" extra to
        // Person_Collect_SendJianLi.
        StringBuilder sb = new StringBuilder();
        String f_id = null;
        for (int i = 0; i < items.size(); i++) {
            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                f_id = items.get(i).getPerson_collect_f_id();
                sb.append(f_id).append(",");
            }
        }
        f_id = sb.deleteCharAt(sb.length() - 1).toString();
        Intent jumpIntent = new Intent(Company_Manage_Collect.this,
                Person_Collect_SendJianLi.class);
        jumpIntent.putExtra("f_id", f_id);
        startActivity(jumpIntent);

    }

    /**
     * 方法功能简介:获取选中条目的数目
     */
    private int getIsTrueCount() {
        // Counts checked rows by reading the adapter's static map for positions 0 to items.size()
        // minus one. Each position in that range is expected to have an entry, because the Boolean
        // is unboxed directly.
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 方法功能简介:删除数据
     */
    public void delData() {
        // Shows the progress dialog. A worker thread then builds the delete request for the
        // current user type and passes the reply to parseJSONArray, which posts the outcome.
        showDialog(Company_Manage_Collect.this,
                Company_Manage_Collect.this
                        .getString(R.string.progress_dialog_huoqu));
        new Thread() {
            public void run() {
                try {
                    String urlPath = "";
                    StringBuilder sb = new StringBuilder();
                    // cmember deletes by candidate id and pmember by saved posting id. Both join
                    // the checked ids with commas and trim the trailing one, as in sendYaoQing.
                    if ("cmember".equals(User_Bean
                            .getUser_type())) {
                        for (int i = 0; i < items.size(); i++) {
                            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                                ZiXun_Bean zb = items.get(i);
                                sb.append(zb.getCompany_accept_person_id()).append(",");
                            }
                        }
                        String all_id = sb.deleteCharAt(sb.length() - 1).toString();

                        // The login name and password are URL-encoded with Uri.encode. The type
                        // and the joined ids are appended as they are.
                        urlPath = "http://zp.example/mobile/member.php?m=company_myexpert&a=del&login=" + Uri.encode(User_Bean
                                .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                                .getUser_psw()) + "&type=" + User_Bean
                                .getUser_type() + "&id=" + all_id;
                    } else if ("pmember".equals(User_Bean
                            .getUser_type())) {
                        for (int i = 0; i < items.size(); i++) {
                            if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
                                ZiXun_Bean zb = items.get(i);
                                sb.append(zb.getPerson_collect_f_id()).append(",");
                            }
                        }
                        String all_id = sb.deleteCharAt(sb.length() - 1).toString();

                        urlPath = "http://zp.example/mobile/member.php?m=person_favorite&a=del&login=" + Uri.encode(User_Bean
                                .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                                .getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&id=" + all_id;
                    }
                    WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
                    // Sends a GET through WeiPin_DownloadFile.getFile and parses the reply as a
                    // JSONArray. A reply that is not a JSON array throws, and the catch below
                    // reports it as ERR.
                    String jsonStr = downloadFile.getFile(urlPath);
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    parseJSONArray(jsonarray);
                } catch (Exception e) {
                    // Any failure in this thread, whether network or parsing, is reported as a
                    // failed delete.
                    mHnadler.sendEmptyMessage(ERR);
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 方法功能简介: 解析删除json
     *
     * @param jsonlist
     */
    private void parseJSONArray(JSONArray jsonlist) {
        // Reads errcode from each element of the reply. "1" posts SUCCES and "0" posts ERR; other
        // values post nothing. Each element posts its own message. Exceptions are printed and no
        // message is sent.
        try {
            for (int i = 0; i < jsonlist.length(); i++) {
                String errcode = jsonlist.getJSONObject(i).getString("errcode");
                if ("1".equals(errcode)) {
                    Message msg = Message.obtain(mHnadler);
                    msg.what = SUCCES;//删除成功
                    msg.sendToTarget();
                } else if ("0".equals(errcode)) {
                    Message msg = Message.obtain(mHnadler);
                    msg.what = ERR;//删除失败
                    msg.sendToTarget();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法功能简介:删除
     */
    private void del() {
        // Removes checked rows from the adapter while walking the original positions 0 to
        // listCount minus one. Each removal shifts later rows left by one, so the row index is
        // corrected by count, the number already removed. The selection entry is removed by the
        // original position j. Example: with 5 rows and 1 and 3 checked, j=1 removes row 1 and
        // count becomes 1; j=3 then removes row 3-1=2.
        int count = 0;
        boolean flag = true;
        for (int j = 0; j < listCount; j++) {
            // flag only marks the first removal. At that point count is still 0, so j and j-count
            // are the same index.
            if (flag) {
                if (Company_manage_collect_ListViewAdapter.getIsSelected().get(j)) {
                    mCompany_collect_ListAdapater.removeItem(j);
                    mCompany_collect_ListAdapater.removeIsSelected(j);
                    flag = false;
                    count++;
                }
            } else {
                if (Company_manage_collect_ListViewAdapter.getIsSelected().get(j)) {
                    mCompany_collect_ListAdapater.removeItem((j - count));
                    mCompany_collect_ListAdapater.removeIsSelected(j);
                    count++;
                }
            }

        }
    }

    /**
     * 方法功能简介:adapter改变
     */
    private void dataChanged() {
        mCompany_collect_ListAdapater.notifyDataSetChanged();
    }

    /**
     * 方法功能简介: 获取数据
     */
    private void getData() {
        // Without a connection it only shows a toast, so no worker starts and no progress dialog
        // appears. With a connection it shows the dialog and starts the request for the user's
        // type.
        if (WeiPin_Tools
                .isConnectingToInternet(Company_Manage_Collect.this.getApplicationContext())) {
            showDialog(Company_Manage_Collect.this,
                    Company_Manage_Collect.this
                            .getString(R.string.progress_dialog_huoqu));
            if ("cmember".equals(User_Bean.getUser_type())) {//企业
                getCom_Collect_Json();
            } else if ("pmember".equals(User_Bean.getUser_type())) {//个人
                getPson_Collect_Json();
            }
        } else {
            toast(Company_Manage_Collect.this.getApplicationContext(), Company_Manage_Collect.this
                    .getString(R.string.toast_message_network_error));
        }
    }

    /**
     * 方法功能简介:个人会员收藏夹Json
     */
    private void getPson_Collect_Json() {
        // Worker that downloads the pmember saved postings and posts one message on every path:
        // NONEDATA_PERSON, -3, PARESUCCES or SYSERR.
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    String urlPath = "http://zp.example/mobile/member.php?m=person_favorite&login=" + Uri.encode(User_Bean
                            .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                            .getUser_psw()) + "&type=" + User_Bean.getUser_type();
                    WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
                    String jsonStr = downloadFile.getFile(urlPath);
                    // The literal reply "0" means the list is empty. It is checked before JSON
                    // parsing.
                    if ("0".equals(jsonStr)) {
                        msg.what = NONEDATA_PERSON;
                        mHnadler.sendMessage(msg);
                        return;
                    }
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    // Error replies are detected by the text "errcode" anywhere in the raw reply.
                    // WeiPin_Tools.service_basicUpdata turns the array into Login_Bean entries.
                    // Only the first entry's error type is checked, and "0" there means the server
                    // rejected the request.
                    if (jsonStr.contains("errcode")) {
                        ArrayList<Login_Bean> mservice_List;
                        mservice_List = WeiPin_Tools.service_basicUpdata(jsonarray);
                        if ("0".equals(mservice_List.get(0)
								.getLog_errortype())) {
                            msg.what = -3;
                            msg.obj = mservice_List.get(0).getLog_errormsg();
                            /**睡一会儿*/
                            try {
                                // Sleeps two seconds on the worker before posting -3, so the
                                // progress dialog stays up that long before the error text
                                // appears.
                                sleep(2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mHnadler.sendMessage(msg);
                            return;
                        }
                    }
                    // Rows are appended to items on this worker. The PARESUCCES case then builds
                    // the adapter over items on the main thread.
                    persontitleUpdata(jsonarray);
                    msg.what = PARESUCCES;
                } catch (Exception e) {
                    // Any network or JSON failure, including a reply that is not a JSON array,
                    // ends as SYSERR.
                    msg.what = SYSERR;
                    e.printStackTrace();
                }
                mHnadler.sendMessage(msg);

            }
        }.start();
    }

    /**
     * 方法功能简介: 企业会员人才库Json
     */
    private void getCom_Collect_Json() {
        // Follows the same flow as getPson_Collect_Json, but for cmember candidate records. It
        // posts NONEDATA_COMPANY, -3, PARESUCCES or SYSERR, and parses rows with
        // companytitleUpdata.
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    /**地址*/
                    String urlPath = "http://zp.example/mobile/member.php?m=company_myexpert&login=" + Uri.encode(User_Bean
                            .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                            .getUser_psw()) + "&type=" + User_Bean.getUser_type();
                    WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
                    String jsonStr = downloadFile.getFile(urlPath);
                    if ("0".equals(jsonStr)) {
                        msg.what = NONEDATA_COMPANY;
                        mHnadler.sendMessage(msg);
                        return;
                    }
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    if (jsonStr.contains("errcode")) {
                        ArrayList<Login_Bean> mservice_List;
                        mservice_List = WeiPin_Tools.service_basicUpdata(jsonarray);
                        if ("0".equals(mservice_List.get(0)
								.getLog_errortype())) {
                            msg.what = -3;
                            msg.obj = mservice_List.get(0).getLog_errormsg();
                            /**睡一会儿*/
                            try {
                                sleep(2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mHnadler.sendMessage(msg);
                            return;
                        }
                    }
                    companytitleUpdata(jsonarray);
                    msg.what = PARESUCCES;
                } catch (Exception e) {
                    msg.what = SYSERR;
                    e.printStackTrace();
                }
                mHnadler.sendMessage(msg);

            }
        }.start();

    }

    /**
     * 方法功能简介:企业会员更新titleJosn
     *
     * @param jsonlist
     */
    protected void companytitleUpdata(JSONArray jsonlist) {
        // Turns each JSON object into a candidate ZiXun_Bean, appends it to items, and then sets
        // listCount to the new size. The education list is read from the local SQLite store
        // through DBsql_service once per call.
        DBsql_service service = new DBsql_service(Company_Manage_Collect.this);
        //学历列表
        List<Edu_Bean> list = service.select_edu();
        try {
            List<Edu_Bean> list1 = list;
            for (int i = 0; i < jsonlist.length(); i++) {
                ZiXun_Bean companyZhiWeiInfo = new ZiXun_Bean();
                JSONObject object = jsonlist.getJSONObject(i);
                // m_edu is parsed as an int and matched against each Edu_Bean id. For m_edu "3"
                // the row gets the name of the entry whose id is 3; with no match, the education
                // stays unset. A non-numeric m_edu throws NumberFormatException, which ends the
                // loop through the catch below.
                for (Edu_Bean edu : list1) {
                    if (edu.getEdu_id() == Integer.parseInt(object
                            .getString("m_edu"))) {
                        companyZhiWeiInfo
                                .setCompany_accept_person_xueli(edu
                                        .getEdu_name());
                        break;
                    }
                }
                // m_sex "2" maps to the female label, and every other string maps to the male
                // label.
                if ("2".equals(object.getString("m_sex"))) {
                    companyZhiWeiInfo.setCompany_accept_person_sex("女");
                } else {
                    companyZhiWeiInfo.setCompany_accept_person_sex("男");
                }
                companyZhiWeiInfo.setCompany_accept_person_id(object
                        .getString("m_id"));
                companyZhiWeiInfo.setCompany_accept_person_rid(object
                        .getString("m_rid"));
                companyZhiWeiInfo.setCompany_accept_person_name(object
                        .getString("m_name"));
                companyZhiWeiInfo.setCompany_accept_person_age(object
                        .getString("m_birth"));
                companyZhiWeiInfo.setCompany_accept_person_m_cmember(object.getString("m_cmember"));
                companyZhiWeiInfo.setCompany_accept_person_m_adddate(object.getString("m_adddate"));
                companyZhiWeiInfo.setCompany_accept_person_m_downdate(object.getString("m_downdate"));
                companyZhiWeiInfo.setCompany_accept_person_m_exp(object.getString("m_exp"));
                companyZhiWeiInfo.setCompany_accept_person_m_down(object.getString("m_down"));
                companyZhiWeiInfo.setCompany_accept_person_m_pmember(object.getString("m_pmember"));
                companyZhiWeiInfo.setCompany_accept_person_unix_adddate(object.getString("unix_adddate"));
                items.add(companyZhiWeiInfo);
            }
            listCount = items.size();
        } catch (Exception e) {
            // If a row fails partway, rows parsed before it stay in items, but the listCount
            // update is skipped.
            e.printStackTrace();
        }

    }

    /**
     * 方法功能简介: 个人会员更新titleJson
     *
     * @param jsonlist
     */
    protected void persontitleUpdata(JSONArray jsonlist) {
        // Follows the same pattern for saved postings: copies the f_ and h_ fields of each object
        // into a ZiXun_Bean, appends it, and then updates listCount. A missing key throws
        // JSONException and stops at that row; earlier rows are kept.
        try {
            for (int i = 0; i < jsonlist.length(); i++) {
                ZiXun_Bean personZhiWeiInfo = new ZiXun_Bean();
                JSONObject object = jsonlist.getJSONObject(i);
                personZhiWeiInfo.setPerson_collect_f_id(object
                        .getString("f_id"));
                personZhiWeiInfo.setPerson_collect_f_hid(object
                        .getString("f_hid"));
                personZhiWeiInfo.setPerson_collect_f_comname(object
                        .getString("f_comname"));
                personZhiWeiInfo.setPerson_collect_f_place(object
                        .getString("f_place"));
                personZhiWeiInfo.setPerson_collect_f_adddate(object
                        .getString("f_adddate"));
                personZhiWeiInfo.setPerson_collect_f_place(object
                        .getString("h_place"));
                personZhiWeiInfo.setPerson_collect_h_number(object
                        .getString("h_number"));
                personZhiWeiInfo.setPerson_collect_unix_adddate(object
                        .getString("unix_adddate"));
                items.add(personZhiWeiInfo);
            }
            listCount = items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 方法功能简介:初始化
     */
    private void init() {
        /**TextView*/
        mCompany_manage_invited_title = (TextView) findViewById(R.id.tv_title);
        /**RelativeLayout*/
        mCompany_collect_back = (RelativeLayout) findViewById(R.id.rl_back);
        /**ListView*/
        mCompany_manage_collect_listView = (XListView) findViewById(R.id.company_manage_accept_list);
        /**设置监听*/
        mCompany_manage_collect_listView.setPullLoadEnable(true);
        // Only pull-up loading is enabled, so onLoadMore is the XListView callback in use;
        // pull-down refresh stays off.
        mCompany_manage_collect_listView.setPullRefreshEnable(false);
        mCompany_collect_back.setOnClickListener(new MyListener());
        /**两个按钮*/
        relativelayout_button = (LinearLayout) findViewById(R.id.relativelayout_button);
        relativelayout_button.setVisibility(View.VISIBLE);

        img_company_accept_yaoqing = (ImageView) findViewById(R.id.img_company_accept_yaoqing);

        // The field named linelayout_selectall gets the view with id linelayout_deselect, and
        // linelayout_deselect gets linelayout_selectall. setListener uses the first as the send
        // button and the second as the check-all toggle.
        linelayout_selectall = (LinearLayout) findViewById(R.id.linelayout_deselect);
        company_manage_accept_select_all = (TextView) findViewById(R.id.company_manage_accept_deselect);

        company_manage_accept_delete = (LinearLayout) findViewById(R.id.linelayout_delete);

        linelayout_deselect = (LinearLayout) findViewById(R.id.linelayout_selectall);
        company_manage_accept_deselect = (TextView) findViewById(R.id.company_manage_accept_select_all);
        // The toggle keeps the same select-all label; only the send button's label changes with
        // the user type below.
        company_manage_accept_deselect.setText("全选");
        /**条目数量*/
        qz_gl_name = (TextView) findViewById(R.id.qz_gl_name);

        /**按钮组*/
        relalayout_anniugroup = (RelativeLayout) findViewById(R.id.relalayout_anniugroup);
        // The button group stays hidden until showLoadView finds rows.
        relalayout_anniugroup.setVisibility(View.GONE);
        // The title, the send button's label and, for cmember, the invitation icon depend on the
        // user type. Any other type keeps the layout's defaults.
        if ("cmember".equals(User_Bean.getUser_type())) {//企业会员
            mCompany_manage_invited_title.setText("企业人才库");
            company_manage_accept_select_all.setText("邀请面试");
            img_company_accept_yaoqing.setBackgroundResource(R.drawable.yq_ico);
        } else if ("pmember".equals(User_Bean.getUser_type())) {//个人会员
            mCompany_manage_invited_title.setText("收藏职位");
            company_manage_accept_select_all.setText("投递简历");
        }
    }

    /**
     * 方法功能简介: adapter 设置
     */
    private void setAdapter() {
        // Creates a new adapter over items on each call, registers this activity for XListView
        // callbacks, and shows the row count.
        showLoadView();
        mCompany_collect_ListAdapater = new Company_manage_collect_ListViewAdapter(
                Company_Manage_Collect.this, items);
        mCompany_manage_collect_listView.setAdapter(mCompany_collect_ListAdapater);
        mCompany_manage_collect_listView
                .setXListViewListener(Company_Manage_Collect.this);
        qz_gl_name.setText("" + items.size());
    }

    /**
     * 方法功能简介:设置Layou
     */
    private void showLoadView() {
        // The button group is visible only while items has rows.
        if (items.size() != 0) {
            relalayout_anniugroup.setVisibility(View.VISIBLE);
        } else {
            relalayout_anniugroup.setVisibility(View.GONE);
        }
    }

    /**
     * 方法功能简介: 加载更多数据
     */
    private void loadData() {
        // Fetches more rows on the calling thread, which is the worker started by onLoadMore. It
        // POSTs the id of the last loaded row as the "id" parameter, UTF-8 encoded, to the type's
        // endpoint with the "up" marker.
        try {
            Message mesg = new Message();
            if ("cmember".equals(User_Bean.getUser_type())) {//企业
                String urlPath = "http://zp.example/mobile/member.php?m=company_myexpert&d=up&login=" + Uri.encode(User_Bean
                        .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                        .getUser_psw()) + "&type=" + User_Bean.getUser_type();
                Map<String, String> params = new HashMap<String, String>();
                // items.get(items.size() - 1) needs at least one row. onLoadMore starts this
                // thread only when items is non-empty.
                params.put("id", items.get(items.size() - 1).getCompany_accept_person_id());
                WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
                /**服务器返回的JSON*/
                String jsonStr = downloadFile.submitPostData(params, "utf-8", urlPath);
                // A reply of "0" posts NOTMORE_COMPANY. onLoadMore still posts MORESUCCSE after
                // this returns, so the handler runs both cases.
                if ("0".equals(jsonStr)) {
                    mesg.what = NOTMORE_COMPANY;
                    mHnadler.sendMessage(mesg);
                } else {
                    /**上传成功服务端返回正确的JSON格式*/
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    // New rows are appended to items, which at this point is the copy made in
                    // onLoadMore.
                    companytitleUpdata(jsonArray);
                }
            } else if ("pmember".equals(User_Bean.getUser_type())) {//个人
                String urlPath = "http://zp.example/mobile/member.php?m=person_favorite&d=up&login=" + Uri.encode(User_Bean
                        .getUser_name()) + "&pass=" + Uri.encode(User_Bean
                        .getUser_psw()) + "&type=" + User_Bean.getUser_type();

                Map<String, String> params = new HashMap<String, String>();
                params.put("id", items.get(items.size() - 1).getPerson_collect_f_id());
                WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
                /**服务器返回的JSON*/
                String jsonStr = downloadFile.submitPostData(params, "utf-8", urlPath);
                if ("0".equals(jsonStr)) {
                    mesg.what = NOTMORE_PERSON;
                    mHnadler.sendMessage(mesg);
                } else {
                    /**上传成功服务端返回正确的JSON格式*/
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    persontitleUpdata(jsonArray);
                }
            }
        } catch (Exception e) {
            /**发送异常*/
            mHnadler.sendEmptyMessage(-2);
            // Errors are caught here and posted as -2, so onLoadMore's own catch does not see
            // them, and it goes on to post MORESUCCSE as well.
            e.printStackTrace();
        }
    }

    /**
     * Handles the title bar's back area: opens the home screen for the user's type and closes this
     * activity.
     */
    class MyListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back://后退
                    Intent _intent = null;
                    if ("cmember".equals(User_Bean.getUser_type())) {//企业
                        _intent = new Intent(Company_Manage_Collect.this, Company_Main.class);
                    } else if ("pmember".equals(User_Bean
                            .getUser_type())) {//个人
                        _intent = new Intent(Company_Manage_Collect.this, Person_QiuZhi_Main.class);
                    }
                    startActivity(_intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * 方法功能简介:返回界面时重置选中状态并刷新数量
     */
    public void onResume() {
        // When the screen returns with an adapter already built, calls setInitDate, redraws the
        // list and refreshes the count label. Before the first download completes the adapter is
        // still null, and nothing happens.
        super.onResume();
        if (mCompany_collect_ListAdapater != null) {
            mCompany_collect_ListAdapater.setInitDate();
            dataChanged();
            qz_gl_name.setText(items.size() + "");
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down refresh is disabled in init, so this only stops the list's header and footer
        // indicators.
        onLoad();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Stops the footer indicator first. With no rows there is no last id to send, so it only
        // shows a toast.
        onLoad();
        if (items.size() == 0) {
            toast(this, getString(R.string.toast_message_more_error_company_collect_more));
        } else {
            showDialog(Company_Manage_Collect.this,
                    Company_Manage_Collect.this
                            .getString(R.string.progress_dialog_huoqu));
            /**网络连接耗时操作放在子线程里面*/
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    try {
                        // 新行加到副本里，由 handler 交给适配器（显示中的列表只在主线程改动）
                        items = new ArrayList<ZiXun_Bean>(items);
                        loadData();
                        // MORESUCCSE is posted once loadData returns, whatever loadData itself has
                        // already posted.
                        msg.what = MORESUCCSE;
                    } catch (Exception e) {
                        msg.what = SYSERR;
                        e.printStackTrace();
                    }
                    mHnadler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * 方法功能简介:加载结束
     */
    private void onLoad() {
        // Stops both XListView indicators and stamps the refresh-time label with the current local
        // time in the pattern given here.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        mCompany_manage_collect_listView.stopRefresh();
        mCompany_manage_collect_listView.stopLoadMore();
        mCompany_manage_collect_listView.setRefreshTime(str);
    }


}
