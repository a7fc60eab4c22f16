package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a module page; its items open as the tabs of a group screen.
 */
public class ItemInfo implements Serializable {
	public ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
}
