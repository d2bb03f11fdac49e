/*
 * Sends one HTTP request per call, each with its own client, and returns the whole response body
 * as text. Form parameters turn the call into a POST; without them it issues a GET. readStream
 * turns the body stream into a string. Both methods report failure by printing the stack trace and
 * returning null, so callers must check for null.
 */
package com.meltelix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {

    /**
     * Joins lines with single newlines and adds no trailing break. An empty body gives "" and a
     * read error gives null.
     */
    private static String readStream(InputStream inStream) {
        String result = null;

        try {
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // Lines keep their breaks between them, so scripts and preformatted text stay intact.
            while ((line = bReader.readLine()) != null)
                stringBuilder.append(stringBuilder.length() > 0 ? "\n" : "").append(line);
            bReader.close();

            result = stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String httpRequest(String url, ArrayList parameters) {
        String result = null;

        try {
            HttpClient client = new DefaultHttpClient();

            // A non-null list selects POST even when it is empty, which sends an empty form; null
            // selects GET.
            if (parameters != null) {
                HttpPost post = new HttpPost(url);
                // Parameters are form-encoded as UTF-8 in the request body.
                post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));

                HttpResponse response = client.execute(post);
                result = readStream(response.getEntity().getContent());
            } else {
                HttpGet get = new HttpGet(url);

                HttpResponse response = client.execute(get);
                result = readStream(response.getEntity().getContent());
            }
            // Shuts down this call's connection manager once the body has been read.
            client.getConnectionManager().shutdown();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
