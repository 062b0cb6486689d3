/*
 * Pages through a fixed array of views, adding each one to the pager when it is instantiated and
 * removing it when it is destroyed. Tapping any page starts ZhiWeiSearchActivity and finishes the
 * hosting activity, which must be a LogoActivity because the context is cast to it.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talbelor.rccms.LogoActivity;
import com.talbelor.rccms.ZhiWeiSearchActivity;

public class LogoImageAdapter extends PagerAdapter{
	private View[] list;
	private Context context;
	public LogoImageAdapter(Context con,View[] list){
		this.context=con;
		setList(list);
	}
	
    public void setList(View[] mList) {
        if(mList == null) {
            // Null becomes an empty array, so getCount returns 0.
            this.list = new View[0];
        } else {
            this.list = mList;
        }
    }
	
	@Override
	public int getCount() {
		return list.length;
	}

	//初始化itemid数据项
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = list[position];
		// The same view object is added and returned, which is why isViewFromObject compares by
		// identity.
		container.addView(v);
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,ZhiWeiSearchActivity.class));
				((LogoActivity)context).finish();
			}
        });
		return v;
    }
    
    //销毁对应的view,itemid数据项同时被调用
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same array entry that instantiateItem added for this position.
        View v = list[position];
        container.removeView(v);
    }

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0== arg1;
	}
}
