package com.meltelix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class PlainHttpClient
{

	/**
	 * Joins the body's lines with the line breaks removed, closes the reader, and returns null on
	 * an IOException.
	 */
	private static String readStream(InputStream stream)
 	{
  		try
	 	{
			BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
			String line = "";
      		StringBuilder total = new StringBuilder();
      		while ((line = rd.readLine()) != null)
      		{
      			total.append(line);
      		}
      		rd.close();
	  		return total.toString();
	 	}
	 	catch (IOException e)
	 	{
	 		e.printStackTrace();
	 		return null;
	 	}
 	}

	/**
	 * Mirrors CookieHttpClient.executeRequest without the per-cookie logging. It sends a POST with
	 * a UTF-8 form body when pairs are given, otherwise a GET, through config.httpClient with
	 * config.cookieStore bound to a new context.
	 */
	public static String executeRequest(String URL, ArrayList<NameValuePair> nameValuePairs)
	{
		try
		{
			HttpResponse response;
			HttpContext localContext = new BasicHttpContext();
			// The cookie snapshot is taken before the request, so the loops handle only cookies
			// held before this call.
			List<Cookie> cookies = config.cookieStore.getCookies();
			localContext.setAttribute(ClientContext.COOKIE_STORE, config.cookieStore);
			if (nameValuePairs != null)
			{
				HttpPost request = new HttpPost(URL);
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				response = config.httpClient.execute(request, localContext);
				// Each earlier cookie is written as a Set-Cookie header on the received response
				// and added back to the shared store.
				if(cookies != null)
				{
					for(int i = 0; i < cookies.size(); i++)
					{
						response.setHeader("Set-Cookie", "cookieName=" + cookies.get(i).getName() + ";Path=" + cookies.get(i).getPath() + ";expires=" + String.valueOf(cookies.get(i).getExpiryDate()) + ";");
						config.cookieStore.addCookie(cookies.get(i));
					}
				}
				return readStream(response.getEntity().getContent());
			}
			else
			{
				HttpGet get = new HttpGet(URL);
				response = config.httpClient.execute(get, localContext);
				if(cookies != null)
				{
					for(int i = 0; i < cookies.size(); i++)
					{
						response.setHeader("Set-Cookie", "cookieName=" + cookies.get(i).getName() + ";Path=" + cookies.get(i).getPath() + ";expires=" + String.valueOf(cookies.get(i).getExpiryDate()) + ";");
						config.cookieStore.addCookie(cookies.get(i));
					}
				}
				return readStream(response.getEntity().getContent());
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
