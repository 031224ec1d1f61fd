/*
 * Lists a folder, starting at the external storage directory. Tapping a folder lists that folder;
 * tapping a file returns its file Uri with RESULT_OK and closes. show fills files and the
 * adapter's names together, so one list position indexes both. With isExtends an entry for the
 * parent folder comes first.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a file: folders open, a file is returned as the result's data. With "isExtends" the list
 * also goes up past the folder it starts in (the external storage).
 */
public class FileListActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView list;
	private File dir;
	private boolean isExtends;
	private ArrayList files = new ArrayList();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isExtends = getIntent().getBooleanExtra("isExtends", false);
		list = new ListView(this);
		list.setOnItemClickListener(this);
		setContentView(list);
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File folder) {
		dir = folder;
		setTitle(folder.getPath());
		files.clear();
		ArrayList names = new ArrayList();
		if (isExtends && folder.getParentFile() != null) {
			files.add(folder.getParentFile());
			names.add(getString(R.string.file_list_up));
		}
		// listFiles gives null for a folder that cannot be read; the list then holds only the up
		// entry, if there is one.
		File[] children = folder.listFiles();
		if (children != null) {
			// Files are sorted by their path, so the order is the same on every visit.
			Arrays.sort(children);
			for (File f : children) {
				files.add(f);
				names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
			}
		}
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
	}

	/**
	 * Leaving with back instead sets no result here, so the caller gets the default
	 * RESULT_CANCELED.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File f = (File) files.get(position);
		if (f.isDirectory()) {
			show(f);
			return;
		}
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		finish();
	}
}
