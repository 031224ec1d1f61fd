/*
 * Builds the generic screen of one action. bind stores the activity, the action and its item
 * group, creates a scroll container and an optional BaseMenuBar, and registers this view as the
 * activity's result listener and state saver. It then posts ActionViewBuilderTask, and the static
 * addSourceItem, finishLayout and addItemGroup add the rows. A button click collects the form's
 * values into a query string and runs loadRunnable on a new thread. The reply is stored with
 * setResponse and shown through handleResponse and showResult, and loadMoreTask asks for the
 * following page with the same values.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.SingleActionClickListener;
import unnamed.ImageViewClickListener;
import unnamed.AttachmentClickListener;
import unnamed.ActionItemView;
import unnamed.ActionResponse;
import unnamed.ActionResult;
import unnamed.ActionRouter;
import unnamed.ActionRunnable;
import unnamed.ActionViewBuilderTask;
import unnamed.ActionViewCallback;
import unnamed.TextFieldEditorListener;
import unnamed.NumberFieldEditorListener;
import unnamed.CommentEditorListener;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogItemSelectedListener;
import unnamed.CatalogOption;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxChangeListener;
import unnamed.CheckBoxItemView;
import unnamed.ClearAttachmentClickListener;
import unnamed.ClearImageClickListener;
import unnamed.CommentInputView;
import unnamed.FileChooserClickListener;
import unnamed.FormField;
import unnamed.FormValuesSaver;
import unnamed.ItemGroup;
import unnamed.LoadingDialog;
import unnamed.SourceItem;
import unnamed.TextPair;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The generic screen of an action, built from its item group: a form of source items with its
 * buttons (type 0), or a list of actions (type 1; type 2 is one action).
 */
public class ActionView extends LinearLayout {
	/**
	 * A Handler of the thread that creates the view, normally the UI thread. handleResponse posts
	 * results from the worker thread here.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemGroup itemGroup;
	private int shareType;
	private LinearLayout container;
	private LoadingDialog progressDialog;
	/** The action that a button executes: the button with the form's values. */
	private ActionItem action;
	/**
	 * The query string of the last button press, without a page number; loadMoreTask appends the
	 * page to it.
	 */
	private String formParams;
	/**
	 * The page of the last request: 1 after a button press and one more for each run of
	 * loadMoreTask.
	 */
	private int page;
	private ActionResponse response;
	private boolean completed;
	private boolean loaded;
	private boolean pending;
	/**
	 * The request code, result code and intent of an activity result, kept for a later replay and
	 * read back through the getRestore accessors.
	 */
	private int requestCode;
	private int resultCode;
	private Intent resultIntent;
	/**
	 * Key-value pairs kept outside the form fields, such as check box choices. handleButtonClick
	 * appends each one to the query after the fields.
	 */
	private ArrayList textPairs = new ArrayList();
	/**
	 * One FormField per row, in the order the rows were added; field(name) returns the first
	 * match.
	 */
	private ArrayList formFields = new ArrayList();
	private Uri attachmentUri;
	/**
	 * Views of the file row. panel stays null until a kind-5 row is built, and
	 * handleActivityResult checks for that.
	 */
	private AttachmentHolder attachmentHolder = new AttachmentHolder();
	private TextView attachmentName;
	private Uri imageUri;
	private View imagePlaceholder;
	private View imagePreview;
	private ImageView previewImage;
	private Runnable loadRunnable = new ActionRunnable(this);
	private Runnable loadMoreTask = new Runnable() {
		public void run() {
			// After a press that gave "&a=1", the first run makes page 2 and actionParam
			// "&a=1&Page=2". loadRunnable then runs on the calling thread, not on a new one.
			page++;
			action.actionParam = formParams + "&Page=" + page;
			loadRunnable.run();
		}
	};

	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem item, ItemGroup group, int shareType) {
		this.activity = activity;
		this.actionItem = item;
		this.itemGroup = group;
		this.shareType = shareType;
		// Created here rather than in the constructor because it needs the activity.
		progressDialog = LoadingDialog.create(activity);
		ScrollView scroll = new ScrollView(activity);
		container = new LinearLayout(activity);
		container.setOrientation(VERTICAL);
		container.setPadding(16, 16, 16, 16);
		scroll.addView(container);
		// Height 0 with weight 1 lets the scroll area take whatever the menu bar below leaves.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The menu bar is added only for a non-empty menu list, and it sits under the scroll area.
		if (group.menuItems != null && group.menuItems.size() > 0)
			addView(new BaseMenuBar(activity, group.menuItems, item.sourceId, new ActionViewCallback(this, group)),
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Replaces any earlier listener and saver on the activity, so the last bound ActionView
		// receives the results and saves the state.
		activity.activityResultListener = new ActivityResultHandler(this);
		activity.stateSaver = new FormValuesSaver(this);
		// Posted rather than run now, so the rows are built after bind has returned.
		handler.post(new ActionViewBuilderTask(this));
	}

	/** Shows an executed action's result: a failure's message, or the list with "more" and close. */
	public void showResult(ActionResult result) {
		if (!result.success) {
			ActionRouter.showResultMessage(activity, result.message, result);
			return;
		}
		int n = result.actionItems.size();
		// One label per item, plus "more" when not everything is loaded, plus "close" last. Three
		// items not all loaded give 5 labels, with more at 3 and close at 4; when all are loaded,
		// close sits at 3.
		CharSequence[] labels = new CharSequence[n + (result.allLoaded ? 1 : 2)];
		for (int i = 0; i < n; i++)
			labels[i] = ((ActionItem) result.actionItems.get(i)).title;
		if (!result.allLoaded)
			labels[n] = activity.getString(R.string.action_more);
		labels[labels.length - 1] = activity.getString(R.string.action_close);
		// A null or empty message falls back to the title_info text as the dialog title.
		new AlertDialog.Builder(activity).setTitle(result.message == null || result.message.equals("")
				? activity.getString(R.string.title_info) : result.message)
				.setItems(labels, new ActionDialogClickListener(this, result, labels)).show();
	}

	/** A photo (request 1) or a chosen file (request 3) came back: it shows, ready to send. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 reads the photo from a fixed camera.jpg in the app's external files folder,
		// not from data, and is skipped when no photo row was built.
		if (requestCode == 1 && imagePreview != null) {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			imageUri = Uri.fromFile(file);
			previewImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			imagePlaceholder.setVisibility(GONE);
			imagePreview.setVisibility(VISIBLE);
		} else if (requestCode == 3 && data != null && attachmentHolder.panel != null) {
			attachmentUri = data.getData();
			attachmentName.setText(attachmentUri.getLastPathSegment());
			attachmentHolder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(attachmentUri.getPath()));
			attachmentHolder.panel.setVisibility(VISIBLE);
		}
	}

	/** A row of the form: its label and the view of its kind, refilled from the saved state. */
	public static void addSourceItem(ActionView av, ViewGroup container, SourceItem item, int index) {
		BaseActivity activity = av.activity;
		TextView label = new TextView(activity);
		label.setText(item.label);
		container.addView(label);
		// Each row gets a FormField holding the key, the catalog id and a copy of the options. The
		// field joins formFields only after its view is built.
		FormField field = new FormField();
		field.key.name = item.key;
		field.key.catalogId = item.catalogId;
		field.options = new ArrayList(item.options);
		View view;
		// kind picks the view: 1 a spinner, 2 check boxes, 3 a comment box, 4 a photo, 5 a file, 6
		// a number box, anything else a text box.
		if (item.kind == 1) {
			Spinner spinner = new Spinner(activity);
			ArrayList labels = new ArrayList();
			for (Object o : field.options)
				labels.add(((CatalogOption) o).label);
			ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.simplespinner_item, labels);
			adapter.setDropDownViewResource(R.layout.simplespinner_item);
			spinner.setAdapter(adapter);
			// The spinner's labels follow the options in index order, which valueOf relies on to
			// map a position back to an option value.
			view = field.view = spinner;
		} else if (item.kind == 2) {
			LinearLayout boxes = new LinearLayout(activity);
			boxes.setOrientation(VERTICAL);
			for (Object o : field.options) {
				CheckBoxItemView box = new CheckBoxItemView(av, activity);
				box.checkBox.setText(((CatalogOption) o).label);
				box.checkBox.setTag(o);
				box.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(av, item));
				boxes.addView(box);
			}
			// field.view stays null for check boxes, so handleButtonClick skips this field; their
			// choices reach the query as text pairs instead.
			view = boxes;
		} else if (item.kind == 3) {
			CommentInputView comment = new CommentInputView(av, activity);
			// The counter starts at 0, followed by the limit text.
			comment.counterText.setText("0" + activity.getString(R.string.text_input_limit));
			comment.inputText.addTextChangedListener(new CharLimitTextWatcher(av, comment));
			comment.inputText.setOnEditorActionListener(new CommentEditorListener(av));
			view = comment;
			// The outer comment view goes into the layout, while the field reads the inner text
			// box.
			field.view = comment.inputText;
		} else if (item.kind == 4) {
			LinearLayout photo = new LinearLayout(activity);
			Button take = new Button(activity);
			take.setText(R.string.take_photo);
			take.setOnClickListener(new CameraCaptureClickListener(av));
			photo.addView(take);
			LinearLayout preview = new LinearLayout(activity);
			av.previewImage = new ImageView(activity);
			av.previewImage.setOnClickListener(new ImageViewClickListener(av, item));
			preview.addView(av.previewImage, new LayoutParams(160, 160));
			preview.addView(clearButton(activity, new ClearImageClickListener(av)));
			preview.setVisibility(GONE);
			photo.addView(preview);
			// A screen has one photo slot: a second kind-4 row replaces these references, and
			// handleActivityResult then updates only the last one.
			av.imagePlaceholder = take;
			av.imagePreview = preview;
			view = photo;
			// The field's view is the preview image; valueOf tells it apart from the file
			// thumbnail and returns the photo's name.
			field.view = av.previewImage;
		} else if (item.kind == 5) {
			LinearLayout file = new LinearLayout(activity);
			Button choose = new Button(activity);
			choose.setText(R.string.choose_file);
			choose.setOnClickListener(new FileChooserClickListener(av));
			file.addView(choose);
			LinearLayout panel = new LinearLayout(activity);
			av.attachmentHolder.thumbnail = new ImageView(activity);
			av.attachmentHolder.thumbnail.setOnClickListener(new AttachmentClickListener(av, item));
			panel.addView(av.attachmentHolder.thumbnail, new LayoutParams(80, 80));
			av.attachmentName = new TextView(activity);
			panel.addView(av.attachmentName);
			panel.addView(clearButton(activity, new ClearAttachmentClickListener(av)));
			panel.setVisibility(GONE);
			file.addView(panel);
			av.attachmentHolder.panel = panel;
			view = file;
			// The field's view is the thumbnail, which valueOf matches to return the chosen file's
			// name.
			field.view = av.attachmentHolder.thumbnail;
		} else {
			EditText edit = new EditText(activity);
			edit.setText(item.value);
			// Kind 6 only limits input to digits; both the number box and the text box start from
			// item.value.
			if (item.kind == 6) {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new NumberFieldEditorListener(av));
			} else {
				edit.setOnEditorActionListener(new TextFieldEditorListener(av));
			}
			view = field.view = edit;
		}
		// Saved values are keyed by item.key, as a string for text boxes and a position for
		// spinners. Other kinds are not restored.
		Bundle saved = activity.savedState;
		if (saved != null && saved.containsKey(item.key)) {
			if (field.view instanceof EditText)
				((EditText) field.view).setText(saved.getString(item.key));
			else if (field.view instanceof Spinner)
				((Spinner) field.view).setSelection(saved.getInt(item.key));
		}
		container.addView(view);
		av.formFields.add(field);
	}

	private static Button clearButton(Context context, View.OnClickListener listener) {
		Button clear = new Button(context);
		clear.setText(R.string.clear);
		clear.setOnClickListener(listener);
		return clear;
	}

	/** After the rows: a spinner with a parent refills from the catalog when the parent changes. */
	public static void finishLayout(ActionView av) {
		// Runs after every row exists, because a child may come before its parent in the list.
		// Items without a matching parent spinner are skipped.
		for (Object o : av.itemGroup.sourceItems) {
			SourceItem item = (SourceItem) o;
			FormField child = av.field(item.key);
			FormField parent = av.field(item.parent);
			if (child != null && parent != null && parent.view instanceof Spinner)
				((Spinner) parent.view).setOnItemSelectedListener(new CatalogItemSelectedListener(av, child, parent));
		}
	}

	/**
	 * A linear search by key name that returns null when nothing matches, including for a null
	 * name.
	 */
	private FormField field(String name) {
		for (Object o : formFields)
			if (((FormField) o).key.name.equals(name))
				return (FormField) o;
		return null;
	}

	/** A list of actions, each a row that opens it; type 2 shows the first only. */
	public static void addItemGroup(final ActionView av, ViewGroup container, ItemGroup group) {
		// Type 2 shows at most the first item: 0 items give 0 rows, and 5 items give 1.
		int n = group.type == 2 ? Math.min(1, group.items.size()) : group.items.size();
		for (int i = 0; i < n; i++) {
			final ActionItem item = (ActionItem) group.items.get(i);
			ActionItemView row = new ActionItemView(av, av.activity);
			row.actionButton.setText(item.title);
			av.activity.imageLoader.loadImage(av.activity, ApiClient.resolveImageUrl(av.activity, item.iconUrl, 0, 0),
					row.icon, 0, 0, null, 0);
			// Type 2 rows go to SingleActionClickListener with the whole group; all other rows
			// call performAction with the screen's zid.
			row.actionButton.setOnClickListener(group.type == 2 ? new SingleActionClickListener(av, group)
					: new View.OnClickListener() {
						public void onClick(View v) {
							performAction(av, av.activity, item, av.actionItem.zid);
						}
					});
			container.addView(row);
		}
	}

	/** Opens an action of the list; one without a zid takes the screen's. */
	public static void performAction(ActionView av, BaseActivity activity, ActionItem item, int zid) {
		// Changes the item itself: a zid of 0 is overwritten, so the item keeps the screen's zid
		// afterwards.
		if (item.zid == 0)
			item.zid = zid;
		ActionRouter.route(activity, item, null);
	}

	/** A button executes its action with the form's values, first page, on a worker thread. */
	public static void handleButtonClick(ActionView av, Context context, ActionItem button, ArrayList sourceItems) {
		// Starts from the button's own parameters, or an empty string, then appends "&name=value"
		// for each field and then for each text pair.
		StringBuilder params = new StringBuilder(button.actionParam == null ? "" : button.actionParam);
		// check boxes have no view: their values are the text pairs
		for (Object o : av.formFields)
			if (((FormField) o).view != null)
				params.append(param(((FormField) o).key.name, av.valueOf((FormField) o)));
		// Text pairs come after the fields, so a key present in both appears twice in the query.
		for (Object o : av.textPairs)
			params.append(param(((TextPair) o).key, ((TextPair) o).value));
		av.action = new ActionItem();
		// The button's values win over the screen's: a zid of 0 or a null sourceId takes the
		// screen's value, and serverId always comes from the screen.
		av.action.zid = button.zid != 0 ? button.zid : av.actionItem.zid;
		av.action.actionId = button.actionId;
		av.action.sourceId = button.sourceId != null ? button.sourceId : av.actionItem.sourceId;
		av.action.serverId = av.actionItem.serverId;
		av.action.title = button.title;
		// formParams keeps the unpaged string for loadMoreTask; this first request carries no Page
		// parameter.
		av.action.actionParam = av.formParams = params.toString();
		av.page = 1;
		// The dialog is shown on the calling thread before the worker starts, and every press
		// starts a new thread.
		av.progressDialog.show();
		new Thread(av.loadRunnable).start();
	}

	private static String param(String name, String value) {
		try {
			// Both parts are encoded as UTF-8 form values, so name "q" and value "a b" give
			// "&q=a+b". Any exception, such as a null value, drops the pair.
			return "&" + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** A text's text, a spinner's option value, a photo's or file's name. */
	private String valueOf(FormField field) {
		if (field.view instanceof EditText)
			return ((EditText) field.view).getText().toString();
		if (field.view instanceof Spinner) {
			int p = ((Spinner) field.view).getSelectedItemPosition();
			// A position outside the options, such as -1 when nothing is selected, gives an empty
			// value.
			return p >= 0 && p < field.options.size() ? ((CatalogOption) field.options.get(p)).value : "";
		}
		// Any other view is the photo preview or the file thumbnail. The value is the matching
		// Uri's last segment, or empty before one is chosen.
		Uri uri = field.view == attachmentHolder.thumbnail ? attachmentUri : imageUri;
		return uri == null ? "" : uri.getLastPathSegment();
	}

	/** A successful result shows on the UI thread. */
	public static void handleResponse(final ActionView av) {
		// Reads the result on the calling worker thread, then posts showResult to the view's
		// handler, so the dialog opens on the thread that created the view.
		final ActionResult result = av.response.result;
		av.handler.post(new Runnable() {
			public void run() {
				av.showResult(result);
			}
		});
	}

	public static BaseActivity getActivity(ActionView av) {
		return av.activity;
	}

	public static ActionItem getActionItem(ActionView av) {
		return av.actionItem;
	}

	public static ActionItem getAction(ActionView av) {
		return av.action;
	}

	public static ItemGroup getItemGroup(ActionView av) {
		return av.itemGroup;
	}

	public static ViewGroup getContainer(ActionView av) {
		return av.container;
	}

	public static Dialog getProgressDialog(ActionView av) {
		return av.progressDialog;
	}

	public static Runnable getLoadRunnable(ActionView av) {
		return av.loadRunnable;
	}

	public static Runnable getLoadMoreTask(ActionView av) {
		return av.loadMoreTask;
	}

	public static void setResponse(ActionView av, ActionResponse response) {
		av.response = response;
	}

	public static ActionResponse getResponse(ActionView av) {
		return av.response;
	}

	public static void setCompleted(ActionView av, boolean completed) {
		av.completed = completed;
	}

	public static void setLoaded(ActionView av, Boolean loaded) {
		// loaded is unboxed here, so passing null throws NullPointerException.
		av.loaded = loaded;
	}

	/** True once the screen is built: a result is then handled at once. */
	public static boolean isLoaded(ActionView av) {
		return av.loaded;
	}

	public static void setPending(ActionView av, Boolean pending) {
		av.pending = pending;
	}

	/** True while a result that came before the screen was built waits to be replayed. */
	public static boolean isPending(ActionView av) {
		return av.pending;
	}

	public static void setRequestCode(ActionView av, int requestCode) {
		av.requestCode = requestCode;
	}

	public static void setResultCode(ActionView av, int resultCode) {
		av.resultCode = resultCode;
	}

	public static void setResultIntent(ActionView av, Intent intent) {
		av.resultIntent = intent;
	}

	public static int getRestoreRequestCode(ActionView av) {
		return av.requestCode;
	}

	public static int getRestoreResultCode(ActionView av) {
		return av.resultCode;
	}

	public static Intent getRestoreIntent(ActionView av) {
		return av.resultIntent;
	}

	public static ArrayList getTextPairs(ActionView av) {
		return av.textPairs;
	}

	public static Collection<FormField> getFormFields(ActionView av) {
		// Returns the live list typed as a Collection of FormField, so changes made through it
		// change the form's fields.
		return av.formFields;
	}

	public static void setAttachmentUri(ActionView av, Uri uri) {
		av.attachmentUri = uri;
	}

	public static AttachmentHolder getAttachmentHolder(ActionView av) {
		return av.attachmentHolder;
	}

	public static void setImageUri(ActionView av, Uri uri) {
		av.imageUri = uri;
	}

	public static View getImagePlaceholder(ActionView av) {
		return av.imagePlaceholder;
	}

	public static View getImagePreview(ActionView av) {
		return av.imagePreview;
	}

	/** The chosen file's row: its thumbnail and the panel that holds it. */
	public static final class AttachmentHolder {
		public ImageView thumbnail;
		public View panel;
	}
}
