/*
 * Shows each quote of a list as a row with its message, author, agree and deserved counts and
 * category. setQuotes stores the list and lifts the inhibited flag; until then getCount reports
 * zero rows.
 */
package com.calsavex.vdm.vdm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class VDMQuotesListAdapter extends BaseAdapter {
	protected ArrayList<VDMQuote> quotes;
	private Activity context;
	/**
	 * Starts true so the list stays empty before any quotes arrive.
	 */
	private boolean inhibited;
	
	VDMQuotesListAdapter(Activity context) {
		super();
		this.context = context;
		inhibited = true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call; convertView is not reused.
        View row = inflater.inflate(R.layout.quote, null);

		TextView message  = (TextView) row.findViewById(R.id.message);
		TextView author   = (TextView) row.findViewById(R.id.author);
		TextView agree    = (TextView) row.findViewById(R.id.agree);
		TextView deserved = (TextView) row.findViewById(R.id.deserved);
		TextView category = (TextView) row.findViewById(R.id.category);

		// getCount already limits positions to the list size while not inhibited.
		if (position < quotes.size()) {
			VDMQuote quote = quotes.get(position);
			System.out.println("VDM->VDMListAdapter::getView position=" + position);
			message.setText(quote.getMessage());
			author.setText(quote.getAuthor());
			agree.setText("" + quote.getAgree());
			deserved.setText("" + quote.getDeserved());
			category.setText(quote.getCategory());
		} else {
			message.setText("Ca ne marche toujours pas VDM");
		}
		return row;
	}

	@Override
	public int getCount() {
		// Zero rows while inhibited, so quotes is not read before setQuotes.
		return inhibited ? 0 : quotes.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself boxed as an Integer, not the quote.
		return position;
	}

	public void inhibit(boolean inhib) {
		inhibited = inhib;
	}
	
	public void setQuotes(ArrayList<VDMQuote> quotes) {
		this.quotes = quotes;
		inhibit(false);
	}
}
