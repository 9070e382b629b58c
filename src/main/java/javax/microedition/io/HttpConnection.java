/*
 * Declares MIDP's HTTP connection contract: a caller sets the request method and properties, then
 * reads the response code, message and headers, and opens streams for the body; close ends the
 * connection.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * HttpConnection: an HTTP request and its response.
 */
public interface HttpConnection
{
    void close() throws IOException;

    long getDate() throws IOException;

    String getEncoding();

    long getExpiration() throws IOException;

    String getFile();

    /**
     * Header fields are numbered from 0; getHeaderFieldKey(n) and getHeaderField(n) give the name
     * and value of the same field.
     */
    String getHeaderField(int n) throws IOException;

    String getHeaderField(String name) throws IOException;

    /**
     * In MIDP, def is returned when the field is absent or its value cannot be parsed.
     */
    long getHeaderFieldDate(String name, long def) throws IOException;

    int getHeaderFieldInt(String name, int def) throws IOException;

    String getHeaderFieldKey(int n) throws IOException;

    String getHost();

    long getLastModified() throws IOException;

    long getLength();

    int getPort();

    String getProtocol();

    String getQuery();

    String getRef();

    String getRequestMethod();

    String getRequestProperty(String key);

    int getResponseCode() throws IOException;

    String getResponseMessage() throws IOException;

    String getType();

    String getURL();

    DataInputStream openDataInputStream() throws IOException;

    DataOutputStream openDataOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    void setRequestMethod(String method) throws IOException;

    void setRequestProperty(String key, String value) throws IOException;
}
