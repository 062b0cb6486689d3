/*
 * Form for creating or editing one entry with a name, a principal and an email, which it posts to
 * the server. The launching intent's "addtype" extra picks the mode. "edit" fills the fields from
 * the add_id, add_name, add_user and add_email extras, and "add" starts with them empty. Submit
 * validates the fields, then postSumbit sends them on a background thread. The Handler shows the
 * server's message and closes the screen only when the server reports success.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Company_Manage_BuMenGuangLi_ADD extends MainActivity {
    private RelativeLayout company_manage_bumengguanli_back;
    private Handler handler;
    private EditText tv_bumen_mail, tv_bumen_bumenmingcheng, tv_bumen_fuzeren;
    private Button btn_bumenguanli_modiy;
    TextView edite_bumen_title;
    private TextView tv_title;
    Intent intent;
    /**
     * Mode and prefilled values from the intent. bumen_id is set only in edit mode, where
     * postSumbit appends it to the URL.
     */
    String bumen_id, bumen_name, bumen_user, bumen_email, type;
    private String urlPath;
    Map<String, String> params;
    private ArrayList<Login_Bean> mLogin_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_manage_bumenguangli_add);
        init();
        // getExtras() is used with no null check, so the launching intent must always carry the
        // "addtype" extra. A value other than "edit" or "add" leaves the title untouched.
        type = getIntent().getExtras().getString("addtype");
        if (type.equals("edit")) {
            bumen_id = getIntent().getExtras().getString("add_id");
            bumen_name = getIntent().getExtras().getString("add_name");
            bumen_user = getIntent().getExtras().getString("add_user");
            bumen_email = getIntent().getExtras().getString("add_email");
            edite_bumen_title.setText(getString(R.string.company_manage_bumenguanli_mingcheng_edit));
            showText();
        } else if (type.equals("add")) {
            edite_bumen_title.setText(getString(R.string.company_manage_bumenguanli_mingcheng_add));
        }


        // The Handler is only needed once a submit has started, so making it after the setup above
        // is enough. It runs on the main thread and first closes the submit progress dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                closeDialog();
                switch (msg.what) {
                    case -1:
                        toast(getApplicationContext(), getString(R.string.toast_message_submit_error));
                        break;
                    // Message 1 means mLogin_List holds a parsed reply, and its message is always
                    // shown. errortype "1" calls inputFromW, which finishes the screen so the list
                    // screen reloads in onRestart. Any other type keeps the form open for
                    // correction.
                    case 1:
                        if (mLogin_List.size() > 0) {
                            toast(Company_Manage_BuMenGuangLi_ADD.this, mLogin_List.get(0).getLog_errormsg());
                            if (mLogin_List.get(0).getLog_errortype().equals("1")) {
                                inputFromW();
                            }
                        }
                        break;
                }

            }
        };
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.person_qiuzhi_bumenguanli));
        company_manage_bumengguanli_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_bumen_mail = (EditText) findViewById(R.id.tv_bumen_mail_add);
        tv_bumen_bumenmingcheng = (EditText) findViewById(R.id.tv_bumen_bumenmingcheng_add);
        tv_bumen_fuzeren = (EditText) findViewById(R.id.tv_bumen_fuzeren_add);
        btn_bumenguanli_modiy = (Button) findViewById(R.id.btn_bumenguanli_modiy_submit);
        edite_bumen_title = (TextView) findViewById(R.id.edite_bumen_title);
        btn_bumenguanli_modiy.setOnClickListener(new MyListener());
        company_manage_bumengguanli_back.setOnClickListener(new MyListener());


    }

    /**
     * Copies the values from the edit extras into the three inputs.
     */
    private void showText() {
        tv_bumen_bumenmingcheng.setText(bumen_name);
        tv_bumen_fuzeren.setText(bumen_user);
        tv_bumen_mail.setText(bumen_email);
    }

    /**
     * Builds the save URL, adding &id in edit mode, and POSTs the trimmed d_name, d_principal and
     * d_email values as UTF-8. It posts 1 for a non-empty JSON array reply and -1 on any
     * exception. An empty array leaves what at 0, so the Handler just closes the dialog and shows
     * no toast.
     */
    public void postSumbit() {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    if (type.equals("add")) {
                        urlPath = "http://jobs.example/mobile/member.php?m=company_deptlist&a=savedata&login=" + Uri.encode(User_Bean.getUser_name())
                                + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
                    } else {
                        urlPath = "http://jobs.example/mobile/member.php?m=company_deptlist&a=savedata&login=" + Uri.encode(User_Bean.getUser_name())
                                + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&id=" + bumen_id;
                    }
                    WeiPin_DownloadFile downFile = new WeiPin_DownloadFile();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("d_name", tv_bumen_bumenmingcheng.getText().toString().trim());
                    params.put("d_principal", tv_bumen_fuzeren.getText().toString().trim());
                    params.put("d_email", tv_bumen_mail.getText().toString().trim());
                    String jsonStr = downFile.submitPostData(params, "utf-8", urlPath);
                    // A reply that is not a JSON array throws here and ends as -1.
                    JSONArray jsonarray = new JSONArray(jsonStr);
                    if (jsonarray.length() > 0) {
                        mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
                        msg.what = 1;
                    }
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Used both after a successful save and for the back area. It calls WeiPin_Tools.inputFromW on
     * this activity and then finishes it.
     */
    private void inputFromW() {
        WeiPin_Tools.inputFromW(Company_Manage_BuMenGuangLi_ADD.this);
        finish();
    }

    /**
     * When a touch reaches the activity itself, ACTION_DOWN calls WeiPin_Tools.inputFromW before
     * the event goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WeiPin_Tools.inputFromW(Company_Manage_BuMenGuangLi_ADD.this);
                break;
            default:

                break;
        }

        return super.onTouchEvent(event);
    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btn_bumenguanli_modiy_submit:
                    // All three trimmed fields must be non-empty, the email must pass
                    // WeiPin_Tools.isEmail, and a connection must exist. Each failure shows its
                    // own toast and sends nothing. For example, a name of "  " trims to empty and
                    // gets the content-null toast.
                    if (!"".equals(tv_bumen_bumenmingcheng.getText().toString().trim()) && !"".equals(tv_bumen_fuzeren.getText().toString().trim()) && !"".equals(tv_bumen_mail.getText().toString().trim())) {
                        boolean Email = WeiPin_Tools.isEmail(tv_bumen_mail.getText().toString().trim());
                        if (!Email)
                            toast(Company_Manage_BuMenGuangLi_ADD.this, getString(R.string.person_basic_school_email_info));
                        else {
                            if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
                                // The progress dialog is shown before the thread starts, and the
                                // Handler closes it on every reply.
                                showDialog(Company_Manage_BuMenGuangLi_ADD.this, getString(R.string.progress_dialog_submit));
                                WeiPin_Tools.inputFromW(Company_Manage_BuMenGuangLi_ADD.this);
                                postSumbit();
                            } else {
                                toast(Company_Manage_BuMenGuangLi_ADD.this, getString(R.string.toast_message_network_error));
                            }
                        }
                    } else {
                        toast(Company_Manage_BuMenGuangLi_ADD.this, getString(R.string.toast_message_content_null));
                    }
                    break;
                case R.id.rl_back:
                    inputFromW();
                    break;
            }

        }
    }
}
