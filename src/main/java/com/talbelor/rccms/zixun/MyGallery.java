/*
 * A Gallery that turns every fling into a single step. Instead of scrolling by velocity it sends a
 * left or right D-pad key press, which the Gallery handles by moving one item.
 */
package com.talbelor.rccms.zixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 资讯首页图片画廊：一次滑动只翻一页，位置与图片一一对应。
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 按滑动方向翻到上一页或下一页，而不是按速度滑过多页
		int keyCode;
		// A fling to the right goes to the previous item. A leftward or vertical fling, or one
		// with a missing event, goes to the next item.
		if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}
}
