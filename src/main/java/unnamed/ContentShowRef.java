/*
 * Holds no state; its constructor accepts a layout and an activity and ignores both.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ContentShowRef {

    ContentShowRef(ContentShowLayout pThis, ContentShowActivity activity) {
    }
}
