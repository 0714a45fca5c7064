/*
 * Holds one parsed quote. Numeric fields are set from text, trimmed and parsed with
 * Integer.parseInt, so a null string or text such as "12a" throws instead of storing a value,
 * while the text fields and the date are kept as given. Comments are appended in call order to a
 * list that getComments returns itself, not a copy.
 */
package com.calsavex.vdm.vdm;

import java.util.ArrayList;
import java.util.Date;

/**
 * One quote of the API, as VDMParser fills it from an item element, with the comments that
 * follow it in the reply.
 */
public class VDMQuote 
{
	private int id;
	private String author;
	private Date date;
	private int agree;
	private int deserved;
	private int nbComments;
	private String message;
	private String category;
	/**
	 * Starts empty, so a quote without comments gives an empty list, never null.
	 */
	private ArrayList<VDMQuoteComment> comments = new ArrayList<VDMQuoteComment>();
	
	public void setId(String i)
	{
		id = Integer.parseInt(i.trim());
	}
	public int getId()
	{
		return id;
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
	public void setAgree(String a)
	{
		agree = Integer.parseInt(a.trim());
	}
	public int getAgree()
	{
		return agree;
	}
	public void setDeserved(String d)
	{
		deserved = Integer.parseInt(d.trim());
	}
	public int getDeserved()
	{
		return deserved;
	}
	public void setNbComments(String n)
	{
		nbComments = Integer.parseInt(n.trim());
	}
	public void setMessage(String m)
	{
		message = m;
	}
	public String getMessage()
	{
		return message;
	}
	public void setCategory(String c)
	{
		category = c;
	}
	public String getCategory()
	{
		return category;
	}
	public void addComment(VDMQuoteComment c)
	{
		comments.add(c);
	}
	public ArrayList<VDMQuoteComment> getComments()
	{
		return comments;
	}
}
