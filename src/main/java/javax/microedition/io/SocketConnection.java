/*
 * Declares MIDP's TCP socket contract: the remote and local address and port, option access, and
 * the input and output streams of one connection.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SocketConnection: a TCP connection. Options: 0 delay, 1 linger, 2 keepalive, 3 receive buffer,
 * 4 send buffer.
 */
public interface SocketConnection
{
    void close() throws IOException;

    String getAddress() throws IOException;

    String getLocalAddress() throws IOException;

    int getLocalPort() throws IOException;

    int getPort() throws IOException;

    /**
     * option is one of the codes 0 to 4 in the type comment; in MIDP another code or a bad value
     * gives IllegalArgumentException.
     */
    int getSocketOption(byte option) throws IllegalArgumentException, IOException;

    void setSocketOption(byte option, int value) throws IllegalArgumentException, IOException;

    DataInputStream openDataInputStream() throws IOException;

    DataOutputStream openDataOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;
}
