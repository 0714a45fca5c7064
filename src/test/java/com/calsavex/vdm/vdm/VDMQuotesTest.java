/*
 * Runs the quote screens end to end against the stubs/VDMApiStub server. Each test builds a screen
 * from an intent, open waits until the screen's waiting dialog closes, and texts then reads rows
 * back through the list adapter. A quote row gives its texts as category, author, message, agree,
 * deserved, so agrees takes index 3. In comment screens row 0 is the quote and each later row
 * gives a comment's text then its author, the same pair order as COMMENTS.
 */
package com.calsavex.vdm.vdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens that load quotes, run against the API stand-in of stubs/ that the build starts. */
@RunWith(RobolectricTestRunner.class)
public class VDMQuotesTest
{
	/** The comments that stubs/quotes.tsv gives its English quotes. */
	private static final Map<Integer, List<String>> COMMENTS = Map.of(
			101, List.of("Did the intern get your job back, or your chair?", "Zoë", "Ouch. At least the résumé was good.", "José"),
			102, List.of("Did she say yes before or after the hospital?", "Chloé"));

	@Test
	public void latestTopAndFlopListTheQuotesInTheApiOrder()
	{
		VDMActivity menu = Robolectric.setupActivity(VDMActivity.class);
		ListActivity latest = open(VDMActivityTest.click(menu, R.id.LATEST_QUOTES));
		assertEquals(latest.getString(R.string.latest_quotes), latest.getTitle());
		assertEquals(List.of("work", "Marc", "Today, my boss praised my résumé in front of everyone. It was the résumé of the intern I had replaced.", "120", "37"),
				texts(latest, 0));
		// Latest keeps the server's newest-first order. The top and flop checks below expect the
		// same five agree counts sorted downward (530 first) and upward (45 first).
		assertEquals(List.of("120", "45", "530", "215", "310"), agrees(latest));
		ListActivity top = open(VDMActivityTest.click(menu, R.id.TOP_QUOTES));
		assertEquals(top.getString(R.string.top_quotes), top.getTitle());
		assertEquals(List.of("530", "310", "215", "120", "45"), agrees(top));
		ListActivity flop = open(VDMActivityTest.click(menu, R.id.FLOP_QUOTES));
		assertEquals(flop.getString(R.string.flop_quotes), flop.getTitle());
		assertEquals(List.of("45", "120", "215", "310", "530"), agrees(flop));
	}

	@Test
	public void randomListShowsOneQuote()
	{
		ListActivity random = open(new Intent(RuntimeEnvironment.getApplication(), VDMQuotesList.class)
				.putExtra("com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE", VDMQuotesList.requestType.VDM_QUOTE_TYPE_RANDOM.ordinal()));
		assertEquals(random.getString(R.string.random_quotes), random.getTitle());
		// The pick is random, so only membership among the five agree counts is checked, together
		// with a count of exactly one row.
		assertTrue(List.of("120", "45", "530", "215", "310").containsAll(agrees(random)));
		assertEquals(1, random.getListAdapter().getCount());
	}

	@Test
	public void randomButtonShowsAQuoteThenItsComments()
	{
		VDMActivity menu = Robolectric.setupActivity(VDMActivity.class);
		ListActivity screen = open(VDMActivityTest.click(menu, R.id.RANDOM_QUOTES));
		assertEquals(screen.getString(R.string.random_quotes), screen.getTitle());
		// The quote is read from the adapter because the random pick is not known beforehand.
		VDMQuote quote = ((VDMQuoteCommentsListAdapter) screen.getListAdapter()).quote;
		assertEquals(quote.getMessage(), texts(screen, 0).get(2));
		// getOrDefault is used because only quotes 101 and 102 have comments, so any other pick
		// must show just its quote row.
		assertEquals(COMMENTS.getOrDefault(quote.getId(), List.of()), commentTexts(screen));
	}

	@Test
	public void tappingARowShowsThatQuoteAndItsComments()
	{
		ListActivity latest = open(VDMActivityTest.click(Robolectric.setupActivity(VDMActivity.class), R.id.LATEST_QUOTES));
		// Position 0 is the newest quote, id 101, so the screen it opens must show that quote's
		// two comments.
		latest.getListView().performItemClick(null, 0, 0);
		ListActivity screen = open(shadowOf(latest).getNextStartedActivity());
		assertEquals(screen.getString(R.string.quotes_comments_by_id), screen.getTitle());
		// The detail screen's first row must match the row that was tapped, text for text.
		assertEquals(texts(latest, 0), texts(screen, 0));
		assertEquals(COMMENTS.get(101), commentTexts(screen));
	}

	@Test
	public void failuresGiveNoQuotes()
	{
		ListActivity unknown = open(new Intent(RuntimeEnvironment.getApplication(), VDMQuoteCommentsList.class)
				.putExtra("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_TYPE", VDMQuoteCommentsList.requestType.LOAD_QUOTE_COMMENTS_BY_ID.ordinal())
				.putExtra("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_ID", 999));
		// No quote has id 999, so the server answers 404 and the screen ends with an empty list
		// instead of an error.
		assertEquals(0, unknown.getListAdapter().getCount());
		// An unclosed item element makes parseString return null.
		assertNull(VDMParser.parseString("<root><item id=\"1\"></root>"));
		// An item whose date is written in another form than the server sends also yields null.
		assertNull(VDMParser.parseString("<root><item id=\"1\"><date>2026-12-01T10:00:00Z</date></item></root>"));
	}

	/** Starts the screen that the intent names and lets its handler run once the reply has come. */
	private static ListActivity open(Intent intent)
	{
		try
		{
			Class<? extends ListActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(ListActivity.class);
			ListActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// The screen must have shown a dialog during setup, and this is the dialog polled
			// below.
			Dialog waiting = ShadowDialog.getLatestDialog();
			// The loop runs at most 200 rounds of 100 ms, about 20 seconds, before assertFalse
			// fails the test.
			for (int i = 0; i < 200 && waiting.isShowing(); i++)
			{
				Thread.sleep(100);
				// Idling runs whatever has been posted to the main looper since the last round, so
				// a reply that has arrived can close the dialog.
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertFalse(waiting.isShowing());
			return activity;
		}
		catch (ClassNotFoundException | InterruptedException e)
		{
			// Wrapping the checked exceptions lets the tests call open without a throws clause.
			throw new AssertionError(e);
		}
	}

	/** The texts of one row, in the order of its layout. */
	private static List<String> texts(ListActivity screen, int position)
	{
		// A null convertView makes the adapter build a new row view on each call.
		ViewGroup row = (ViewGroup) screen.getListAdapter().getView(position, null, screen.getListView());
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++)
			texts.add(((TextView) row.getChildAt(i)).getText().toString());
		return texts;
	}

	private static List<String> agrees(ListActivity list)
	{
		List<String> agrees = new ArrayList<String>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++)
			agrees.add(texts(list, i).get(3));
		return agrees;
	}

	private static List<String> commentTexts(ListActivity screen)
	{
		List<String> texts = new ArrayList<String>();
		// Starts at 1 to skip the quote row, and joins the texts of all comment rows into one flat
		// list.
		for (int i = 1; i < screen.getListAdapter().getCount(); i++)
			texts.addAll(texts(screen, i));
		return texts;
	}
}
