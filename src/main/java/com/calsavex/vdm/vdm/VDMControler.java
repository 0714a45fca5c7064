/*
 * Single background worker that serves download requests. makeARequest pushes a request and starts
 * the thread on first use. The run loop pops requests, loads quotes through VDMLoader according to
 * the request type, stores them in the shared quotes field and passes them to the request's
 * achieve. Requests are served last-in first-out, so the newest pending one goes first.
 */
package com.calsavex.vdm.vdm;

import android.os.Message;

import java.util.ArrayList;
import java.util.Stack;

public class VDMControler extends Thread 
{
	private static VDMControler uniqueInstance = null;
	/**
	 * Holds only the most recent request's result, and is null when that load failed.
	 */
	ArrayList<VDMQuote> quotes = null;
	private boolean isRunning = false;
	private Stack<VDMDownloadRequest> requests = new Stack<VDMDownloadRequest>();

	private VDMControler()
	{	
	}
	
	public static VDMControler getInstance()
	{
		if(uniqueInstance == null)
			uniqueInstance = new VDMControler();
		return uniqueInstance;
	}
	
	private void endRequest (VDMDownloadRequest req, boolean result)
	{
		req.achieve(quotes);
	}
	
	@Override
	public void start()
	{
		// Set before super.start so that a later makeARequest sees the thread as running and does
		// not start it a second time, which Thread forbids.
		isRunning=true;
		super.start();
	}
	
	@Override
	public void run()
	{
		super.run();
		try
		{
			while(isRunning)
			{
				if(!requests.empty())
				{
					VDMDownloadRequest _req = requests.pop();
					switch(_req.getType())
					{
					case LOAD_LATEST_QUOTES:
						quotes =  VDMLoader.getLastPosts(_req.getLangage());
						endRequest(_req, true);
						break;
					case LOAD_RANDOM_QUOTES:
						quotes =  VDMLoader.getRandomPosts(_req.getLangage());
						endRequest(_req, true);
						break;
					case LOAD_TOP_QUOTES:
						quotes =  VDMLoader.getTopPosts(_req.getLangage());
						endRequest(_req, true);
						break;
					case LOAD_FLOP_QUOTES:
						quotes =  VDMLoader.getFlopPosts(_req.getLangage());
						endRequest(_req, true);
						break;
					case LOAD_QUOTE_COMMENTS_BY_ID:
						quotes =  VDMLoader.getQuoteByID(_req.getLangage(), _req.getParam());
						endRequest(_req, true);
						break;
					default:
						sleep(2000);
						break;
					}
				}
				else
				{
					sleep(2000);
				}
				// Each pass waits at least 500 ms, and an empty stack adds 2000 ms, so a new
				// request may wait up to 2.5 s before it is handled.
				sleep(500);
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	public void makeARequest(VDMDownloadRequest.requestType reqTyp, int param, Message msg, String langage)
	{
		requests.push(new VDMDownloadRequest(reqTyp, param, msg, langage));
		if(isRunning==false)
			start();
	}
	
	public ArrayList<VDMQuote> getQuotes(){
		return quotes;
	}
}
