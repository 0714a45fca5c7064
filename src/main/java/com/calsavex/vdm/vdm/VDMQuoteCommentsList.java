/*
 * List screen for one quote with its comments, or for random quotes. onCreate installs the
 * adapter, shows a progress dialog and fetches the shared controller. onStart reads the intent
 * extras and submits a request, passing a Message from this activity's Handler. When the worker
 * finishes, handleMessage runs on that Handler's thread: it keeps the first quote, hands the list
 * to the adapter, closes the dialog and refreshes the list.
 */
package com.calsavex.vdm.vdm;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class VDMQuoteCommentsList extends ListActivity
{
	private VDMQuote quote = null;
	private VDMQuoteCommentsListAdapter listAdapter;
	/**
	 * Created during field initialisation, so the Handler is bound to the thread that builds the
	 * activity. The list may be null after a failed load and is still passed to the adapter.
	 */
	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg ) {
			ArrayList<VDMQuote> _quotes = (ArrayList<VDMQuote>) msg.obj;
			if(_quotes!=null && _quotes.size()>0)
			{
				quote = _quotes.get(0);
			}
			
			listAdapter.setQuotes(_quotes);
			waitingDialog.dismiss();
			listAdapter.notifyDataSetChanged();
		} 
	};
	private ProgressDialog waitingDialog;
	private VDMControler vdmcontroler;
	public enum requestType {LOAD_RANDOM_QUOTES_COMMENT, LOAD_QUOTE_COMMENTS_BY_ID};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.vdmlist);
		listAdapter = new VDMQuoteCommentsListAdapter(this);
        setListAdapter(listAdapter);

        // Shown before any request is made; handleMessage dismisses it once a result or a null
        // arrives.
        waitingDialog = ProgressDialog.show(this, getResources().getString(R.string.vdm_progresdialog_title), getResources().getString(R.string.vdm_progresdialog_text));

        vdmcontroler = VDMControler.getInstance();
    }
	
	@Override
    public void onStart()
	{
    	super.onStart();

    	// Runs on every onStart, so returning to this screen submits a fresh request and the list
    	// is reloaded.
    	Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
        	// A missing extra reads as 0. For the type, 0 maps to LOAD_RANDOM_QUOTES_COMMENT; for
        	// the id, it means quote 0.
        	requestType _paramIntent = int2requestType(extras.getInt("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_TYPE"));
        	int _quoteID = extras.getInt("com.calsavex.vdm.vdm.VDM_QUOTE_COMMENTS_LIST_ID");
        	
        	switch(_paramIntent)
        	{
	        	case LOAD_QUOTE_COMMENTS_BY_ID:
	        		{
	        			setTitle(getResources().getString(R.string.quotes_comments_by_id));
	        			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_QUOTE_COMMENTS_BY_ID, _quoteID, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
	        		}
	        	break;
	        	// The default label sits on the random case, so any value without its own case
	        	// falls through to loading random quotes.
	        	default:
	        	case LOAD_RANDOM_QUOTES_COMMENT:
	        		{
	        			setTitle(getResources().getString(R.string.random_quotes));
	        			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_RANDOM_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
	        		}
	        	break;
        	}
        }
        else
        {
			setTitle(getResources().getString(R.string.random_quotes));
			vdmcontroler.makeARequest(VDMDownloadRequest.requestType.LOAD_RANDOM_QUOTES, 0, handler.obtainMessage(), getResources().getString(R.string.VDM_API_LANGAGE));
        }
    }
	
	/**
	 * Looks the value up by ordinal position, matching VDMActivity's use of ordinal(). For
	 * example, 1 gives LOAD_QUOTE_COMMENTS_BY_ID; a value outside 0..1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public requestType int2requestType(int reqTypInt)
	{
		return requestType.class.getEnumConstants()[reqTypInt];
	}
}
