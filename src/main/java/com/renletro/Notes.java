/*
 * Lists the names of the files in the app's private files directory, one row per note. Tapping a
 * row passes that name to ViewNote under the "fileName" key; the New menu item opens NewNote with
 * no extras so it starts blank. Both paths finish this activity after starting the next one.
 */
package com.renletro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件显示类
 * 
 * */
public class Notes extends ListActivity {

	/**
	 * Holds the file names in the same order as the adapter rows, so a clicked position indexes
	 * straight into it.
	 */
	List items;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notesmain);
		// Creates the files directory if absent so that listFiles has a directory to list.
		File base = getFilesDir();
		if (!base.exists()) {
			base.mkdir();
		}
		//使用ListView显示文件列表
		fill(base.listFiles());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// Removing these leaves New, About and Quit as the actions on this screen.
		menu.removeItem(R.id.doEdit);
		menu.removeItem(R.id.doSave);
		menu.removeItem(R.id.doOpen);
		menu.removeItem(R.id.doDel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.doNew: {
			doNew();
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
		return super.onOptionsItemSelected(item);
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
	 * List item单击事件
	 * 将选中的文件名称传递到另一个Activity(Intent)
	 * ViewNote类根据文件名称读取文件并显示内容
	 * */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		Intent intent = new Intent();
		intent.setClass(this, ViewNote.class);
		Bundle bundle = new Bundle();
		// The same key is what NewNote reads, so the viewer receives the name in the form the
		// editor expects.
		bundle.putString("fileName", items.get(position).toString());
		intent.putExtras(bundle);
		this.startActivity(intent);
		// Finishing takes the list off the back stack; the editor's Open action starts a fresh
		// Notes, which lists the files again.
		this.finish();

	}

	private void fill(File[] files) {
		items = new ArrayList();
		for (File file : files) {
			items.add(file.getName());
		}
		//使用ArrayAdapter显示
		ArrayAdapter notes = new ArrayAdapter(this, R.layout.row, R.id.text1,
				items);
		setListAdapter(notes);
	}

	/**
	 * No extras are passed, so NewNote's extras lookup fails into its catch and both fields stay
	 * blank.
	 */
	private void doNew() {
		Intent intent = new Intent();
		intent.setClass(this, NewNote.class);
		this.startActivity(intent);
		this.finish();
	}
}
