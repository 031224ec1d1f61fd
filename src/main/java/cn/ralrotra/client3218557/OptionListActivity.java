package cn.ralrotra.client3218557;

import android.app.Activity;

/** The options list of the menu cell. */
public class OptionListActivity extends Activity {
}
