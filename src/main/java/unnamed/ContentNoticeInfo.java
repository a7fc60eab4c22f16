package unnamed;

/**
 * A new-content notice as handed over in the start intent's extras.
 */
public class ContentNoticeInfo {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent = "";
	// 1 opens one action item, 2 a group
	public int zhuiType;
	public int zhuiId;
}
