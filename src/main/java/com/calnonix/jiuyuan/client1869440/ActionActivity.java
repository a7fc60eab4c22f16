/*
 * Builds a form from a server ActionGroup, collects its values and sends them with one of its
 * actions. onCreate puts an ActionLayout in mainview. addEntryView and addDetailView build each
 * entry's view and record text fields in textInputs, spinners in spinners and the picture key.
 * onEntriesAdded then links each spinner to the one above it. A button tap reaches the static
 * performAction, which runs the action at once when loaded is set and otherwise stores it as the
 * pending action. The instance performAction encodes the recorded values through encodeInput and
 * starts the action, with the picture as an extra.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nd.analytics.NdAnalytics;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ActionClickListener;
import unnamed.ActionExtra;
import unnamed.ActionGroup;
import unnamed.ActionIntents;
import unnamed.ActionLayout;
import unnamed.ActionLoadTask;
import unnamed.ActionModelLayout;
import unnamed.AppHelper;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogCheckListener;
import unnamed.CatalogEntry;
import unnamed.CatalogItem;
import unnamed.CatalogSelectedListener;
import unnamed.CharCountWatcher;
import unnamed.CheckBoxLayout;
import unnamed.ClearImageClickListener;
import unnamed.ImageViewClickListener;
import unnamed.OneTextFormPictureClickListener;
import unnamed.ActionItem;
import unnamed.NoOpEditorListener;
import unnamed.OpenFileListClickListener;
import unnamed.SpinnerHolder;
import unnamed.StringPair;
import unnamed.UploadImgLayout;
import unnamed.WeChatShareTask;

/**
 * A server form: text fields, check boxes, linked spinners and a picture, with buttons that send
 * its values with their action. Also the screen of a form already fetched (ApiFormShowList).
 */
public class ActionActivity extends BaseActivity {
	/**
	 * The container that reload empties before the form is built again.
	 */
	public LinearLayout contentLayout;
	public ProgressDialog progressDialog;
	/**
	 * reload clears it. While it is false, the static performAction stores a tap as the pending
	 * action instead of running it.
	 */
	public volatile boolean loaded = false;
	/**
	 * The action read from the intent's ActionItem extra in onCreate.
	 */
	public ActionItem actionItem;
	public ActionGroup actionGroup;
	public boolean errorDialogShown = false;
	// the checked values of each check-box entry, by its key
	public ArrayList<StringPair> selectedItems = new ArrayList<StringPair>();
	/**
	 * Set by showPicture only after a successful decode. performAction sends it only when
	 * pictureKey is also set.
	 */
	public String imagePath;
	/**
	 * A form holds one picture view: a later type-5 entry replaces this one and pictureKey.
	 */
	public UploadImgLayout uploadImgLayout;
	public Handler handler = new Handler();
	// the form and a view shown instead of it, with the item picked there (ActionResetClickListener
	// goes back); no line shows that view
	public View mainView;
	public View secondaryView;
	public Object selectedItem;

	/**
	 * Set through setInnerMode; it decides whose menu bar resetState hides.
	 */
	private boolean innerMode;
	// the text fields by their entry's key
	private HashMap<String, TextView> textInputs = new HashMap<String, TextView>();
	/**
	 * One holder per type-4 entry, in the order added; onEntriesAdded links each to the one before
	 * it.
	 */
	private ArrayList<SpinnerHolder> spinners = new ArrayList<SpinnerHolder>();
	// the key the picture is sent under
	private String pictureKey;
	/**
	 * Holds the last action asked for before loading finished; a later request overwrites the
	 * stored one.
	 */
	private boolean hasPendingAction;
	private Context pendingContext;
	private ActionItem pendingItem;
	private ActionExtra[] pendingExtras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics type 2 tracks this screen through AppHelper; type 1 uses NdAnalytics sessions
		// in onPause and onResume.
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Any view the base layout put in mainview is removed first.
		mainview.removeAllViews();
		mainview.addView(new ActionLayout(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStopSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStartSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}

	/** 1 the camera's picture, 3 the file list's, 60234 what the screens and dialogs started here ask. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The camera writes to a fixed camera.jpg under the app's external files folder, and
			// that path is previewed.
			showPicture(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + getPackageName() + "/files/camera.jpg");
		} else if (requestCode == 3 && resultCode == RESULT_OK && intent != null) {
			// The file list returns its choice in the FilePath extra.
			showPicture(intent.getStringExtra("FilePath"));
		} else if (requestCode == 60234) {
			// Result 1 closes this form and 2 rebuilds it. Result 6 closes it with result 2 for
			// the screen that opened it. Other codes are ignored.
			switch (resultCode) {
			case 1:
				finish();
				break;
			case 2:
				reload();
				break;
			case 6:
				setResult(2);
				finish();
				break;
			}
		}
	}

	/** The picture to send, previewed; a file that is no picture is refused. */
	private void showPicture(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of each side, a sixteenth of the pixels: a 2048 by 1536 photo
		// previews at 512 by 384.
		options.inSampleSize = 4;
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
		// A form with no picture entry refuses the picture too, with the same message.
		if (bitmap == null || uploadImgLayout == null) {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage(getString(R.string.notpicture, path)).setNegativeButton(R.string.close, null).show();
			return;
		}
		// imagePath changes only after a successful decode, so a refused file keeps the earlier
		// picture.
		imagePath = path;
		UploadImgLayout.getShowImage(uploadImgLayout).setImageBitmap(bitmap);
		UploadImgLayout.getDeleteButton(uploadImgLayout).setVisibility(View.VISIBLE);
	}

	/** The form anew, e.g. when a screen it opened asks for it. */
	private void reload() {
		// Everything addEntryView recorded is cleared, so the rebuilt form sends no values from
		// views that are gone.
		contentLayout.removeAllViews();
		selectedItems.clear();
		textInputs.clear();
		spinners.clear();
		imagePath = null;
		uploadImgLayout = null;
		loaded = false;
		// progressDialog must already exist when reload runs; the load itself runs on a thread of
		// its own.
		progressDialog.show();
		new Thread(getLoadTask(this)).start();
	}

	/** The form's values as "&key=value" pairs; the picture goes as an extra. */
	private String encodeInput(ArrayList<CatalogEntry> entries) throws UnsupportedEncodingException {
		StringBuilder input = new StringBuilder();
		for (CatalogEntry entry : entries) {
			String value = null;
			// A text field's value wins. For a check-box entry (type 3) the last matching pair in
			// selectedItems is taken, or an empty value if none matches.
			if (textInputs.containsKey(entry.key)) {
				value = textInputs.get(entry.key).getText().toString();
			} else if (entry.type == 3) {
				value = "";
				for (StringPair pair : selectedItems) {
					if (pair.label.equals(entry.key)) {
						value = pair.value;
					}
				}
			}
			// A spinner's selection overrides the above; with no selection the index is -1 and the
			// value sent is empty.
			for (SpinnerHolder holder : spinners) {
				if (holder.entry == entry) {
					int index = ((Spinner) holder.view).getSelectedItemPosition();
					value = index >= 0 && index < holder.items.size() ? holder.items.get(index).value : "";
				}
			}
			// Entries that gave no value, such as the picture entry, are left out of the string.
			if (value != null) {
				// A key name with value "a b" adds "&name=a+b"; the key itself is not encoded.
				input.append('&').append(entry.key).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		return input.toString();
	}

	/** Runs an action of the form with the form's values and extras, and the picture if one is chosen. */
	public void performAction(Context context, ActionItem item, ActionExtra[] extras) {
		// a share form for WeChat (type 1 a chat, 2 the timeline) sends its text with the link in its action
		int shareType = getIntent().getBooleanExtra("IsForShare", false) ? getIntent().getIntExtra("ShareType", 0) : 0;
		if (shareType == 1 || shareType == 2) {
			// The shared text comes from the first entry's field, with the group title; the form
			// closes once the share task is started.
			new WeChatShareTask(this, item.actionParam, textInputs.get(actionGroup.entries.get(0).key).getText().toString(), actionGroup.title, shareType == 2, null).execute();
			finish();
			return;
		}
		ArrayList<ActionExtra> all = new ArrayList<ActionExtra>();
		if (extras != null) {
			all.addAll(Arrays.asList(extras));
		}
		// The picture goes after the given extras, as an ActionExtra under the picture entry's
		// key.
		if (imagePath != null && pictureKey != null) {
			all.add(new ActionExtra(pictureKey, imagePath, true));
		}
		try {
			// UTF-8 is always supported, so the catch only turns a checked exception into an
			// unchecked one.
			ActionIntents.startActionWithCallback(this, item, encodeInput(actionGroup.entries), all.toArray(new ActionExtra[all.size()]));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An action asked for before the form has loaded waits until it has. */
	public static void performAction(ActionActivity activity, Activity context, ActionItem item, ActionExtra[] extras) {
		// The menu bar closes whether the action runs now or waits.
		resetState(activity);
		if (activity.loaded) {
			activity.performAction(context, item, extras);
		} else {
			activity.pendingContext = context;
			activity.pendingItem = item;
			activity.pendingExtras = extras;
			activity.hasPendingAction = true;
		}
	}

	/** A button of the form: its action, sent with the values of the entries. */
	public static void open(ActionActivity activity, Context context, ActionItem button, ArrayList entries) {
		// The extras come from the group's queryList.
		performAction(activity, activity, button, activity.actionGroup.queryList);
	}

	/** Before each tap on the form: the menu bar closes. */
	public static void resetState(ActionActivity activity) {
		// Inside a ContentActivityGroup, the group's static menu bar is hidden instead of this
		// activity's own.
		if (activity.innerMode) {
			ContentActivityGroup.menuBar.hide();
		} else {
			activity.menuBar.hide();
		}
	}

	/** Its title above it, then the view of the entry's type. */
	public static void addEntryView(ActionActivity activity, LinearLayout parent, CatalogEntry entry, int index) {
		TextView title = new TextView(activity);
		// A required entry's title ends in " *".
		title.setText(entry.required ? entry.title + " *" : entry.title);
		parent.addView(title);
		// Types are 1 single-line text, 2 text of at least three lines, 3 a check box per catalog
		// item, 4 a spinner of the items and 5 the picture. Any other type shows only its title.
		switch (entry.type) {
		case 1:
		case 2:
			EditText text = new EditText(activity);
			text.setHint(entry.title);
			text.setText(entry.value);
			text.setSingleLine(entry.type == 1);
			text.setMinLines(entry.type == 1 ? 1 : 3);
			text.setOnEditorActionListener(new NoOpEditorListener(activity));
			activity.textInputs.put(entry.key, text);
			parent.addView(text);
			break;
		case 3:
			for (CatalogItem item : entry.items) {
				CheckBoxLayout box = new CheckBoxLayout(activity, activity);
				CheckBox checkBox = CheckBoxLayout.getCheckBox(box);
				checkBox.setText(item.name);
				checkBox.setTag(item);
				checkBox.setOnCheckedChangeListener(new CatalogCheckListener(activity, entry));
				// Commas wrap both sides so only whole values match: entry value "1,12" checks
				// items 1 and 12 but not 2.
				checkBox.setChecked(("," + entry.value + ",").contains("," + item.value + ","));
				parent.addView(box);
			}
			break;
		case 4:
			Spinner spinner = new Spinner(activity, Spinner.MODE_DIALOG);
			spinner.setPrompt(entry.title);
			// The holder gets its own copy of the items, which encodeInput indexes by the
			// spinner's position.
			SpinnerHolder holder = new SpinnerHolder(entry, new ArrayList<CatalogItem>(entry.items), spinner);
			ArrayList<String> names = new ArrayList<String>();
			for (CatalogItem item : entry.items) {
				names.add(item.name);
			}
			// The spinner shows only names; the value sent is found by position in the holder's
			// items.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.simplespinner_item, names);
			adapter.setDropDownViewResource(R.layout.simplespinner_item);
			spinner.setAdapter(adapter);
			activity.spinners.add(holder);
			parent.addView(spinner);
			break;
		case 5:
			// Camera, file list, clear and preview each get a listener.
			activity.uploadImgLayout = new UploadImgLayout(activity, activity);
			UploadImgLayout.getUploadLayout(activity.uploadImgLayout).setOnClickListener(new CameraCaptureClickListener(activity));
			UploadImgLayout.getSelectLayout(activity.uploadImgLayout).setOnClickListener(new OpenFileListClickListener(activity));
			UploadImgLayout.getDeleteButton(activity.uploadImgLayout).setOnClickListener(new ClearImageClickListener(activity));
			// Clear becomes visible only after showPicture previews a picture.
			UploadImgLayout.getDeleteButton(activity.uploadImgLayout).setVisibility(View.GONE);
			UploadImgLayout.getShowImage(activity.uploadImgLayout).setOnClickListener(new ImageViewClickListener(activity, entry));
			activity.pictureKey = entry.key;
			parent.addView(activity.uploadImgLayout);
			break;
		}
	}

	/** A spinner with a catalog takes its options from the choice in the spinner above it. */
	public static void onEntriesAdded(ActionActivity activity) {
		// Starts at 1 because the first spinner has none above it.
		for (int i = 1; i < activity.spinners.size(); i++) {
			SpinnerHolder holder = activity.spinners.get(i);
			if (!holder.entry.catalogId.equals("")) {
				// The listener goes on the spinner above and is given both holders.
				SpinnerHolder above = activity.spinners.get(i - 1);
				((Spinner) above.view).setOnItemSelectedListener(new CatalogSelectedListener(activity, holder, above));
			}
		}
	}

	/** Display type 1: one text to send, with a count of its characters. */
	public static void addDetailView(ActionActivity activity, LinearLayout parent, ActionGroup group) {
		ActionModelLayout layout = new ActionModelLayout(activity, activity);
		// Only the first entry and the first action of the group are used.
		CatalogEntry entry = group.entries.get(0);
		ActionModelLayout.getImage(layout).setOnClickListener(new OneTextFormPictureClickListener(activity, entry));
		EditText text = ActionModelLayout.getTextInput(layout);
		text.setHint(entry.title);
		text.setOnEditorActionListener(new NoOpEditorListener(activity));
		// The watcher is added before setText, so it also sees the initial text.
		text.addTextChangedListener(new CharCountWatcher(activity, layout));
		text.setText(entry.value);
		activity.textInputs.put(entry.key, text);
		ActionModelLayout.getSendButton(layout).setText(group.actionItems.get(0).title);
		ActionModelLayout.getSendButton(layout).setOnClickListener(new ActionClickListener(activity, group));
		parent.addView(layout);
	}

	public static Runnable getLoadTask(ActionActivity activity) {
		return new ActionLoadTask(activity);
	}

	/** A form already fetched comes in the intent. */
	public static boolean isFromIntent(ActionActivity activity) {
		return activity.getIntent().hasExtra("ApiFormShowList");
	}

	public static void setInnerMode(ActionActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(ActionActivity activity) {
		return activity.innerMode;
	}

	/**
	 * Accessors for the action stored by the static performAction while the form was loading.
	 */
	public static boolean hasPendingAction(ActionActivity activity) {
		return activity.hasPendingAction;
	}

	public static void setHasPendingAction(ActionActivity activity, Boolean pending) {
		activity.hasPendingAction = pending.booleanValue();
	}

	public static Context getPendingContext(ActionActivity activity) {
		return activity.pendingContext;
	}

	public static ActionItem getPendingItem(ActionActivity activity) {
		return activity.pendingItem;
	}

	public static ActionExtra[] getPendingExtras(ActionActivity activity) {
		return activity.pendingExtras;
	}
}
