/*
 * Lists the JPEG files of one folder. paths and checked are parallel lists, so index i of checked
 * tells whether photo i is ticked.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/** A folder of the device's photos: their paths and which of them are ticked. */
public class CoverInfo implements Serializable {
	public String name;
	public ArrayList<String> paths = new ArrayList<String>();
	public ArrayList<Boolean> checked = new ArrayList<Boolean>();

	/** The JPEG photos of folder, or null when it has none. */
	public static CoverInfo scan(File folder) {
		File[] files = folder.listFiles();
		// listFiles returns null when the folder is not a readable directory.
		if (files == null)
			return null;
		CoverInfo info = new CoverInfo();
		info.name = folder.getName();
		for (File f : files)
			if (f.isFile() && (f.getName().toLowerCase().endsWith(".jpg") || f.getName().toLowerCase().endsWith(".jpeg"))) {
				info.paths.add(f.getAbsolutePath());
				info.checked.add(Boolean.FALSE);
			}
		return info.paths.isEmpty() ? null : info;
	}
}
