/*
 * Robolectric tests for the notes screens, reached the way a user would: from a detail screen's
 * menu into Notes, then into NewNote or ViewNote. follow turns the last started intent into a
 * running activity, so each step sees the extras the previous screen passed. The tests check
 * saving and its error messages, the prompt shown on leaving with unsaved text, loading a note for
 * editing, and confirmed deletion.
 */
package com.renletro;

import static com.renletro.EtiquetteTest.click;
import static com.renletro.EtiquetteTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 4 to 9: the notes book, reached from a detail screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/** Follows the intent that the activity started last, as Android would. */
	static Activity follow(Activity from, Class<? extends Activity> expected) {
		// getNextStartedActivity consumes the intent, so each call returns the next one started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Building with the recorded intent passes extras such as "fileName" to the new activity.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static Activity notes() {
		Activity detail = Robolectric.setupActivity(Activity_c3d1.class);
		// Item id 1 on the detail menu starts Notes.
		select(detail, 1);
		return follow(detail, Notes.class);
	}

	/** Saves a note, then opens it by tapping its name in the notes list. */
	static Activity viewNote(String name, String text) {
		// Writes the file directly through NewNote's static helper, skipping the editor.
		NewNote.write(RuntimeEnvironment.getApplication(), name, text);
		Activity list = notes();
		// Position 0 is expected to be the note just written, the only one this test saves.
		shadowOf(((Notes) list).getListView()).performItemClick(0);
		return follow(list, ViewNote.class);
	}

	static void type(Activity editor, String title, String content) {
		((EditText) editor.findViewById(R.id.note_title)).setText(title);
		((EditText) editor.findViewById(R.id.note_content)).setText(content);
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static File note(Activity activity, String name) {
		return new File(activity.getFilesDir(), name);
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void notesListsSavedNotesAndOpensTheEditor() {
		Activity list = notes();
		select(list, R.id.doNew);
		Activity editor = follow(list, NewNote.class);
		type(editor, "拜访", "先预约");
		select(editor, R.id.doSave);

		// A new Notes activity reads the files again, so the saved note shows up in its list.
		ListView names = ((Notes) notes()).getListView();
		assertEquals(1, names.getCount());
		assertEquals("拜访", names.getItemAtPosition(0));
	}

	@Test
	public void saveWritesTheNoteAndRefusesABlankField() throws Exception {
		Activity editor = Robolectric.setupActivity(NewNote.class);
		// Content of only spaces counts as blank, so nothing is written.
		type(editor, "餐桌", "   ");
		select(editor, R.id.doSave);
		assertEquals("标题和内容都不能为空！", message());
		assertFalse(note(editor, "餐桌").exists());

		// A slash cannot appear in a file name under the app's files directory, so this save
		// reports failure.
		type(editor, "午餐/晚餐", "长辈先动筷");
		select(editor, R.id.doSave);
		assertEquals("保存失败！", message());

		type(editor, "餐桌", "长辈先动筷");
		select(editor, R.id.doSave);
		assertEquals("保存成功！", message());
		assertEquals("长辈先动筷", read(note(editor, "餐桌")));
	}

	@Test
	public void leavingTheEditorAsksToSaveOnlyWhenSomethingIsTyped() throws Exception {
		Activity empty = Robolectric.setupActivity(NewNote.class);
		// With nothing typed, quit finishes at once and shows no dialog.
		select(empty, R.id.doQuit);
		assertTrue(empty.isFinishing());

		Activity kept = Robolectric.setupActivity(NewNote.class);
		type(kept, "问候", "先问好");
		select(kept, R.id.doOpen);
		assertEquals("随笔尚未保存，是否保存？", message());
		// Confirming saves the typed note and then moves on to Notes.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("先问好", read(note(kept, "问候")));
		follow(kept, Notes.class);

		Activity dropped = Robolectric.setupActivity(NewNote.class);
		type(dropped, "告别", "说再见");
		select(dropped, R.id.doOpen);
		// Declining discards the text but still moves on to Notes.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(note(dropped, "告别").exists());
		follow(dropped, Notes.class);

		Activity half = Robolectric.setupActivity(NewNote.class);
		type(half, "点菜", "");
		select(half, R.id.doOpen);
		// With one field blank, confirming runs the same check as save, shows the error and starts
		// no activity.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("标题和内容都不能为空！", message());
		assertNull(shadowOf(half).getNextStartedActivity());
		select(half, R.id.doQuit);
		// Quit with unsaved text also fails the check here, so the activity stays open.
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(half.isFinishing());
	}

	@Test
	public void tappingANoteShowsItsText() throws Exception {
		Activity view = viewNote("赴宴", "准时到达");
		assertEquals("准时到达", ((TextView) view.findViewById(R.id.view_contents)).getText().toString());
	}

	@Test
	public void editLoadsTheNoteAndSavesItBack() throws Exception {
		Activity view = viewNote("送礼", "包装整洁");
		// Edit passes the note's name, so the editor opens with both fields filled.
		select(view, R.id.doEdit);
		Activity editor = follow(view, NewNote.class);
		EditText title = (EditText) editor.findViewById(R.id.note_title);
		EditText content = (EditText) editor.findViewById(R.id.note_content);
		assertEquals("送礼", title.getText().toString());
		assertEquals("包装整洁", content.getText().toString());

		content.setText("包装整洁，双手递上");
		// Saving under the same title overwrites the existing file.
		select(editor, R.id.doSave);
		assertEquals("包装整洁，双手递上", read(note(editor, "送礼")));
	}

	@Test
	public void deleteRemovesTheNoteOnlyWhenConfirmed() {
		Activity view = viewNote("致谢", "当面道谢");

		select(view, R.id.doDel);
		assertEquals("确定删除这篇随笔吗？", message());
		// Declining keeps both the file and the current screen.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(note(view, "致谢").exists());
		assertNull(shadowOf(view).getNextStartedActivity());

		select(view, R.id.doDel);
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(note(view, "致谢").exists());
		// After deletion, Notes lists no entries, since this test wrote only one note.
		assertEquals(0, ((Notes) follow(view, Notes.class)).getListView().getCount());
	}
}
