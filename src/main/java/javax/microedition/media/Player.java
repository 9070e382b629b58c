package javax.microedition.media;

import java.io.IOException;

/**
 * Player: plays one piece of media. The state values are MMAPI's.
 */
public interface Player
{
    int UNREALIZED = 100;
    int REALIZED = 200;
    int PREFETCHED = 300;
    int STARTED = 400;
    int CLOSED = 0;

    void realize() throws IOException;

    void prefetch() throws IOException;

    void start() throws IOException;

    void stop();

    void close();

    int getState();

    void setLoopCount(int count);

    /**
     * "VolumeControl" gives the player's volume control.
     */
    Object getControl(String controlType);
}
