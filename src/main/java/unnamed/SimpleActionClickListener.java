/*
 * Opens a chooser over all of a simple-list entry's actions after calling onListClick on the
 * activity. The adapter binds this when an entry has more than one action.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class SimpleActionClickListener implements View.OnClickListener{

	  private SimpleListItemAdapter adapter;
	  private ListEntry item;
	  SimpleActionClickListener(SimpleListItemAdapter adapter, ListEntry item){
	        this.adapter = adapter;
	        this.item = item;
	  }

	  @Override
	  public final void onClick(View view){
	      CListFullActivity.onListClick(this.adapter.activity);
	      ActionIntents.showActionChooser(this.adapter.activity, this.item.actions);
	    }
	}
