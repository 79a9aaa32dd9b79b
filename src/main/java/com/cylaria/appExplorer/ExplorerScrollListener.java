package com.cylaria.appExplorer;

import android.widget.AbsListView;

final class ExplorerScrollListener
	implements AbsListView.OnScrollListener
{
	private AppExplorer activity;

	ExplorerScrollListener(AppExplorer explorer)
	{
		this.activity = explorer;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Once scrolling stops, the first visible row is saved for the explorer to restore later.
		if (scrollState == SCROLL_STATE_IDLE)
			this.activity.listPosition = view.getFirstVisiblePosition();
	}
}
