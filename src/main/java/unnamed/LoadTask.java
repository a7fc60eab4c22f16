package unnamed;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

/**
 * Background load of one page for CListGridActivity. Its views are touched only through posted
 * runnables.
 */
public final class LoadTask implements Runnable{
	final CListGridActivity activity;
	public LoadTask(final CListGridActivity activity) {	
		this.activity = activity;
	}

	public final void run() {
		//将加载开关置为真，加载中标记，防止重复加载。
		activity.loading =true;
		try {
			/*
			 * 连接服务器，获取下一页的指定标签的商品或总页数等。是一个耗时的操作。
			 */
			activity.pageData = AppHelper.getListPage(activity, activity.actionItem, activity.currentPage, 0, activity.forceRefresh);
			//将强制刷新开关置为假，防止以后不必要的刷新。
			activity.forceRefresh = false;
			// On a failed result it returns before pageCount and currentPage change, so the next
			// load asks for the same page.
			if ( !activity.pageData.result.success ) {				
				final PageResult re = activity.pageData.result;
				final String msgid = activity.pageData.result.message;
				activity.handler.post( new ShowErrorRunnable(this, re, msgid) );
				return;
			}
			//将标题设置为默认（即软件名称）。
			activity.handler.post( new TitleUpdater(this) );
			//更新总页数
			activity.pageCount = activity.pageData.paging.pageCount;
			// The page the server answered; the scroll listener asks for the next one.
			activity.currentPage = activity.pageData.paging.page;
	    	//更新列表的显示，内容是第一页，或下一页。
	    	activity.handler.post( new CatalogGridRefreshTask(this) );
		}catch (Exception e){
        	//关闭之前出现的进度窗口。
			activity.progressDialog.dismiss();
			//其它不明异常，显示错误信息。
			activity.loading = false;
			activity.handler.post( new CatalogGridErrorDialogTask(this, e) );
		}
	}
}
