/*
 * Builds the HTML for one page of content for ContentShowActivity and hands it to the UI. run
 * fetches the page through AppHelper.getContentPage and records history and paging state on the
 * activity. It then takes one of two paths. When the server returned ready HTML, it posts
 * HtmlLoadedTask. Otherwise it renders each HtmlElement into the activity's shared htmlBuilder and
 * posts ReloadDataTask to load that string into the web view. ContentUpdateTask is posted on every
 * success to refresh the title and menu. The activity's loading flag guards against overlapping
 * loads and is cleared on every exit path.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class ContentLoadTask implements Runnable {
    
    /**
     * Every piece of state read and written here lives on this activity, and the posted tasks read
     * it back through this field.
     */
    final ContentShowActivity activity;
    
    public ContentLoadTask(final ContentShowActivity a) {
        this.activity = a;
    }
    
    public final void run() {
        try {
            // A second run while a load is in progress does nothing. loading is set below before
            // the fetch and cleared on each success, failure and exception path.
            if (!this.activity.loading) {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The image width limit is the screen width less 40 pixels, so 1080 becomes 1040.
                // The 280 fallback applies only when widthPixels is exactly 40.
                int width = displayMetrics.widthPixels - 40;
                if (width == 0) {
                    width = 280;
                }
                AppHelper.logDebug("ZhuiDebug", "screenwidth" + width + ":");
                this.activity.loading = true;
                // Page 1 starts a fresh document. Any higher pageIndex appends to the HTML built
                // for earlier pages, so page 2 content follows page 1 in the same builder.
                if (this.activity.pageIndex == 1) {
                    this.activity.htmlBuilder = new StringBuilder();
                }
                // NoOptimize is passed straight to the fetch and NightMode is only stored on the
                // activity. ShowImg is read later, once per image element.
                final SharedPreferences preferences = this.activity.getSharedPreferences("htmlshow", 0);
                final int intPreferences = preferences.getInt("NoOptimize", 0);
                this.activity.nightMode = preferences.getBoolean("NightMode", false);
                // The refresh flag goes in twice: as the raw string, and as a boolean that is true
                // only for "1".
                this.activity.contentPage = AppHelper.getContentPage(this.activity, this.activity.actionItem.zid, this.activity.actionItem.actionId,
                        this.activity.currentUrl, this.activity.actionItem.extraParams, this.activity.pageIndex, intPreferences, this.activity.postData,
                        this.activity.refreshFlag, width, this.activity.actionItem, "1".equals(this.activity.refreshFlag));
                // Reset so a following load is not treated as a refresh. The element path further
                // below overwrites it with an empty string.
                this.activity.refreshFlag = "0";
                this.activity.progressDialog.dismiss();
                AppHelper.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On failure no history entry is pushed and no body HTML is appended. loading is
                // cleared so the user can retry, and showLoadError receives the page's result.
                if (!this.activity.contentPage.result.success) {
                    this.activity.progressDialog.dismiss();
                    PageResult pageResult = this.activity.contentPage.result;
                    this.activity.loading = false;
                    this.activity.showLoadError(this.activity, pageResult);
                } else {
                    // History is pushed only on success and records whether this URL was reached
                    // from history. fromHistory is then cleared so the next load counts as a fresh
                    // navigation.
                    this.activity.historyStack.push(new HistoryItem(this.activity.currentUrl, this.activity.fromHistory, false));
                    this.activity.fromHistory = false;
                    this.activity.reloading = false;
                    this.activity.nextPage = this.activity.contentPage.nextPage;
                    this.activity.baseUrl = this.activity.contentPage.baseUrl;
                    // Set when any of heading, subtitle or source was written, so the 20px spacer
                    // below appears once, and only when there is header content.
                    boolean flag = false;
                    if (!this.activity.contentPage.heading.equals("")) {
                        // The heading also replaces the page title, which ContentUpdateTask later
                        // puts in the title bar.
                        this.activity.contentPage.title = this.activity.contentPage.heading;
                        this.activity.htmlBuilder
                                .append("<div style=\"text-align:center;font-size:larger;color:#000000;font-weight:bold\">"
                                        + this.activity.contentPage.heading + "</div>");
                        flag = true;
                    }
                    if (!this.activity.contentPage.subtitle.equals("")) {
                        this.activity.htmlBuilder
                                .append("<div style=\"text-align:center;font-size:small;color:#cccccc;margin-top:10px;\">"
                                        + this.activity.contentPage.subtitle + "</div>");
                        flag = true;
                    }
                    if (!this.activity.contentPage.source.equals("")) {
                        this.activity.htmlBuilder
                                .append("<div style=\"text-align:center;font-size:small;color:#cccccc;\">"
                                        + this.activity.getString(R.string.source) 
                                        + ":" + this.activity.contentPage.source + "</div>");
                        flag = true;
                    }
                    if (flag) {
                        this.activity.htmlBuilder.append("<div style='height:20px;'></div>");
                    }
                    // A non-empty html field means the server sent a finished page. It decides
                    // both the extra menu item below and which rendering path runs.
                    if (!this.activity.contentPage.html.equals(""))
                        this.activity.isHtmlContent = true;
                    // menuItems is the same list object as contentPage.menuItems, so the insert
                    // below changes the page's own list.
                    this.activity.menuItems = this.activity.contentPage.menuItems;
                    if (!this.activity.isHtmlContent) {
                        final ActionItem optionsItem = new ActionItem();
                        // For element-based pages an item with action type 101 is put first in the
                        // menu.
                        optionsItem.actionType = 101;
                        this.activity.menuItems.add(0, optionsItem);
                    }
                    // Title and menu changes go through the handler rather than being made here.
                    // The task reads contentPage and menuItems when it runs.
                    this.activity.handler.post(new ContentUpdateTask(this));
                    this.activity.pageBaseUrl = this.activity.contentPage.baseUrl;
                    // On the ready HTML path no elements are rendered into htmlBuilder, though the
                    // header divs above were already appended to it.
                    if (!this.activity.contentPage.html.equals("")) {
                        this.activity.isHtmlContent = true;
                        this.activity.handler.post(new HtmlLoadedTask(this));
                        this.activity.loading = false;
                    } else {
                        // Cleared to an empty string here, unlike the "0" set right after the
                        // fetch.
                        this.activity.refreshFlag = "";
                        ArrayList elements = this.activity.contentPage.elements;
                        int size = elements.size();
                        // Each element becomes a div when block is set, or a span otherwise,
                        // wrapping optional bold and the type-specific content. Tags are closed in
                        // reverse order after the switch.
                        for (int i = 0; i < size; i++) {
                            HtmlElement localHtmlElement = (HtmlElement) elements
                                    .get(i);
                            if (localHtmlElement.block) {
                                this.activity.htmlBuilder.append("<div style=\"");
                            } else {
                                this.activity.htmlBuilder.append("<span style=\"");
                            }
                            // Colors go into the style attribute only when non-empty and are
                            // HTML-encoded, so color "red" gives style="color:red;".
                            if (!localHtmlElement.color.equals("")) {
                                this.activity.htmlBuilder.append("color:" + TextUtils.htmlEncode(localHtmlElement.color) + ";");
                            }
                            if (!localHtmlElement.backgroundColor.equals("")) {
                                this.activity.htmlBuilder.append("background-color:" + TextUtils.htmlEncode(localHtmlElement.backgroundColor) + ";");
                            }
                            this.activity.htmlBuilder.append("\">");
                            if (localHtmlElement.bold) {
                                this.activity.htmlBuilder.append("<strong>");
                            }
                            // Each link type uses its own href prefix, such as link:, nav:, img:
                            // or down:, so a click handler can tell the kinds apart from the URL
                            // alone. Unknown types write only the empty styled wrapper.
                            switch (localHtmlElement.type) {
                                case -5: // 逐行可点击项
                                    // With an empty link nothing is written inside the wrapper.
                                    // With an image URL, the raw image is linked instead of the
                                    // text.
                                    if (!localHtmlElement.link.equals("")) {
                                        this.activity.htmlBuilder.append("<a href=\"actionitem:" + TextUtils.htmlEncode(localHtmlElement.link) + "\">");
                                        if (localHtmlElement.imageUrl.equals("")) {
                                            this.activity.htmlBuilder.append(formatText(localHtmlElement.text) + "</a>");
                                        } else {
                                            this.activity.htmlBuilder.append("<img src=\"" + TextUtils.htmlEncode(localHtmlElement.imageUrl) + "\"/> </a>");
                                        }
                                    }
                                break;
                                case -4: // 可点击项
                                    // Same as the case above but with the actionitems: prefix.
                                    if (!localHtmlElement.link.equals("")) {
                                        this.activity.htmlBuilder.append("<a href=\"actionitems:" + TextUtils.htmlEncode(localHtmlElement.link) + "\">");
                                        if (localHtmlElement.imageUrl.equals("")) {
                                            this.activity.htmlBuilder.append(formatText(localHtmlElement.text) + "</a>");
                                        } else {
                                            this.activity.htmlBuilder.append("<img src=\"" + TextUtils.htmlEncode(localHtmlElement.imageUrl) + "\"/> </a>");
                                        }
                                    }
                                break;
                                case -3: // 可点击图片
                                    // Unlike the cases above, the centered anchor is written even
                                    // when link is empty. Images are requested through the resize
                                    // service with LimitWidth set to the width computed above, the
                                    // original URL encoded as the U parameter, and the request
                                    // parameters appended.
                                    this.activity.htmlBuilder.append("<center><a href=\"action:" + TextUtils.htmlEncode(localHtmlElement.link) + "\">");
                                    if (localHtmlElement.imageUrl.equals("")) {
                                        this.activity.htmlBuilder.append(formatText(localHtmlElement.text));
                                    } else {
                                        this.activity.htmlBuilder
                                                .append("<img src=\"http://apiimg.zhui.cn/utility/ImageShow.ashx?LimitWidth="
                                                        + width
                                                        + "&U="
                                                        + URLEncoder.encode(localHtmlElement.imageUrl, "UTF-8")
                                                        + ApiRequestBuilder.buildRequestParams(this.activity) + "\"/> ");
                                    }
                                    this.activity.htmlBuilder.append("</a></center>");
                                break;
                                case -2: // 分割线
                                    this.activity.htmlBuilder.append("<hr style=\"border:1px solid black\"/>");
                                break;
                                case -1: // 目录定位
                                    // For anchor navigation the element's anchor, not its link,
                                    // goes into the nav: href.
                                    this.activity.htmlBuilder.append("<a href=\"nav:"
                                            + TextUtils.htmlEncode(localHtmlElement.anchor)
                                            + "\">"
                                            + formatText(localHtmlElement.text)
                                            + "</a>");
                                break;
                                case 0: // 纯文本
                                    this.activity.htmlBuilder.append(formatText(localHtmlElement.text));
                                break;
                                case 1: // 文字链接
                                    this.activity.htmlBuilder.append("<a href=\"link:"
                                            + TextUtils.htmlEncode(localHtmlElement.link)
                                            + "\">"
                                            + formatText(localHtmlElement.text)
                                            + "</a>");
                                break;
                                case 2: // 图片
                                    // ShowImg defaults to 1. Any other value swaps the picture for
                                    // a bracketed text label that still links to the image through
                                    // img:.
                                    if (preferences.getInt("ShowImg", 1) == 1) {
                                        String str3 = TextUtils.htmlEncode(localHtmlElement.imageUrl);
                                        this.activity.htmlBuilder
                                                .append("<a href=\"img:"
                                                        + str3
                                                        + "\"><img src=\"http://apiimg.zhui.cn/utility/ImageShow.ashx?LimitWidth="
                                                        + width + "&U=" + URLEncoder.encode(localHtmlElement.imageUrl, "UTF-8")
                                                        + ApiRequestBuilder.buildRequestParams(this.activity)
                                                        + "\"/></a>");
                                    } else {
                                        this.activity.htmlBuilder.append("<a href=\"img:"
                                                + TextUtils.htmlEncode(localHtmlElement.imageUrl)
                                                + "\">"
                                                + "【"
                                                + this.activity.getString(R.string.img) + "】"
                                                + "</a>");
                                    }
                                break;
                                case 3: // 图文链接
                                    // Same ShowImg rule as case 2, but the link target is the
                                    // element's link and the image or label is the only clickable
                                    // content.
                                    int k = preferences.getInt("ShowImg", 1);
                                    // Encoded for use as a query value, so a space becomes + and &
                                    // becomes %26.
                                    String str3 = URLEncoder.encode(localHtmlElement.imageUrl, "UTF-8");
                                    this.activity.htmlBuilder.append("<a href=\"link:" + TextUtils.htmlEncode(localHtmlElement.link) + "\">");
                                    if (k == 1) {
                                        this.activity.htmlBuilder
                                                .append("<img src=\"http://apiimg.zhui.cn/utility/ImageShow.ashx?LimitWidth="
                                                        + width
                                                        + "&U="
                                                        + str3
                                                        + ApiRequestBuilder.buildRequestParams(this.activity) + "\"/> ");
                                    } else {
                                        this.activity.htmlBuilder.append("【"+this.activity.getString(R.string.img)+"】");
                                    }
                                    this.activity.htmlBuilder.append("</a>");
                                break;
                                case 4: // 内嵌连接
                                    // Inline page links show a bracketed localized label instead
                                    // of the element's text.
                                    this.activity.htmlBuilder.append("<a href=\"link:"
                                            + TextUtils.htmlEncode(localHtmlElement.link)
                                            + "\">"
                                            + "【"
                                            + this.activity.getString(R.string.inlinepage)
                                            + "】"
                                            + "</a>");
                                break;
                                case 5: // 下载
                                    // Cases 5 and 7 produce the same down: link; only case 5 adds
                                    // a line break after it.
                                    this.activity.htmlBuilder.append("<a href=\"down:"
                                            + TextUtils.htmlEncode(localHtmlElement.link)
                                            + "\">"
                                            + formatText(localHtmlElement.text)
                                            + "</a><br />");
                                break;
                                case 6: // 视频
                                    this.activity.htmlBuilder.append("<a href=\"video:"
                                            + TextUtils.htmlEncode(localHtmlElement.link)
                                            + "\">"
                                            + formatText(localHtmlElement.text)
                                            + "</a>");
                                break;
                                case 7: // 下载
                                    this.activity.htmlBuilder.append("<a href=\"down:"
                                            + TextUtils.htmlEncode(localHtmlElement.link)
                                            + "\">"
                                            + formatText(localHtmlElement.text)
                                            + "</a>");
                                break;
                                case 8: // 可点击App内即时

                                    // Same pattern as the row item case, with the innerurl:
                                    // prefix.
                                    if (localHtmlElement.link.equals("") == false) {
                                        this.activity.htmlBuilder.append("<a href=\"innerurl:" + TextUtils.htmlEncode(localHtmlElement.link) + "\">");
                                        if (localHtmlElement.imageUrl.equals("")) {
                                            this.activity.htmlBuilder.append(formatText(localHtmlElement.text) + "</a>");
                                        } else {
                                            this.activity.htmlBuilder.append("<img src=\"" + TextUtils.htmlEncode(localHtmlElement.imageUrl) + "\"/> </a>");
                                        }
                                    }

                                break;
                                default:
                                break;
                            }
                            if (localHtmlElement.bold) {
                                this.activity.htmlBuilder.append("</strong>");
                            }
                            if (localHtmlElement.block) {
                                this.activity.htmlBuilder.append("</div>");
                            } else {
                                this.activity.htmlBuilder.append("</span>");
                            }
                        }
                        // ReloadDataTask loads the activity's HTML only after all of this page's
                        // elements are appended.
                        this.activity.handler.post(new ReloadDataTask(this));
                        this.activity.loading = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed fetch or a null field, clears loading and closes
            // the dialog. Whatever was already appended stays in htmlBuilder, and no further view
            // update is posted.
            e.printStackTrace();
            this.activity.loading = false;
            this.activity.progressDialog.dismiss();
        }

    }

    /**
     * Encodes first so the text's own markup is escaped, then turns CRLF into <br/> and every
     * space into &nbsp;. For example, "a b\r\nc" becomes "a&nbsp;b<br/>c". A lone \n is left as
     * is.
     */
    private static String formatText(String text) {
        return TextUtils.htmlEncode(text).replaceAll("\r\n", "<br/>").replaceAll(" ", "&nbsp;");
    }
}
