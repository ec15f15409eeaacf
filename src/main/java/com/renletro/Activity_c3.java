/*
 * Shows the chapter list: on create it reads one caption per detail screen through BEService,
 * whose result arrives in the static BEtiquette fields. Tapping a row opens the screen at that
 * row's position in DETAILS.
 */
package com.renletro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renletro.BEService.BEService;
import com.renletro.BEService.domain.BEtiquette;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list: one entry per detail screen, shown by its caption.
 */
public class Activity_c3 extends ListActivity {
	/**
	 * The order matters: list position i opens DETAILS[i], whose caption is the i-th one read in
	 * onCreate.
	 */
	private static final Class<?>[] DETAILS = { Activity_c3d1.class, Activity_c3d2.class,
			Activity_c3d3.class, Activity_c3d4.class, Activity_c3d5.class, Activity_c3d6.class,
			Activity_c3d7.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEService bEService = new BEService(this);
		List<String> captions = new ArrayList<String>();
		// Entry N is row 69+N, the row that Activity_c3dN shows.
		for (int n = 1; n <= DETAILS.length; n++) {
			// For n = 3 this asks for ids over 71 and at most 72, so only row 72 is read. If no
			// row matches, BEtiquette keeps the last caption read.
			bEService.getScrollData(68 + n, 1);
			captions.add(BEtiquette.getCaption());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, captions));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions follow DETAILS order, so position 2 starts Activity_c3d3.
		startActivity(new Intent(this, DETAILS[position]));
	}
}
