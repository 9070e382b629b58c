package javax.microedition.io;

/**
 * Connector: the connection access modes.
 */
public class Connector
{
    public static final int READ = 1;
}
