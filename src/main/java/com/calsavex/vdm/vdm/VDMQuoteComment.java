package com.calsavex.vdm.vdm;

import java.util.Date;

/**
 * One comment of the API, as VDMParser fills it from a comment element.
 */
public class VDMQuoteComment 
{
	private int id;
	private String author;
	private Date date;
	private String text;
	
	public void setId(String i)
	{
		id = Integer.parseInt(i.trim());
	}
	public void setAuthor(String a)
	{
		author = a;
	}
	public String getAuthor()
	{
		return author;
	}
	public void setDate(Date d)
	{
		date = d;
	}
	public void setText(String t)
	{
		text = t;
	}
	public String getText()
	{
		return text;
	}
}
