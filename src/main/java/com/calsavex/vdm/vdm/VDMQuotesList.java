/*
 * Lists quotes of one kind and opens the comments of a tapped quote. onCreate installs the list
 * adapter and shows a progress dialog. onStart picks the kind from an int extra by enum ordinal,
 * sets the title and asks the controller singleton to load those quotes. It passes a Message taken
 * from handler, so the reply reaches handleMessage. handleMessage stores the list in quotes, hands
 * it to the adapter, closes the dialog and refreshes the list. A tap reads quotes by row position
 * and starts the comments activity with the quote's id.
 */
package com.calsavex.vdm.vdm;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Simple list activity for VDM  
 */
public class VDMQuotesList extends ListActivity
{
	
	/**
	 * Order matters: int2requestType maps the list-type extra by ordinal, so 1 selects
	 * VDM_QUOTE_TYPE_RANDOM.
	 */
	public enum requestType {
		VDM_QUOTE_TYPE_LATEST,
		VDM_QUOTE_TYPE_RANDOM,
		VDM_QUOTE_TYPE_TOP,
		VDM_QUOTE_TYPE_FLOP
	}	 

	private VDMQuotesListAdapter listAdapter;
	private Intent vdmQuoteCommentsList = null;
	private ProgressDialog waitingDialog;
	private VDMControler vdmcontroler;
	/**
	 * Set by handler when data arrives; onListItemClick reads it by row position.
	 */
	private ArrayList<VDMQuote> quotes;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdmlist);
       
        listAdapter = new VDMQuotesListAdapter(this);
        setListAdapter(listAdapter);
        
        //shown until the handler receives the quotes
        waitingDialog = 
        	ProgressDialog.show(this, 
        						getResources().getString(R.string.vdm_progresdialog_title), 
        						getResources().getString(R.string.vdm_progresdialog_text)
        						);
        
        vdmcontroler = VDMControler.getInstance();
    }
    
    @Override
    public void onStart()
    {
    	super.onStart();

    	Intent i = getIntent();
    	Bundle b = i.getExtras();
    	if (b != null)
    	{
        	// A bundle without this key gives getInt's default of 0, which maps to
        	// VDM_QUOTE_TYPE_LATEST.
        	requestType rt = int2requestType(b.getInt("com.calsavex.vdm.vdm.VDM_QUOTES_LIST_TYPE"));
    		if (rt == requestType.VDM_QUOTE_TYPE_RANDOM)
    		{
    			setTitle(getResources().getString(R.string.random_quotes));
    			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_RANDOM_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
    		}
    		else if (rt == requestType.VDM_QUOTE_TYPE_TOP)
    		{
    			setTitle(getResources().getString(R.string.top_quotes));
    			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_TOP_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
    		}
    		else if (rt == requestType.VDM_QUOTE_TYPE_FLOP)
    		{
    			setTitle(getResources().getString(R.string.flop_quotes));
    			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_FLOP_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
    		}
    		else
    		{
    			setTitle(getResources().getString(R.string.latest_quotes));
    			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_LATEST_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
    		}
    	}
    	else
    	{
			setTitle(getResources().getString(R.string.latest_quotes));
			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_LATEST_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
    	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean retValue;
    	// Item ids 0 and 1 are reported as handled without further action; any other id returns
    	// false.
    	switch(item.getItemId())
    	{
    		case 0 : retValue = true;  break;
    		case 1 : retValue = true;  break;
    		default : retValue = false; break;
    	}
    	return retValue;
    }
    
    public static requestType int2requestType(int paramIntent)
    {
    	// An int outside 0 to 3, such as 4 or -1, throws ArrayIndexOutOfBoundsException.
    	return requestType.class.getEnumConstants()[paramIntent];
    }
    
    /**
     *  Handler used to update the vdmlist, using the listAdapter.
     *  Will be call by the vdmcontroler when the data have been received.
     */
    Handler handler = new Handler()
    {

		@Override
		public void handleMessage(Message msg)
		{
			// msg.obj must hold an ArrayList of VDMQuote; the generic cast is unchecked.
			quotes = (ArrayList<VDMQuote>) msg.obj;
			listAdapter.setQuotes(quotes);
			// The dialog opened in onCreate is closed only here, once data has arrived.
			waitingDialog.dismiss();
			listAdapter.notifyDataSetChanged();
		}
    	
    };
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
    	super.onListItemClick(l, v, position, id);

		// The row position indexes quotes directly, so row n must show quotes.get(n).
		startVDMQuoteCommentsList(VDMQuoteCommentsList.requestType.LOAD_QUOTE_COMMENTS_BY_ID, quotes.get(position).getId());
    }

	protected void startVDMQuoteCommentsList(VDMQuoteCommentsList.requestType t, int id)
	{
		// One Intent is built and reused; each call overwrites both extras before starting the
		// activity.
		if (vdmQuoteCommentsList == null)
		{
			vdmQuoteCommentsList = new Intent(this, VDMQuoteCommentsList.class);
		}
		// The request type is sent as its ordinal, and the id goes under a separate key.
		vdmQuoteCommentsList = vdmQuoteCommentsList.putExtra("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_TYPE", t.ordinal());
		vdmQuoteCommentsList = vdmQuoteCommentsList.putExtra("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_ID", id);
		startActivity(vdmQuoteCommentsList);
	}    

}
