/*
 * When a catalog choice is selected, asks the server for the dependent options and refills the
 * linked spinner with them. The selected position picks a value from catalogField's options, which
 * is sent along with the action's ids. A failed status or any exception is reported by posting a
 * toast task to the view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final ActionView actionView;
	/**
	 * The field whose spinner is refilled; its key also supplies the catalog id sent to the
	 * server.
	 */
	private FormField formField;
	private FormField catalogField;

	public CatalogItemSelectedListener(ActionView paramActionView,
			FormField formField ,FormField catalogField) {
		this.actionView = paramActionView;
		this.formField = formField;
		this.catalogField=catalogField;
	}

	public final void onItemSelected(
			AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		try {
			BaseActivity activity = ActionView.getActivity(actionView);
			int zid = ActionView.getActionItem(actionView).zid;
			int actionId = ActionView.getActionItem(actionView).actionId;
			String catalogId = formField.key.catalogId;
			// The position indexes catalogField.options directly, so that list must stay in the
			// same order as the spinner's entries.
			String catalogValue = ((CatalogOption) catalogField.options
					.get(paramInt)).value;
			ActionItem actionItem = ActionView.getActionItem(actionView);
			String sourceId = actionItem.sourceId;
			String params = actionItem.actionParam;
			// For ActionID 12 and ZID 5, the query starts "?ActionID=12&ZID=5&CataLogID=" followed
			// by the catalog id and the common params. actionParam is appended raw, for example
			// "&X=1".
			String http = ServerConfig.getServerUrl(activity,
					actionItem.serverId)
					+ "/action/Catalog."
					+ ServerConfig.extension
					+ "?ActionID="
					+ actionId
					+ "&ZID="
					+ zid
					+ "&CataLogID="
					+ catalogId
					+ ServerConfig.getCommonParams(activity);
			if (sourceId != null)
				http += "&SourceID=" + sourceId;
			if (catalogValue != null)
				http += "&CataValue=" + catalogValue;
			if (params != null)
				http += params;
			HttpJsonResult json = HttpClient.request(activity, http,
					actionItem.cacheSeconds,
					actionItem.cacheSeconds >= 0, false);
			CatalogResponse catResponse = new CatalogResponse(
					json);
			if (!catResponse.status.success) {
				String message = catResponse.status.message;
				actionView.handler.post(new CatalogToastMessageTask(this,
						message));
			} else {
				if (!(this.formField.view instanceof Spinner)) {
					return;
				}
				Spinner spinner = (Spinner) this.formField.view;
				int i = catResponse.items.size();
				ArrayList catOptions = formField.options;
				// The field's own option list is cleared and refilled in response order. This
				// keeps each option's position matching its label's position in the new adapter.
				catOptions.clear();
                ArrayList labelList=new ArrayList();
				for (int j = 0; j < i; j++) {
					catOptions.add(catResponse.items.get(j));
                    labelList.add(((CatalogOption) catResponse.items.get(j)).label);
                }
				ArrayAdapter adapter = new ArrayAdapter(
						ActionView.getActivity(actionView),
						R.layout.simplespinner_item, labelList
								.toArray(new String[0]));
				adapter.setDropDownViewResource(R.layout.simplespinner_item);
				spinner.setAdapter(adapter);
			}
		} catch (Exception e) {
			actionView.handler.post(new CatalogErrorToastTask(this, e));
		}
	}

	public final void onNothingSelected(
			AdapterView<?> paramAdapterView) {
	}
}
