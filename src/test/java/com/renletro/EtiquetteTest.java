/*
 * Robolectric tests for the chapter list and the detail screens. launch resolves the launcher
 * activity from the manifest, select drives an activity's own options menu, and click presses a
 * button on the newest alert dialog. The tests check the seven captions, which screen a tap
 * starts, the text and icon a detail screen shows, and its menu. NotesTest imports select and
 * click.
 */
package com.renletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 3: the chapter list, a detail screen and its menu. */
@RunWith(RobolectricTestRunner.class)
public class EtiquetteTest {
	/**
	 * These are the expected captions in list order, indexed by list position.
	 */
	static final String[] CAPTIONS = { "入席", "点菜", "用筷", "进餐", "敬酒", "交谈", "离席" };

	/** Starts the activity that the manifest names as the launcher, as Android would. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, and its class is loaded by name. The
		// first test fails if the launcher is not Activity_c3.
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(start.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Passing the launch intent along gives the activity the same intent it would get from the
		// system.
		return Robolectric.buildActivity(main, start).setup().get();
	}

	/** Builds the activity's own options menu and selects the item with the given id. */
	static void select(Activity activity, int id) {
		// The menu is built by the activity's own onCreateOptionsMenu, so any items it removes are
		// absent. findItem then returns null for them.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		activity.onOptionsItemSelected(item);
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the button click posted, before the test asserts
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherListsTheChapterAndOpensAnEntry() throws Exception {
		Activity list = launch();
		assertEquals(Activity_c3.class, list.getClass());
		ListView view = ((Activity_c3) list).getListView();
		assertEquals(7, view.getCount());
		for (int i = 0; i < 7; i++) {
			assertEquals(CAPTIONS[i], view.getItemAtPosition(i));
		}
		// Position 2 is the third caption, so this checks that DETAILS and the captions share one
		// order.
		shadowOf(view).performItemClick(2);
		assertEquals(Activity_c3d3.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void detailScreensShowTheirOwnRow() {
		Activity first = Robolectric.setupActivity(Activity_c3d1.class);
		Activity last = Robolectric.setupActivity(Activity_c3d7.class);
		assertEquals("入席", ((TextView) first.findViewById(R.id.caption31)).getText().toString());
		assertEquals("离席", ((TextView) last.findViewById(R.id.caption31)).getText().toString());
		assertEquals("等主人或长辈示意结束后再离席。离开前向主人道谢，把椅子轻轻推回原处。",
				((TextView) last.findViewById(R.id.content31)).getText().toString());
		// The trailing spaces are part of the expected label, and the comparison is exact.
		assertEquals("第1页       共1页        ",
				((TextView) last.findViewById(R.id.page_label31)).getText().toString());
		ImageView icon = (ImageView) last.findViewById(R.id.item_image31);
		assertEquals(R.drawable.c3d7, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void detailMenuGoesUpToNotesAndQuitsOnlyWhenConfirmed() {
		Activity detail = Robolectric.setupActivity(Activity_c3d4.class);
		// Ids 0, 1 and 2 are the raw item ids the detail screen's menu is expected to use for up,
		// notes and quit.
		select(detail, 0);
		assertEquals(Activity_c3.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		select(detail, 1);
		assertEquals(Notes.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// The shadow records the package named in a request to kill background processes. Null
		// means the quit did nothing.
		ActivityManager am = (ActivityManager) detail.getSystemService(Context.ACTIVITY_SERVICE);
		select(detail, 2);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(am).getBackgroundPackage());
		assertFalse(detail.isFinishing());
		// The same activity is reused; the second dialog is now the latest one, so click presses
		// its button.
		select(detail, 2);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.renletro", shadowOf(am).getBackgroundPackage());
		assertTrue(detail.isFinishing());
	}
}
