/*
 * Shows the screen for building a resume: a title field plus one row for each resume section and a
 * save button. onCreate reads the resume title and id from the launching intent. init then binds
 * the views, attaches listeners and fills the title field. Tapping a section row or save first
 * checks connectivity. Offline, it shows a network-error toast; online, it opens that section's
 * activity, passing the resume id and a fixed step number from 1 to 8. Touches on the scroll area,
 * and touches that reach the activity itself, call the keyboard-hiding helper.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

/**
* @Description:创建简历
*/
public class Person_Resume_CreatActivity extends MainActivity {
	
	/**
	 * 页面布局中所有的组件
	 */
    private TextView    tv_title;
    private RelativeLayout mPerson_edit_back,mPerson_Basic,mPerson_jiaoyu,mPerson_zhiye,mPerson_lan,mPerson_work,
    	mPerson_qiuzhi,mPerson_zonghe; // 返回 基本信息 教育背景 职业培训 语言能力 工作经历 求职意向 综合能力
    private EditText    mEdit_jianli_text; // 简历标题
    Button              mPerson_edit_save; // 确定 保存的按钮
    /**
     * Shared by all click branches and overwritten on each tap, so it only ever holds the most
     * recently started intent.
     */
    private Intent      intent;
    /**
     * Taken from the person_edit_jianli_title extra and used only to prefill the title field in
     * init.
     */
    private String      mTitleText;
    /**
     * Taken from the person_edit_jianli_id extra and forwarded unchanged, as the mTitleId extra,
     * to every section and save screen.
     */
    private String      mTitleId;
    private ScrollView  scrollView;
    /**
     * Only decides which branch of the check in onCreate runs; both branches read the same two
     * extras.
     */
    String              posiontype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.setContentView(R.layout.person_resume_creat);
        posiontype = getIntent().getStringExtra("persontype");
        // A null or empty persontype takes the first branch, and any other value takes the second.
        // The title and id end up the same either way.
        if(posiontype == null || "".equals(posiontype)){
        	mTitleText = getIntent().getStringExtra("person_edit_jianli_title");
        	mTitleId   = getIntent().getStringExtra("person_edit_jianli_id");
        }else{
        	mTitleText = getIntent().getStringExtra("person_edit_jianli_title");
        	mTitleId   = getIntent().getStringExtra("person_edit_jianli_id");
        }
        // This must follow both setContentView and the extra reads, because init looks up views in
        // this layout and dereferences mTitleText.
        init();
    }
   
    
    /**
     * Binds every view by id from person_resume_creat. Wires the scroll-area touch handler and one
     * click listener per row, then fills the title field. Views are looked up only here, so the
     * fields stay null until this runs.
     */
    private void init() {
        tv_title           = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.person_resume_create_title));
        mPerson_edit_back  = (RelativeLayout) this.findViewById(R.id.rl_back);
        mEdit_jianli_text  = (EditText) this.findViewById(R.id.person_edit_jianli_text);
        mPerson_Basic      = (RelativeLayout) this.findViewById(R.id.person_basic_xinxi);
        mPerson_jiaoyu     = (RelativeLayout) this.findViewById(R.id.person_edit_jiaoyu);
        mPerson_zhiye      = (RelativeLayout) this.findViewById(R.id.person_edit_zhiye);
        mPerson_lan        = (RelativeLayout) this.findViewById(R.id.person_edit_lan);
        mPerson_work       = (RelativeLayout) this.findViewById(R.id.person_edit_work);
        mPerson_qiuzhi     = (RelativeLayout) this.findViewById(R.id.person_edit_qiuzhi);
        mPerson_zonghe     = (RelativeLayout) this.findViewById(R.id.person_edit_zhonghe);
        mPerson_edit_save  = (Button) this.findViewById(R.id.person_edit_save);
        scrollView = (ScrollView) this.findViewById(R.id.jl_scrollview);
        // Fires on every touch event inside the scroll area, not only on the first press.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 收起软件盘
                WeiPin_Tools.inputFromW(Person_Resume_CreatActivity.this);
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls;
                // returning true would stop scrolling.
                return false;
            }
        });
        // Each view gets its own MyListener instance. The instances hold no state, and all of them
        // branch only on the clicked view's id.
        mPerson_edit_save.setOnClickListener(new MyListener()); // 确定
        mPerson_edit_back.setOnClickListener(new MyListener());
        mPerson_Basic.setOnClickListener(new MyListener()); // 基本信息
        mPerson_jiaoyu.setOnClickListener(new MyListener()); // 教育背景
        mPerson_zhiye.setOnClickListener(new MyListener()); // 职业培训
        mPerson_lan.setOnClickListener(new MyListener()); // 语言能力
        mPerson_work.setOnClickListener(new MyListener()); // 工作经历
        mPerson_qiuzhi.setOnClickListener(new MyListener()); // 求职意向
        mPerson_zonghe.setOnClickListener(new MyListener()); // 综合能力
        // The title is trimmed only for this test. A title made only of spaces clears the field,
        // and any other title is shown untrimmed. The title extra must be present, because trim is
        // called on it directly.
        if(!"".equals(mTitleText.trim().toString())){
        	mEdit_jianli_text.setText(mTitleText);
        }else{
        	mEdit_jianli_text.setText("");
        }
    }
    
   
    /**
     * Dispatches clicks by view id. Every case except back checks connectivity before leaving the
     * screen. An id not listed here does nothing.
     */
    class MyListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.rl_back:
                // Closes this screen and returns to the previous one without starting any other
                // activity.
                Person_Resume_CreatActivity.this.finish(); // 返回
                break;
            case R.id.person_basic_xinxi: // 基本信息
                // Offline, the toast replaces navigation and the intent field keeps its earlier
                // value; the same guard repeats in each case below.
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, Person_BasicsActivity.class);
                    intent.putExtra("mTitleId", mTitleId);
                    // The step number follows the rows' order. Basic info is 1, education 2,
                    // training 3, languages 4, work history 5, job intention 6, overall ability 7
                    // and save 8.
                    intent.putExtra("mCreat_id", 1);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_jiaoyu: // 教育背景
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, Person_Edu.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 2);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_zhiye: // 职业培训
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, Person_Basic_Train.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 3);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_lan: // 语言能力
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, YuYanNengLi.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 4);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_work: // 工作经历
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, GongZuoJingLi.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 5);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_qiuzhi: // 求职意向
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, QiZhiYiXiang.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 6);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_zhonghe: // 综合能力
                if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                    toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                } else {
                    intent = new Intent(Person_Resume_CreatActivity.this, ZongHeNengLi.class);
                    intent.putExtra("mTitleId", mTitleId);
                    intent.putExtra("mCreat_id", 7);
                    startActivity(intent);
                }
                break;
            case R.id.person_edit_save: // 保存
            	 if (!WeiPin_Tools.isConnectingToInternet(Person_Resume_CreatActivity.this)) {
                     toast(getApplicationContext(), getString(R.string.toast_message_network_error));
                 } else {
                	 // Save also opens a separate activity rather than saving in place. The two
                	 // extras are put in the reverse order of the other cases, which makes no
                	 // difference to the intent.
                	 intent = new Intent(Person_Resume_CreatActivity.this, Person_save.class); // save
                     intent.putExtra("mCreat_id", 8);
                     intent.putExtra("mTitleId", mTitleId);
                     startActivity(intent);
                 }
            	  
                break;
            }
        }
        
    }
    
    /**
     * Runs only for touches that no child view consumed, such as taps on empty layout areas
     * outside the scroll view.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // The keyboard is hidden on the initial press only; move and up events fall through
        // untouched.
        case MotionEvent.ACTION_DOWN:
            // 收起软键盘
            WeiPin_Tools.inputFromW(Person_Resume_CreatActivity.this);
            break;
        }
        // Hands every event to the default handling, so hiding the keyboard never changes what the
        // activity returns for the touch.
        return super.onTouchEvent(event);
    }

    
}
