/*
 * Main menu screen whose four buttons share one click handler. The handler maps the pressed button
 * to a list type and opens either the quote list screen or the comment list screen, passing the
 * type as an integer extra. Each target intent is built on first use and then reused, with its
 * extra replaced on every click.
 */
package com.calsavex.vdm.vdm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class VDMActivity extends Activity implements View.OnClickListener
{
	private Button latestQuotes;
	private Button randomQuotes;
	private Button topQuotes;
	private Button flopQuotes;
	/**
	 * Null until the first click that needs it, then kept and reused for later clicks.
	 */
	private Intent vdmQuotesList = null;
	private Intent vdmQuoteCommentsList = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
               
        setContentView(R.layout.main);
                
        latestQuotes = (Button) findViewById(R.id.LATEST_QUOTES);
        randomQuotes = (Button) findViewById(R.id.RANDOM_QUOTES);
        topQuotes = (Button) findViewById(R.id.TOP_QUOTES);
        flopQuotes = (Button) findViewById(R.id.FLOP_QUOTES);
        
        latestQuotes.setOnClickListener(this);
        randomQuotes.setOnClickListener(this);
        topQuotes.setOnClickListener(this);
        flopQuotes.setOnClickListener(this);
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    }

	@Override
	public void onClick(View v) 
	{
		// Buttons are told apart by reference. Anything that is not the random, top or flop button
		// falls through to the latest list, including the latest button itself.
		if (v == randomQuotes)
			startVDMQuoteCommentsList(VDMQuoteCommentsList.requestType.LOAD_RANDOM_QUOTES_COMMENT);
		else if ( v == topQuotes)
			startVDMQuoteList(VDMQuotesList.requestType.VDM_QUOTE_TYPE_TOP);
		else if ( v == flopQuotes)
			startVDMQuoteList(VDMQuotesList.requestType.VDM_QUOTE_TYPE_FLOP);
		else
			startVDMQuoteList(VDMQuotesList.requestType.VDM_QUOTE_TYPE_LATEST);
	}
	
	protected void startVDMQuoteList(VDMQuotesList.requestType reqTyp)
	{
		if (vdmQuotesList == null)
			vdmQuotesList = new Intent(this, VDMQuotesList.class);
		// The enum ordinal is sent rather than its name, so the receiving screen must decode it
		// with the same constant order. Reordering requestType changes what is shown.
		vdmQuotesList = vdmQuotesList.putExtra("com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE",reqTyp.ordinal());
		startActivity(vdmQuotesList);
	}
	protected void startVDMQuoteCommentsList(VDMQuoteCommentsList.requestType reqTyp)
	{
		if(vdmQuoteCommentsList == null)
			vdmQuoteCommentsList = new Intent (this, VDMQuoteCommentsList.class);
		vdmQuoteCommentsList = vdmQuoteCommentsList.putExtra("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_TYPE", reqTyp.ordinal());
		startActivity(vdmQuoteCommentsList);
	}
}
