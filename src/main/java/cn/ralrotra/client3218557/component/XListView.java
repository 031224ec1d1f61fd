package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that pages: isLastPage is set once its last page is in. */
public class XListView extends ListView {
	public boolean isLastPage;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
