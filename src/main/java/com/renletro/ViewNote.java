/*
 * Displays one saved note, read by name from the app's private files, and offers a menu to edit
 * it, delete it, return to the notes list, show an about box or quit. The file name comes from the
 * starting intent and is kept in a field. Edit and delete both read it later, so onCreate must
 * have run first.
 */
package com.renletro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.FileInputStream;

/**
 * 文件查看类
 * 
 * */
public class ViewNote extends Activity {

	private String fileName;

	/**
	 * Shows the content of the file named by the "fileName" extra, read from the app's files.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);
		// Requires the starting intent to carry a "fileName" extra.
		fileName = this.getIntent().getExtras().getString("fileName");
		TextView contents = (TextView) this.findViewById(R.id.view_contents);
		try {
			FileInputStream fis = openFileInput(fileName);
			// The buffer is sized from available(), and the bytes are then decoded as UTF-8.
			byte[] result = new byte[fis.available()];
			fis.read(result);
			fis.close();
			contents.setText(new String(result, "utf-8"));
		} catch (Exception e) {
			//文件无法读取 则显示空白
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// The same menu resource serves the editor, so the save and new items are removed here.
		menu.removeItem(R.id.doSave);
		menu.removeItem(R.id.doNew);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.doEdit: {
			doEdit();
		}
			break;

		case R.id.doDel: {
			doDel();
		}
			break;

		case R.id.doOpen: {
			doOpenMain();
		}
			break;

		case R.id.doAbout: {
			doAbout();
		}
			break;

		case R.id.doQuit: {
			finish();
		}
			break;
		}
		// Every branch falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Hands the same file name to NewNote, which loads that note for editing, then finishes this
	 * screen so it leaves the back stack.
	 */
	private void doEdit() {
		Intent intent = new Intent();
		intent.setClass(this, NewNote.class);
		Bundle bundle = new Bundle();
		bundle.putString("fileName", fileName);
		intent.putExtras(bundle);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Only the positive button deletes; the negative listener does nothing, so the dialog just
	 * closes and the note stays.
	 */
	private void doDel() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.alert_title).setMessage(R.string.alert_del_info).setPositiveButton(
				R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
						deleteFile(fileName);
						// Returns to a new Notes screen so the list is built again without the
						// deleted file.
						doOpenMain();
					}
				}).setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
		dialog.show();
	}

	private void doOpenMain() {
		Intent intent = new Intent();
		intent.setClass(this, Notes.class);
		this.startActivity(intent);
		this.finish();
	}

	private void doAbout() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.about_title).setMessage(R.string.about_info).setPositiveButton(
				R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
					}
				}).create();
		dialog.show();
	}
}
