/*
 * Shows a list of entries fetched from the server for the logged-in company user, and removes an
 * entry once the server accepts a delete. Each network call runs on its own plain thread. The
 * thread builds the request URL from the User_Bean login fields and reports back through the one
 * Handler made in onCreate, keyed by msg.what. That Handler closes the progress dialog, shows a
 * toast and updates items_list, which the adapter shares. The list is reloaded every time the
 * screen restarts, and the add button opens Company_Manage_BuMenGuangLi_ADD in "add" mode.
 */
package com.talbelor.rccms.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.CompanyBuMenAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Company_Manage_BuMenGuangLi extends MainActivity {
    private RelativeLayout company_manage_bumengguanli_back;
    private Handler handler;
    private ListView lvBuMen_list;
    /**
     * Backing list for the adapter. addUpdata fills it on the UI thread, a confirmed delete
     * shrinks it, and postDelect reads it by index to find the id to send.
     */
    private ArrayList<ZiXun_Bean> items_list = new ArrayList<ZiXun_Bean>();
    private CompanyBuMenAdapter adapter;
    private int delect_list_id = 0;
    private Button mCompany_sector_add;
    Intent intent;
    /**
     * Parsed reply of the last delete call. The background thread in postDelect writes it before
     * posting message 2, and the Handler reads it only for that message.
     */
    private ArrayList<Login_Bean> mLogin_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_manage_bumenguangli);
        init();
        // The Handler has to exist before getAddJson starts below, because the worker thread posts
        // its result to it. Made here without a Looper argument, it binds to the main thread, so
        // handleMessage runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every result, errors included, closes the progress dialog before it is handled.
                closeDialog();
                switch (msg.what) {
                    case -1:
                        toast(getApplicationContext(), getString(R.string.toast_message_content_error));
                        break;
                    case -2:
                        toast(getApplicationContext(), getString(R.string.toast_message_more_error_bumen));
                        break;
                    // Server-reported error text picks the branch. If it equals one of the two
                    // known string resources, the user is sent to Company_Main and this screen
                    // finishes; any other text is only shown as a toast.
                    case -3:
                        String content = (String) msg.obj;
                        if (content.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
                            toast(getApplicationContext(), content);
                            Intent cIntent = new Intent(getApplicationContext(), Company_Main.class);
                            startActivity(cIntent);
                            finish();
                        } else if (content.equals(getString(R.string.toast_message_more_error_weishenhe))) {
                            toast(getApplicationContext(), content);
                            Intent cIntent = new Intent(getApplicationContext(), Company_Main.class);
                            startActivity(cIntent);
                            finish();
                        } else {
                            toast(getApplicationContext(), content);
                        }
                        break;
                    // Successful load: rows are appended to items_list, then a fresh adapter is
                    // attached over the same list.
                    case 1:
                        addUpdata((JSONArray) msg.obj);
                        add_content();
                        break;
                    // Delete result: arg1 holds the list index that postDelect was given. The row
                    // is removed locally only when errortype is "1", so a refused delete leaves
                    // the list as it was while its message is still shown. For example, deleting
                    // row 2 with errortype "1" removes items_list[2] and shifts later rows up by
                    // one.
                    case 2:
                        if (mLogin_List.size() > 0) {
                            toast(Company_Manage_BuMenGuangLi.this, mLogin_List.get(0).getLog_errormsg());
                            if (mLogin_List.get(0).getLog_errortype().equals("1")) {
                                items_list.remove(msg.arg1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }

            }
        };
        // With no connection, no request starts and the list stays empty until the next restart.
        if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
            showDialog(this, getString(R.string.progress_dialog_huoqu));
            getAddJson();
        } else {
            toast(this, getString(R.string.toast_message_network_error));
        }
    }

    private void init() {
        lvBuMen_list = (ListView) findViewById(R.id.lvCompanyBuMen);
        company_manage_bumengguanli_back = (RelativeLayout) findViewById(R.id.company_manage_bumengguanli_back);
        mCompany_sector_add = (Button) findViewById(R.id.company_manage_bumengguanli_addnew);
        mCompany_sector_add.setOnClickListener(new MyListener());
        company_manage_bumengguanli_back.setOnClickListener(new MyListener());
        // The adapter wraps items_list itself, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new CompanyBuMenAdapter(items_list, this);
        lvBuMen_list.setAdapter(adapter);
    }

    /**
     * Coming back to this screen, for example after the add screen finishes, reloads the whole
     * list. The clear is needed because addUpdata appends rather than replaces; without it every
     * row would appear twice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
            toast(this, getString(R.string.toast_message_network_error));
        } else {
            items_list.clear();
            adapter.notifyDataSetChanged();
            showDialog(this, getString(R.string.progress_dialog_huoqu));
            getAddJson();
        }
    }

    /**
     * Fetches the list on a new thread and posts one message. It sends -2 when the body is exactly
     * "0", -3 when the reply carries a server error, 1 with the JSONArray otherwise, and -1 when
     * the download or parsing throws. Name and password are escaped with Uri.encode; type is
     * appended as it is.
     */
    public void getAddJson() {
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    String urlPath = "http://jobs.example/mobile/member.php?m=company_deptlist&login=" + Uri.encode(User_Bean.getUser_name())
                            + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
                    WeiPin_DownloadFile downFile = new WeiPin_DownloadFile();
                    String jsonStr = downFile.getFile(urlPath);
                    if (jsonStr.equals("0")) {
                        message.what = -2;
                    } else {
                        // The body is parsed before the errcode check, so a reply that is not a
                        // JSON array ends on the -1 path.
                        JSONArray jsonarray = new JSONArray(jsonStr);
                        // A body containing "errcode" is read as a status reply. Only errortype
                        // "0" stops here; any other value falls through and is delivered as
                        // ordinary list data.
                        if (jsonStr.contains("errcode")) {
                            ArrayList<Login_Bean> mservice_List = WeiPin_Tools.service_basicUpdata(jsonarray);
                            if ("0".equals(mservice_List.get(0).getLog_errortype())) {
                                message.what = -3;
                                message.obj = mservice_List.get(0).getLog_errormsg();
                                // The -3 message is held back two seconds before sending. The
                                // return then skips the shared send at the end, so only one
                                // message goes out.
                                try {
                                    Thread.sleep(2000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                handler.sendMessage(message);
                                return;
                            }
                        }
                        message.obj = jsonarray;
                        message.what = 1;
                    }
                } catch (Exception e) {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Turns each array element into a ZiXun_Bean from its d_id, d_name, d_principal and d_email
     * fields and appends it. An element missing any of these throws JSONException and is skipped,
     * and the rest still load. For example, three elements where the second lacks d_email give two
     * rows.
     */
    private void addUpdata(JSONArray jsonlist) {
        for (int i = 0; i < jsonlist.length(); i++) {
            ZiXun_Bean zixunInfo = new ZiXun_Bean();
            try {
                JSONObject object = jsonlist.getJSONObject(i);
                zixunInfo.setCompany_zhiwei_guanli_bumen_id(object.getString("d_id"));
                zixunInfo.setCompany_zhiwei_guanli_bumen_name(object.getString("d_name"));
                zixunInfo.setCompany_zhiwei_guanli_bumen_user(object.getString("d_principal"));
                zixunInfo.setCompany_zhiwei_guanli_bumen_email(object.getString("d_email"));
                items_list.add(zixunInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a delete for the row at index delctid by POSTing that row's id as UTF-8. A non-empty
     * reply posts message 2 with the index in arg1. An empty array leaves what at 0, and the
     * Handler then only closes the dialog. Any exception, an out-of-range index included, posts
     * -1.
     */
    public void postDelect(final int delctid) {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    String urlPath = "http://jobs.example/mobile/member.php?m=company_deptlist&a=del&login=" + Uri.encode(User_Bean.getUser_name())
                            + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
                    WeiPin_DownloadFile downFile = new WeiPin_DownloadFile();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", items_list.get(delctid).getCompany_zhiwei_guanli_bumen_id());
                    String jsonStr = downFile.submitPostData(params, "utf-8", urlPath);
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    if (jsonarray.length() > 0) {
                        mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
                        msg.what = 2;
                        msg.arg1 = delctid;
                    }
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Builds a new adapter over the same items_list and sets it on the list view. Attaching the
     * back listener again just replaces the one set in init.
     */
    private void add_content() {
        adapter = new CompanyBuMenAdapter(items_list, this);
        lvBuMen_list.setAdapter(adapter);
        company_manage_bumengguanli_back.setOnClickListener(new MyListener());
    }

    /**
     * When a touch reaches the activity itself, ACTION_DOWN calls WeiPin_Tools.inputFromW, and the
     * event still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WeiPin_Tools.inputFromW(Company_Manage_BuMenGuangLi.this);
                break;
            default:

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * One click handler shared by the add button and the back area, chosen by view id.
     */
    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.company_manage_bumengguanli_addnew:
                    // Opening the add screen keeps this activity on the stack, so onRestart
                    // reloads the list when the user comes back.
                    intent = new Intent(Company_Manage_BuMenGuangLi.this, Company_Manage_BuMenGuangLi_ADD.class);
                    intent.putExtra("addtype", "add");
                    startActivity(intent);
                    break;
                case R.id.company_manage_bumengguanli_back:
                    finish();
                    break;
            }

        }
    }
}
