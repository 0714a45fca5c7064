/*
 * Turns an XML response into a list of quotes by walking pull-parser events one at a time. Three
 * pieces of state are kept: the quote being built, the comment being built, and the text seen
 * since the last tag. Fields are set when their closing tag arrives, using that text. A closing
 * item adds the quote to the result, and a closing comment attaches the comment to the last quote
 * added. Any XML, I/O or date error discards everything and returns null.
 */
package com.calsavex.vdm.vdm;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VDMParser 
{
	private static final String attribute_id_name = "id";
	private static final String attribute_id_type = "integer"; 
	private static final String tag_item_name = "item";
	private static final String tag_comments_name = "comments";
	private static final String tag_comments_flag_name = "comments_flag";
	private static final String tag_comment_name = "comment";
	private static final String tag_author_name = "author";
	private static final String tag_date_name = "date";
	private static final String tag_text_name = "text";
	private static final String tag_agree_name = "agree";
	private static final String tag_deserved_name = "deserved";
	private static final String tag_category_name = "category";
	
	/**
	 * Expects the seconds to be followed by a numeric zone offset such as +0200. Text that does
	 * not match raises ParseException, and the whole call then returns null.
	 */
	private static final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	
	public static ArrayList<VDMQuote> parseString(String string)
	{
		ArrayList<VDMQuote> _ret = new ArrayList<VDMQuote>();
		VDMQuote _quote = null;
		VDMQuoteComment _quoteComment = null;
		String _currentText = "";
		
		try 
		{
			boolean processNamespaces = true;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName returns the local name without any prefix, which is what
			// the tag comparisons below match.
			factory.setNamespaceAware( processNamespaces );
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput( new StringReader( string ) );
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				if(eventType == XmlPullParser.START_DOCUMENT) 
				{
					System.out.println("VDMParser::parseString START_DOCUMENT");
					_currentText = "";
				} 
				else if(eventType == XmlPullParser.END_DOCUMENT) 
				{
					System.out.println("VDMParser::parseString END_DOCUMENT");
					_currentText = "";
				}
				else if(eventType == XmlPullParser.START_TAG) 
				{
					System.out.println("VDMParser::parseString START_TAG "+xpp.getName());
					String tag_name = xpp.getName();
					if(tag_name.equals(tag_item_name))
					{
						_quote = new VDMQuote();
						// Only the id attribute is read; any other attribute is ignored.
						for (int i = 0; i < xpp.getAttributeCount(); i++)
						{
							if(xpp.getAttributeName(i).equals(attribute_id_name))
							{
								_quote.setId(xpp.getAttributeValue(i));
							}
						}
					}
					else if(tag_name.equals(tag_comment_name))
					{
						_quoteComment = new VDMQuoteComment();
						for (int i = 0; i < xpp.getAttributeCount(); i++)
						{
							if(xpp.getAttributeName(i).equals(attribute_id_name))
							{
								_quoteComment.setId(xpp.getAttributeValue(i));
							}
						}
					}
					// Clearing here keeps text that comes before a child tag out of that child's
					// value.
					_currentText = "";
				}
				else if(eventType == XmlPullParser.END_TAG) 
				{
					String tag_name = xpp.getName();
					// The quote branch takes precedence, so comment fields are only filled once no
					// quote is open.
					if(_quote != null)
					{
						if(tag_name.equals(tag_item_name))
						{
							_ret.add(_quote);
							_quote = null;
						}
						else if(tag_name.equals(tag_author_name))
						{
							_quote.setAuthor(_currentText);
						}
						else if(tag_name.equals(tag_date_name))
						{
							_quote.setDate(dateParser.parse(_currentText));
						}
						else if(tag_name.equals(tag_agree_name))
						{
							_quote.setAgree(_currentText);
						}
						else if(tag_name.equals(tag_deserved_name))
						{
							_quote.setDeserved(_currentText);
						}
						else if(tag_name.equals(tag_comments_name))
						{
							_quote.setNbComments(_currentText);
						}
						else if(tag_name.equals(tag_text_name))
						{
							_quote.setMessage(_currentText);
						}
						else if(tag_name.equals(tag_category_name))
						{
							_quote.setCategory(_currentText);
						}
						
					}
					else if(_quoteComment != null && _ret.size()>0)
					{
						if(tag_name.equals(tag_comment_name))
						{
							_ret.get(_ret.size()-1).addComment(_quoteComment);
							_quoteComment = null;
						}
						else if(tag_name.equals(tag_author_name))
						{
							_quoteComment.setAuthor(_currentText);
						}
						else if(tag_name.equals(tag_date_name))
						{
							_quoteComment.setDate(dateParser.parse(_currentText));
						}
						else if(tag_name.equals(tag_text_name))
						{
							_quoteComment.setText(_currentText);
						}
					}
					// Reset after every closing tag, so <agree>12</agree> sets agree to exactly
					// "12".
					_currentText = "";
				}
				else if( eventType == XmlPullParser.TEXT) 
				{
					// Text can arrive in several TEXT events, so it is appended rather than
					// assigned.
					_currentText += xpp.getText();
				}
				
				eventType = xpp.next();
			}
		}
		catch(XmlPullParserException e) 
		{
			e.printStackTrace();
			// Quotes parsed so far are dropped, and callers get null, the same as for a failed
			// download.
			return null;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
		catch(ParseException e) 
		{
			e.printStackTrace();
			return null;
		}
		return _ret;
	}
}
