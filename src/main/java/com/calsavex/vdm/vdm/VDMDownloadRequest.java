/*
 * Value object carrying a request type, an integer parameter, a language code and the requester's
 * Message. The controller reads these fields through the getters, and achieve delivers the result
 * list.
 */
package com.calsavex.vdm.vdm;

import android.os.Message;

import java.util.ArrayList;

public class VDMDownloadRequest 
{
	public enum requestType {IDLE, LOAD_LATEST_QUOTES, LOAD_RANDOM_QUOTES, LOAD_TOP_QUOTES, LOAD_FLOP_QUOTES, LOAD_QUOTE_COMMENTS_BY_ID};
	public requestType reqType = requestType.IDLE;
	private int requestParam = 0;
	private Message message = null;
	private String langage;
	
	public VDMDownloadRequest(requestType reqTyp, int param, Message msg, String lng)
	{
		reqType = reqTyp;
		requestParam = param;
		message = msg;
		langage = lng;
	}
	
	/**
	 * Stores the list in message.obj and sends the Message to its target Handler, so the result
	 * arrives on that Handler's thread; the Message must be non-null and have a target.
	 */
	public void achieve(ArrayList<VDMQuote> q)
	{
		message.obj = q;
		message.sendToTarget();
	}
	public requestType getType()
	{
		return reqType;
	}
	public int getParam()
	{
		return requestParam;
	}
	public String getLangage()
	{
		return langage;
	}
}
