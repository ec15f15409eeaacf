/*
 * Edits one note, stored as a file in the app's private files directory, with the title field as
 * the file name and the content field as its text. When started with a "fileName" extra it loads
 * that file into both fields; otherwise it opens blank. The menu saves, returns to the Notes list,
 * shows the about box or quits. Leaving through Open or Quit with any text entered first offers to
 * save, and those prompts reuse doSave with its result dialog switched off.
 */
package com.renletro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件编辑类
 * 
 * */
public class NewNote extends Activity {

	/**
	 * Fills the editor from the file named by the "fileName" extra. With no extras, getExtras
	 * returns null and getString throws, so the catch leaves both fields blank; Notes' New action
	 * relies on this to get an empty editor.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_edit);
		try {
			//判断intent中是否存在内容
			Bundle bundle = this.getIntent().getExtras();
			String fileName = bundle.getString("fileName");
			// A name that is null or only whitespace counts as absent, so "  " skips loading.
			if (!isNull(fileName)) {
				//读取存在的文件中的内容
				byte[] result = readFile(fileName);
				EditText title = (EditText) this.findViewById(R.id.note_title);
				title.setText(new String(fileName.getBytes(), "utf-8"));
				EditText contents = (EditText) this
						.findViewById(R.id.note_content);
				contents.setText(new String(result, "utf-8"));
			}
		} catch (Exception e) {
			//如果没有传递内容 则保持空白的新文件
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The menu resource is shared with the list screen; the items removed here are the ones
		// this editor has no action for.
		inflater.inflate(R.menu.menu, menu);
		//选择性显示menu 去掉部分重复 无用的项
		menu.removeItem(R.id.doEdit);
		menu.removeItem(R.id.doNew);
		menu.removeItem(R.id.doDel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.doSave: {
			doSave(true);
		}
			break;

		case R.id.doOpen: {
			doOpen();
		}
			break;

		case R.id.doAbout: {
			doAbout();
		}
			break;

		case R.id.doQuit: {
			doQuit();
		}
			break;
		}
		// Handled items still reach the superclass, and its result is what the framework receives.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * When both fields are blank there is nothing to lose, so the list opens at once; otherwise
	 * the user chooses to save first or discard the edits.
	 */
	private void doOpen() {
		EditText title = (EditText) this.findViewById(R.id.note_title);
		EditText content = (EditText) this.findViewById(R.id.note_content);
		String filename = title.getText().toString();
		String contents = content.getText().toString();
		if (isNull(filename) && isNull(contents)) {
			doOpenMain();
		} else {
			Dialog dialog = new AlertDialog.Builder(this).setTitle(
					R.string.alert_title).setMessage(R.string.alert_need_save_info).setPositiveButton(
					R.string.menus_save, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							// The list opens only once the note is written; a blank field keeps
							// the editor open behind the empty-field alert.
							if (doSave(false)) {
								doOpenMain();
							}
						}
					}).setNegativeButton(R.string.alert_notSave,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							doOpenMain();
						}
					}).create();
			dialog.show();
		}

	}

	/**
	 * Finishing after starting Notes takes the editor off the back stack, so Back from the list
	 * does not return to this note.
	 */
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

	/**
	 * Writes only when both title and content are non-blank; otherwise the empty-field alert is
	 * shown. flag decides whether a success or failure dialog follows. Returns true only when the
	 * note was written.
	 */
	public boolean doSave(boolean flag) {
		EditText title = (EditText) this.findViewById(R.id.note_title);
		EditText content = (EditText) this.findViewById(R.id.note_content);
		String filename = title.getText().toString();
		String contents = content.getText().toString();
		// Either field blank blocks the write, while doOpen and doQuit skip their prompt only when
		// both are blank; so a half-filled note reaches this alert from their Save button.
		if (isNull(filename) || isNull(contents)) {
			alertNull();
			return false;
		} else {
			Context context = this.getApplicationContext();
			boolean written = write(context, filename, contents);
			if (flag) {
				showResult(written);
			}
			return written;
		}
	}

	/**
	 * Stores the content under the given name in the app's private files, replacing any file of
	 * that name. Returns true only if every step finished without an IOException, or the
	 * IllegalArgumentException that a name with a path separator gets.
	 */
	public static boolean write(Context context, String filename,
			String filecontent) {
		boolean flag = false;
		try {
			// MODE_PRIVATE truncates an existing file of that name, so saving under an existing
			// title replaces that note's text.
			FileOutputStream outStream = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			outStream.write(filecontent.getBytes());
			outStream.flush();
			outStream.close();
			// flag becomes true only after write, flush and close have all returned without
			// throwing.
			flag = true;
		} catch (IOException | IllegalArgumentException e) {
		}
		return flag;
	}

	private void alertNull() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.alert_title).setMessage(R.string.alert_null_info).setPositiveButton(
				R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
					}
				}).create();
		dialog.show();
	}

	private void showResult(boolean flag) {
		int msg;
		if (flag)
			msg = R.string.alert_save_suc;
		else
			msg = R.string.alert_save_fail;
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				R.string.alert_title).setMessage(msg).setPositiveButton(
				R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
					}
				}).create();
		dialog.show();
	}
	
	/**
	 * 判断字符串是否空
	 * 
	 * @param str
	 * */
	private boolean isNull(String str) {
		// null is tested first so trim never runs on it; " \n" trims to "" and counts as empty.
		return (str == null || "".equals(str.trim()));
	}

	/**
	 * Follows the same prompt pattern as doOpen but simply finishes instead of opening the list;
	 * on Save it finishes only if the write succeeded.
	 */
	private void doQuit() {

		// 判断文件是否填写
		EditText title = (EditText) this.findViewById(R.id.note_title);
		EditText content = (EditText) this.findViewById(R.id.note_content);
		String filename = title.getText().toString();
		String contents = content.getText().toString();
		if (isNull(filename) && isNull(contents)) {
			finish();
		} else {
			Dialog dialog = new AlertDialog.Builder(this).setTitle(
					R.string.alert_title).setMessage(R.string.alert_quit_info).setPositiveButton(
					R.string.menus_save, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							if (doSave(false)) {
								finish();
							}
						}
					}).setNegativeButton(R.string.alert_notSave,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					}).create();
			dialog.show();

		}
	}
	
	/**
	 * 读取文件
	 * 
	 * @param fileName
	 * @return byte[]
	 * @throws Exception
	 */
	public byte[] readFile(String fileName) throws Exception {
		// Reads the named file from the private files directory in a single read into a buffer
		// sized by available(). An exception while opening returns null, one while reading returns
		// the allocated buffer; the stream is closed either way, and only a failing close is
		// thrown to the caller.
		byte[] result = null;
		FileInputStream fis = null;
		try {
			File file = new File(getFilesDir(), fileName);
			fis = new FileInputStream(file);
			result = new byte[fis.available()];
			fis.read(result);
		} catch (Exception e) {
			return result;
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
		return result;
	}
}
