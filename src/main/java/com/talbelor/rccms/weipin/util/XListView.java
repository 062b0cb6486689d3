/*
 * A ListView with a header that can be pulled down to ask for a refresh and a footer that can be
 * pulled up or tapped to ask for more items; both requests go out through IXListViewListener.
 * onTouchEvent tracks the finger. At the top it grows the header container's height, and at the
 * bottom it grows the footer content's bottom margin, each by the finger distance divided by
 * OFFSET_RADIO. On release, that size decides whether to fire the callback or snap back.
 * mPullRefreshing and mPullLoading block repeat triggers until the owner calls stopRefresh or
 * stopLoadMore. setAdapter attaches the footer exactly once.
 */
package com.talbelor.rccms.weipin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calterix.cn.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。
 * 头部总占第 0 行，所以条目的位置要减 1。
 */
public class XListView extends ListView {

	/** 手指移动距离与头部/底部拉伸距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过此距离（px）松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no gesture is being tracked. It is reset on release and set again from the next
	 * event.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	// 头部
	private View mHeaderView;
	/** 头部里随下拉变高的容器：平时高度为 0 */
	private View mHeaderViewContainer;
	/**
	 * Its fixed layout height, read once, becomes mHeaderViewHeight.
	 */
	private View mHeaderViewContent;
	private TextView mHeaderHintView;
	private TextView mHeaderTimeView;
	private ProgressBar mHeaderProgressBar;
	/**
	 * A header pulled taller than this starts a refresh on release and is then held at exactly
	 * this height while refreshing.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterView;
	private View mFooterViewContent;
	private TextView mFooterHintView;
	private ProgressBar mFooterProgressBar;
	/**
	 * Off by default, so the footer stays hidden until setPullLoadEnable(true).
	 */
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * Guards setAdapter so replacing the adapter never adds the footer a second time.
	 */
	private boolean mIsFooterReady = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	/**
	 * All three constructors funnel here, so a view inflated from XML gets the same header and
	 * footer.
	 */
	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderViewContainer = mHeaderView.findViewById(R.id.xlistview_header_container);
		mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHintView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		// Precondition: the layout must give xlistview_header_content a fixed pixel height. A wrap
		// or match value is negative here, and then every pull would pass the threshold.
		mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;
		// The header is added as a non-selectable row, so it always takes position 0.
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterViewContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		// Tapping is the alternative to pulling; it is ignored while loading is disabled or
		// already running.
		View.OnClickListener footerClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		};
		// Both the footer row and its content take clicks, so a tap anywhere on the footer counts.
		mFooterView.setOnClickListener(footerClick);
		mFooterViewContent.setOnClickListener(footerClick);
		// 默认不能加载更多，底部隐藏
		mFooterViewContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且要在 setAdapter 之前加
		if (!mIsFooterReady) {
			// The flag is set first, and the footer is added before super.setAdapter, so the list
			// wraps the new adapter with the footer already included.
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Disabling only hides the content. The mEnablePullRefresh check in onTouchEvent is what
		// stops the header from growing.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否允许上拉/点击加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// This also clears any load in progress, hiding the footer spinner without a call to
		// stopLoadMore.
		mPullLoading = false;
		setFooterLoading(false);
		mFooterViewContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		// No-op unless a refresh is running. The header collapses to 0 at once, without animation.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			setHeaderHeight(0);
		}
	}

	/**
	 * 加载更多结束，底部恢复
	 */
	public void stopLoadMore() {
		// No-op unless a load is running; afterwards pulling or tapping can trigger onLoadMore
		// again.
		if (mPullLoading) {
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	/**
	 * 显示上次更新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If this view never received the ACTION_DOWN, its first event sets the start position, so
		// the first deltaY is 0 rather than a jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y grows downward, so a positive delta means the finger moved down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header grows only while the header row is the first visible row and it is either
			// already open or the finger moves down; once open, upward moves shrink it. Example: a
			// 90 px downward move adds 90 / 1.8 = 50 px of height.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉高头部
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				// Pins the list to the top while the header changes height, so rows do not scroll
				// under the finger.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading
					&& getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：拉高底部
				setFooterMargin((int) (getFooterMargin() - deltaY / OFFSET_RADIO));
			}
			break;
		// UP, CANCEL and every other action all count as release.
		default:
			// 松手
			mLastY = -1;
			if (getHeaderHeight() > 0 && !mPullRefreshing) {
				// Example: with a 60 px threshold, a header released at 61 px starts a refresh,
				// while one released at 60 px collapses.
				if (getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderProgressBar.setVisibility(View.VISIBLE);
					mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
					// mPullRefreshing is already true here, so this call leaves the normal hint
					// set just above instead of switching to "ready".
					setHeaderHeight(mHeaderViewHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			if (getFooterMargin() > 0) {
				// Read before setFooterMargin(0) overwrites it. A margin of 51 px or more loads;
				// 50 or less just springs back.
				boolean load = getFooterMargin() > PULL_LOAD_MORE_DELTA;
				setFooterMargin(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		// The event is always passed on, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * Used by both the tap path and the pull path. The listener is called synchronously on the UI
	 * thread.
	 */
	private void startLoadMore() {
		mPullLoading = true;
		setFooterLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return mHeaderViewContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped so that pushing back past closed leaves the header at 0.
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = mHeaderViewContainer.getLayoutParams();
		lp.height = height;
		mHeaderViewContainer.setLayoutParams(lp);
		// While refreshing, the hint stays as onTouchEvent set it.
		if (!mPullRefreshing) {
			mHeaderHintView.setText(height > mHeaderViewHeight
					? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	private int getFooterMargin() {
		// Requires the footer content's parent in xlistview_footer to be a LinearLayout; otherwise
		// this cast throws.
		return ((LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		if (margin < 0) {
			margin = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent
				.getLayoutParams();
		lp.bottomMargin = margin;
		mFooterViewContent.setLayoutParams(lp);
		if (!mPullLoading) {
			mFooterHintView.setText(margin > PULL_LOAD_MORE_DELTA
					? R.string.xlistview_footer_hint_ready
					: R.string.xlistview_footer_hint_normal);
		}
	}

	private void setFooterLoading(boolean loading) {
		mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterHintView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		// The hint is reset to the normal text both when loading starts and when it stops.
		mFooterHintView.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
