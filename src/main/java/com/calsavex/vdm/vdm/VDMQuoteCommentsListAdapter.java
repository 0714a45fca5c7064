/*
 * Shows one quote and its comments in a list: row 0 is filled from the quote's fields with the
 * quote layout, and every later row is filled from the comment list, shifted by one. The adapter
 * reports no rows while it is inhibited or has no quote. It starts inhibited, and setQuote or
 * setQuotes lifts that while taking the quote and its comments.
 */
package com.calsavex.vdm.vdm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter showing a quote as the first row, followed by its comments.
 */
public class VDMQuoteCommentsListAdapter extends BaseAdapter
{
	protected ArrayList<VDMQuoteComment> comments;
	protected VDMQuote quote = null;

	private Activity context;
	/**
	 * Set to true in the constructor, so getCount returns 0 until setQuote, setQuotes or
	 * inhibit(false) clears it.
	 */
	private boolean inhibited;
	
	VDMQuoteCommentsListAdapter(Activity context)
	{
		this.context = context;
		inhibited = true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = null;
        LayoutInflater inflater = context.getLayoutInflater();
        if (position == 0)
        {
        	row = inflater.inflate(R.layout.quote, null);

    		TextView message  = (TextView) row.findViewById(R.id.message);
    		TextView author   = (TextView) row.findViewById(R.id.author);
    		TextView agree    = (TextView) row.findViewById(R.id.agree);
    		TextView deserved = (TextView) row.findViewById(R.id.deserved);
    		TextView category = (TextView) row.findViewById(R.id.category);
    		message.setText(quote.getMessage());
    		author.setText(quote.getAuthor());
    		agree.setText("" + quote.getAgree());
    		deserved.setText("" + quote.getDeserved());
    		category.setText(quote.getCategory());
        }
        else
        {
            row = inflater.inflate(R.layout.vdmquotecomments, null);
            
    		TextView message = (TextView) row.findViewById(R.id.message);
    		TextView author  = (TextView) row.findViewById(R.id.author);
    		// Comment rows are offset by one because row 0 holds the quote: position 3 shows
    		// comments.get(2).
    		VDMQuoteComment comment = comments.get(position - 1);
    		
    		message.setText(comment.getText());
    		author.setText(comment.getAuthor());
        }

		return row;
	}

	@Override
	public int getCount()
	{
		if (inhibited || quote == null)
		{
			return 0;
		}
		// A quote with 4 comments gives a count of 5; a null comment list still shows the quote
		// row on its own.
		return (comments == null ? 1 : comments.size() + 1);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	public void inhibit(boolean inhib)
	{
		inhibited = inhib;
	}
	
	public void setQuote(VDMQuote quote)
	{
		this.quote = quote;
		if (this.quote != null)
		{
			// A null quote leaves comments holding whatever list it had before.
			comments = this.quote.getComments();
		}
		// The inhibit is lifted even for a null quote, but getCount still returns 0 in that case.
		inhibit(false);
	}

	public void setQuotes(ArrayList<VDMQuote> quotes)
	{
		if (quotes != null && quotes.size() > 0)
		{
			// Only the first quote of the list is shown; a null or empty list leaves the adapter
			// unchanged.
			setQuote(quotes.get(0));
			inhibit(false);
		}
	}

}
