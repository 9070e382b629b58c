package javax.microedition.media;

import java.io.IOException;

/**
 * Manager: makes players for media in the assets.
 */
public class Manager
{
    /**
     * locator is an asset path such as "/gameResource/music/0.mp3"; the leading '/' is dropped.
     * The type is not needed, MediaPlayer finds the format itself. The asset is opened by
     * realize.
     */
    public static Player createPlayer(String locator, String type) throws IOException
    {
        if(locator == null)
        {
            throw new IOException("no locator");
        }
        if(locator.indexOf('/') == 0)
        {
            locator = locator.substring(1);
        }
        return new AndroidPlayer(locator);
    }
}
