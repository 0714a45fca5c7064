/*
 * Checks the main menu: the launch intent leads to VDMActivity, each of the four buttons starts
 * its screen with the kind number it should carry, and TestActivity's quote layout starts with all
 * five texts empty. click and assertStarts split the work: the first taps a button and takes the
 * intent it started, the second compares that intent's target class and int extra.
 */
package com.calsavex.vdm.vdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VDMActivityTest
{
	@Test
	public void launcherStartsTheMenu() throws Exception
	{
		assertTrue(Start.launch() instanceof VDMActivity);
	}

	@Test
	public void eachButtonStartsItsScreenWithItsKind()
	{
		VDMActivity menu = Robolectric.setupActivity(VDMActivity.class);
		assertStarts(click(menu, R.id.LATEST_QUOTES), VDMQuotesList.class, "com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE", 0);
		assertStarts(click(menu, R.id.TOP_QUOTES), VDMQuotesList.class, "com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE", 2);
		assertStarts(click(menu, R.id.FLOP_QUOTES), VDMQuotesList.class, "com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE", 3);
		assertStarts(click(menu, R.id.RANDOM_QUOTES), VDMQuoteCommentsList.class, "com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_TYPE",
				VDMQuoteCommentsList.requestType.LOAD_RANDOM_QUOTES_COMMENT.ordinal());
	}

	@Test
	public void testActivityShowsTheEmptyQuoteLayout()
	{
		TestActivity activity = Robolectric.setupActivity(TestActivity.class);
		for (int id : new int[] {R.id.category, R.id.author, R.id.message, R.id.agree, R.id.deserved})
			assertEquals("", ((TextView) activity.findViewById(id)).getText().toString());
	}

	static Intent click(VDMActivity menu, int button)
	{
		menu.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// its own intent, not one left from an earlier click.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void assertStarts(Intent intent, Class<?> screen, String extra, int kind)
	{
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing extra fail, even where the expected kind is 0.
		assertEquals(kind, intent.getIntExtra(extra, -1));
	}
}
