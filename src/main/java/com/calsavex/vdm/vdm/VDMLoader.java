/*
 * Fetches quote lists over HTTP and turns them into VDMQuote objects. Each public getter builds a
 * URL from the base address, a list path or quote id, the language and a fixed key. It downloads
 * the body as a string with getUrlContent and hands the string to VDMParser. When the download
 * fails, getUrlContent returns null and each getter returns that null without parsing.
 */
package com.calsavex.vdm.vdm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class VDMLoader 
{
	/**
	 * The base address can be overridden with the vdm.apiurl system property. The four list URLs
	 * below are built from it once, when the class loads.
	 */
	private static final String apiurl = System.getProperty("vdm.apiurl", "http://api.betacie.com/view/");
	private static final String lastPosts = apiurl+"last";
	private static final String randomPosts = apiurl+"random";
	private static final String topPosts = apiurl+"top";
	private static final String flopPosts = apiurl+"flop";
	private static final String developerKey = "readonly";
	
	public static class ApiException extends Exception
	{
		public ApiException(String detailMessage, Throwable throwable) 
		{
			super(detailMessage, throwable);
		}
		public ApiException(String detailMessage) 
		{
			super(detailMessage);
		}
	}
	
	/** Used when downloading files */
	private static byte[] sBuffer = new byte[512];
	
	public static ArrayList<VDMQuote> getLastPosts(String langage)
	{
		// For example, langage "en" gives the last path followed by ?language=en and the key
		// parameter.
		String toLoad = lastPosts+"?language="+langage+"&key="+developerKey;
		String fileString = getUrlContent(toLoad);
		if(fileString == null)
		    return null;

		return VDMParser.parseString(fileString);
	}
	public static ArrayList<VDMQuote> getRandomPosts(String langage)
	{
		String toLoad = randomPosts+"?language="+langage+"&key="+developerKey;
		String fileString = getUrlContent(toLoad);
		if(fileString == null)
		    return null;

		return VDMParser.parseString(fileString);
	}
	
	public static ArrayList<VDMQuote> getTopPosts(String langage)
	{
		String toLoad = topPosts+"?language="+langage+"&key="+developerKey;
		String fileString = getUrlContent(toLoad);
		if(fileString == null)
		    return null;

		return VDMParser.parseString(fileString);
	}
	
	public static ArrayList<VDMQuote> getFlopPosts(String langage)
	{
		String toLoad = flopPosts+"?language="+langage+"&key="+developerKey;
		String fileString = getUrlContent(toLoad);
		if(fileString == null)
		    return null;

		return VDMParser.parseString(fileString);
	}
	
	public static ArrayList<VDMQuote> getQuoteByID(String langage, int id)
	{
		// The id goes straight after the base address, so id 42 requests path 42 with the same
		// query string. The result is still a list and is parsed like the others.
		String toLoad = apiurl+id+"?language="+langage+"&key="+developerKey;
		String fileString = getUrlContent(toLoad);
		if(fileString == null)
		    return null;
		
		return VDMParser.parseString(fileString);
	}
	
	public static String getUrlContent(String url) 
	{
		System.out.println("VDMLoader::getUrlContent url : "+url);
		HttpParams params = new BasicHttpParams();
        // A connection attempt gives up after 10 seconds and a stalled read after 60 seconds. Both
        // raise an IOException, which the catch below turns into a null result.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setSocketBufferSize(params, 4028);
        
        // A new client is built for each call, and the finally block shuts down its connection
        // manager, so no connection is kept between downloads.
        HttpClient httpclient = new DefaultHttpClient(params);
        HttpGet httpget = new HttpGet(url);

        try 
        {
            HttpResponse res = httpclient.execute(httpget);
            StatusLine status = res.getStatusLine();
            if (status.getStatusCode() != HttpStatus.SC_OK) 
            {
                // Any status other than 200 is raised as ApiException and caught below, so callers
                // see only null.
                throw new ApiException("Invalid response from server: " + status.toString());
            }

            HttpEntity entity = res.getEntity();
            InputStream inputStream = entity.getContent();

            ByteArrayOutputStream content = new ByteArrayOutputStream();

            // Read response into a buffered stream
            int readBytes = 0;
            // Copies the body 512 bytes at a time through the static buffer until read returns -1.
            while ((readBytes = inputStream.read(sBuffer)) != -1) 
            {
                content.write(sBuffer, 0, readBytes);
            }
            // The bytes are decoded with the platform default charset.
            return new String(content.toByteArray());
        } 
        catch (UnknownHostException e)
        {
            System.err.println("VDMLoader::getUrlContent UnknownHostException ");
        } 
        catch (IOException e) 
        {
            System.err.println("VDMLoader::getUrlContent IOException ");
	} 
        catch (ApiException e) 
        {
            e.printStackTrace();
	}
        finally
        {
            httpclient.getConnectionManager().shutdown();
        }
        // Reached after any caught failure: an unknown host, an I/O error or a non-200 status.
        return null;
    }
}
