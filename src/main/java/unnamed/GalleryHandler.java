/*
 * Handler for the gallery activity that keeps no state. Messages get only Handler's default
 * handling, and posted Runnables still run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

public final class GalleryHandler extends Handler {
	
	public GalleryHandler(CListGalleryActivity Activity) {
		
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
