package unnamed;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class HtmlModeRef {

    public HtmlModeRef(final HtmlModeActivity activity) {
    }
}
