/*
 * Shows a news screen: a picture gallery header above a list of hot news items, plus a side drawer
 * of news categories, each of which opens another activity. Loading is a chain of background
 * threads, each posting a what code to mHandler on the main thread, which starts the next step:
 * picture JSON (1), then image download (2), then hot news JSON (3, which saves up to ten items to
 * SQLite and builds the views), then category JSON (6). Any failing step posts -1, which closes
 * the progress dialog, shows a toast and wires only the back button. Worker threads fill the
 * shared lists, and the main thread reads a list only after the message that follows its filling
 * arrives. Without a connection the screen is built at once from stored database rows.
 */
package com.talbelor.rccms.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.DB_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.ZiXun_ListViewAdapter;
import com.talbelor.rccms.weipin.adapter.ZiXun_fenlei_ListViewAdapter;
import com.talbelor.rccms.weipin.adapter.ZiXun_iamge_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsMainActivity extends MainActivity {
    private ListView mZiXun_fenleiList;
    private ListView mZixun_contenttitle;
    private DrawerLayout mDrawerLayout = null;
    private Button fenlei;
    private LayoutInflater inflater;
    private ViewGroup group;
    MyGallery gallery;
    /**
     * Scratch bean shared by all parsing loops; each iteration assigns a fresh instance before
     * filling it, so entries added to the lists are distinct objects.
     */
    private ZiXun_Bean zixunInfo;
    /**
     * Gallery entries parsed from the picture JSON; index i here matches bitmap i in pictureList
     * and the cached file named with i under BASE_PATH.
     */
    private ArrayList<ZiXun_Bean> zixuntitleList = new ArrayList<ZiXun_Bean>();
    /**
     * Hot news items shown in the content list, filled from the network or, when that yields
     * nothing, rebuilt from database rows in initAdapter.
     */
    private ArrayList<ZiXun_Bean> mZixunList = new ArrayList<ZiXun_Bean>();
    private ArrayList<ZiXun_Bean> mZixun_fen_leiList = new ArrayList<ZiXun_Bean>();
    /**
     * Written by the download thread and by lixianImage; holds the last decoded bitmap between
     * loop iterations.
     */
    private Bitmap img = null;
    ZiXun_iamge_ListViewAdapter ziXun_iamge_ListViewAdapter;
    /**
     * Bitmaps for the gallery header; filled on the download thread and read on the main thread
     * only after message 2 has been handled.
     */
    private List<Bitmap> pictureList = new ArrayList<Bitmap>();
    private ArrayList<String> items;
    private View loadMoreView;
    private Intent intent;
    private Bundle bundle;
    /**
     * Set to 0 before the content adapter is built and passed to it; set to 1 when the category
     * adapter is built.
     */
    private int type = 0;
    /**
     * One page dot per gallery picture, created in pageInit and highlighted by setImageBackground.
     */
    private ImageView[] tips;
    private RelativeLayout fanhui;
    private ZiXun_fenlei_ListViewAdapter mZixun_fenlei_listadapater;
    private ZiXun_ListViewAdapter mZixun_ListAdapater;
    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsmainactivity_layout);
        // Drives the loading chain on the main thread; each case reacts to the code posted by the
        // preceding worker thread and starts the next step.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        downImg();
                        break;
                    case 2:
                        gethotJson();
                        break;
                    // insertDB saves the fetched items, init builds the views, and only then is
                    // the category fetch started, so mZiXun_fenleiList exists when message 6
                    // arrives.
                    case 3:
                        closeDialog();
                        insertDB();
                        init();
                        getfenleiJson();
                        break;
                    case 6:
                        closeDialog();
                        // The connection is checked again because it may have dropped while the
                        // category request was running.
                        if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
                            fenleiAdaper();
                        } else {
                            toast(NewsMainActivity.this, getString(R.string.toast_message_network_error));
                        }
                        break;
                    // Posted by any worker thread that throws; the chain stops here, so init is
                    // not called and only the back button gets a listener.
                    case -1:
                        closeDialog();
                        toast(
                                NewsMainActivity.this,
                                getString(R.string.toast_message_zixun_context_info));
                        back();
                        break;
                    case -2:
                        closeDialog();
                        downImg();
                        back();
                        break;
                }
            }
        };
        // Offline, no fetch is started and init builds the list from database rows; pictureList is
        // empty, so no gallery header is added.
        if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
            showDialog(this, getString(R.string.progress_dialog_huoqu));
            getJson();
        } else {
            toast(this, getString(R.string.toast_message_network_error));
            init();
        }
    }

    /**
     * 获取资讯分类
     */
    public void getfenleiJson() {
        new Thread() {
            public void run() {
                Message message = new Message();
                try {
                    String urlPath = "http://news-portal.example/mobile/index.php?m=news&a=newssort";
                    WeiPin_DownloadFile down = new WeiPin_DownloadFile();
                    String jsonStr = down.getFile(urlPath);
                    // A null body skips parsing but still posts 6, leaving the category list empty
                    // so fenleiAdaper shows the network error toast.
                    if (jsonStr != null) {
                        JSONArray jsonarray = new JSONArray(jsonStr);
                        fenleiUpdata(jsonarray);
                    }
                    message.what = 6;
                } catch (Exception e) {
                    // Covers a body that is not a JSON array, along with any other exception in
                    // the request.
                    message.what = -1;
                }
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 资讯分类数据更新
     *
     * @param jsonlist
     */
    private void fenleiUpdata(JSONArray jsonlist) {
        // Each entry is parsed in its own try, so an entry missing "id" or "title" is skipped and
        // the rest are kept.
        for (int i = 0; i < jsonlist.length(); i++) {
            zixunInfo = new ZiXun_Bean();
            JSONObject object;
            try {
                object = jsonlist.getJSONObject(i);
                zixunInfo.setZixun_fenlei_id(object.getInt("id"));
                zixunInfo.setZixun_fenlei_title(object.getString("title"));
                mZixun_fen_leiList.add(zixunInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取mv数据
     */
    public void getJson() {
        new Thread() {
            public void run() {
                Message message = new Message();
                try {
                    String urlPath = "http://news-portal.example/mobile/index.php?m=news&a=pic";
                    WeiPin_DownloadFile down = new WeiPin_DownloadFile();
                    String jsonStr = down.getFile(urlPath);
                    if (jsonStr != null) {
                        JSONArray jsonarray = new JSONArray(jsonStr);
                        mvUpdata(jsonarray);
                    }
                    // Code 1 is posted even when the body is null; downImg then loops over an
                    // empty list and pictureList stays empty.
                    message.what = 1;
                } catch (Exception e) {
                    message.what = -1;
                }
                mHandler.sendMessage(message);
            }
        }.start();

    }

    /**
     * mv数据更新
     *
     * @param jsonlist
     */
    private void mvUpdata(JSONArray jsonlist) {
        // Fills zixuntitleList in response order; a malformed entry is skipped, which shifts later
        // entries down one index.
        for (int i = 0; i < jsonlist.length(); i++) {
            zixunInfo = new ZiXun_Bean();
            JSONObject object;
            try {
                object = jsonlist.getJSONObject(i);
                zixunInfo.setZixun_imagepath(object.getString("imgpath"));
                zixunInfo.setZixun_imagetitlejson(object.getString("path"));
                zixunInfo.setZixun_imagetime(object.getString("time")); // 发布时间
                zixuntitleList.add(zixunInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取资讯信息
     */
    public void gethotJson() {
        new Thread() {
            public void run() {
                Message message = new Message();
                try {
                    String urlPath = "http://news-portal.example/mobile/index.php?m=news&a=hot&time";
                    WeiPin_DownloadFile down = new WeiPin_DownloadFile();
                    String jsonStr = down.getFile(urlPath);
                    if (jsonStr != null) {
                        JSONArray jsonarray = new JSONArray(jsonStr);
                        hotUpdata(jsonarray);
                    }
                    // Code 3 makes the main thread save, build views and start the category fetch.
                    message.what = 3;
                } catch (Exception e) {
                    message.what = -1;
                }
                mHandler.sendMessage(message);
            }
        }.start();

    }

    /**
     * 资讯信息更新
     *
     * @param jsonlist
     */
    private void hotUpdata(JSONArray jsonlist) {
        // A bean is added only when all five keys are present; otherwise that entry is dropped and
        // logged.
        for (int i = 0; i < jsonlist.length(); i++) {
            zixunInfo = new ZiXun_Bean();
            JSONObject object;
            try {
                object = jsonlist.getJSONObject(i);
                zixunInfo.setZixun_titlejson(object.getString("path"));
                zixunInfo.setZixun_title(object.getString("title"));
                zixunInfo.setZixun_titletime(object.getString("time"));
                zixunInfo.setZixun_content_title_iamge_path(object
                        .getString("n_pic"));
                zixunInfo.setZixun_content_title_content(object
                        .getString("n_overview"));
                mZixunList.add(zixunInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 控件初始化
     */
    private void init() {
        fenlei = (Button) findViewById(R.id.zixun_fenlei);
        mZixun_contenttitle = (ListView) findViewById(R.id.zixun_contenttitle_list);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header view is inflated on every init call but attached to the list only when there
        // are pictures to show.
        loadMoreView = inflater.inflate(R.layout.zixun_list_item_header_view, null);
        group = (ViewGroup) loadMoreView.findViewById(R.id.viewGroup);
        gallery = (MyGallery) loadMoreView.findViewById(R.id.gallery);
        // The size check guarantees pageInit creates at least one dot, so tips[0] exists when it
        // is highlighted.
        if (pictureList.size() > 0) {
            mZixun_contenttitle.addHeaderView(loadMoreView);
            myGallry();
            pageInit();
        }

        fenlei.setOnClickListener(new MyListener());
        initAdapter(); // 加载adapter
        mZixun_contenttitle.setAdapter(mZixun_ListAdapater);// 加载数据
        fenlei.setOnClickListener(new MyListener());
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mZiXun_fenleiList = (ListView) findViewById(R.id.zixun_fenlei_listview); // 资讯分类列表
        mZixun_contenttitle.setOnItemClickListener(new ContenList()); // 新闻内容列表监听
        mZiXun_fenleiList.setOnItemClickListener(new fenleiList()); // 资讯分类列表监听
        // Gives the back control its listener.
        back();
    }

    private void back() {
        fanhui = (RelativeLayout) findViewById(R.id.zixun_back);
        fanhui.setOnClickListener(new MyListener());
    }

    private void myGallry() {
        ziXun_iamge_ListViewAdapter = new ZiXun_iamge_ListViewAdapter(this, pictureList);
        gallery.setAdapter(ziXun_iamge_ListViewAdapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { // 选择变化监听
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                setImageBackground(position); // 设置相关页圆点的背景
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //访问网络判断
                if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
                    Intent intent = new Intent(NewsMainActivity.this, NewsWebView.class);
                    Bundle bundle = new Bundle();
                    // The gallery position indexes zixuntitleList directly; this holds because
                    // downImg adds exactly one bitmap, real or fallback icon, per zixuntitleList
                    // entry.
                    bundle.putString("iamgetitilejson", zixuntitleList.get(position).getZixun_imagetitlejson());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    toast(NewsMainActivity.this, getString(R.string.toast_message_network_error));
                }
            }
        });
    }

    /**
     * 资讯分类
     */
    private void fenleiAdaper() {
        type = 1; // fenlei
        items = new ArrayList<String>();
        // Titles are copied into items in list order, so a drawer position maps straight back to
        // mZixun_fen_leiList in fenleiList.
        if (mZixun_fen_leiList.size() > 0) {
            for (int i = 0; i < mZixun_fen_leiList.size(); i++) {
                items.add(mZixun_fen_leiList.get(i).zixun_fenlei_title);
            }
            mZixun_fenlei_listadapater = new ZiXun_fenlei_ListViewAdapter(
                    NewsMainActivity.this, items, mZixun_fen_leiList);
            mZiXun_fenleiList.setAdapter(mZixun_fenlei_listadapater);
        } else {
            toast(this, getString(R.string.toast_message_network_error));
        }
    }

    /**
     * 初始化资讯列表adapter，无网络数据时从数据库读取
     *
     */
    private void initAdapter() {
        type = 0;
        // Network data takes priority; the database is read only when the fetch produced no items.
        if (mZixunList.size() > 0) {
            mZixun_ListAdapater = new ZiXun_ListViewAdapter(this, mZixunList,
                    type); // 内容
            mZixun_ListAdapater.notifyDataSetChanged();
        } else {
            // Offline fallback: rebuilds beans from stored rows, carrying title, JSON path and
            // picture path but no time.
            DBsql_service addser = new DBsql_service(this);
            List<DB_Bean> stulist = addser.zixun_select(); // 查询数据库
            if (stulist.size() > 0) {
                items = new ArrayList<String>();
                for (int i = 0; i < stulist.size(); i++) {
                    zixunInfo = new ZiXun_Bean();
                    items.add(stulist.get(i).getZixun_db_list_name());
                    zixunInfo.setZixun_title(stulist.get(i).getZixun_db_list_name());
                    zixunInfo.setZixun_titlejson(stulist.get(i)
                            .getZixun_db_json_path());
                    zixunInfo.setZixun_content_title_iamge_path(stulist.get(i)
                            .getZixun_db_hotpic());
                    mZixunList.add(zixunInfo);
                }
                mZixun_ListAdapater = new ZiXun_ListViewAdapter(this, mZixunList, type); // 内容
                mZixun_ListAdapater.notifyDataSetChanged();
            } else {
                // With an empty table no adapter is created, so the list is left without one.
                toast(
                        this,
                        getString(R.string.toast_message_db_null)
                );
            }
        }

    }

    /**
     * 初始化页圆点
     */
    private void pageInit() {
        // 如果下载失败，本地图片填充。
        if (pictureList.size() <= 0) {
            lixianImage();
        }
        // 初始化页圆点
        tips = new ImageView[pictureList.size()];
        // Adds one dot per picture to the header's view group with 3-pixel side margins; for 4
        // pictures, tips holds 4 views.
        for (int i = 0; i < pictureList.size(); i++) {
            ImageView mImageView = new ImageView(NewsMainActivity.this);
            tips[i] = mImageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = 3;
            layoutParams.leftMargin = 3;
            mImageView.setBackgroundResource(R.drawable.page_indicator);
            group.addView(mImageView, layoutParams);
        }
        // Starts on the first picture and highlights its dot to match.
        gallery.setSelection(0);
        tips[0].setBackgroundResource(R.drawable.page_indicator_focused); // 设置初始化的圆点为第一页
    }

    /**
     * 离线填充图片
     */
    private void lixianImage() {
        // Tries the three fixed cache slots 资讯0.jpg to 资讯2.jpg; a slot whose file is missing shows
        // a toast and adds nothing.
        for (int i = 0; i < 3; i++) {
            File fil = new File(WeiPin_Tools.BASE_PATH, "资讯" + i + ".jpg");
            if (fil.exists() && fil.isFile()) {
                String filepath = fil.getAbsolutePath();
                img = BitmapFactory.decodeFile(filepath);
                // A file that exists but does not decode is replaced by the launcher icon so the
                // slot still has a picture.
                if (img != null) {
                    pictureList.add(img);
                } else {
                    img = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.ic_launcher);
                    pictureList.add(img);
                }
            } else {
                toast(NewsMainActivity.this,
                        getString(R.string.toast_message_db_null)); // 本地无图片
            }
        }

    }

    /**
     * 图片下载线程
     */
    private void downImg() {
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    // Online, each picture is downloaded and cached under its index; offline, the
                    // cached files from an earlier run are decoded instead.
                    if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
                        for (int i = 0; i < zixuntitleList.size(); i++) {
                            img = WeiPin_Tools.getHttpBitmap(zixuntitleList.get(i).getZixun_imagepath());
                            WeiPin_Tools.storeInSD(img, WeiPin_Tools.BASE_PATH, "资讯" + i + ".jpg");
                            // A failed download is replaced by the launcher icon, keeping
                            // pictureList the same length as zixuntitleList.
                            if (img != null) {
                                pictureList.add(img);
                            } else {
                                img = BitmapFactory.decodeResource(NewsMainActivity.this.getResources(),
                                        R.drawable.ic_launcher);
                                pictureList.add(img);
                            }
                        }
                    } else {
                        for (int i = 0; i < zixuntitleList.size(); i++) {
                            File fil = new File(
                                    WeiPin_Tools.BASE_PATH, "资讯" + i + ".jpg");
                            if (fil.exists() && fil.isFile()) {
                                String filepath = fil.getAbsolutePath();
                                img = BitmapFactory.decodeFile(filepath);
                            }

                            // When the cached file is missing, img still holds the bitmap from the
                            // previous index, which is added again; the launcher icon is used only
                            // when img is null.
                            if (img != null) {
                                pictureList.add(img);
                            } else {
                                img = BitmapFactory.decodeResource(
                                        NewsMainActivity.this.getResources(),
                                        R.drawable.ic_launcher);
                                pictureList.add(img);
                            }
                        }
                    }
                    // Posted after the loop ends, so pictureList is complete before gethotJson
                    // runs and before init reads it.
                    msg.what = 2;
                } catch (Exception e) {
                    msg.what = -1;
                }
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 插入数据库
     */
    private void insertDB() {
        DBsql_service addser = new DBsql_service(this);
        // Old rows are deleted only while a connection is up; otherwise the new rows are added
        // alongside the existing ones.
        if (WeiPin_Tools.isConnectingToInternet(this)) {
            addser.delect("zixun_table");
        }
        DB_Bean db_bean = new DB_Bean();
        int mSum = mZixunList.size();
        // At most ten items are stored; with 25 fetched items, rows 0 to 9 are written.
        if (mSum > 10) {
            mSum = 10;
        }
        // 插入数据库
        for (int i = 0; i < mSum; i++) {
            db_bean.setZixun_db_json_path(mZixunList.get(i).getZixun_titlejson());// json专题
            db_bean.setZixun_db_list_name(mZixunList.get(i).getZixun_title()); // 标题
            db_bean.setZixun_db_list_time(mZixunList.get(i).getZixun_titletime()); // 发布时间
            db_bean.setZixun_db_hotpic(mZixunList.get(i).getZixun_content_title_iamge_path());
            // The row id is the item's position in mZixunList, 0 to 9.
            db_bean.setZixun_db_id(i);// id号
            addser.insert_zixun(db_bean);
        }
    }

    /**
     * 当前页相关页圆点背景的设置
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) { // 设置图片圆点背景切换
        // Highlights only the selected dot; with 3 dots and selection 1, tips[1] gets the focused
        // drawable and tips[0] and tips[2] the default one.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused); // 切换为高亮状态的效果
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator); // 切换为默认状态的效果
            }
        }
    }

    /**
     * 点击事件监听
     */
    class MyListener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zixun_fenlei:
                    // The drawer opens only when the category adapter has rows; otherwise a toast
                    // explains that there are no categories.
                    if (mZiXun_fenleiList.getCount() > 0) {
                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                        mDrawerLayout.openDrawer(mZiXun_fenleiList);
                    } else {
                        toast(
                                NewsMainActivity.this,
                                getString(R.string.zixun_fenlei_none)
                        );
                    }
                    break;
                case R.id.zixun_back:
                    // Starts the home activity, then System.exit(0) ends the whole process, not
                    // just this screen.
                    Intent intent = new Intent(NewsMainActivity.this, AppMain.class);
                    startActivity(intent);
                    System.exit(0);
                    break;
            }

        }

    }

    /**
     * zixun内容title列表
     */
    class ContenList implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on the gallery header are ignored; the gallery handles its own clicks.
            if (position < mZixun_contenttitle.getHeaderViewsCount()) {
                return;
            }
            //访问网络判断
            if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
                intent = new Intent(
                        getApplicationContext(),
                        NewsWebView.class);
                bundle = new Bundle();
                // 列表可能带有图片头部，需减去头部数量
                bundle.putString("iamgetitilejson",
                        mZixunList.get(position - mZixun_contenttitle.getHeaderViewsCount()).getZixun_titlejson()
                );
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                toast(NewsMainActivity.this, getString(R.string.toast_message_network_error));
            }
        }

    }

    class fenleiList implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            intent = new Intent(
                    getApplicationContext(),
                    FenLeiActivity.class
            );
            bundle = new Bundle();
            // Position indexes mZixun_fen_leiList directly, since the drawer adapter was built
            // from it in the same order.
            bundle.putInt("did", mZixun_fen_leiList.get(position).getZixun_fenlei_id());
            bundle.putString("titletext", mZixun_fen_leiList.get(position).getZixun_fenlei_title());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 按返回键后回到主界面并退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back control: start the home activity and end the process
        // with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            intent = new Intent(this, AppMain.class);
            startActivity(intent);
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
