package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.lcdui.GameActivity;

/**
 * RecordStore: a store of byte records, kept as one file per store in the app's private files
 * directory. Record ids start at 1. Every change is written to the file at once, because the
 * process is killed on exit with nothing saved later.
 */
public class RecordStore
{
    private final File file;
    private final ArrayList<byte[]> records;

    private RecordStore(File file, ArrayList<byte[]> records)
    {
        this.file = file;
        this.records = records;
    }

    /**
     * An unknown store throws RecordStoreException unless createIfNecessary is true.
     */
    public static synchronized RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
            throws RecordStoreException
    {
        File file = new File(GameActivity.getContextInstance().getFilesDir(), recordStoreName + ".rms");
        ArrayList<byte[]> records = new ArrayList<byte[]>();
        if(file.exists())
        {
            try
            {
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                try
                {
                    int n = in.readInt();
                    for(int i = 0; i < n; i++)
                    {
                        byte[] data = new byte[in.readInt()];
                        in.readFully(data);
                        records.add(data);
                    }
                }
                finally
                {
                    in.close();
                }
            }
            catch(IOException e)
            {
                throw new RecordStoreException("cannot read " + recordStoreName + ": " + e);
            }
            return new RecordStore(file, records);
        }
        if(!createIfNecessary)
        {
            throw new RecordStoreException("no record store " + recordStoreName);
        }
        RecordStore store = new RecordStore(file, records);
        store.save();
        return store;
    }

    /**
     * Returns the new record's id.
     */
    public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException
    {
        byte[] copy = new byte[numBytes];
        System.arraycopy(data, offset, copy, 0, numBytes);
        records.add(copy);
        save();
        return records.size();
    }

    public synchronized byte[] getRecord(int recordId) throws RecordStoreException
    {
        return records.get(index(recordId)).clone();
    }

    public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException
    {
        int i = index(recordId);
        byte[] copy = new byte[numBytes];
        System.arraycopy(newData, offset, copy, 0, numBytes);
        records.set(i, copy);
        save();
    }

    /**
     * Nothing is left to write: every change is already in the file.
     */
    public void closeRecordStore() throws RecordStoreException
    {
    }

    private int index(int recordId) throws RecordStoreException
    {
        if(recordId < 1 || recordId > records.size())
        {
            throw new RecordStoreException("invalid record id " + recordId);
        }
        return recordId - 1;
    }

    // writes a temporary file and renames it over the store, so a kill mid-write keeps the old file
    private void save() throws RecordStoreException
    {
        File tmp = new File(file.getPath() + ".tmp");
        try
        {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
            try
            {
                out.writeInt(records.size());
                for(byte[] data : records)
                {
                    out.writeInt(data.length);
                    out.write(data);
                }
            }
            finally
            {
                out.close();
            }
        }
        catch(IOException e)
        {
            throw new RecordStoreException("cannot write " + file.getName() + ": " + e);
        }
        if(!tmp.renameTo(file))
        {
            throw new RecordStoreException("cannot write " + file.getName());
        }
    }
}
