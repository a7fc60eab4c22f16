/*
 * A Binder returned for CheckNewService that adds nothing to the base Binder.
 */
package unnamed;

import android.os.Binder;

import com.calnonix.jiuyuan.client1869440.CheckNewService;

public final class CheckNewServiceBinder extends Binder{
	public CheckNewServiceBinder(CheckNewService cns){
		super();
	}
}
