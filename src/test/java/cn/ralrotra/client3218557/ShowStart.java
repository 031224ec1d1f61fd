/*
 * Starts the launcher activity `main` under Robolectric against the backend, waits until its
 * WebView has been asked to load a page, and prints the app name, backend base, loaded URL, any
 * alert message and every visible non-empty text. printTexts walks the view tree depth-first, so
 * texts print in layout order.
 */
package cn.ralrotra.client3218557;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as its host does (MyApplication and the launcher from the manifest)
 * against the backend, and prints what the first screen shows. Run: mvn -q test -Dtest=ShowStart
 */
public class ShowStart extends AppTest {
	@Test
	public void show() throws Exception {
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		final WebView web = (WebView) activity.findViewById(R.id.webview);
		// The load starts asynchronously, so this wait keeps the printed home page from being
		// null.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		System.out.println("== " + activity.getString(R.string.app_name) + " (" + server.base() + ")");
		System.out.println("home page: " + shadowOf(web).getLastLoadedUrl());
		if (ShadowAlertDialog.getLatestAlertDialog() != null)
			System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		printTexts(activity.findViewById(R.id.actionbar), "action bar cell: ");
		// The decor view contains the action bar too, so its cells print a second time under this
		// prefix.
		printTexts(activity.getWindow().getDecorView(), "text: ");
	}

	private static void printTexts(View v, String prefix) {
		// Hidden views and empty texts are skipped, so only what the screen actually shows is
		// printed.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			System.out.println(prefix + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i), prefix);
	}
}
