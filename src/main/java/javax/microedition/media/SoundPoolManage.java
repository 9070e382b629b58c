package javax.microedition.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.Util.AndroidUtil;

import java.util.HashMap;

import javax.microedition.lcdui.GameActivity;

/**
 * 负责播放音效
 */
public class SoundPoolManage
{
    private SoundPool sp;
    private HashMap<Integer, Integer> spMap;
    private AudioManager audioManager;
    private float percent;
    private int maxVolume;
    
    private int length;

    /**
     * Loads root/0.ogg through root/(num-1).ogg under ids 0 to num-1; play ignores any id of num
     * or above.
     */
    public SoundPoolManage(int num, String root)
    {
        length = num;
        initVolume();
        sp = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
        spMap = new HashMap<Integer, Integer>();
        for(int i = 0; i < length; i++)
        {
            initSoundPools(root + "/" + (i) + ".ogg", i);
        }
    }

    private void initVolume()
    {
        audioManager = (AudioManager)GameActivity.getContextInstance().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);        
        // Integer division happens before the widening to float: a max volume of 15 gives 100 / 15
        // = 6, so percent is 6.0.
        percent = 100 / maxVolume;
    }
    
    private int setSoundPoolLevel(int level)
    {
        //level: 0-100
        if(level < 0) {level = 0;}else if(level > 100) {level = 100;}
        // maxVolume / 7 is integer division; with maxVolume 15, level 50 gives 50 / 6.0 / 2 =
        // 4.17, truncated to 4.
        int myLevel = (int)(level / percent / (maxVolume / 7));
        return myLevel;
    }

    public void close()
    {
        // A second close, or a play after close, does nothing because sp is null.
        if(sp != null)
        {
            sp.release();
            spMap = null;
            sp = null;
        }
    }
    
    public int getVolume()
    {
        int virtualVolume = 0;
        if(audioManager != null) {
            int theVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // With percent 6.0, a stream volume of 15 is reported as 90.
            virtualVolume = (int)(theVolume * percent);
        }
        return virtualVolume;
    }

    /**预先装载音乐
     */
    public void initSoundPools(String file, int id)
    {
        // A failed load is only printed and leaves no map entry for the id, so play skips that id.
        try
        {
            // 去掉开头的 '/'，按 assets 相对路径加载
            if(file.indexOf('/') == 0)
               spMap.put(id, sp.load(AndroidUtil.am.openFd(file.substring(1,file.length())), 1));
            else
               spMap.put(id, sp.load(AndroidUtil.am.openFd(file), 1));      
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
    }

    /**播放音乐
     */
    public void play(int id, int volume, int repeat)
    {
        if(sp != null)
        {
            if(id < length) {
                int soundId = 0;
                Integer loaded = spMap.get(id);
                // A missing entry leaves soundId at 0, and nothing is played.
                if(loaded != null) soundId = loaded;
                if(soundId != 0) { 
                    // Both channels get the same level, with priority 1 and rate 1f; repeat is
                    // SoundPool's loop count, where -1 loops until stopped.
                    sp.play(soundId,
                            setSoundPoolLevel(volume),
                            setSoundPoolLevel(volume), 1, repeat, 1f);
                }
            }
        }

    }

}
